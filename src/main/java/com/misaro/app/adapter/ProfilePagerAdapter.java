/*
 * Provides the profile screen's three tabs to a view pager. sPages maps each Pages ordinal, which
 * is also the tab position, to a title string resource, and getItem maps that resource back to a
 * fragment, so reordering the enum reorders tabs and titles together. sCustomPages lists the tabs
 * that get an inflated indicator view as their title; here that is only the points tab.
 */
package com.misaro.app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.misaro.app.R;
import com.misaro.app.ui.fragment.AboutFragment;
import com.misaro.app.ui.fragment.MyAccountFragment;
import com.misaro.app.ui.fragment.XOPointFragment;

public class ProfilePagerAdapter extends FragmentPagerAdapter implements CustomTitlePageAdapter {

    public static enum Pages {
        PROFILE_PAGE_MYACCOUNT,
        PROFILE_PAGE_ABOUT,
        PROFILE_PAGE_XOP,
    }

    /**
     * Maps position to title resource; its size is the tab count.
     */
    private static SparseArray<Integer> sPages = new SparseArray<Integer>();

    private static SparseArray<Integer> sCustomPages;
    
    static {
        sPages.put(Pages.PROFILE_PAGE_MYACCOUNT.ordinal(), R.string.profile_title_my_account);
        sPages.put(Pages.PROFILE_PAGE_ABOUT.ordinal(), R.string.profile_title_about_us);
        sPages.put(Pages.PROFILE_PAGE_XOP.ordinal(), R.string.xo_points);

        sCustomPages = new SparseArray<Integer>();
        sCustomPages.put(Pages.PROFILE_PAGE_XOP.ordinal(), R.string.xo_points);
    }

    private Context mContext;
    private View mRegularView;
    private View mSelectedView;

    public ProfilePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Both indicator views are inflated once without a parent and handed out again on every
        // call to getCustomPageTitle.
        mRegularView = inflater.inflate(R.layout.indicator_view_regular, null);
        mSelectedView = inflater.inflate(R.layout.indicator_view_selected, null);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment result = null;
        // A position with no entry gives null, and unboxing it to int throws a
        // NullPointerException.
        int pageResId = sPages.get(position);
        switch (pageResId) {
            case R.string.profile_title_my_account:
                result = new MyAccountFragment();
                break;
            case R.string.profile_title_about_us:
                result = new AboutFragment();
                break;
            case R.string.xo_points:
                result = new XOPointFragment();
                break;
        }
        // A title resource that the switch does not match leaves the result null.
        return result;
    }

    @Override
    public View getCustomPageTitle(int position, int currentPosition) {
        View result = null;
        // Tabs without a custom entry get null. The current tab gets the selected layout, e.g.
        // position 2 while 2 is current, and its title text is overwritten on each call.
        if (sCustomPages.get(position) != null) {
            result = (position == currentPosition) ? mSelectedView : mRegularView;
            TextView textView = result.findViewById(R.id.custom_title);
            if (textView != null) {
                textView.setText(getPageTitle(position));
            }
        }
        return result;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        String result = mContext.getResources().getString(sPages.get(position));
        // Upper-cased with the default locale.
        return result.toUpperCase();
    }

    @Override
    public int getCount() {
        return sPages.size();
    }

}
