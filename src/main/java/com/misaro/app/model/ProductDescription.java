/*
 * Holds one product description block: a title, two text parts, an image, start and end icons and
 * a settings string. The settings JSON is parsed into TextSettings on first use and cached.
 */
package com.misaro.app.model;

import com.misaro.app.utils.TextUtils;
import com.google.gson.Gson;

public class ProductDescription {
    private TextSettings convertedSettings;

    public ProductDescription(String settings, String startIcon, String title, String description0, String image, String description1, String endIcon) {
        this.settings = settings;
        this.startIcon = startIcon;
        this.title = title;
        this.description0 = description0;
        this.image = image;
        this.description1 = description1;
        this.endIcon = endIcon;
    }
    public TextSettings getSettings() {
        // Parses only while the cache is empty and settings is non-empty. A later change to
        // settings is not picked up once the cache is filled, and a null result is parsed again on
        // the next call.
        if(convertedSettings == null && TextUtils.isNotEmpty(settings)){
            // Turns backslash-quote into a plain quote first, so {\"k\":1} becomes {"k":1} before
            // Gson reads it.
            String json = settings.replace("\\\"", "\"");
            convertedSettings = new Gson().fromJson(json, TextSettings.class);
        }
        return convertedSettings;
    }

    /**
     * Valid when the title or either description text is non-empty; the icons, image and settings
     * don't count.
     */
    public boolean isValid() {
        return TextUtils.isNotEmpty(title) || TextUtils.isNotEmpty(description0) || TextUtils.isNotEmpty(description1);
    }

    public String settings;
    public String startIcon;
    public String title;
    public String description0;
    public String image;
    public String description1;
    public String endIcon;
}
