// Stand-in for Udesk's extra chat function (a hosted support-chat service not reachable here): a
// plain holder of name, id and icon.
package cn.udesk.model;

public class FunctionMode {

    public final String name;
    public final int id;
    public final int iconRes;

    public FunctionMode(String name, int id, int iconRes) {
        this.name = name;
        this.id = id;
        this.iconRes = iconRes;
    }
}
