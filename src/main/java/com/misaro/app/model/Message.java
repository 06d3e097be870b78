/*
 * Holds one message decoded from JSON: id, text, link, timestamp, read flag and two attachment
 * URLs. toString prints every field.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Message implements Serializable {
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("timestamp")
    public String timestamp;

    /**
     * Boolean rather than boolean, so it is null when the key is missing.
     */
    @Expose
    @SerializedName("is_read")
    public Boolean isRead;

    @Expose
    @SerializedName("attachment_url")
    public String attachment_url;

    /**
     * Uses the hyphenated key attachment-url, which is distinct from attachment_url above, so the
     * two fields are filled from different JSON keys.
     */
    @Expose
    @SerializedName("attachment-url")
    public String bannerUrl;

    @Override
    public String toString() {
        return "Message{" +
                "id=" + id +
                ", message='" + message + '\'' +
                ", url='" + url + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", isRead=" + isRead +
                ", attachment_url='" + attachment_url + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                '}';
    }
}
