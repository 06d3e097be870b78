/*
 * Gson-mapped paging request, written as current_page and page_size.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchCriteria {
    @Expose
    @SerializedName("current_page")
    public int currentPage;      // Current page

    @Expose
    @SerializedName("page_size")
    public int pageSize;
}
