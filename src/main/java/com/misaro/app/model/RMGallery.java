package com.misaro.app.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A product's gallery, linked from RealmProduct.gallery. Field names follow DBMigration's
 * RMGallery schema.
 */
public class RMGallery extends RealmObject {
    private Integer aspect_ratio;
    private RealmList<RMGalleryItem> items;

    public RealmList<RMGalleryItem> getItems() {
        return items;
    }

    public void setAspect_ratio(Integer aspectRatio) {
        this.aspect_ratio = aspectRatio;
    }

    public void setItems(RealmList<RMGalleryItem> items) {
        this.items = items;
    }
}
