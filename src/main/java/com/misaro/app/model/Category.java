/*
 * Category tree node from the store data, plus static helpers over the shared store in AppShared.
 * getAll returns the children of the tree's first top-level node. getHiddenCategory takes a marker
 * category out of that list and stores it. findById checks that hidden category before the visible
 * list. Until getHiddenCategory runs, getAll still includes the marker category.
 */
package com.misaro.app.model;

import com.misaro.app.AppShared;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    @Expose
    @SerializedName("id")
    public long categotyId;

    @Expose
    public String name;

    @Expose
    public int level;

    @Expose
    public int position;

    @Expose
    public String highlight;

    @Expose
    public List<Category> children_data;

    public static Category hiddenCategory;

    /**
     * Assumes the store has categories with at least one top-level node; otherwise the chained
     * access throws.
     */
    public static List<Category> getAll() {
        return AppShared.getStore().categories.children_data.get(0).children_data;
    }

    public static Category findById(long id) {
        // The hidden category is matched first because, once removed, it no longer appears in
        // getAll.
        if (hiddenCategory != null && hiddenCategory.categotyId == id)
            return hiddenCategory;
        List<Category> categories = getAll();
        for (Category category : categories) {
            if (category.categotyId == id) {
                return category;
            }
        }
        // Returns null when no category in the visible list matches. A nested child's id gives
        // null too, because only this second level is searched.
        return null;
    }

    public static void getHiddenCategory() {
        hiddenCategory = null;
        if (AppShared.getStore().categories != null) {
            List<Category> categories = AppShared.getStore().categories.children_data.get(0).children_data;
            for (Category category : categories) {
                // The match ignores case, and only the first matching category is taken.
                if ("##ShouldHide##".equalsIgnoreCase(category.name)) {
                    hiddenCategory = category;
                    // The break right after the removal stops the for-each before its iterator
                    // advances again, so no ConcurrentModificationException arises.
                    categories.remove(category);//remove shouldhide
                    break;
                }
            }
        }
    }
}
