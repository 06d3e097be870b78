/*
 * Shows one ordered product as a list row: three text lines, a quantity-and-price line and a
 * thumbnail. The child view fields are assigned by a subclass, and bindView reads them, so it must
 * run only after they are set. The currency is read once when the view is built and reused on
 * every bind.
 */
package com.misaro.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.model.task.RealmOrderedProduct;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderItem extends FrameLayout
{
    protected TextView year;

    protected TextView name;

    protected TextView variety;

    protected ImageView smallImage;

    protected TextView price;

    private Pair<String, Pair<String, Float>> defaultCurrency;
    private ImageLoader loader;

    public OrderItem(Context context)
    {
        super(context);
        init();
    }

    public OrderItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public OrderItem(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        // Fetched once per view rather than on each bind.
        defaultCurrency = AppShared.getDefaultCurrency(getContext());
        loader = ImageLoader.getInstance();
    }

    public void bindView(RealmOrderedProduct orderedProduct)
    {
        year.setText(orderedProduct.getWineLine1());
        name.setText(orderedProduct.getWineLine2());
        variety.setText(orderedProduct.getWineLine3());

        // The currency text is the first element of the inner pair, and the price is rounded to a
        // whole number, so 12.5 shows as 13.
        price.setText(getContext().getString(R.string.cart_price,
            orderedProduct.getProductQty(),
            defaultCurrency.second.first,
            Math.round(orderedProduct.getProductPrice())
        ));

        // Clears the old picture so a rebound row does not show the previous product while the new
        // image loads.
        smallImage.setImageDrawable(null);

        // Prefers the small image and falls back to the full one; with neither, any pending load
        // for this view is cancelled so it cannot fill the cleared image later.
        if (AppShared.isValidImagePath(orderedProduct.getWineImageSmall()))
            loader.displayImage(AppShared.getProductImageUrl(orderedProduct.getWineImageSmall()), smallImage);
        else if (AppShared.isValidImagePath(orderedProduct.getWineImage()))
            loader.displayImage(AppShared.getProductImageUrl(orderedProduct.getWineImage()), smallImage);
        else
            loader.cancelDisplayTask(smallImage);
    }
}
