/*
 * Carries a customer account record decoded from JSON, with snake_case keys mapped to camelCase
 * fields by @SerializedName. Numeric fields are Integer, so a missing or null key leaves them null
 * rather than 0, and callers must check before unboxing.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Customer {

    @Expose
    public String confirmation;
    @Expose
    @SerializedName("created_at")
    public Date createdAt;
    @Expose
    @SerializedName("created_in")
    public String createdIn;
    @Expose
    @SerializedName("current_website_id")
    public Integer currentWebsiteId;
    @Expose
    @SerializedName("default_billing")
    public Integer defaultBilling;
    @Expose
    @SerializedName("default_shipping")
    public Integer defaultShipping;
    /**
     * dob, createdAt and updatedAt are parsed as Date, so the date format configured on the Gson
     * instance decides whether they parse.
     */
    @Expose
    public Date dob;
    @Expose
    public String email;
    @Expose
    @SerializedName("facebook_id")
    public String facebookId;
    @Expose
    public String firstname;
    @Expose
    @SerializedName("group_id")
    public Integer groupId;
    @Expose
    public String headimgurl;
    @Expose
    public Integer id;
    @Expose
    public String language;
    @Expose
    public String lastname;
    @Expose
    public String middlename;
    @Expose
    public String mobilephone;
    @Expose
    public String prefix;
    @Expose
    @SerializedName("star_balance")
    public Integer starBalance;
    @Expose
    @SerializedName("store_id")
    public Integer storeId;
    @Expose
    public String suffix;
    @Expose
    @SerializedName("updated_at")
    public Date updatedAt;
    @Expose
    @SerializedName("website_id")
    public Integer websiteId;
    @Expose
    @SerializedName("wechat_unionid")
    public String wechatUnionid;

}
