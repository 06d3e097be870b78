/*
 * Lists the products of one past order, one OrderItem widget per product. init copies the order's
 * products into a new list and refreshes the list. The context field must be set before getView
 * runs, because new rows are built from it.
 */
package com.misaro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaro.app.model.task.RealmOrderHistoryItem;
import com.misaro.app.model.task.RealmOrderedProduct;
import com.misaro.app.ui.widgets.OrderItem;
import com.misaro.app.ui.widgets.OrderItem_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareOrderAdapter extends BaseAdapter {
    /**
     * Starts empty so that the list shows nothing before init is called.
     */
    private List<RealmOrderedProduct> data = Collections.emptyList();

    Context context;

    public void init(RealmOrderHistoryItem history) {
        List<RealmOrderedProduct> items = new ArrayList<RealmOrderedProduct>();
        // A null history leaves the new list empty rather than keeping the old data.
        if (history != null) {
            items.addAll(history.getOrder().getProducts());
        }
        data = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RealmOrderedProduct getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItem itemView;
        if (convertView == null) {
            itemView = OrderItem_.build(context);
        } else {
            itemView = (OrderItem) convertView;
        }

        itemView.bindView(getItem(position));

        return itemView;
    }
}
