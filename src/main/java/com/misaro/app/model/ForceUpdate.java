/*
 * Carries an update notice from JSON: whether it is forced, a message, a download link and a
 * version code. The Boolean and the Integer stay null when their keys are absent.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForceUpdate {

    @Expose
    @SerializedName("forced_update")
    public Boolean forceUpdate;
    @Expose
    public String message;
    @Expose
    @SerializedName("download_link")
    public String downloadLink;
    @Expose
    @SerializedName("version_code")
    public Integer versionCode;

}
