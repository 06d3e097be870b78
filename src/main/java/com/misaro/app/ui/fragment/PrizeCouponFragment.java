/*
 * Shows a coupon prize. The parent's title or failure text comes first. Both outcomes then fill
 * the coupon view, and a failed draw also swaps the background to a grey image.
 */
package com.misaro.app.ui.fragment;

import android.widget.ImageView;

import com.misaro.app.R;
import com.misaro.app.model.Coupon;
import com.misaro.app.ui.CouponView;

public class PrizeCouponFragment extends PrizeFragment {
    protected CouponView couponView;
    protected ImageView prizeBackground;

    @Override
    protected void bindSuccessView() {
        super.bindSuccessView();
        bindCoupon();
    }

    @Override
    protected void bindFailView() {
        super.bindFailView();
        bindCoupon();
        prizeBackground.setImageResource(R.drawable.prize_big_bg_grey);
    }

    private void bindCoupon() {
        Coupon coupon = prize.prize.extInfo;

        // Without coupon details, build one from the prize's own value and description
        if (coupon == null) {
            coupon = new Coupon();
            coupon.code = prize.prize.value;
            coupon.message = prize.prize.description;
        }

        // Runs on both the success and the fail path, so a failed draw still shows the coupon
        // details.
        couponView.bind(coupon, false);
    }
}
