/*
 * Coupon dialog that cannot be cancelled by the back key or outside taps, sized by setupViews and
 * dismissed by both action and close. NewCouponDialog_ fills the coupon and the view fields and
 * then calls setupViews.
 */
package com.misaro.app.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.misaro.app.AppShared;
import com.misaro.app.model.Coupon;

public class NewCouponDialog extends DialogFragment {
    protected Coupon coupon;

    protected View dialogBackground;

    protected TextView title;

    protected TextView message;

    protected Button action;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    protected void setupViews() {
        ViewGroup.LayoutParams params = dialogBackground.getLayoutParams();
        // Width is 80% of AppShared.displayWidth and height is 1.3 times that width, so 1000 px
        // gives 800 by 1040. dialogBackground must already be bound and have layout params.
        params.width = (int) (AppShared.displayWidth * 0.8);
        params.height = (int) (params.width * 1.3);
        dialogBackground.setLayoutParams(params);
    }

    protected void action() {
        close(false);
    }

    protected void close() {
        close(true);
    }

    private void close(boolean track) {
        // getDialog can return null when no dialog exists, so dismiss is called only when there is
        // one.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
