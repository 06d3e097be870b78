package com.misaro.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.model.Coupon;

/**
 * One coupon: title, message, tip and discount, with a check mark when selected. View fields stay
 * null until CouponView_ assigns them, so build it through CouponView_.
 */
public class CouponView extends FrameLayout implements Checkable {

    protected TextView couponTitle;

    protected TextView couponMessage;

    protected TextView couponTip;

    protected TextView couponDiscount;

    protected View couponCheck;

    private boolean checked;

    private boolean validCoupon = true;

    public CouponView(Context context) {
        super(context);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With validate, a coupon whose threshold the cart total does not reach is shown faded and
     * reported invalid. The check state is left as it is.
     */
    public void bind(Coupon coupon, boolean validate) {
        validCoupon = !validate || coupon.validCoupon();
        couponTitle.setText(coupon.getTitle());
        couponMessage.setText(coupon.getMessage());
        couponTip.setText(coupon.getTip());
        couponDiscount.setText(getDiscountText(coupon));
        setAlpha(validCoupon ? 1f : 0.4f);
    }

    /**
     * A percentage discount wins over an amount. Discounts not sent (-1) or 0 show nothing.
     */
    private String getDiscountText(Coupon coupon) {
        if (coupon.percentageDiscount > 0) {
            return getContext().getString(R.string.coupon_discount_percent, Math.round(coupon.percentageDiscount));
        }
        if (coupon.amountDiscount > 0) {
            return getContext().getString(R.string.coupon_discount_amount,
                    AppShared.getDefaultCurrency(getContext()).second.first, Math.round(coupon.amountDiscount));
        }
        return "";
    }

    public boolean isValidCoupon() {
        return validCoupon;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        couponCheck.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
