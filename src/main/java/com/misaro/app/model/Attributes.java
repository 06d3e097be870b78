/*
 * Product attribute block parsed by Gson, with plain fields for text, images and stock, plus three
 * numbered groups of section fields (s0, s1, s2). Two lazy getters derive richer objects from
 * these fields. getSettings parses the settings string as JSON into TextSettings. getDescriptions
 * bundles each numbered group into a ProductDescription and keeps the ones whose isValid returns
 * true. Both results are cached on the first call, so later changes to the raw fields are not
 * seen.
 */
package com.misaro.app.model;

import com.misaro.app.utils.TextUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Attributes {

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("small_image")
    public String small_image;

    @Expose
    @SerializedName("thumbnail")
    public String thumbnail;

    @Expose
    @SerializedName("special_from_date")
    public String special_from_date;

    @Expose
    @SerializedName("special_to_date")
    public String special_to_date;

    /**
     * Stays 0 when the key is absent, because Gson builds the object through the implicit no-arg
     * constructor and so keeps initializer values.
     */
    @Expose
    @SerializedName("special_price")
    public float special_price = 0;

    @Expose
    @SerializedName("special_image")
    public String special_image;

    @Expose
    @SerializedName("wine_bottle")
    public String wineBottle;

    @Expose
    @SerializedName("wine_image")
    public String wineImage;

    @Expose
    @SerializedName("product_detail_image")
    public String productDetailImage;

    @Expose
    @SerializedName("wine_image_small")
    public String smallImage;

    /**
     * These empty-string defaults survive a missing key for the same reason, but an explicit JSON
     * null still overwrites them with null.
     */
    @Expose
    @SerializedName("wine_line2")
    public String nameWineLine2 = "";

    @Expose
    @SerializedName("wine_line3")
    public String varietyWineLine3 = "";

    @Expose
    @SerializedName("wine_line1")
    public String yearWineLine1 = "";

    /**
     * The star count is kept as a string and defaults to "0" rather than null.
     */
    @Expose
    @SerializedName("num_stars")
    public String numStars = "0";

    @Expose
    @SerializedName("wine_we_say")
    public String wineWeSay;

    @Expose
    @SerializedName("others_say")
    public String others_say;

    @Expose
    @SerializedName("wine_maker")
    public String wineMaker;

    @Expose
    @SerializedName("vineyard")
    public String vineyard;

    @Expose
    @SerializedName("vinyard_description")
    public String vinyardDescription;

    @Expose
    @SerializedName("vinyard_establishment")
    public String vinyardEstablishment;

    @Expose
    @SerializedName("vineyard_photo")
    public String vineyardPhoto;

    @Expose
    @SerializedName("vineyard_build_date")
    public String vineyardBuildDate;

    @Expose
    @SerializedName("wine_serve_best_at")
    public String wineServeBestAt;

    @Expose
    @SerializedName("wine_production")
    public String wineProduction;

    @Expose
    @SerializedName("grape_variety")
    public String grapeVariety;

    @Expose
    @SerializedName("alcohol_content")
    public String alcoholContent;

    @Expose
    @SerializedName("wine_rating")
    public String wineRating;

    @Expose
    @SerializedName("stock_info")
    public Stock stock;

    @Expose
    @SerializedName("hide_add_to_cart_button")
    public int hideAddButton;

    @Expose
    @SerializedName("product_tag")
    public String productTag;

    @Expose
    @SerializedName("is_special")
    public boolean isSpecial;

    @Expose
    @SerializedName("list_order")
    public int listOrder;

    @Expose
    @SerializedName("settings")
    public String settings;

    /**
     * The s0 fields through s2_end_icon form three parallel groups of seven values each.
     * createDescriptions passes each group to ProductDescription in this order: settings, start
     * icon, title, description0, image, description1, end icon.
     */
    @Expose
    @SerializedName("s0_settings")
    public String settings0;

    @Expose
    @SerializedName("s0_start_icon")
    public String startIcon0;

    @Expose
    @SerializedName("s0_title")
    public String title0;

    @Expose
    @SerializedName("s0_description0")
    public String description00;

    @Expose
    @SerializedName("s0_image")
    public String image0;

    @Expose
    @SerializedName("s0_description1")
    public String description10;

    @Expose
    @SerializedName("s0_end_icon")
    public String endIcon0;

    @Expose
    @SerializedName("s1_settings")
    public String settings1;

    @Expose
    @SerializedName("s1_start_icon")
    public String startIcon1;

    @Expose
    @SerializedName("s1_title")
    public String title1;

    @Expose
    @SerializedName("s1_description0")
    public String description01;

    @Expose
    @SerializedName("s1_image")
    public String image1;

    @Expose
    @SerializedName("s1_description1")
    public String description11;

    @Expose
    @SerializedName("s1_end_icon")
    public String endIcon1;

    @Expose
    @SerializedName("s2_settings")
    public String settings2;

    @Expose
    @SerializedName("s2_start_icon")
    public String startIcon2;

    @Expose
    @SerializedName("s2_title")
    public String title2;

    @Expose
    @SerializedName("s2_description0")
    public String description02;

    @Expose
    @SerializedName("s2_image")
    public String image2;

    @Expose
    @SerializedName("s2_description1")
    public String description12;

    @Expose
    @SerializedName("s2_end_icon")
    public String endIcon2;

    /**
     * Cache for getSettings; null means settings has not been parsed yet or was empty.
     */
    private TextSettings convertedSettings;

    public TextSettings getSettings() {
        // Parsing runs only once settings is non-empty; while settings is empty the method returns
        // null and tries again on the next call.
        if (convertedSettings == null && TextUtils.isNotEmpty(settings)) {
            // The regex matches a backslash followed by a quote and replaces it with a bare quote,
            // so {\"size\":12} becomes {"size":12} before parsing.
            String transformed = settings.replaceAll("\\\\\"", "\"");
            // A fresh Gson with default settings is used, so TextSettings fields need no @Expose;
            // malformed JSON makes fromJson throw out of this getter.
            convertedSettings = new Gson().fromJson(transformed, TextSettings.class);
        }

        return convertedSettings;
    }

    /**
     * Cache for getDescriptions, filled on the first call.
     */
    private List<ProductDescription> descriptions;

    public List<ProductDescription> getDescriptions() {
        // Once built, the list is returned as it is, even when empty, so the groups are scanned
        // only once per instance.
        if (descriptions == null) {
            descriptions = createDescriptions();
        }

        return descriptions;
    }

    /**
     * Builds one ProductDescription per numbered group and keeps only those that isValid accepts,
     * in s0, s1, s2 order; for example, if only group 1 is valid, the result is a one-element list
     * holding it. The list is never null but may be empty.
     */
    private List<ProductDescription> createDescriptions() {
        ArrayList<ProductDescription> descriptions = new ArrayList<>();
        final ProductDescription description0 = new ProductDescription(
                settings0, startIcon0, title0, description00, image0, description10, endIcon0);
        if (description0.isValid()) {
            descriptions.add(description0);
        }

        final ProductDescription description1 = new ProductDescription(
                settings1, startIcon1, title1, description01, image1, description11, endIcon1);
        if (description1.isValid()) {
            descriptions.add(description1);
        }

        final ProductDescription description2 = new ProductDescription(
                settings2, startIcon2, title2, description02, image2, description12, endIcon2);
        if (description2.isValid()) {
            descriptions.add(description2);
        }

        return descriptions;
    }
}
