package com.misaro.app.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Product gallery, the plain twin of RMGallery. The JSON keys are the field names.
 */
public class Gallery {
    @Expose
    public Integer aspect_ratio;

    @Expose
    public List<GalleryItem> items;
}
