/*
 * Renders one product description block: optional start and end icons, a title, two description
 * texts and an image shown either in a circular view made square or in a plain view sized by an
 * aspect ratio. setupView reads colours, sizes and the highlight, bold and italic word lists from
 * the description's TextSettings, and uses a default TextSettings when none is set. The child
 * views and the colour and scale fields are not assigned here, so a subclass must fill them before
 * setupView runs, as DescriptionView_ does. A null or empty text or icon hides its view.
 */
package com.misaro.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.model.ProductDescription;
import com.misaro.app.model.TextSettings;
import com.misaro.app.utils.TextUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DescriptionView extends LinearLayout {
    protected ImageView startIcon;
    protected ImageView circleImage;
    protected ImageView image;
    protected ImageView endIcon;
    protected TextView title;
    protected TextView description0;
    protected TextView description1;

    /**
     * Multiplier applied to every font size, whether the size was parsed from the settings or is
     * the default 17.
     */
    protected int sizeScale;
    protected int textColor;
    protected int lightgrayColor;
    /**
     * Span colour for highlighted words when the settings give no valid highlight colour.
     */
    protected int hightlightColor;

    public DescriptionView(Context context) {
        super(context);
        init();
    }

    public DescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    public void setupView(ProductDescription productDescription) {
        TextSettings textSettings = productDescription.getSettings();

        if (textSettings == null) {
            textSettings = new TextSettings();
        }

        setupIcon(startIcon, productDescription.startIcon);

        // The title defaults to the main text colour and may be bold or italic as a whole; the
        // descriptions default to light gray and get per-word spans instead.
        setupText(title, productDescription.title, textSettings.titleColor, textSettings.titleFontSize, textColor, textSettings.titleBold, textSettings.titleItalic);
        setupDescription(description0, productDescription.description0, textSettings);
        setupDescription(description1, productDescription.description1, textSettings);
        setupIcon(endIcon, productDescription.endIcon);

        setupImage(productDescription.image, textSettings);
    }

    /**
     * An invalid path hides both image views. Otherwise the path is appended to a fixed
     * product-media base address and loaded into either the circular or the plain view, and the
     * other view is hidden.
     */
    private void setupImage(String filePath, TextSettings settings) {
        if (!AppShared.isValidImage(filePath)) {
            image.setVisibility(GONE);
            circleImage.setVisibility(GONE);
        } else if (settings.isImageCircular) {
            image.setVisibility(GONE);
            circleImage.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage("https://cdn.shop.example/pub/media/catalog/product" + filePath, circleImage);
            setupImageSize(settings);
        } else {
            image.setVisibility(VISIBLE);
            circleImage.setVisibility(GONE);
            ImageLoader.getInstance().displayImage("https://cdn.shop.example/pub/media/catalog/product" + filePath, image);
            setupImageSize(settings);
        }
    }

    /**
     * Sizes the visible image from its measured width. The circular view becomes square, and the
     * plain view keeps its width and takes height = width * imageH / imageW. For example, width
     * 600 with imageW 4 and imageH 3 gives 450. If imageW or imageH is zero, the plain view keeps
     * its laid-out size.
     */
    protected void setupImageSize(TextSettings settings) {
        if (settings.isImageCircular) {
            int width = circleImage.getWidth();
            // not measured yet, try again
            if (width == 0) {
                // This call goes through the overridable method, so a subclass that defers it to a
                // later UI pass retries once layout has given the view a width.
                setupImageSize(settings);
                return;
            }
            ViewGroup.LayoutParams layoutParams = circleImage.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            circleImage.setLayoutParams(layoutParams);
        } else if (settings.imageW != 0 && settings.imageH != 0) {
            int width = image.getWidth();
            // not measured yet, try again
            if (width == 0) {
                setupImageSize(settings);
                return;
            }
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            layoutParams.width = width;
            // The float cast keeps the ratio fractional until the final truncation to int.
            layoutParams.height = (int) ((float) width * settings.imageH / settings.imageW);
            image.setLayoutParams(layoutParams);
        }
    }

    private void setupDescription(TextView view, String description, TextSettings settings) {
        // Style spans are added only when the text was non-empty and the view is shown.
        if (setupText(view, description, settings.textColor, settings.fontSize, lightgrayColor)) {
            setupTextStyle(view, settings);
        }
    }

    private void setupTextStyle(TextView view, TextSettings settings) {
        // The copy is taken from the view, so it already has the carriage-return replacement made
        // by setupText.
        SpannableString text = new SpannableString(view.getText());

        String translateDescription = text.toString();

        if (settings.highlights != null && settings.highlights.length != 0) {
            for (String word : settings.highlights) {
                if (TextUtils.isNotEmpty(word)) {
                    int color = getColor(settings.highlightTextColor, hightlightColor);
                    int len = word.length();
                    // Indices are found in the plain string, which has the same characters as the
                    // spannable copy, so span positions line up.
                    int indexOf = translateDescription.indexOf(word);
                    while (indexOf != -1) {
                        text.setSpan(new ForegroundColorSpan(color), indexOf, indexOf + len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Restarting one past the last hit also finds overlapping matches; for
                        // example "aa" in "aaa" marks positions 0 and 1.
                        indexOf = translateDescription.indexOf(word, indexOf + 1);
                    }
                }
            }
        }

        // A null list skips its style; an empty list simply runs no iterations.
        if (settings.boldWords != null) {
            for (String word : settings.boldWords) {
                if (TextUtils.isNotEmpty(word)) {
                    int indexOf = translateDescription.indexOf(word);
                    while (indexOf != -1) {
                        text.setSpan(new StyleSpan(Typeface.BOLD), indexOf, indexOf + word.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        indexOf = translateDescription.indexOf(word, indexOf + 1);
                    }
                }
            }
        }

        if (settings.italicWords != null) {
            for (String word : settings.italicWords) {
                if (TextUtils.isNotEmpty(word)) {
                    int indexOf = translateDescription.indexOf(word);
                    while (indexOf != -1) {
                        text.setSpan(new StyleSpan(Typeface.ITALIC), indexOf, indexOf + word.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        indexOf = translateDescription.indexOf(word, indexOf + 1);
                    }
                }
            }
        }

        // Replaces the text with the spanned copy. Colour, bold and italic spans can stack on the
        // same range.
        view.setText(text);
    }

    /**
     * Returns false and hides the view for null or empty text. Otherwise it shows the view with
     * the parsed colour and size and returns true. When neither flag is set, the typeface is left
     * unchanged.
     */
    private boolean setupText(TextView view, String text, String textColor, String textSize, int defaultColor, boolean isBold, boolean isItalic) {
        if (android.text.TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
            return false;
        }

        // The regex matches each carriage return: "a\rb" becomes "a\r\nb", and an existing "\r\n"
        // becomes "\r\n\n".
        text = text.replaceAll("\\r", "\r\n");

        view.setVisibility(VISIBLE);
        view.setTextColor(getColor(textColor, defaultColor));
        // TextView.setTextSize(float) treats the value as scaled pixels.
        view.setTextSize(getFontSize(textSize, 17));
        view.setText(text);

        if (isBold && isItalic) {
            view.setTypeface(null, Typeface.BOLD_ITALIC);
        } else {
            if (isBold) {
                view.setTypeface(null, Typeface.BOLD);
            } else if (isItalic) {
                view.setTypeface(null, Typeface.ITALIC);
            }
        }

        return true;
    }

    private boolean setupText(TextView view, String text, String textColor, String textSize, int defaultColor) {
        return setupText(view, text, textColor, textSize, defaultColor, false, false);
    }

    /**
     * With sizeScale 2, "12" gives 24, while null or an unparsable value such as "12px" gives 17 *
     * 2 = 34.
     */
    private int getFontSize(String fontSize, int defaultSize) {
        try {
            if (fontSize != null) {
                return Integer.parseInt(fontSize) * sizeScale;
            }
        } catch (NumberFormatException e) {
            // fall back to the default size
        }

        return defaultSize * sizeScale;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unknown format, and that case gets
     * the same default colour as null.
     */
    private int getColor(String color, int defaultColor) {
        try {
            return color != null ? Color.parseColor(color) : defaultColor;
        } catch (IllegalArgumentException iae) {
            // assume color as null
            return defaultColor;
        }
    }

    private void setupIcon(ImageView image, String icon) {
        if (android.text.TextUtils.isEmpty(icon)) {
            image.setVisibility(GONE);
        } else {
            image.setVisibility(VISIBLE);
            // Looks up a drawable by name in the app package; getIdentifier returns 0 for an
            // unknown name, which falls back to the monogram drawable.
            int resource = getResources().getIdentifier(icon, "drawable", "com.misaro.app");
            if (resource == 0) {
                resource = R.drawable.monogram;
            }
            image.setImageResource(resource);
        }
    }
}
