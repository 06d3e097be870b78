/*
 * Supplies one item-list fragment per category for a paging view, plus plain and custom titles for
 * its tab indicator. Categories are loaded once in the constructor from Category.getAll(), and
 * their list order fixes the page positions used by getItem, getCount and both title methods.
 * Custom titles come from two views inflated once, one for the selected page and one for all other
 * pages, and their title text is rewritten on every call.
 */
package com.misaro.app.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.misaro.app.R;
import com.misaro.app.model.Category;
import com.misaro.app.ui.fragment.BaseFragment;
import com.misaro.app.ui.fragment.BxoItemListFragment_;

import java.util.List;
import java.util.Locale;

public class CatalogPagerAdapter extends FragmentPagerAdapter implements CustomTitlePageAdapter {
    /**
     * Maps a page position to its category id, only for categories whose highlight field is "yes"
     * in any letter case; filled once by makeCustom.
     */
    private SparseArray<Long> mCustomCategories = new SparseArray<>();
    private Context mContext;
    private List<Category> categories;
    private View mSelectedView;
    private View mRegularView;

    public CatalogPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        categories = Category.getAll();

        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mRegularView = inflater.inflate(R.layout.indicator_view_regular, null);
        mSelectedView = inflater.inflate(R.layout.indicator_view_selected, null);
        // Must run after categories is assigned, because makeCustom iterates over that list.
        makeCustom();
    }

    private void makeCustom(){
        // The counter follows the list index, so keys match page positions: a highlighted third
        // category is stored under key 2.
        int counter = 0;
        for(Category category : categories){
            // Calling equalsIgnoreCase on the literal makes a null highlight give false instead of
            // throwing.
            if("yes".equalsIgnoreCase(category.highlight)){
                mCustomCategories.put(counter, category.categotyId);
            }
            counter++;
        }
    }

    public List<Category> getCategories() {
        return categories;
    }

    @Override
    public Fragment getItem(int position) {
        Category category = categories.get(position);
        // FragmentPagerAdapter reuses fragments it has already added, so getItem is only asked
        // when no fragment exists yet for that position.
        BaseFragment fragment = BxoItemListFragment_.builder().build();
        fragment.setArguments(category.categotyId);
        Log.v("DREAMZ_FRAGMENT_PAGER", "CategoryName:" + category.name + "Id: " + category.categotyId);
        return fragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Locale.US keeps upper-casing independent of the device locale, where some languages map
        // letters such as i differently.
        return categories.get(position).name.toUpperCase(Locale.US);
    }

    @Override
    public View getCustomPageTitle(int position, int indicatorPosition) {
        mCustomCategories.get(position);
        // Callers get back one of the same two view instances each time, e.g. position 2 with
        // indicator 2 gives the selected view, so its text shows the latest call's title.
        final View v = ((position == indicatorPosition) ? mSelectedView : mRegularView);
        final TextView textView = v.findViewById(R.id.custom_title);

        // Layouts without a custom_title view are returned unchanged.
        if(textView != null) {
            textView.setText(getPageTitle(position));
        }

        return v;
    }
}
