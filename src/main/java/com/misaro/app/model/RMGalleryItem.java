/*
 * Realm row for one gallery image or video, with snake_case fields and camelCase accessors;
 * BXOAppAPIManager fills one per GalleryItem when it stores a product.
 */
package com.misaro.app.model;

import io.realm.RealmObject;

/**
 * One image or video of a product gallery. Field names follow DBMigration's RMGalleryItem
 * schema. Plain twin: GalleryItem.
 */
public class RMGalleryItem extends RealmObject {
    private String image_url;
    private Integer sort;
    /**
     * A primitive boolean, so an unset flag reads false, while the boxed sort stays null.
     */
    private boolean has_video;
    private String video_url;

    public String getImageUrl() {
        return image_url;
    }

    public Integer getSort() {
        return sort;
    }

    public boolean isHasVideo() {
        return has_video;
    }

    public String getVideoUrl() {
        return video_url;
    }

    public void setImageUrl(String imageUrl) {
        this.image_url = imageUrl;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setHasVideo(boolean hasVideo) {
        this.has_video = hasVideo;
    }

    public void setVideoUrl(String videoUrl) {
        this.video_url = videoUrl;
    }
}
