/*
 * Shows a dialog summarising the loyalty points for an order, with either a coupon-earned panel or
 * a progress panel. bindView reads the LoyaltyResponse argument once the view fields are bound,
 * computes a point total and fills either wineCouponEarnedLayout or wineProgressLayout. It does
 * not change the other panel. For a pending order, this order's points are added to the balance to
 * project whether a coupon will be reached; a settled order relies on the couponEarned flag
 * instead. The got-it button notifies an optional callback and then dismisses the dialog.
 */
package com.misaro.app.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.model.LoyaltyResponse;
import com.misaro.app.ui.FontTextView;
import com.misaro.app.ui.widgets.CircleProgressBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.xopoints_result)
public class XOPointsResult extends DialogFragment {
    @ViewById(R.id.xop_progressbar)
    protected CircleProgressBar xopProgressbar;
    @ViewById(R.id.xop_next_coupon_view)
    protected FontTextView xopNextCouponView;
    @ViewById(R.id.wine_bottle_image)
    protected ImageView wineBottleImage;
    @ViewById(R.id.overlaylayout_coupon_message)
    protected FontTextView overlaylayoutCouponMessage;
    @ViewById(R.id.wine_progress_layout)
    protected LinearLayout wineProgressLayout;
    @ViewById(R.id.wine_coupon_earned_layout)
    protected LinearLayout wineCouponEarnedLayout;
    @ViewById(R.id.your_current_points)
    protected FontTextView yourCurrentPoints;
    /**
     * XOPointsResult_ copies this from the arguments bundle during onCreate. bindView dereferences
     * it and its loyaltyInfo without checks, so it must be passed when the dialog is built.
     */
    @FragmentArg
    protected LoyaltyResponse loyaltyResponse;

    /**
     * An optional listener for the got-it button. It is a plain field rather than an argument, so
     * it is not kept in the arguments bundle and must be set again on a recreated instance.
     */
    protected XOPointResultCallback xoPointResultCallback;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, which
        // DialogFragment does later in its lifecycle. Requesting it here leaves the dialog without
        // a title bar.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Runs once the view fields have been looked up. Each of the four branches makes exactly one
     * of the two panels visible.
     */
    @AfterViews
    protected void bindView() {
        // These are the points from this order alone; only the pending progress message uses them.
        int orderScore = loyaltyResponse.orderStars + loyaltyResponse.pointsEarned;
        if (loyaltyResponse.isPending) {
            // For a pending order the coupon decision is projected: the current balance plus this
            // order's stars and earned points.
            int score = loyaltyResponse.orderStars + loyaltyResponse.pointsEarned + loyaltyResponse.loyaltyInfo.balance;
            if (score >= AppShared.MAXIMUM_XO_POINTS) {
                wineCouponEarnedLayout.setVisibility(View.VISIBLE);
                // This is the whole number of coupons the projected score covers. For example, a
                // score of 250 against a maximum of 100 gives 2, which picks the plural message.
                int coupenCount = (int) Math.round(Math.floor(score / AppShared.MAXIMUM_XO_POINTS));
                String couponEarnedMessage = coupenCount > 1
                        ? getContext().getString(R.string.overlaylayout_congratulations_will_earn_coupons, coupenCount)
                        : getContext().getString(R.string.overlaylayout_congratulations_will_earn_coupon);
                // The after-delivery note is appended in both the singular and the plural case,
                // before the text is parsed as HTML.
                couponEarnedMessage += getContext().getString(R.string.overlaylayout_congratulations_find_it_in_profile_after_delivery);
                overlaylayoutCouponMessage.setText(Html.fromHtml(couponEarnedMessage));
            } else {
                wineProgressLayout.setVisibility(View.VISIBLE);
                xopProgressbar.setMax(AppShared.MAXIMUM_XO_POINTS);
                // In this branch the score is below the maximum, so the bar is only partly filled
                // and the "score / maximum" label needs no cap.
                xopProgressbar.setProgress(score);
                String yourCurrentPointsMessage = getContext().getString(R.string.order_will_earn_points, orderScore);
                String nextCouponMessage = String.valueOf(score) + " / " + String.valueOf(AppShared.MAXIMUM_XO_POINTS);
                wineBottleImage.setImageResource(AppShared.getXOPointBottleResource(score));
                yourCurrentPoints.setText(Html.fromHtml(yourCurrentPointsMessage));
                xopNextCouponView.setText(nextCouponMessage);
            }
        } else {
            // A settled order relies on the couponEarned flag instead of comparing points.
            if (loyaltyResponse.couponEarned) {
                wineCouponEarnedLayout.setVisibility(View.VISIBLE);
                // The count comes from the balance alone and is floored at 1, so the singular
                // message still shows when the balance is below the maximum. For example, a
                // balance of 40 against a maximum of 100 gives 0, which is raised to 1.
                int coupenCount = Math.max(1, (int) Math.round(Math.floor(loyaltyResponse.loyaltyInfo.balance / AppShared.MAXIMUM_XO_POINTS)));
                String couponEarnedMessage = coupenCount > 1
                        ? getContext().getString(R.string.overlaylayout_congratulations_earned_coupons, coupenCount)
                        : getContext().getString(R.string.overlaylayout_congratulations_earned_coupon);
                overlaylayoutCouponMessage.setText(Html.fromHtml(couponEarnedMessage));
            } else {
                wineProgressLayout.setVisibility(View.VISIBLE);
                xopProgressbar.setMax(AppShared.MAXIMUM_XO_POINTS);
                xopProgressbar.setProgress(loyaltyResponse.loyaltyInfo.balance + loyaltyResponse.orderStars + loyaltyResponse.pointsEarned);
                String yourCurrentPointsMessage = getContext().getString(R.string.order_earned_points, loyaltyResponse.orderStars + loyaltyResponse.pointsEarned);
                // The numerator shown here is capped at the maximum, while setProgress above
                // receives the uncapped sum.
                String nextCouponMessage = String.valueOf(Math.min((loyaltyResponse.loyaltyInfo.balance + loyaltyResponse.orderStars + loyaltyResponse.pointsEarned), AppShared.MAXIMUM_XO_POINTS)) + " / " + String.valueOf(AppShared.MAXIMUM_XO_POINTS);
                wineBottleImage.setImageResource(AppShared.getXOPointBottleResource(loyaltyResponse.loyaltyInfo.balance + loyaltyResponse.orderStars + loyaltyResponse.pointsEarned));
                yourCurrentPoints.setText(Html.fromHtml(yourCurrentPointsMessage));
                xopNextCouponView.setText(nextCouponMessage);
            }
        }
    }

    @Click(R.id.got_it_button)
    protected void gotItButton() {
        // The callback is optional; the dialog is dismissed whether or not one was set.
        if (xoPointResultCallback != null) {
            xoPointResultCallback.onClose();
        }
        dismiss();
    }

    public void setXoPointResultCallback(XOPointResultCallback callback) {
        xoPointResultCallback = callback;
    }
}
