package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreView {
    /**
     *     {
     "categories": [
     20
     ],
     "store_view_id": "2",
     "store_view_code": "global",
     "name": "Global",
     "locale": "",
     "is_default": 0
     },
     {
     "general/store_information/promotion_image": "",
     "categories": [
     20
     ],
     "store_view_id": "3",
     "store_view_code": "china_cn",
     "name": "China - CN",
     "locale": "zh_CN",
     "is_default": 0
     }
     */

    @Expose
    @SerializedName("general/store_information/promotion_image")
    public String promoImage;

    /**
     * Keys containing slashes are mapped verbatim through SerializedName.
     */
    @Expose
    @SerializedName("general/store_information/phone")
    public String phone;

    @Expose
    public Category categories;

    /**
     * Ids arrive quoted and are kept as strings.
     */
    @Expose
    @SerializedName("store_view_id")
    public String storeViewId;

    @Expose
    @SerializedName("store_view_code")
    public String storeViewCode;

    @Expose
    public String name;
}
