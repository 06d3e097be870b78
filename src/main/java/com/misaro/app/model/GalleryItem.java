/*
 * Describes one gallery entry with an image URL, a sort key, a has_video flag and a video URL,
 * exposed through getters and setters over public fields. Both URLs are marked @Nullable, so
 * callers must handle a missing image or video.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;

import javax.annotation.Nullable;

public class GalleryItem {
    @Expose
    @Nullable
    public String image_url;

    @Nullable
    public String getImageUrl() {
        return image_url;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        image_url = imageUrl;
    }

    @Expose
    public int sort;

    public int getSort() {
        return sort;
    }
    public void setSort(int sort) {
        this.sort = sort;
    }


    /**
     * Set on its own, apart from video_url; nothing in this class keeps the flag and the URL in
     * step.
     */
    @Expose
    public boolean has_video;
    public boolean isHasVideo() {
        return has_video;
    }
    public void setHasVideo(boolean hasVideo) {
        has_video = hasVideo;
    }


    @Expose
    @Nullable
    public String video_url;
    @Nullable
    public String getVideoUrl() {
        return video_url;
    }
    public void setVideoUrl(@Nullable String videoUrl) {
        video_url = videoUrl;
    }


}
