/*
 * Gson mapping of a banner entry that carries image fields (URL, height and width), video fields
 * (URL and the autoplay and replay flags) and a mediaType string. It also holds a from/to date
 * window, lists of store and category ids, and an action URL.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Banner {

    @Expose
    public String title;

    @Expose
    @SerializedName("banner_id")
    public String bannerId;

    @Expose
    public boolean disabled;

    @Expose
    @SerializedName("media_type")
    public String mediaType;

    @Expose
    @SerializedName("image_url")
    public String imageUrl;

    @Expose
    @SerializedName("image_height")
    public int imageHeight;

    @Expose
    @SerializedName("image_width")
    public int imageWidth;

    @Expose
    @SerializedName("auto_play")
    public boolean autoPlay;

    @Expose
    @SerializedName("auto_replay")
    public boolean autoReplay;

    @Expose
    @SerializedName("video_url")
    public String videoUrl;

    @Expose
    public String position;

    /**
     * Parsed into java.util.Date, so the date format of the Gson instance must match the string
     * the server sends, or parsing fails.
     */
    @Expose
    @SerializedName("from_date")
    public Date fromDate;

    @Expose
    @SerializedName("to_date")
    public Date toDate;

    @Expose
    @SerializedName("store_ids")
    public List<Integer> storeIds;

    @Expose
    @SerializedName("category_ids")
    public List<Integer> categoryIds;

    @Expose
    @SerializedName("action_url")
    public String actionUrl;
}
