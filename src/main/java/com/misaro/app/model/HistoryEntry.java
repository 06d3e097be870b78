/*
 * Holds one order-history record decoded from JSON: order ids, customer info and note, times, the
 * delivery task and its assignment, payment method, nested order details, billing and shipping
 * addresses, and the coupon code. Because the class is Java-serializable, every non-null nested
 * object must be serializable too, or serialization fails.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryEntry implements Serializable {

	public static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("order_id")
	public String orderId;

    /**
     * Starts empty, so it is never null when the key is missing.
     */
    @Expose
    @SerializedName("order_increment")
    public String orderIncrement = "";

	@Expose
	@SerializedName("customer_info")
	public CustomerInfo customerInfo;

	@Expose
	@SerializedName("customer_note")
	public String customerNote;
	
	@Expose
	@SerializedName("order_time")
	public String orderTime;

	@Expose
	@SerializedName("delivery_date")
	public String deliveryDate;
	
	@Expose
	@SerializedName("departure_from")
	public String departureFrom;
	
	@Expose
	@SerializedName("task_id")
	public int taskId;
	
	@Expose
	@SerializedName("assign_date")
	public String assignDate;

	@Expose
	public Task task;
	
	@Expose
	@SerializedName("payment_method")
	public String paymentMethod;

    @Expose
    @SerializedName("order")
    public OrderInfo orderInfo;
    /**
     * "addresses": {
     “billing_address”: { -- billing address json }
     “shipping_address”: { -- shipping address json }
     }
     */
    @Expose
    @SerializedName("addresses")
    public OrderAddresses addresses;

    @Expose
    @SerializedName("coupon")
    public String coupon;

}
