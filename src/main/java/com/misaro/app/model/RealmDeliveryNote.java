/*
 * Realm row for the cart's delivery note, with plain getters and setters for title, desc and
 * price.
 */
package com.misaro.app.model;

import io.realm.RealmObject;

/**
 * Delivery note of the stored cart; desc holds DeliveryInfo.description.
 */
public class RealmDeliveryNote extends RealmObject {
    private String title;
    private String desc;
    /**
     * Primitive, so an unset price reads 0 rather than null.
     */
    private float price;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public float getPrice() {
        return price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
