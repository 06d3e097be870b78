/*
 * Supplies a three-page pager of order history, the cart and delivery tracking, with tab titles
 * drawn from two shared indicator views. Page 1 starts as a cart fragment and switches to a
 * checkout fragment after showCheckoutFragment. That call removes the cart fragment, sets a flag
 * and notifies the pager. getItemPosition then reports the old cart fragment as gone, so the pager
 * asks getItem(1) again and gets a checkout fragment built with the saved bundle.
 */
package com.misaro.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.ui.fragment.CartTabFragment;
import com.misaro.app.ui.fragment.CartTabFragment_;
import com.misaro.app.ui.fragment.CheckoutFragment_;
import com.misaro.app.ui.fragment.ChinaTrackingFragment;
import com.misaro.app.ui.fragment.HistoryListFragment;
import com.misaro.app.ui.fragment.LongDeliveryTrackingFragment_;
import com.misaro.app.ui.fragment.TrackingFragment;

public class CartPagerAdapter extends FragmentStatePagerAdapter implements CustomTitlePageAdapter {
    private static final String TAG = "CartPagerAdapter";
    private final FragmentManager mFragmentManager;
    private Context context;
    private View mSelectedView;
    private View mRegularView;
    /**
     * Nothing in this class sets the flag back, so once checkout is shown page 1 keeps building
     * checkout fragments.
     */
    private boolean checkoutFragmentActive;
    private Bundle dataForCheckoutFragment;
    /**
     * Last cart fragment built for page 1, kept so showCheckoutFragment can remove it.
     */
    private CartTabFragment replacementFragment;

    public CartPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        mFragmentManager = fm;

        LayoutInflater inflater = LayoutInflater.from(context);
        // One view serves the selected tab and one serves all the others; getCustomPageTitle
        // rewrites their title on each call.
        mRegularView = inflater.inflate(R.layout.indicator_view_regular, null);
        mSelectedView = inflater.inflate(R.layout.indicator_view_selected, null);
    }

    @Override
    public int getCount() {return 3;
    }

    /**
     * POSITION_NONE makes the pager drop a cart fragment once checkout is active; every other
     * fragment keeps its place.
     */
    @Override
    public int getItemPosition(Object object) {
        // allow checkoutfragment invisible
        if (object instanceof CartTabFragment && checkoutFragmentActive) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @Override
    public Fragment getItem(int position) {
        Log.v(TAG, "Position: " + position);
        switch(position) {
            case 0: return new HistoryListFragment();
            case 1: return checkoutFragmentActive ?
                CheckoutFragment_.builder().arg(dataForCheckoutFragment).build() :
                (replacementFragment = CartTabFragment_.builder().build());

            // Store settings choose the tracking screen: long delivery first, then the Google API
            // screen, else ChinaTrackingFragment.
            case 2:
                try {
                    if (AppShared.getStore().isLongDelivery) {
                        Log.v(TAG, "LongDeliveryTrackingFragment");
                        return LongDeliveryTrackingFragment_
                                .builder().build();
                    }
                    if (AppShared.shouldUseGoogleApi()) {
                        Log.v(TAG, "TrackingFragment");
                        return new TrackingFragment();
                    }
                    Log.v(TAG, "ChinaTrackingFragment");
                    return new ChinaTrackingFragment();
                } catch (Exception e) {
                    Log.v(TAG, "Error");
                    e.printStackTrace();
                }
            default:
                Log.v(TAG, "Default");
                return CartTabFragment_.builder().build();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch(position) {
            case 0: return context.getString(R.string.history_tab_title);
            case 1: return context.getString(R.string.checkout_tab_title);
            case 2: return context.getString(R.string.tracking_tab_title);
            default: return context.getString(R.string.checkout_tab_title);
        }
    }

    @Override
    public View getCustomPageTitle(int position, int selectedPosition) {
        // The same view object serves every non-selected position, its title overwritten by the
        // latest call.
        View tabView = position == selectedPosition ? mSelectedView : mRegularView;

        TextView titleView = tabView.findViewById(R.id.custom_title);
        if (titleView != null) {
            titleView.setText(getPageTitle(position));
        }

        return tabView;
    }

    public void showCheckoutFragment(Bundle dataForFragment) {
        if (replacementFragment != null) {
            // commit only schedules the removal, which completes later on the main thread.
            mFragmentManager.beginTransaction().remove(replacementFragment).commit();
        }
        checkoutFragmentActive = true;
        dataForCheckoutFragment = dataForFragment;
        // Makes the pager call getItemPosition on its current fragments, which is what replaces
        // the cart page.
        notifyDataSetChanged();
    }
}
