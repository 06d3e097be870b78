package com.misaro.app.model;

import io.realm.RealmObject;

/**
 * One category id of a listing item or product. The field is named ID because queries
 * name it: "categoryIds.ID".
 */
public class RealmItemCategory extends RealmObject {
    private Integer ID;

    public void setID(Integer id) {
        this.ID = id;
    }
}
