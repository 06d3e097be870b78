/*
 * Hosts the cart's child pages in a ViewPager and chooses which page opens first. bindView starts
 * on page 1, or on page 2 when the last trackable order's task has status 2, and points the title
 * indicator at that page. Activity results are passed on to the child page now showing. switchTo
 * and showTrackingPage move the pager and need bindView to have run.
 */
package com.misaro.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.adapter.CartPagerAdapter;
import com.misaro.app.model.task.RealmOrderHistoryItem;
import com.misaro.app.ui.CustomTitlePageIndicator;

public class CartFragment extends BaseFragment{
    private ViewPager pager;
    private CartPagerAdapter adapter;

    @Override
    protected void bindView(View v, Bundle savedInstanceState) {
        super.bindView(v, savedInstanceState);

        if(getActivity() != null){
            logUser();
        }

        pager = v.findViewById(R.id.pager);

        adapter = new CartPagerAdapter(getChildFragmentManager(), v.getContext());

        pager.setAdapter(adapter);

        // A zero-based index, so page 1 is the second page.
        int toPage = 1;
        RealmOrderHistoryItem myOrder = RealmOrderHistoryItem.getLastTrackableOrderItem();

        if (myOrder != null) {
            // A missing task or status throws, which is caught here, and page 1 is kept.
            try {
                // a task in status 2 opens the order tracking page
                if (myOrder.getTask().getStatus().intValue() == 2) {
                    toPage = 2;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        CustomTitlePageIndicator mIndicator = v.findViewById(R.id.indicator);
        mIndicator.setTypeface(AppShared.myFonts[AppShared.BT_Medium]);
        mIndicator.setViewPager(pager,toPage);




    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ViewPager pager = getView().findViewById(R.id.pager);
        // ViewPager's fragment adapter tags its pages as "android:switcher:<pager id>:<position>",
        // e.g. ending in ":2" for page 2; if no fragment has that tag, the result is dropped.
        Fragment f = getChildFragmentManager().
                findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
        if(f != null) {
            f.onActivityResult(requestCode,resultCode, data);
        }

    }

    public void switchTo(int childPage) {
        pager.setCurrentItem(childPage);
    }

    public void showCheckoutFragment(Bundle args) {
        adapter.showCheckoutFragment(args);
    }

    public void showTrackingPage(Bundle args) {
        switchTo(2);
    }
}
