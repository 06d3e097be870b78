package com.misaro.app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.misaro.app.ui.fragment.TrackingProgressFragment;
import com.misaro.app.ui.fragment.TrackingProgressFragment_;
import com.misaro.app.ui.fragment.TrackingSocialInviteFragment_;

/**
 * The tracking cards: the delivery progress card, then the invite-a-friend card. getItem(0)
 * always returns the progress card the pager shows, so TrackingFragment can update it.
 */
public class TrackingFragmentPagerAdapter extends FragmentPagerAdapter {

    private TrackingProgressFragment progressFragment;

    public TrackingFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (progressFragment == null) {
                progressFragment = TrackingProgressFragment_.builder().build();
            }
            return progressFragment;
        }
        return TrackingSocialInviteFragment_.builder().build();
    }

    /**
     * A pager restored from saved state reuses the card its fragment manager kept instead of
     * calling getItem, so that card is the one to remember.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            progressFragment = (TrackingProgressFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
