/*
 * Lists coupons as CouponView rows, optionally followed by one extra manual-entry row. When
 * showManual is true, the count is one more than the array length and the last position uses view
 * type 1, a layout inflated without binding. Every other position binds the coupon at the same
 * index together with the validateCoupons flag. setCoupons swaps the array and refreshes the list.
 */
package com.misaro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaro.app.R;
import com.misaro.app.model.Coupon;
import com.misaro.app.ui.CouponView;
import com.misaro.app.ui.CouponView_;

public class CouponArrayAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Replaced as a whole by setCoupons; it must not be null, because getCount reads its length.
     */
    private Coupon[] data;
    private final boolean validateCoupons;
    private final boolean showManual;

    public CouponArrayAdapter(Context context, Coupon[] objects,
                              boolean validateCoupons, boolean showManual){
        data = objects;
        this.context = context;
        this.validateCoupons = validateCoupons;
        this.showManual = showManual;
    }

    public void setCoupons(Coupon[] objects){
        data = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 3 coupons with showManual gives 4 positions: 0 to 2 are coupons and 3 is
        // the manual row.
        return data.length + (showManual ? 1 : 0);
    }

    @Override
    public Coupon getItem(int i) {
        // Valid only below data.length; the manual row's position is not an array index.
        return data[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // With two view types the list only passes back a convertView of the same type, which the
        // cast in the coupon branch relies on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return showManual && position == getCount() - 1 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(getItemViewType(position) == 1) {
            if(convertView == null){
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.coupon_manual_list_item, null, false);
            }

            return convertView;
        } else {
            CouponView cv;
            if (convertView == null) {
                cv = CouponView_.build(context);
            } else {
                cv = (CouponView) convertView;
            }
            // Recycled views are rebound every time, so no earlier coupon's content remains.
            cv.bind(getItem(position), validateCoupons);
            return cv;
        }
    }
}
