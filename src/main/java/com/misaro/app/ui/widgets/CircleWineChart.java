package com.misaro.app.ui.widgets;

import android.content.Context;

/**
 * The ring on a special wine's cell: the remaining special stock out of the original stock.
 */
public class CircleWineChart extends CircleProgressBar {

    /**
     * radiusDp is the ring's radius in dp, kept inside the view; strokeWidth is in pixels.
     */
    public CircleWineChart(Context context, float radiusDp, int strokeWidth) {
        super(context);
        radius = radiusDp * getResources().getDisplayMetrics().density;
        setStrokeWidth(strokeWidth);
    }
}
