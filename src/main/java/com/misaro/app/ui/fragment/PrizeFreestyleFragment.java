/*
 * Shows a prize with a value, an optional description and a remote image. Both outcomes bind all
 * three on top of the parent's title or failure text, and a failure also greys the background.
 */
package com.misaro.app.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.misaro.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PrizeFreestyleFragment extends PrizeFragment {
    protected TextView value;
    protected TextView description;
    protected ImageView prizeImage;
    protected ImageView prizeBackground;

    @Override
    protected void bindSuccessView() {
        if (getActivity() != null) {
            logUser();
        }

        super.bindSuccessView();
        bindAll();
    }

    private void bindAll() {
        value.setText(prize.prize.getDisaplyValue());

        // A null description leaves whatever text the layout already had.
        if(prize.prize.getDescription() != null) {
            description.setText(prize.prize.getDescription());
        }

        // Loading is handed to the shared image loader instance, which fills prizeImage.
        ImageLoader.getInstance().displayImage(prize.prize.getImage() ,prizeImage);
    }

    @Override
    protected void bindFailView() {
        super.bindFailView();
        bindAll();
        prizeBackground.setImageResource(R.drawable.prize_big_bg_grey);
    }
}
