/*
 * Realm row holding a banner's image and what tapping it opens. BXOAppAPIManager copies every
 * Banner field into it, but getters expose only the image url, size and action url; title and
 * bannerId are stored without a getter.
 */
package com.misaro.app.model;

import io.realm.RealmObject;

/**
 * A listing banner, linked from RealmBxoItem.banner. Plain twin: Banner.
 */
public class RealmBanner extends RealmObject {
    private String title;
    private String bannerId;
    private String imageUrl;
    /**
     * Primitive ints, so a banner sent without a size reads back as 0 by 0.
     */
    private int imageWidth;
    private int imageHeight;
    private String actionUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
