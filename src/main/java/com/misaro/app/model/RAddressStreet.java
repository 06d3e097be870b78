package com.misaro.app.model;

import io.realm.RealmObject;

/**
 * One street line of an address.
 */
public class RAddressStreet extends RealmObject {
    private String street;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
