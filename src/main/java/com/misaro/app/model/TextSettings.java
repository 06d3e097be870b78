package com.misaro.app.model;

/**
 * Format text settings for highlight word
 */
public class TextSettings {
    public boolean titleBold;
    public boolean titleItalic;
    public String titleColor;
    public String textColor;
    /**
     * Used only when no color is supplied.
     */
    public String highlightTextColor = "#861717";   // Deep red if color is not set from server

    public String[] highlights;
    public String[] boldWords;
    public String[] italicWords;

    public String titleFontSize;
    public String fontSize;

    public String action;

    public boolean useDetailImage;

    public boolean isImageCircular;
    public boolean imageOnlyMode;

    /**
     * Stay 0 unless set.
     */
    public int imageW;
    public int imageH;
}
