/*
 * Base for the prize screens. checkPrize logs the user when attached, then picks a binding path
 * from the result's success flag. On success the title view shows the prize title; on failure the
 * fail reason is mapped to a message and given the text colour. Subclasses override both binding
 * methods and call the parent's version to fill their own views.
 */
package com.misaro.app.ui.fragment;

import android.widget.TextView;

import com.misaro.app.R;
import com.misaro.app.model.PrizeResult;
import com.misaro.app.utils.TextUtils;

public class PrizeFragment extends BaseFragment{

    protected PrizeResult prize;

    protected TextView title;
    protected int textColor;

    /**
     * prize must be set before this runs, since both branches read it.
     */
    protected void checkPrize() {
        if (getActivity() != null) {
            logUser();
        }

        if (prize.success) {
            bindSuccessView();
        } else {
            bindFailView();
        }
    }

    protected void bindSuccessView() {
        title.setText(prize.prize.getTitle());
    }

    protected void bindFailView() {
        String text;
        switch (prize.reason) {
            case LD002:
                text = getString(R.string.prz_scan_err_msg_act_finished);
                break;
            case LD003:
                text = getString(R.string.prz_scan_err_msg_act_disabled);
                break;
            case LD004:
                text = getString(R.string.prz_scan_err_msg_lucky_draw_frozen_fmt, TextUtils.getTime(prize.frozenLeftSeconds));
                break;
            case LD005:
                text = getString(R.string.prz_scan_err_msg_reach_limit);
                break;
            case LD006:
                // Exactly one remaining order picks the singular string; any other count, zero
                // included, is formatted into the plural one.
                if(prize.requiredOrders == 1)
                    text = getString(R.string.prize_orders_to_go_one);
                else
                    text = getString(R.string.prize_orders_to_go_other, prize.requiredOrders);
                break;
            default:
                text = getString(R.string.prz_scan_err_msg_act_finished);
        }
        // Every reason except the orders-needed one gets a second line with the prize's elapsed
        // time, e.g. a finished activity shows its message, a newline, then the timestamp text.
        if(prize.reason != PrizeResult.FailReason.LD006) {
            text += "\n" + getString(R.string.prz_scan_timestamp_fmt, TextUtils.getTime(prize.prize.thisPrizePassedSeconds));
        }
        title.setText(text);
        title.setTextColor(textColor);
    }
}
