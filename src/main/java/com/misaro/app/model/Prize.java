/*
 * Gson-mapped prize that keeps English and Chinese text in pairs. Its getters choose the Chinese
 * or the English value through AppShared.isChinaLocale(). The title and description getters also
 * turn the two characters backslash and n into a real line break, and getImage puts the prize
 * image base path in front of the stored image.
 */
package com.misaro.app.model;

import com.misaro.app.AppShared;
import com.misaro.app.utils.TextUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Prize implements Serializable {

    /**
     * Gson matches the JSON string for type to these constant names exactly, for example "coupon";
     * a string that matches none leaves type null.
     */
    public enum PrizeType {
        freestyle,
        star,
        coupon
    }

    @Expose
    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("is_used")
    public boolean isUsed;

    @Expose
    @SerializedName("is_special")
    public boolean isSpecial;

    @SerializedName("used_at")
    @Expose
    public String usedDate = "";

    /**
     * Package-private with no getter, so only code in com.misaro.app.model can reach it directly;
     * Gson still fills it by reflection.
     */
    @Expose
    @SerializedName("created_at")
    String createsDate;

    @Expose
    @SerializedName("created_at_till_now")
    public int thisPrizePassedSeconds;

    @Expose
    @SerializedName("display_value_en")
    public String displayValue = "";

    @Expose
    @SerializedName("val")
    public String value = "";

    @Expose
    @SerializedName("title_en")
    public String title = "";

    @Expose
    @SerializedName("description_en")
    public String description = "";

    @SerializedName("display_value_cn")
    @Expose
    public String displayValueCn = "";

    @Expose
    @SerializedName("image")
    public String image = "";

    @SerializedName("description_cn")
    @Expose
    public String descriptionCn = "";

    @SerializedName("title_cn")
    @Expose
    public String titleCn = "";

    @Expose
    @SerializedName("immediate")
    public boolean immediate;

    @Expose
    @SerializedName("level")
    public int level;

    @Expose
    public PrizeType type;

    @Expose
    @SerializedName("extension_info")
    public Coupon extInfo;


    /**
     * Returns the Chinese title when the locale is Chinese and titleCn is non-empty, otherwise the
     * English title if it is non-empty, otherwise an empty string. An exception is printed and the
     * empty string is returned.
     */
    public String getTitle() {
        String retTitle = "";
        try {
            if (AppShared.isChinaLocale() && TextUtils.isNotEmpty(titleCn)) {
                // replace works on literal text: the characters a, backslash, n, b become a,
                // newline, b.
                retTitle = titleCn.replace("\\n", "\n");
            } else if (TextUtils.isNotEmpty(title)) {
                retTitle = title.replace("\\n", "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retTitle;
    }

    /**
     * Unlike getTitle, this does not fall back to English when displayValueCn is empty, and it
     * does no line-break conversion.
     */
    public String getDisaplyValue() {
        return AppShared.isChinaLocale() ? displayValueCn : displayValue;
    }

    public String getDescription() {
        // Both strings must be non-null even though only one is used; if either is null, an empty
        // string is returned.
        if (descriptionCn != null && description != null) {
            return (AppShared.isChinaLocale() ? descriptionCn : description).replace("\\n", "\n");
        }
        return "";
    }

    public String getImage() {
        // A null image gives null rather than a path, and an empty image gives the base path
        // alone.
        return image == null ? null : AppShared.getPrizeImageBasePath() + image;
    }
}
