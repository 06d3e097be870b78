/*
 * Mutable bean filled through setters and read back through getters; every field starts null until
 * set.
 */
package com.misaro.app.model;

/**
 * What a product share to WeChat sends: title, text, thumbnail, product id and link.
 */
public class ProductShareItem {
    private String title;
    private String detail;
    private String imageUrl;
    private String id;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Meant for logs; nulls print quoted, so a fresh item shows ProductShareItem{title='null',
     * detail='null', imageUrl='null', id='null', linkUrl='null'}.
     */
    @Override
    public String toString() {
        return "ProductShareItem{" +
                "title='" + title + '\'' +
                ", detail='" + detail + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", id='" + id + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
