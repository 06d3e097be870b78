/*
 * Auto-complete text field whose typeface is picked from AppShared.myFonts by an integer index
 * read from the FontView styleable attributes in XML. Without attributes, as with the one-argument
 * constructor, it keeps its default typeface.
 */
package com.misaro.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.misaro.app.AppShared;
import com.misaro.app.R;

public class FontAutocopleteEditText extends AutoCompleteTextView {

    public FontAutocopleteEditText(Context context) {
        super(context);
    }

    public FontAutocopleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(context, attrs);
    }

    public FontAutocopleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont(context, attrs);
    }

    private void initFont(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FontView, 0, 0);
        int fontIndex = 0;
        try {
            // Reads the first FontView attribute; when that attribute is absent, the index stays
            // 0, the first entry of myFonts.
            fontIndex = a.getInteger(0, 0);
        } finally {
            // Recycling in the finally block returns the TypedArray even if reading throws.
            a.recycle();
        }

        // The typeface is not applied in the layout editor preview.
        if (!this.isInEditMode()) {
            this.setTypeface(AppShared.myFonts[fontIndex]);
        }
    }
}
