/*
 * Shows store categories as pages of a ViewPager with a title indicator, opens on a chosen
 * category, and wires a customer-service button. onCreate restores the last page from saved state.
 * bindView runs once the views exist and csButton is assigned; it builds the adapter, picks the
 * opening page and attaches the indicator. onSaveInstanceState records the current page, so a
 * recreated fragment reopens there instead of choosing again. onResume asks OrderAPIManager to
 * refresh order history, and gotoCategory switches pages by category id.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import cn.udesk.config.UdeskConfig;

import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.adapter.CatalogPagerAdapter;
import com.misaro.app.model.BxoItemListing;
import com.misaro.app.model.Category;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.OrderAPIManager;
import com.misaro.app.ui.CustomTitlePageIndicator;
import com.misaro.app.utils.CSHelper;

import retrofit.RetrofitError;

public class  CatalogFragment extends BaseFragment {
    private static final String TAG = "CatalogFragment";

    private static final String DEFAULT_PAGE = "CatalogFragment_default_page";

    /**
     * Index of the page to open. -1 means no page has been chosen yet.
     */
    private int defaultPage = -1;

    private ViewPager pager;

    private CatalogPagerAdapter pagerAdapter;

    protected Button csButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            logUser();
        }
        Log.v("MisaRo", "CATALOG FRAGMENT CALLED");
        if (savedInstanceState != null && savedInstanceState.containsKey(DEFAULT_PAGE)) {
            // The fallback of 1 is never used, because the key was checked just before.
            defaultPage = savedInstanceState.getInt(DEFAULT_PAGE,1);
        }
    }

    protected void bindView() {
        final View view = getView();
        // set up viewpager
        pager = view.findViewById(R.id.catalog_pager);
        pagerAdapter = new CatalogPagerAdapter(getActivity(),getChildFragmentManager());
        // Keeps every category page alive. With 4 categories the limit is 3, so no page is
        // destroyed while swiping across them.
        pager.setOffscreenPageLimit(pagerAdapter.getCategories().size()-1);
        pager.setAdapter(pagerAdapter);

        // A page is only chosen when none was restored and there is more than one page to pick
        // from.
        if (defaultPage == -1 && pagerAdapter.getCount()>1)
        {
            int i = 0;
            long defCat;
            // a category requested elsewhere takes precedence once, then the store default applies
            if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getLong("OPEN_CATEGORY_ID", 0) !=0)
            {
                defCat = PreferenceManager.getDefaultSharedPreferences(getActivity()).getLong("OPEN_CATEGORY_ID", 0);
                // Reset to 0 so that the requested category applies to this opening only. Later
                // openings fall back to the store default.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putLong("OPEN_CATEGORY_ID", 0).apply();
            }
            else
            {
                defCat = AppShared.getStore().defaultCategoryId;
            }
            for (Category category : pagerAdapter.getCategories() ) {
                Log.v("TEST","DEFAULT CATEGORY : "+ defCat +"::"+category.categotyId);
                // Example: with ids 10, 20 and 30 and defCat 20, defaultPage becomes 1. With no
                // match, defaultPage stays -1.
                if (category.categotyId == defCat) {
                    defaultPage = i;
                    break;
                };
                i++;
            }
        }

        // bind the indicator to the ViewPager
        CustomTitlePageIndicator indicator = view.findViewById(R.id.indicator);
        indicator.setTypeface(AppShared.myFonts[AppShared.BT_Medium]);
        indicator.setViewPager(pager,defaultPage);

        indicator.setOnPageChangeListener (new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // csButton is assigned by CatalogFragment_ before bindView runs. Each click builds a fresh
        // configuration and initialises the customer-service helper with the application.
        csButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UdeskConfig.Builder builder = CSHelper.getInstance().createUdeskConfig();
                CSHelper.getInstance().init(getActivity().getApplication(),builder);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved page lets onCreate skip the default-category lookup when the fragment is
        // recreated.
        outState.putInt(DEFAULT_PAGE, pager.getCurrentItem());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG,"attempt to fetchOrderHistoryIfNeeded");
        OrderAPIManager.getInstance().fetchOrderHistoryIfNeeded(new BxoRestCallback<BxoItemListing>() {
            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onSuccess(BxoItemListing data) {
                Log.v(TAG,"fetchOrderHistoryIfNeeded");
            }

            @Override
            public void onError(RuntimeException exception, RetrofitError error) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    public void gotoCategory(long id) {
        // This local shadows the field and serves only as a page counter, so the remembered
        // defaultPage is left unchanged. If no category matches, the pager stays where it is.
        int defaultPage = 0;
        for (Category category : pagerAdapter.getCategories() ) {
            if (category.categotyId == id) {
                pager.setCurrentItem(defaultPage);
                break;
            };
            defaultPage++;
        }
    }
}
