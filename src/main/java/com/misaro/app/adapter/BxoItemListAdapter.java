/*
 * Feeds a list view with items that are either banners or products, each drawn in a BxoItemCell
 * sized from the screen width. getView reuses cells through a ViewHolder kept in the view tag, and
 * ViewHolder.bind resets and fills the cell for one item. Banners hide the text block and take a
 * height from their image's aspect ratio; products get a square cell with wine lines, prices and
 * an optional special-stock chart. bind then clears the cell background and, for a usable image
 * path, loads the image into that background through the shared ImageLoader while a progress bar
 * shows.
 */
package com.misaro.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.model.RealmBxoItem;
import com.misaro.app.model.Store;
import com.misaro.app.ui.widgets.BxoItemCell;
import com.misaro.app.ui.widgets.CircleWineChart;
import com.misaro.app.utils.BackgroundViewAware;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Collections;
import java.util.List;

public class BxoItemListAdapter extends BaseAdapter {

    /**
     * Display width in pixels, read once at construction; cells keep this width even if the
     * display changes later.
     */
    private final int viewWidth;
    private LayoutInflater inflater;
    private final ImageLoader imageLoader;
    private String priceString;
    private Pair<String, Pair<String, Float>> defaultCurrency;

    public BxoItemListAdapter(Context context) {
        // getSize fills point with the display's size, and only its x is used.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Point point = new Point();
        display.getSize(point);
        viewWidth = point.x;
        inflater = LayoutInflater.from(context);
        priceString = context.getString(R.string.price);
        // Pair whose second.first is the text passed as the first argument to the price format in
        // bind.
        defaultCurrency = AppShared.getDefaultCurrency(context);
        imageLoader = ImageLoader.getInstance();
    }

    // Data
    private List<RealmBxoItem> bxoItemList = Collections.emptyList();
    public void setData(List<RealmBxoItem> bxoItemList) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.bxoItemList = bxoItemList != null ? bxoItemList : Collections.<RealmBxoItem>emptyList();;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bxoItemList.size();
    }

    @Override
    public RealmBxoItem getItem(int i) {
        // Any index the list rejects yields null instead of an exception.
        try {
            return bxoItemList.get(i);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever setData changes the list.
        return i;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // recycle views
        ViewHolder holder;
        // Only new cells build a ViewHolder; recycled cells reuse the one in their tag, so bind
        // must overwrite everything a previous item set.
        if (view == null) {
            BxoItemCell bxoItemCell = new BxoItemCell(viewGroup.getContext(), viewWidth);
            holder = new ViewHolder(bxoItemCell, viewWidth, defaultCurrency);
            view = bxoItemCell;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.bind(getItem(position));
        return view;
    }

    public static class ViewHolder {
        public BxoItemCell view;
        public CircleWineChart stockChart;
        private View textContainer;
        public TextView year;
        public TextView name;
        public TextView variete;
        public TextView price;
        public TextView originalPrice;
        public TextView quantity;
        public RelativeLayout specialContainer;
        public ProgressBar imageLoadingProgress;
        private ImageLoader imageLoader;
        private int viewWidth;
        private String priceString;
        private Pair<String, Pair<String, Float>> defaultCurrency;

        public ViewHolder(BxoItemCell view, int viewWidth, Pair<String, Pair<String, Float>> defaultCurrency) {
            this.imageLoader = ImageLoader.getInstance();
            this.view = view;
            this.viewWidth = viewWidth;
            priceString = view.getContext().getString(R.string.price);
            this.defaultCurrency = defaultCurrency;
            textContainer = view.textContainer;
            year = view.year;
            name = view.name;
            variete = view.variete;
            price = view.price;
            originalPrice = view.originalPrice;
            // OR keeps the other paint flags; this is done once per holder, since the holder lives
            // as long as the cell.
            originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            quantity = view.quantity;
            specialContainer = view.specialContainer;
            stockChart = view.stockChart;
            imageLoadingProgress = view.imageLoadingProgress;
        }

        public void bind(final RealmBxoItem bxoItem) {
            // Colors are reset on every bind so a recycled cell starts from the same defaults.
            int color = view.getContext().getResources().getColor(R.color.main_color);

            // set up defaults
            year.setTextColor(color);
            name.setTextColor(color);
            variete.setTextColor(color);
            price.setTextColor(color);

            // Shared params object; the branches below change its height and set it back on the
            // cell.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // An item that is neither a banner with data nor a product with data leaves the cell's
            // height and text visibility as the previous item left them.
            if (bxoItem.getType().equals("banner") && bxoItem.getBanner() != null) {
                textContainer.setVisibility(View.GONE);
                if (bxoItem.getBanner().getImageHeight() > 0
                        && bxoItem.getBanner().getImageWidth() > 0) {
                    // Scales the image height to the full width, multiplying first so integer
                    // division loses little: an image 600 wide and 300 high on a 1080-wide screen
                    // gives 1080 * 300 / 600 = 540.
                    params.height = (viewWidth * bxoItem.getBanner().getImageHeight()) / bxoItem.getBanner().getImageWidth();
                } else {
                    // Without both sizes positive the ratio cannot be taken, so the raw image
                    // height is used as is.
                    params.height = bxoItem.getBanner().getImageHeight();
                }
                view.setLayoutParams(params);
            } else if (bxoItem.getType().equals("product") && bxoItem.getProduct() != null){
                textContainer.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams iParams = textContainer.getLayoutParams();
                // Products use a square cell, as high as the screen is wide.
                iParams.height = viewWidth;
                params.height = viewWidth;
                view.setLayoutParams(params);
                textContainer.setLayoutParams(iParams);


                try {
                    // instanceof is false for null, so a missing line clears the text left by an
                    // earlier item.
                    if (bxoItem.getProduct().getYearWineLine1() instanceof String)
                        year.setText(Html.fromHtml(bxoItem.getProduct().getYearWineLine1()));
                    else
                        year.setText("");

                    if (bxoItem.getProduct().getNameWineLine2() instanceof String)
                        name.setText(Html.fromHtml(bxoItem.getProduct().getNameWineLine2()));
                    else
                        name.setText("");

                    if (bxoItem.getProduct().getVarietyWineLine3() instanceof String)
                        variete.setText(Html.fromHtml(bxoItem.getProduct().getVarietyWineLine3()));
                    else
                        variete.setText("");

                    Store store = AppShared.getStore();

                    // With a special price, price shows the special amount and originalPrice the
                    // regular one, struck through.
                    if (bxoItem.getProduct().hasSpecialPrice()) {
                        boolean isDemo = store.isDemo;
                        // intValue drops any fraction, so 12.9 shows as 12; demo stores and a zero
                        // amount show no price at all.
                        final String text = (isDemo || bxoItem.getProduct().getSpecialPrice().intValue() == 0)
                                ? ""
                                : String.format(priceString,
                                                        defaultCurrency.second.first,
                                                        bxoItem.getProduct().getSpecialPrice().intValue());
                        price.setText(text);

                        originalPrice.setText(String.format(priceString,
                                                    defaultCurrency.second.first,
                                                    bxoItem.getProduct().getPrice().intValue()));
                        originalPrice.setVisibility(View.VISIBLE);
                    } else {
                        boolean isDemo = store.isDemo;
                        // Without a special price only the regular price is shown, and the
                        // struck-through field is hidden.
                        final String text = (isDemo || bxoItem.getProduct().getPrice().intValue() == 0)
                                ? ""
                                : String.format(priceString,
                                                        defaultCurrency.second.first,
                                                        bxoItem.getProduct().getPrice().intValue());
                        price.setText(text);
                        originalPrice.setVisibility(View.GONE);
                    }

                    if (bxoItem.getProduct().isSpecial()) {
                        specialContainer.setVisibility(View.VISIBLE);
                        // The chart fills by remaining special stock over original stock, and
                        // quantity shows the same remaining count.
                        quantity.setText(Integer.toString(bxoItem.getProduct().getSpecialTotalStock().intValue()));
                        stockChart.setMax(bxoItem.getProduct().getOriginalStock());
                        stockChart.setProgress(bxoItem.getProduct().getSpecialTotalStock().intValue());
                    } else {
                        specialContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A failure partway leaves the remaining fields with whatever the previous
                    // item put there.
                    e.printStackTrace();
                    Log.v("TABLE_VIEW", e.getMessage());
                }
            }

            // Clears the last item's image so a recycled cell does not show it while the new one
            // loads.
            view.setBackground(null);

            String imageUrl = "";
            if (bxoItem.getType().equals("product") && bxoItem.getProduct() != null) {
                imageUrl = bxoItem.getProduct().getImageURL();
            } else if (bxoItem.getBanner() != null) {
                imageUrl = AppShared.getBannerImageUrl(bxoItem.getBanner().getImageUrl());
            }

            // A path that fails the check gets no load and no spinner.
            if (AppShared.isValidImagePath(imageUrl)) {
                imageLoader.displayImage(imageUrl, new BackgroundViewAware(view), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // The listener only drives the spinner: shown on start, hidden on failure,
                        // completion or cancel.
                        imageLoadingProgress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        imageLoadingProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        imageLoadingProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        imageLoadingProgress.setVisibility(View.GONE);
                    }
                });
            } else {
                // Cancels a display task for this cell so a load started for an earlier item does
                // not land on it.
                imageLoader.cancelDisplayTask(new BackgroundViewAware(view));
                imageLoadingProgress.setVisibility(View.GONE);
            }
        }
    }
}
