/*
 * Generic Gson page wrapper: it holds the page number, page count, total count and search
 * criteria, plus three list fields. Only the one whose key the response uses gets filled.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

//has different items collection,their name of collection was "items", "results" or "products".
public class Pagination<T> {
    @SerializedName("num_pages")
    @Expose
    public int numPages;

    @SerializedName("total_count")
    @Expose
    public int totalCount;

    @Expose
    public int page;

    @Expose
    public List<T> results;

    @Expose
    public List<T> products;

    @SerializedName("items")
    @Expose
    public List<T> items;

    @SerializedName("search_criteria")
    @Expose
    public SearchCriteria searchCriteria;
}
