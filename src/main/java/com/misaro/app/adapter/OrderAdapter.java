/*
 * Feeds a cart list with one row per cart item, then an optional delivery-note row, a coupon row
 * and a totals row. The coupon row is either a "use coupon" entry with a count badge or the active
 * coupon with a remove control. Items and the cart are read from the default Realm. setData swaps
 * in fresh results and re-reads the cart, and getCount, getItemViewType and getView all work out
 * row positions from the same item count and delivery-note check. Quantity buttons and coupon
 * removal send requests through CartAPIManager while a blocking progress dialog is shown, and
 * isClickEnable stops a second quantity request from starting until the first one answers.
 */
package com.misaro.app.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.model.BxoCart;
import com.misaro.app.model.Coupon;
import com.misaro.app.model.RealmCart;
import com.misaro.app.model.RealmCartItem;
import com.misaro.app.model.RealmProduct;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.CartAPIManager;
import com.misaro.app.ui.FontTextView;
import com.misaro.app.ui.fragment.CartTabFragment;
import com.misaro.app.utils.LibFile;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import retrofit.RetrofitError;

public class OrderAdapter extends BaseAdapter implements View.OnClickListener{
    private static final String TAG = "OrderAdapter";
    /**
     * View type codes returned by getItemViewType; they run from 0 to 5, matching the six that
     * getViewTypeCount reports, which list recycling requires.
     */
    private static final int ITEM = 0;
    private static final int TOTAL = 1;
    private static final int COUPON = 2;
    private static final int COUPON_ACTIVE = 3;
    private static final int SHIPPING = 4;
    private static final int EMPTY_ROW = 5;
    private LibFile libFile;

    private LayoutInflater mInflater;
    /**
     * All cart items from the default Realm; positions below its size are item rows, and the rest
     * are the extra rows.
     */
    private List <RealmCartItem> mData;
    private RealmCart mCart;
    private String mTotalPriceString;
    private String mCartPriceString;
    private Pair<String, Pair<String, Float>> mDefaultCurrency;
    private ProgressDialog progressDialog;
    private int mMainColor;
    private int mMainColorTransparent;
    private int mMainColorClickable;
    private boolean longDelivery = false;
    /**
     * Cleared when a quantity request starts and set again in that request's success or error
     * callback, so taps in between are ignored.
     */
    private boolean isClickEnable = true;
    private CartTabFragment mParent;
    private Context context;
    private Coupon[] coupons;
    /**
     * Captured when the coupon row is first inflated and null until then, which is why updateBadge
     * checks it.
     */
    private FontTextView couponBadge;

    public OrderAdapter(Context context, CartTabFragment parent) {
        super();

        this.context = context;

        mInflater = LayoutInflater.from(context);
        libFile = LibFile.getInstance(context);
        Realm realm = Realm.getDefaultInstance();
        mData = realm.where(RealmCartItem.class).findAll();
        mCart = realm.where(RealmCart.class).findFirst();
        mTotalPriceString = context.getString(R.string.price_decimal);
        mCartPriceString = context.getString(R.string.cart_price);
        mMainColor = context.getResources().getColor(R.color.main_color);
        mMainColorTransparent = context.getResources().getColor(R.color.main_color_transp);
        mMainColorClickable = context.getResources().getColor(R.color.main_color_state);
        mDefaultCurrency = AppShared.getDefaultCurrency(context);
        mParent = parent;
        // Read once here; when it is set, the last item row keeps its divider.
        longDelivery = AppShared.getStore().isLongDelivery;
    }

    public void setData(RealmResults<RealmCartItem> data) {
        mData = data;
        Log.v(TAG, "notifyDataSetChanged: Count: " + data.size());

        // The cart is re-read so that the delivery-note and coupon checks, which decide how many
        // extra rows exist, match the new data.
        mCart = Realm.getDefaultInstance().where(RealmCart.class).findFirst();

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 3 items with a delivery note gives 3 + 1 + 1 + 1 = 6 rows. Without a delivery
        // note the same cart gives 5.
        int size = mData.size();
        Log.v("OrderAdapterCount", "mData Items Count: " + mData.size());
        // An empty cart shows no rows at all, not even the coupon or total rows.
        if (size == 0) {
            return size;
        }

        if (hasDeliveryNote()) {
            ++size;
        }

        ++size; // coupon row

        ++size; // total row
        Log.v("OrderAdapterCount", "Items Count: " + size);
        return size;
    }

    @Override
    public RealmCartItem getItem(int position) {
        // Only valid for item rows, positions below mData.size(); the extra rows have no backing
        // item.
        return mData.get(position);
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 items and a delivery note: positions 0 to 2 are ITEM, 3 is SHIPPING, 4 is
        // the coupon row and 5 is TOTAL. Without a note, 3 is the coupon row and 4 is TOTAL, and
        // any later position falls through to EMPTY_ROW.
        if (position < mData.size()) {
            return ITEM;
        } else if (position == mData.size() && hasDeliveryNote()) {
            return SHIPPING;
        } else if (position == mData.size() + 1 && hasDeliveryNote() || position == mData.size() && !hasDeliveryNote()) {
            // Shows the applied coupon when the cart has one, otherwise the entry point for
            // choosing a coupon.
            if (hasCouponDetails()) {
                return COUPON_ACTIVE;
            }

            return COUPON;
        } else if (position == mData.size() + 2 && hasDeliveryNote() || position == mData.size() + 1 && !hasDeliveryNote()) {
            Log.v(TAG, "getItemViewType:TOTAL: " + position);
            return TOTAL;
        } else {
            Log.v(TAG, "getItemViewType:EMPTY_ROW: " + position);
            return EMPTY_ROW;
        }
    }


    private boolean hasDeliveryNote() {
        // Adds a row and shifts the coupon and total rows down by one, so getCount and
        // getItemViewType must both see the same answer.
        return  mCart != null &&  mCart.getDeliveryNote() != null;

    }

    private boolean hasCouponDetails() {
        return  mCart != null && mCart.getCoupon() != null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == ITEM) { // cart item
            return itemView(position, convertView, parent);
        } else if (type == TOTAL) {
            return totalView(position, convertView, parent);
        } else if (type == SHIPPING) {
            return shippingView(position, convertView, parent);
        } else if (type == COUPON) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.use_coupon_row, parent, false);
                // Taps on the coupon entry go to the parent fragment, not to this adapter's
                // onClick.
                convertView.findViewById(R.id.use_coupon).setOnClickListener(mParent);
                couponBadge = convertView.findViewById(R.id.coupon_badge);
            }
            // Runs on every bind so that a recycled coupon row shows the current coupon count.
            updateBadge();

            return convertView;
        } else if (type == EMPTY_ROW) {
            // Filler rows get a fresh empty view each time instead of a recycled one.
            return new View(parent.getContext());
        } else if (type == COUPON_ACTIVE) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.used_coupon_row, parent, false);
            }

            // The text is the coupon tip followed by its message; any exception while reading them
            // is printed and the row keeps its earlier text.
            try {
                ((TextView) convertView.findViewById(R.id.street)).setText(mCart.getCoupon().getTip() + " " + mCart.getCoupon().getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }

            View.OnClickListener removeCoupon = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeCartCoupon();
                }
            };

            View activeCoupon = convertView.findViewById(R.id.active_coupon);
            activeCoupon.setBackgroundResource(R.drawable.field_background);
            int color = mInflater.getContext().getResources().getColor(R.color.text_color);
            ((TextView) activeCoupon.findViewById(R.id.street)).setTextColor(color);
            activeCoupon.findViewById(R.id.check).setVisibility(View.VISIBLE);
            // Tapping the check icon asks the server to drop the cart's coupon.
            convertView.findViewById(R.id.check).setOnClickListener(removeCoupon);

            return convertView;
        } else {
            Log.v(TAG, "getView:UNKNOWN: " + position);
            return new View(parent.getContext());
        }
    }

    private View shippingView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.shipping_row, parent, false);
        }
        // Any exception while filling the row, such as a missing delivery note, is printed and the
        // row is returned as it stands.
        try {
            ((TextView) convertView.findViewById(R.id.title)).setText(mCart.getDeliveryNote().getTitle());
            String desc = colorText(mCart.getDeliveryNote().getDesc());

            ((TextView) convertView.findViewById(R.id.price)).setText(String.format(mTotalPriceString, mDefaultCurrency.second.first, mCart.getDeliveryNote().getPrice()));
            ((TextView) convertView.findViewById(R.id.shipping_cost)).setText(Html.fromHtml(desc));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    // Turns "{`...}" markers into font tags in the main color
    private String colorText(String text) {
        if (text == null) {
            return "";
        }

        // Masking with 0xFFFFFF drops the alpha byte so the colour fits a six-digit HTML hex
        // value, e.g. 0xFF336699 becomes "#336699".
        String colorStr = String.format("#%06X", (0xFFFFFF & mMainColor));

        // Every "}" in the text becomes a closing font tag, not only those that end a marker.
        return text.replaceAll("\\{`", "<font color='" + colorStr + "'>")
                .replaceAll("\\}", "</font>");
    }

    private View itemView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cart_item, parent, false);
            // The ViewHolder constructor stores itself as the view's tag, and the getTag lookup
            // below depends on that for both new and recycled rows.
            ViewHolder vh = new ViewHolder(convertView, OrderAdapter.this);
        }
        RealmCartItem item = getItem(position);
        ViewHolder vh = (ViewHolder) convertView.getTag();

        vh.year.setText(item.getLineOneText());
        vh.name.setText(item.getLineTwoText());
        vh.variete.setText(item.getLineThreeText());

        // intValue truncates the price to a whole number, e.g. 12.9 shows as 12; the format also
        // takes the quantity and the string inside the default currency's inner pair.
        vh.price.setText(String.format(mCartPriceString, item.getQty(), mDefaultCurrency.second.first, item.getPrice().intValue()));

        // The divider is set explicitly both ways because a recycled row may carry the other
        // state.
        if (position == (mData.size() - 1) && !longDelivery) {
            vh.divider.setVisibility(View.INVISIBLE);
        } else {
            vh.divider.setVisibility(View.VISIBLE);
        }

        vh.setNormalColor(mMainColor,mMainColorClickable);
        // The row position is stored on both buttons so that onClick can find the item.
        vh.decrease.setTag(Integer.valueOf(position));
        vh.increase.setTag(Integer.valueOf(position));
        vh.decrease.setVisibility(View.VISIBLE);
        vh.increase.setVisibility(View.VISIBLE);

        return convertView;
    }

    private View totalView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.total_item, parent, false);
        }

        // Any exception while reading the grand total, such as a missing cart or totals, is
        // printed and the earlier text stays.
        try {
            ((TextView) convertView.findViewById(R.id.total_price)).setText(String.format(mTotalPriceString, mDefaultCurrency.second.first, mCart.getTotals().getGrandTotal()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Resources res = convertView.getContext().getResources();
        // Sum of the quantities of every cart item, e.g. quantities 2 and 3 give 5, which picks
        // the plural wording and fills its format. It stays 0 with no cart, and a failure partway
        // keeps the partial sum.
        int bottlesCount = 0;
        if (mCart != null)
            try {
                for (RealmCartItem item : mCart.getItems()) {
                    bottlesCount += item.getQty();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        ((TextView) convertView.findViewById(R.id.bottles_count)).setText(res.getQuantityString(R.plurals.bottles_count, bottlesCount, bottlesCount));

        return convertView;
    }


    @Override
    public void onClick(View v) {
        // The tag is the position set in itemView; only the two quantity buttons register this
        // listener.
        int position = (Integer) v.getTag();
        RealmCartItem item = getItem(position);

        switch (v.getId()) {
            case R.id.decrease: {
                Log.v("MisaRo","ORDER ADAPTER : DECREASE : "+position+"::"+item.getName()+"::"+item.getItemId() );
                // While a request is in flight, taps are dropped rather than queued.
                if(isClickEnable){
                    onDecreaseBtnTapped(item,v);
                }

                break;
            }
            case R.id.increase: {
                Log.v("MisaRo","ORDER ADAPTER : INCREASE" );
                if(isClickEnable){
                    onIncreaseBtnTapped(item,v);
                }
                break;
            }
        }

    }



    private void onIncreaseBtnTapped(final RealmCartItem it, final View view){
        RealmProduct product = RealmProduct.findBySku(it.getSku());

        // Increases are sent only while the quantity is below stock: quantity 4 with stock 5 sends
        // a request, while quantity 5 does nothing and shows no dialog.
        if (it.getQty() < product.getCurrentStock()) {

            isClickEnable = false;
            showProgress();
            // Neither callback touches the list data; they only close the dialog and restore the
            // click flag.
            CartAPIManager.getInstance().cartItemIncrement(it, new BxoRestCallback<BxoCart>() {
                @Override
                public void onSuccess(BxoCart data) {

                    Log.v(TAG,"success");
                    cancelProgressDialog();
                    isClickEnable = true;

                }

                @Override
                public void onTokenExpired() {

                }

                @Override
                public void onError(RuntimeException re, RetrofitError t) {
                    Log.v(TAG,"error");
                     cancelProgressDialog();
                    isClickEnable = true;

                }
            });

        }
    }

    private void onDecreaseBtnTapped(final RealmCartItem it, final View view){
        // Unlike increase, there is no stock check; the flag is cleared before the request, so a
        // second tap waits for the callback.
        isClickEnable = false;
        showProgress();

        CartAPIManager.getInstance().cartItemDecrement(it, new BxoRestCallback<BxoCart>() {
            @Override
            public void onSuccess(BxoCart data) {
                Log.v(TAG,"success");
                cancelProgressDialog();
                isClickEnable = true;

            }

            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onError(RuntimeException re, RetrofitError t) {
                Log.v(TAG,"error");
                cancelProgressDialog();
                isClickEnable = true;

            }
        });
    }

    /**
     * Holds the views of one cart item row; it is created once per inflated row and attached to
     * that row as its tag.
     */
    private static class ViewHolder {
        private TextView year;
        private TextView name;
        private TextView variete;
        private TextView price;
        private View divider;
        private TextView decrease;
        private TextView increase;

        public ViewHolder(View view, View.OnClickListener listener) {
            year = view.findViewById(R.id.year);
            name = view.findViewById(R.id.name);
            variete = view.findViewById(R.id.variete);
            price = view.findViewById(R.id.price);
            divider = view.findViewById(R.id.divider);

            decrease = view.findViewById(R.id.decrease);
            decrease.setOnClickListener(listener);
            increase = view.findViewById(R.id.increase);
            increase.setOnClickListener(listener);
            view.setTag(this);
        }

        public void setTransparentColor(int color) {
            year.setTextColor(color);
            name.setTextColor(color);
            variete.setTextColor(color);
            price.setTextColor(color);
            decrease.setTextColor(color);
            increase.setTextColor(color);
        }

        /**
         * Item text uses the main colour, while the two quantity buttons take the separate
         * clickable-state colour.
         */
        public void setNormalColor(int color,int btnClrColor) {
            year.setTextColor(color);
            name.setTextColor(color);
            variete.setTextColor(color);
            price.setTextColor(color);
            decrease.setTextColor(btnClrColor);
            increase.setTextColor(btnClrColor);
        }
    }

    /**
     * May arrive before the coupon row exists; the array is then kept and its count shown when the
     * row is first bound.
     */
    public void setCoupons(Coupon[] coupons) {
        this.coupons = coupons;
        updateBadge();
    }

    private void updateBadge() {
        if (couponBadge != null) {
            // A null or empty array hides the badge; otherwise the badge shows how many coupons
            // there are.
            if (coupons != null && coupons.length > 0) {
                couponBadge.setVisibility(View.VISIBLE);
                couponBadge.setText(String.valueOf(coupons.length));
            } else {
                couponBadge.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void removeCartCoupon() {
        // Unlike quantity changes, coupon removal neither checks nor clears isClickEnable.
        showProgress();

        CartAPIManager.getInstance().cartDeleteCoupon(new BxoRestCallback<BxoCart>() {
            @Override
            public void onSuccess(BxoCart data) {
                cancelProgressDialog();
            }

            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onError(RuntimeException re, RetrofitError t) {
                cancelProgressDialog();
            }
        });
    }


    private void showProgress() {
        // Any dialog already showing is dismissed first so that only one is tracked. The new
        // dialog cannot be cancelled by the user, so it stays until a callback closes it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (context != null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

    protected void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
}
