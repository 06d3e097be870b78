package com.misaro.app.model;

import io.realm.RealmObject;

/**
 * One store id, the store-side twin of RealmItemCategory.
 */
public class RealmItemStore extends RealmObject {
    private Integer ID;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer id) {
        this.ID = id;
    }
}
