/*
 * Circular image view that measures itself square, as tall as it is wide.
 */
package com.misaro.app.ui;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

public class FullWidthCircleView extends CircleImageView {

    public FullWidthCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets the superclass measure first, then uses the measured width for both sides; for
        // example, 320 wide becomes 320 by 320.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredWidth);
    }

}
