/*
 * Lists the coupons passed to the fragment, lets the user pick one valid coupon and applies it to
 * the cart through CartAPIManager, closing the activity on success. bindViews wires up the list
 * once the views exist, and onItemClick keeps selectedItem in step with the list's check marks.
 * The done button applies the selection. The list's last row opens manual code entry instead of
 * selecting a coupon.
 */
package com.misaro.app.ui.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.misaro.app.R;
import com.misaro.app.adapter.CouponArrayAdapter;
import com.misaro.app.model.BxoCart;
import com.misaro.app.model.Coupon;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.CartAPIManager;
import com.misaro.app.ui.CouponView;

import retrofit.RetrofitError;

public class CouponSelectorFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    protected Coupon[] coupons;

    protected ListView couponSelectorList;

    protected ProgressBar progress;

    protected CouponArrayAdapter adapter;

    /**
     * Adapter position of the chosen coupon, or -1 when none is chosen.
     */
    private int selectedItem = -1;

    protected void bindViews() {
        if (null != getActivity()) {
            logUser();
        }
        // coupons must already hold the fragment argument before this runs.
        adapter = new CouponArrayAdapter(getContext(), coupons, true, true);
        couponSelectorList.setAdapter(adapter);
        // The list keeps the check mark on its position, also on recycled rows.
        couponSelectorList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        couponSelectorList.setOnItemClickListener(this);
    }

    /**
     * On coupon selector type coupon button handler
     */
    protected void couponSelectorTypeCouponButtonClicked() {
        CouponSelectorManualFragment f = CouponSelectorManualFragment_.builder().build();
        // Adds the swap to the back stack under list, so Back returns to this list.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.coupon_selector_container, f).addToBackStack("list").commit();
    }

    /**
     * On coupon selector done button handler
     */
    protected void couponSelectorDoneButtonClicked() {
        // Does nothing while no coupon is selected.
        if (-1 != this.selectedItem)
            applyCoupon();

    }

    /**
     * Go back by closing the activity
     */
    private void goBack() {
        try {
            getActivity().finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Applying coupon
     */
    private void applyCoupon() {
        showProgress();
        // Sends the code of the selected adapter row. If the returned cart has a coupon, the
        // activity closes; a cart without one shows a failure dialog, and an error only hides the
        // progress.
        CartAPIManager.getInstance().cartAddCoupon(adapter.getItem(selectedItem).code, new BxoRestCallback<BxoCart>() {
            @Override
            public void onSuccess(BxoCart model) {
                hideProgress();
                if (model.coupon != null) {
                    goBack();
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.txt_failed)
                            .setMessage(R.string.txt_failed_apply_coupon)
                            .setNegativeButton(R.string.ok, null)
                            .create().show();
                }
            }

            @Override
            public void onError(RuntimeException e, RetrofitError r) {
                hideProgress();
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last position is the manual-entry row, not a coupon.
        if (position == adapter.getCount() - 1) {
            couponSelectorTypeCouponButtonClicked();
        } else {
            if (((CouponView) view).isValidCoupon()) {
                // Tapping a valid coupon toggles it: with selectedItem 2, tapping 2 gives -1 and
                // tapping 3 gives 3. Tapping an invalid coupon leaves the selection unchanged.
                selectedItem = position == selectedItem ? -1 : position;
            }
        }
        // The tapped row is unchecked first and the stored selection re-checked, so the check mark
        // follows selectedItem rather than the tap.
        couponSelectorList.setItemChecked(position, false);
        if (selectedItem != -1) {
            couponSelectorList.setItemChecked(selectedItem, true);
        }

    }
}
