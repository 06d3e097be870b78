// Stand-in for Udesk's product card (a hosted support-chat service not reachable here): a plain
// holder.
package udesk.core.model;

import java.util.List;

public class Product {

    public String name;
    public String imgUrl;
    public String url;
    public List<ParamsBean> params;

    public void setName(String name) {
        this.name = name;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    public static class ParamsBean {
        public String color;
        public boolean fold;
        public boolean breakX;
        public int size;
        public String text;

        public void setColor(String color) {
            this.color = color;
        }

        public void setFold(boolean fold) {
            this.fold = fold;
        }

        public void setBreakX(boolean breakX) {
            this.breakX = breakX;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
