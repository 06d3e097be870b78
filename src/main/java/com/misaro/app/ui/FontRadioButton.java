/*
 * Radio button that takes its typeface from AppShared.myFonts at the FontView attribute index;
 * each constructor chains down to the three-argument one.
 */
package com.misaro.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.misaro.app.AppShared;
import com.misaro.app.R;

public class FontRadioButton extends RadioButton {
    public FontRadioButton(Context context) {
        this(context, null);
    }

    public FontRadioButton(Context context, AttributeSet attrs) {
        // The platform radioButtonStyle default keeps the normal radio button look.
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public FontRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The one-argument constructor passes null, so radio buttons made in code keep the default
        // typeface.
        if (attrs == null) {
            return;
        }

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FontView, 0, 0);
        int fontIndex = 0;
        try {
            // An absent attribute leaves the index at 0.
            fontIndex = a.getInteger(0, 0);
        } finally {
            a.recycle();
        }

        if (!this.isInEditMode()) {
            this.setTypeface(AppShared.myFonts[fontIndex]);
        }
    }
}
