/*
 * Button whose typeface comes from AppShared.myFonts at the index given by the FontView XML
 * attribute; each constructor chains down to the three-argument one.
 */
package com.misaro.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.misaro.app.AppShared;
import com.misaro.app.R;

public class FontButton extends Button {
    public FontButton(Context context) {
        this(context, null);
    }

    public FontButton(Context context, AttributeSet attrs) {
        // Passing the platform buttonStyle as the default attribute keeps the normal button look
        // when the layout gives no style.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The one-argument constructor arrives here with null, so buttons made in code keep the
        // default typeface.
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
