/*
 * Shows the status of the most recent order whose delivery takes longer. When the views are bound,
 * it reads the last stored order history item and shows either a no-order message or an
 * order-received message. Whenever the screen is both resumed and visible, it asks the order API
 * for that order's details. For a Processing or Complete order it then swaps in a finished message
 * with the delivery number and the store phone. trackingOrder is the state shared between the two
 * steps: bindViews sets it and getOrderData reads it.
 */
package com.misaro.app.ui.fragment;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.activeandroid.util.Log;
import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.model.task.DeliveryTask;
import com.misaro.app.model.task.OrderHistoryItem;
import com.misaro.app.model.task.RealmOrderHistoryItem;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.OrderAPIManager;

import retrofit.RetrofitError;

/**
 * A fragment screen for when we have an order with Longer Delivery times.
 */
@SuppressWarnings("WeakerAccess")
public class LongDeliveryTrackingFragment extends BaseFragment {

    private static final String TAG = "LongDeliveryTrackingFragment";

    /**
     * Order id of the last stored history item, where null means there is no order and the request
     * is skipped. It is not reset when no item is found, so a value from an earlier bind stays.
     */
    private Integer trackingOrder;
    protected TextView title;
    protected TextView text;

    private OrderHistoryItem historyEntry;

    protected void bindViews() {
        if (getActivity() != null) logUser();
        RealmOrderHistoryItem ordHistItem= RealmOrderHistoryItem.getLastOrderItem();
        if (ordHistItem != null) {
            trackingOrder = ordHistItem.getOrderId();
        }

        if (trackingOrder == null) {
            title.setText(R.string.see_us_coming);
            text.setText(R.string.no_order);
        } else {
            title.setText(R.string.order_complete_title);
            text.setText(R.string.long_delivery_order_received);
        }

        // Lets links inside the text respond to taps, such as those in the HTML that the order
        // callback sets.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void getOrderData() {
        Log.d(TAG, "requestData - order ID: " + trackingOrder);
        if (trackingOrder == null) return;

        showProgress();
        OrderAPIManager.getInstance().getOrderDetailById(trackingOrder, new BxoRestCallback<OrderHistoryItem>() {
            @Override
            public void onSuccess(OrderHistoryItem orderHistoryItem) {
                try {
                    // A detached fragment skips the update, because getString needs the fragment
                    // to be attached.
                    hideProgress(); if (getActivity() == null) return;

                    historyEntry = orderHistoryItem;
                    if(historyEntry != null){
                        DeliveryTask dv = historyEntry.task;

                        // Only Processing and Complete change the screen. Any other status, or a
                        // missing task, leaves the text set in bindViews.
                        if(dv != null && (dv.status == DeliveryTask.OrderStatus.Processing || dv.status == DeliveryTask.OrderStatus.Complete)){
                            if (title != null) title.setText(R.string.long_delivery_order_finished_title);
                            // The format string takes four arguments in this order: the delivery
                            // number twice, then the store phone twice.
                            String message = String.format(getString(R.string.long_delivery_order_finished),
                                    dv.deliveryNumber, dv.deliveryNumber,
                                    AppShared.getStore().phone, AppShared.getStore().phone);
                            if (text != null) text.setText(Html.fromHtml(message));
                            // The stored "tracking_order" preference is dropped only for Complete
                            // with isDeliveryCompleted set.
                            if(dv.status == DeliveryTask.OrderStatus.Complete && dv.isDeliveryCompleted){
                                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppShared.applicationContext);
                                sp.edit().remove("tracking_order").apply();
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any failure while updating the screen is printed and dropped, so the
                    // callback does not throw.
                    e.printStackTrace();
                }
            }
            @Override
            public void onTokenExpired() { }
            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                try{
                    hideProgress();
                    retrofitError.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and setUserVisibleHint each fetch only when the other condition already holds.
        // The request therefore runs once the fragment is both resumed and visible, whichever
        // comes last, and again on each later resume while it stays visible.
        if(!getUserVisibleHint())
            return;
        getOrderData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.isResumed()) {
            getOrderData();
        }
    }
}
