/*
 * Flattens order-history entries into one list of ordered products, shown under sticky headers
 * that carry each entry's order date and total. Each product gets its historyEntry field set, so
 * header and row code can reach the order through it. When pages and loadedPages differ, a
 * trailing load-more row is added, and getItem, getItemId and getHeaderId step that position back
 * one so it maps to the last product. One constructor shows a single history entry. The other
 * takes a fragment and starts a fetch whose callbacks only log, so list contents change through
 * setData.
 */
package com.misaro.app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaro.app.AppShared;
import com.misaro.app.BaseActivity;
import com.misaro.app.R;
import com.misaro.app.model.BxoItemListing;
import com.misaro.app.model.task.RealmOrderHistoryItem;
import com.misaro.app.model.task.RealmOrderedProduct;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.OrderAPIManager;
import com.misaro.app.ui.fragment.BaseFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class HistoryItemsAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private static final int TYPE_REGULAR = 0;
    private static final int TYPE_LOAD_MORE = 1;
    private final BaseFragment fragment;
    private final LayoutInflater inflater;
    /**
     * An empty list makes getCount return 0 until data arrives.
     */
    private List<RealmOrderedProduct> listData = Collections.emptyList();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    private final String priceString;
    private final String itemPriceString;
    /**
     * Only second.first is read, as the currency argument of both price formats.
     */
    private Pair<String, Pair<String, Float>> defaultCurrency;
    private final Context context;
    private final ImageLoader loader;
    private static final String TAG = HistoryItemsAdapter.class.getSimpleName();
    private static final int PAGE_SIZE = 10;
    /**
     * pages and loadedPages are only compared with each other; any difference adds the load-more
     * row.
     */
    private int pages = 0;
    private int loadedPages = 0;

    public HistoryItemsAdapter(BaseActivity context, RealmOrderHistoryItem historyItem) {
        this.context = context;
        this.fragment = null;
        this.inflater = LayoutInflater.from(context);
        this.priceString = context.getString(R.string.history_price);
        this.itemPriceString = context.getString(R.string.cart_price);
        defaultCurrency = AppShared.getDefaultCurrency(context);
        List<RealmOrderedProduct> data = new ArrayList<>();
        for (RealmOrderedProduct entry : historyItem.getOrder().getProducts()) {
            RealmOrderedProduct product = entry;
            // Changes the product objects in place, so they keep this back-reference outside the
            // adapter as well.
            product.historyEntry = historyItem;
            data.add(product);
        }
        listData = data;
        loader = ImageLoader.getInstance();
        // Equal values mean no load-more row for a single entry.
        pages = 1;
        loadedPages = 1;
    }

    public HistoryItemsAdapter(BaseFragment context) {
        // The fragment has to be attached here, because its context feeds the inflater, getString
        // and the currency lookup.
        this.context = context.getContext();
        this.fragment = context;
        this.inflater = LayoutInflater.from(context.getContext());
        this.priceString = context.getString(R.string.history_price);
        this.itemPriceString = this.context.getString(R.string.cart_price);
        defaultCurrency = AppShared.getDefaultCurrency(context.getContext());
        loader = ImageLoader.getInstance();

        // pages and loadedPages stay 0, equal, so no load-more row appears.
        loadNextPage();
    }

    /**
     * Products keep the order of their entries, so one entry's rows are adjacent, which sticky
     * headers need: entries with 2 and 1 products give 3 rows, with rows 0 and 1 under the first
     * header.
     */
    public void setData(List<RealmOrderHistoryItem> data) {
        List<RealmOrderedProduct> list = new ArrayList<>();
        for (RealmOrderHistoryItem item : data) {
            for (RealmOrderedProduct entry : item.getOrder().getProducts()) {
                RealmOrderedProduct product = entry;
                product.historyEntry = item;
                list.add(product);
            }
        }
        listData = list;
        notifyDataSetChanged();
    }

    public void loadNextPage() {
        loadPage();
    }

    private void loadPage() {

        // Neither callback touches listData or the page counters.
        OrderAPIManager.getInstance().fetchOrderHistory(new BxoRestCallback<BxoItemListing>() {

            @Override
            public void onSuccess(BxoItemListing categories) {
                Log.v(TAG, "success");
            }

            @Override
            public void onTokenExpired() {
            }

            @Override
            public void onError(RuntimeException exception, RetrofitError e) {
                Log.v(TAG, "error: " + e.getMessage());
            }
        });

    }

    protected void showSimpleDialog(String title, String text) {
        // The context can be null when the fragment had none at construction, and then no dialog
        // is shown.
        if(context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(text);
            builder.setPositiveButton(R.string.ok, null);
            builder.create().show();
        }

    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        // The load-more row uses the header of the product just above it.
        if(getItemViewType(position) == TYPE_LOAD_MORE){
            position--;
        }
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.history_header, parent, false);
            holder = new HeaderHolder(convertView);
        } else {
            holder = (HeaderHolder)convertView.getTag();
        }
        // If anything is missing, such as historyEntry or its order, the error is logged and a
        // recycled header keeps its old text.
        try {
            RealmOrderedProduct product = getItem(position);
            SimpleDateFormat timeFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
            String formattedDate = timeFormat.format(product.historyEntry.getOrderTime());
            holder.date.setText(formattedDate);
            // The total is rounded to the nearest whole number: 12.6 shows as 13.
            holder.price.setText(String.format(priceString, defaultCurrency.second.first,
                    Math.round(product.historyEntry.getOrder().getTotalPrice())));

        } catch (Exception ex) {
            Log.v(TAG, "Error: " + ex);
            ex.printStackTrace();
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        if(getItemViewType(position) == TYPE_LOAD_MORE){
            position--;
        }
        // Rows whose entries share a task id are grouped under one header.
        return listData.get(position).historyEntry.getTaskId().intValue();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, 5 products with pages 2 and loadedPages 1 give count 6, so position 5 is
        // the load-more row.
        return (pages != loadedPages) && (position == getCount() - 1) ?
                TYPE_LOAD_MORE : TYPE_REGULAR;
    }

    @Override
    public int getCount() {
        int size = listData.size();
        // An empty list returns 0 even when the counters differ, so a load-more row never appears
        // alone.
        return size > 0 ? size + (pages == loadedPages ? 0 : 1) : size;
    }

    @Override
    public RealmOrderedProduct getItem(int position) {
        if(getItemViewType(position) == TYPE_LOAD_MORE){
            position--;
        }
        return listData.get(position);
    }

    @Override  public long getItemId(int position) {
        if(getItemViewType(position) == TYPE_LOAD_MORE){
            position--;
        }
        return listData.get(position).getProductId().intValue();
    }

    /**
     * True only for the trailing load-more row.
     */
    public boolean isLoadNextPage(int position){
        return getItemViewType(position) == TYPE_LOAD_MORE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The load-more row is inflated once and returned without binding.
        if(isLoadNextPage(position)){
            if(convertView == null){
                convertView = inflater.inflate(R.layout.history_load_more, parent, false);
            }
            return convertView;
        }

        if(convertView == null) {
            convertView = inflater.inflate(R.layout.history_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        RealmOrderedProduct item = getItem(position);
        holder.year.setText(item.getWineLine1());
        holder.name.setText(item.getWineLine2());
        holder.variety.setText(item.getWineLine3());
        holder.price.setText(String.format(itemPriceString, item.getProductQty(), defaultCurrency.second.first,
                item.getProductPrice().intValue()));
        // Clearing first stops a recycled row from showing the previous product's image while the
        // new one loads.
        holder.imageView.setImageDrawable(null);
        String imageSmall = "";
        // Uses the small image when its path is valid, otherwise the full image.
        if (AppShared.isValidImagePath(item.getWineImageSmall())) {
            imageSmall = item.getWineImageSmall();
        } else {
            imageSmall = item.getWineImage();
        }

        Log.v("MisaRo","HISTORY LIST IMAGE : " + imageSmall+ "::" +imageSmall);
        if (AppShared.isValidImagePath(imageSmall)) {
            loader.displayImage(AppShared.getProductImageUrl(imageSmall), holder.imageView);
        } else {
            // Cancels any pending load for this ImageView, so an earlier row's image cannot arrive
            // after the view is reused.
            loader.cancelDisplayTask(holder.imageView);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // One type each for TYPE_REGULAR and TYPE_LOAD_MORE.
        return 2;
    }

    /**
     * Stored as the header view's tag and read back in getHeaderView when a header view is reused.
     */
    private class HeaderHolder {
        private final TextView date;
        private final TextView price;
        private HeaderHolder(View v){
            date = v.findViewById(R.id.order_date);
            price = v.findViewById(R.id.price);
            v.setTag(this);
        }
    }
    private class ViewHolder {
        private final ImageView imageView;
        private final TextView year;
        private final TextView name;
        private final TextView variety;

        private final TextView price;
        private ViewHolder(View v){
            imageView = v.findViewById(R.id.small_image);
            year = v.findViewById(R.id.year);
            name = v.findViewById(R.id.name);
            variety = v.findViewById(R.id.variety);
            price = v.findViewById(R.id.price);
            v.setTag(this);
        }
    }

}
