/*
 * Shows a star prize: both outcomes set the parent's title or failure text, log the user when
 * attached and put the prize value into the value view.
 */
package com.misaro.app.ui.fragment;

import android.widget.TextView;

public class PrizeStarFragment extends PrizeFragment {
    protected TextView value;

    @Override
    protected void bindSuccessView() {
        super.bindSuccessView();
        if (getActivity() != null) {
            logUser();
        }
        value.setText(prize.prize.value);
    }

    @Override
    protected void bindFailView() {
        super.bindFailView();
        if (getActivity() != null) {
            logUser();
        }
        value.setText(prize.prize.value);
    }
}
