/*
 * Generic page wrapper holding items of type T, the search criteria and a total count. Gson needs
 * the full parameterized type, for example from a TypeToken, to build T.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BxoItemListing<T> {
    @Expose
    @SerializedName("items")
    public List<T> items;
    @Expose
    @SerializedName("search_criteria")
    public SearchCriteria searchCriteria;
    @Expose
    @SerializedName("total_count")
    public int totalCount;
}
