/*
 * Lists prizes, choosing an immediate-prize view or a freestyle-prize view from each prize's
 * immediate flag. Both kinds are handled as PrizeFreestyleView, so one setPrize call binds either.
 * setPrizes swaps the list and refreshes it.
 */
package com.misaro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaro.app.model.Prize;
import com.misaro.app.ui.PrizeFreestyleView;
import com.misaro.app.ui.PrizeFreestyleView_;
import com.misaro.app.ui.PrizeImmediateView_;

import java.util.List;

public class GiftsArrayAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Must not be null, because getCount reads its size.
     */
    private List<Prize> data;

    public GiftsArrayAdapter(Context context, List<Prize> objects){
        data = objects;
        this.context = context;
    }

    public void setPrizes(List<Prize> objects){
        data = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Prize getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Immediate prizes get type 0 and all others get type 1, matching the two types declared
        // above.
        return getItem(position).immediate ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int vt = getItemViewType(position);
        PrizeFreestyleView pv;
        if(convertView == null){
            if(vt == 0) {
                // The built view is assignable to PrizeFreestyleView, so both branches end in the
                // same binding call.
                pv = PrizeImmediateView_.build(context);
            } else {
                pv = PrizeFreestyleView_.build(context);
            }
        }
        else{
            // The list only recycles within one view type, so this view was built for the same
            // kind of prize as the current one.
            pv = (PrizeFreestyleView)convertView;
        }
        pv.setPrize(getItem(position));
        return pv;
    }
}
