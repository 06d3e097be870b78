/*
 * Gson-mapped popup content: id, title, message, image, action and text colours, plus a button
 * title and a flag for whether the button is shown.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Popup implements Serializable {

    @Expose
    @SerializedName("popup_id")
    public long id;

    @Expose
    public String title;
    @Expose
    public String message;
    @Expose
    public String image;
    @Expose
    public String action;
    @Expose
    public String actionColor;
    @Expose
    @SerializedName("message_color")
    public String messageColor;
    @Expose
    @SerializedName("title_color")
    public String titleColor;
    /**
     * Defaults to an empty string, so it stays non-null when the key is absent.
     */
    @Expose
    @SerializedName("action_title")
    public String actionTitle = "";
    @Expose
    @SerializedName("show_button")
    public boolean showButton;
}
