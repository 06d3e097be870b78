/*
 * Radio button that draws its button drawable centered horizontally instead of at the start. The
 * constructor keeps the drawable from the CompoundButton attributes and replaces the built-in one
 * with a transparent color. onDraw then draws the kept drawable over the normal rendering.
 */
package com.misaro.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.misaro.app.R;

public class RadioButtonCenter extends RadioButton {

    Drawable buttonDrawable;

    public RadioButtonCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.CompoundButton, 0, 0);
        buttonDrawable = a.getDrawable(1);
        a.recycle();
        setButtonDrawable(android.R.color.transparent);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        Drawable buttonDrawable = this.buttonDrawable;
        if (buttonDrawable != null) {
            // Copies the button's current states, such as checked or pressed, so a state-list
            // drawable shows the matching image.
            buttonDrawable.setState(getDrawableState());

            final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            final int height = buttonDrawable.getIntrinsicHeight();

            // TOP gravity keeps y at 0. For example, with a height of 100 and a drawable of 40,
            // CENTER_VERTICAL gives y = 30 and BOTTOM gives y = 60.
            int y = 0;

            switch (verticalGravity) {

                case Gravity.BOTTOM:
                    y = getHeight() - height;

                    break;
                case Gravity.CENTER_VERTICAL:
                    y = (getHeight() - height) / 2;

                    break;
            }
            int width = buttonDrawable.getIntrinsicWidth();
            // A button 200 wide with a drawable 40 wide gives x = 80.
            int x = (getWidth() - width) / 2;
            buttonDrawable.setBounds(x, y, x + width, y + height

            );
            buttonDrawable.draw(canvas);
        }
    }
}
