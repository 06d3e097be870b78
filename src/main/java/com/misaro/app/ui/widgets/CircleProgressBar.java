/*
 * Draws a circular progress indicator: a full background ring, then an arc over it whose sweep is
 * progress out of max. Both paints share one stroke width, 6 dp from the constructor and
 * changeable by subclasses through setStrokeWidth. setMax and setProgress store the value and call
 * invalidate, so the next onDraw shows it.
 */
package com.misaro.app.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with an arc for progress out of max, starting at the top and running clockwise.
 * Progress above max draws the full ring.
 */
public class CircleProgressBar extends View {

    protected final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of the ring's middle line in pixels; 0 fits the ring to the view.
     */
    protected float radius;
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xffe0e0e0);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(0xffb01f23);
        setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    protected void setStrokeWidth(float width) {
        ringPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Largest middle-line radius whose stroke still fits inside the padding; a 100 by 80 px
        // content area with a 6 px stroke gives (80 - 6) / 2 = 37.
        float fit = (Math.min(width, height) - stroke) / 2;
        // A set radius larger than fit is clamped to it, so the ring is never cut off.
        float r = radius > 0 ? Math.min(radius, fit) : fit;
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // When max is 0 or less, or progress is 0 or less, only the ring is drawn, which also
        // keeps the division below from dividing by zero.
        if (max > 0 && progress > 0) {
            // -90 degrees is the top in canvas angles; progress 25 of 100 sweeps 360 * 25 / 100 =
            // 90 degrees, ending at three o'clock.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, progressPaint);
        }
    }
}
