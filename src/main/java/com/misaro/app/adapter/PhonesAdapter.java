/*
 * Shows an array of strings as a list, one row per string, reusing a recycled row when one is
 * passed in.
 */
package com.misaro.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misaro.app.R;

public class PhonesAdapter extends BaseAdapter {

    private String[] mItems;
    
    /**
     * The array reference is stored, not copied, and its length fixes the row count.
     */
    public PhonesAdapter(String[] items) {
        super();
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public String getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight to TextView, so the root of the phone_row layout must
        // be a TextView.
        TextView result = (TextView)convertView;
        if (result == null) {
            result = (TextView)LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_row, parent, false);
        }
        result.setText(getItem(position));
        return result;
    }	

}
