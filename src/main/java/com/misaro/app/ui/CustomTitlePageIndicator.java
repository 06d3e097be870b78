package com.misaro.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.misaro.app.adapter.CustomTitlePageAdapter;

/**
 * A strip of the pager's page titles that follows the pager, with the current page highlighted
 * and underlined. A CustomTitlePageAdapter may give a view for a title; it is drawn instead of
 * the text. Tapping a title selects its page. Page events are passed on to the listener set here.
 */
public class CustomTitlePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xffb01f23;
    private static final int REGULAR_COLOR = 0xff808080;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float padding;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private int scrollPage;
    private float pageOffset;

    public CustomTitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = 12 * getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager pager, int initialPage) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        pager.setCurrentItem(initialPage);
        currentPage = scrollPage = pager.getCurrentItem();
        pageOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int getCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * The adapter's view for this title, measured, or null to draw the title text. The adapters
     * reuse one view for several titles, so it must be used before asking for the next.
     */
    private View getCustomTitle(int position) {
        if (!(viewPager.getAdapter() instanceof CustomTitlePageAdapter)) {
            return null;
        }
        View view = ((CustomTitlePageAdapter) viewPager.getAdapter()).getCustomPageTitle(position, currentPage);
        if (view != null) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
        }
        return view;
    }

    private String getTitle(int position) {
        CharSequence title = viewPager.getAdapter().getPageTitle(position);
        return title == null ? "" : title.toString();
    }

    /**
     * Left edges of the titles laid side by side, plus the right edge of the last one.
     */
    private float[] getTitleEdges(int count) {
        float[] edges = new float[count + 1];
        for (int i = 0; i < count; i++) {
            View custom = getCustomTitle(i);
            float width = custom != null ? custom.getMeasuredWidth() : paint.measureText(getTitle(i)) + 2 * padding;
            edges[i + 1] = edges[i] + width;
        }
        return edges;
    }

    /**
     * Titles that fit are centred as a group. Otherwise the strip follows the pager, keeping the
     * title being scrolled to in the middle as far as the strip's ends allow.
     */
    private float getScroll(float[] edges, int count) {
        float total = edges[count];
        if (total <= getWidth()) {
            return (total - getWidth()) / 2;
        }
        int page = Math.min(scrollPage, count - 1);
        float center = (edges[page] + edges[page + 1]) / 2;
        if (page + 1 < count) {
            center += ((edges[page + 1] + edges[page + 2]) / 2 - center) * pageOffset;
        }
        return Math.max(0, Math.min(center - getWidth() / 2f, total - getWidth()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float height = paint.descent() - paint.ascent() + 2 * padding;
        for (int i = 0; i < getCount(); i++) {
            View custom = getCustomTitle(i);
            if (custom != null) {
                height = Math.max(height, custom.getMeasuredHeight());
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize((int) height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float[] edges = getTitleEdges(count);
        float scroll = getScroll(edges, count);
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < count; i++) {
            float left = edges[i] - scroll;
            if (edges[i + 1] - scroll < 0 || left > getWidth()) {
                continue;
            }
            View custom = getCustomTitle(i);
            if (custom != null) {
                custom.layout(0, 0, custom.getMeasuredWidth(), custom.getMeasuredHeight());
                canvas.save();
                canvas.translate(left, (getHeight() - custom.getMeasuredHeight()) / 2f);
                custom.draw(canvas);
                canvas.restore();
            } else {
                paint.setColor(i == currentPage ? SELECTED_COLOR : REGULAR_COLOR);
                canvas.drawText(getTitle(i), left + padding, baseline, paint);
            }
        }
        if (currentPage < count) {
            paint.setColor(SELECTED_COLOR);
            float lineHeight = padding / 4;
            canvas.drawRect(edges[currentPage] - scroll, getHeight() - lineHeight,
                    edges[currentPage + 1] - scroll, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getCount();
        if (count == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float[] edges = getTitleEdges(count);
            float x = event.getX() + getScroll(edges, count);
            for (int i = 0; i < count; i++) {
                if (x >= edges[i] && x < edges[i + 1]) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Without a scroll, as when the page is set from code before layout, the strip follows
        // here.
        scrollPage = position;
        pageOffset = 0;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
