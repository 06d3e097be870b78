/*
 * Shows one Prize inside a frame layout: setPrize stores the prize and fills the value and
 * description texts, loads its image through the shared ImageLoader, and shows or hides the use
 * hint. The four child view fields must be set before setPrize, because bindViews uses each of
 * them.
 */
package com.misaro.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaro.app.model.Prize;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PrizeFreestyleView extends FrameLayout
{
    protected Prize prize;
    protected TextView value;
    protected TextView description;
    protected ImageView prizeImage;
    protected View useHint;

    public PrizeFreestyleView(Context context)
    {
        super(context);
    }

    public PrizeFreestyleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PrizeFreestyleView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebinds every view at once, so calling it again with another prize fully replaces what is
     * shown.
     */
    public void setPrize(Prize prize)
    {
        this.prize = prize;
        bindViews();
    }

    protected void bindViews()
    {
        value.setText(prize.getDisaplyValue());
        description.setText(prize.getDescription());

        // The image is fetched and shown by the library's shared instance, not on this call
        // itself.
        ImageLoader.getInstance().displayImage(prize.getImage(), prizeImage);

        // The hint is shown only for used prizes; GONE also frees its space in the layout.
        if (prize.isUsed)
        {
            useHint.setVisibility(VISIBLE);
        }
        else
        {
            useHint.setVisibility(GONE);
        }
    }
}
