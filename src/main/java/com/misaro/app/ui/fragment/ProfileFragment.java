/*
 * Hosts the profile ViewPager and the title bar whose three labels show the selected page.
 * bindView sets the adapter, picks the start page from saved state or arguments, turns title bar
 * children into page tabs and keeps the highlight in step with the page, tracking About page
 * views. onResume shows the assistance dialog at most once per instance unless a page was
 * requested, and its result can jump the pager to page 2. The static helpers build a
 * comma-separated address line. onSaveInstanceState stores the current page for the next bindView.
 */
package com.misaro.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.appsflyer.AppsFlyerLib;
import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.adapter.ProfilePagerAdapter;
import com.misaro.app.model.RAddress;
import com.misaro.app.utils.AnalyticsUtils;

public class ProfileFragment extends BaseFragment {
    private ViewPager pager;
    private ViewGroup titleBar;
    private TextView tvMyAcct, tvAboutUs, tvXOPoint;
    /**
     * Request code that matches the assistance dialog's result in onActivityResult.
     */
    private static final int ASSIST_REQUEST = 10;
    /**
     * Cleared when an argument requests a page, which suppresses the assistance dialog.
     */
    private boolean assistPopup = true;
    /**
     * onResume runs many times, so this flag keeps the dialog to one showing per fragment
     * instance.
     */
    private boolean isExecuted = false;

    public static final String DEFAULT_PAGE = "ProfileFragment_default_page";

    /**
     * A non-null one-line address is returned as is, even if empty; otherwise it joins cross
     * street or building, street number, first street and city, skipping empty parts. With no
     * cross street, building "7", number "12", street "Main" and city "Metro", the result is
     * "<building label> 7, 12, Main, Metro"; all parts empty gives "".
     */
    public static String getReadableAddress(RAddress address) {

        if (address.getOneLineAddress() == null) {
            StringBuilder builder = new StringBuilder();

            if (!TextUtils.isEmpty(address.getCrossstreet())) {
                appendText(builder, null, address.getCrossstreet());
            } else {
                appendText(builder, AppShared.applicationContext.getString(R.string.building), address.getBuilding());
            }

            appendText(builder, null, address.getStreetNumber());
            if (address.getStreet() != null && address.getStreet().size() > 0)
                appendText(builder, null, address.getStreet().first());

            appendText(builder, null, address.getCity());

            return builder.toString();
        } else {
            return address.getOneLineAddress();
        }
    }

    /**
     * An empty or null value appends nothing, not even a comma; a label adds "label " before the
     * value.
     */
    public static void appendText(StringBuilder builder, String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            appendComma(builder);
            if (!TextUtils.isEmpty(label)) {
                builder.append(label);
                builder.append(" ");
            }
            builder.append(value);
        }
    }

    /**
     * A separator is added only after existing text, so the result never begins with ", ".
     */
    private static void appendComma(StringBuilder builder) {
        if (builder.length() > 0) {
            builder.append(", ");
        }
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        if(getActivity() != null) {
            logUser();
        }
        tvMyAcct = view.findViewById(R.id.tvMyAcct);
        tvAboutUs = view.findViewById(R.id.tvAboutUs);
        tvXOPoint = view.findViewById(R.id.tvXOPoint);
        pager = view.findViewById(R.id.profile_pager);
        // Keeps up to two pages alive on each side of the current one, so pages 0 to 2 stay loaded
        // from any position.
        pager.setOffscreenPageLimit(2);
        ProfilePagerAdapter adapter = new ProfilePagerAdapter(getActivity(), getChildFragmentManager());

        pager.setAdapter(adapter);

        int defaultPage = ProfilePagerAdapter.Pages.PROFILE_PAGE_MYACCOUNT.ordinal();

        // The saved page restores position after recreation, but arguments survive recreation and
        // are read next, so a requested page wins even then.
        if (savedInstanceState != null && savedInstanceState.containsKey(DEFAULT_PAGE)) {
            defaultPage = savedInstanceState.getInt(DEFAULT_PAGE, defaultPage);
        }

        Bundle bundle = getArguments();

        // An explicitly requested page suppresses the assistance popup
        if (bundle != null && bundle.containsKey(DEFAULT_PAGE)) {
            defaultPage = bundle.getInt(DEFAULT_PAGE, defaultPage);
            assistPopup = false;
        }

        titleBar = view.findViewById(R.id.titleBar);

        for (int i = 0; i < titleBar.getChildCount(); ++i) {
            View child = titleBar.getChildAt(i);
            // The tag is the child index, so the children must be in the same order as the pager
            // pages.
            child.setTag(i);

            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Integer tag is unboxed to the page index.
                    int index = (int) v.getTag();
                    setTitleBarIndex(index);
                }
            });
        }

        // The page listener is added afterwards and does not fire for this call, so the title bar
        // is updated directly.
        pager.setCurrentItem(defaultPage);
        updateTitleBar(defaultPage);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                updateTitleBar(position);
                if (position == ProfilePagerAdapter.Pages.PROFILE_PAGE_ABOUT.ordinal()) {
                    AnalyticsUtils.getInstance().trackEvent(AnalyticsUtils.PROFILE_ABOUT_TAPPED);
                    AppsFlyerLib.getInstance().trackEvent(getActivity().getApplicationContext(),
                            AnalyticsUtils.PROFILE_ABOUT_TAPPED, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void setTitleBarIndex(int index) {
        pager.setCurrentItem(index);
    }

    /**
     * The selected label gets the indicator background and red text and the others get white text
     * with no background; an index outside 0 to 2 changes nothing.
     */
    private void updateTitleBar(int index) {
        switch (index){
            case 0:
                tvMyAcct.setBackgroundResource(R.drawable.indicator_selected_bg);
                tvMyAcct.setTextColor(0xffb01f23);
                tvAboutUs.setBackground(null);
                tvAboutUs.setTextColor(0xffffffff);
                tvXOPoint.setBackground(null);
                tvXOPoint.setTextColor(0xffffffff);

                break;
            case 1:
                tvMyAcct.setBackground(null);
                tvMyAcct.setTextColor(0xffffffff);
                tvAboutUs.setBackgroundResource(R.drawable.indicator_selected_bg);
                tvAboutUs.setTextColor(0xffb01f23);
                tvXOPoint.setBackground(null);
                tvXOPoint.setTextColor(0xffffffff);

                break;
            case 2:
                tvMyAcct.setBackground(null);
                tvMyAcct.setTextColor(0xffffffff);
                tvAboutUs.setBackground(null);
                tvAboutUs.setTextColor(0xffffffff);
                tvXOPoint.setBackgroundResource(R.drawable.indicator_selected_bg);
                tvXOPoint.setTextColor(0xffb01f23);

                break;
            default:
                break;
        }
    }

    /**
     * Every child must contain a TextView reachable by findTextViewInView. The last child must be
     * a ViewGroup whose first child is the line whose background is switched.
     */
    private void updateTitleBarByCurrentIndex(int index) {

        for (int i = 0; i < titleBar.getChildCount(); ++i) {

            View child = titleBar.getChildAt(i);

            TextView textView = findTextViewInView(child);

            boolean isLast = i == titleBar.getChildCount() - 1;
            boolean isSelected = index == i;

            if (!isLast) {
                if (isSelected) {
                    textView.setTextColor(0xffffffff);
                } else {
                    textView.setTextColor(0xff751414);
                }
            } else {
                View lineView = ((ViewGroup) child).getChildAt(0);
                if (isSelected) {
                    lineView.setBackgroundResource(R.drawable.rounded_corner_white);
                    textView.setTextColor(0xffb01f23);
                } else {
                    lineView.setBackgroundResource(R.drawable.rounded_corner_red);
                    textView.setTextColor(0xffda3636);
                }
            }
        }
    }

    /**
     * Searches depth first along first children only: LinearLayout → FrameLayout → TextView is
     * found, but a TextView as a second child is not, and null is returned then.
     */
    private TextView findTextViewInView(View v) {

        if (v instanceof TextView) {
            return (TextView) v;
        } else if (v instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) v);
            if (viewGroup.getChildCount() > 0) {
                return findTextViewInView(viewGroup.getChildAt(0));
            }
        }

        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        showAssistanceDialog();
    }

    void showAssistanceDialog(){
        try{
            if(!assistPopup)
                return;

            if(isExecuted)
                return;

            isExecuted = true;

            // Any failure, such as a detached fragment, is logged and skips the dialog; isExecuted
            // is already true by then, so it is not retried.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag("dialog_assistance");
            // An earlier dialog with the same tag is removed in the same transaction before the
            // new one is shown.
            if (prev != null) {
                ft.remove(prev);
            }

            DialogFragment dialogFragment = AssistanceDialogFragment.newInstance();
            // The target fragment and request code route the dialog's result to onActivityResult
            // here.
            dialogFragment.setTargetFragment(this, ASSIST_REQUEST);
            dialogFragment.show(ft, "dialog_assistance");
        }catch (Exception ex){
            Log.e("DREAMZ_EXCEPTION",ex.getMessage());
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode){
            case ASSIST_REQUEST:
                // RESULT_XO_POINTS from the assistance dialog moves the pager to page 2, animated.
                if(resultCode == AssistanceDialogFragment.RESULT_XO_POINTS){
                    pager.setCurrentItem(2, true);
                }
                break;
            default:
                // Other request codes go to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in bindView under DEFAULT_PAGE when the fragment is recreated.
        outState.putInt(DEFAULT_PAGE, pager.getCurrentItem());
    }
}
