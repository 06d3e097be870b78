/*
 * Holds one order-history entry as Gson reads it from JSON, linking an order id and a task id to a
 * nested DeliveryTask, payment details and an order. Its dates and customer note use keys that
 * DeliveryTask also maps, so both levels can carry them.
 */
package com.misaro.app.model.task;

import com.misaro.app.model.OrderAddresses;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class OrderHistoryItem implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * These are primitive ints, so a missing order_id or task_id reads as 0, not null.
     */
    @Expose
    @SerializedName( "order_id" )
    public int orderId;

    @Expose
    @SerializedName( "task_id" )
    public int taskId;

    @Expose public String coupon;
    @Expose public DeliveryTask task;

    @Expose
    @SerializedName( "assign_date" )
    public Date assignDate;

    @Expose
    @SerializedName( "order_time" )
    public Date orderTime;

    @Expose
    @SerializedName( "delivery_date" )
    public Date deliveryDate;

    @Expose
    @SerializedName( "customer_note" )
    public String customerNote;

    @Expose
    @SerializedName( "payment_information" )
    public PaymentOrderInfo paymentInformation;

    @Expose public OrderAddresses addresses;
    @Expose public TaskOrder order;

    @Expose
    @SerializedName( "order_increment" )
    public String orderIncrement;

    @Expose
    @SerializedName( "payment_method" )
    public String paymentMethod;

    @Expose
    @SerializedName( "departure_from" )
    public String departureFrom;
}
