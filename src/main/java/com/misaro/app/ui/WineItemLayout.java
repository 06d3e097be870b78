/*
 * Frame layout that can make itself square and places its text_container child with margins
 * proportional to its own measured width. Each measure pass posts run, so the margins are applied
 * after measuring finishes.
 */
package com.misaro.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.misaro.app.R;

public class WineItemLayout extends FrameLayout implements Runnable {

    public WineItemLayout(Context context) {
        super(context);
    }

    public WineItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMS, int heightMS) {
        // With a height of MATCH_PARENT, the width spec is also used for the height, so the item
        // is measured as tall as it is wide.
        if (getLayoutParams() != null && getLayoutParams().height == LayoutParams.MATCH_PARENT)
            super.onMeasure(widthMS, widthMS);
        else
            super.onMeasure(widthMS, heightMS);
        post(this);
    }

    @Override
    public void run() {
        View textContainer  = findViewById(R.id.text_container);

        FrameLayout.MarginLayoutParams params = (FrameLayout.MarginLayoutParams) textContainer.getLayoutParams();

        // Margins follow the measured width: at 300 px they are left 99, top 12, right 3 and
        // bottom 0. The layout must contain text_container with margin layout params, or the
        // lookup or the cast fails.
        float margin = getMeasuredWidth();
        params.setMargins(
                (int) (margin * .33F),
                (int) (margin * .04F),
                (int) (margin * .01F),
                0
        );
        textContainer.setLayoutParams(params);
        requestLayout();
    }
}
