/*
 * Holds one delivery task as Gson reads it from JSON, with its driver, addresses and order as
 * nested objects. It is Serializable, so it can be serialized whole only if its non-null
 * TaskDriver, OrderAddresses and TaskOrder values are Serializable too.
 */
package com.misaro.app.model.task;

import com.misaro.app.model.OrderAddresses;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class DeliveryTask implements Serializable {

    public static final long serialVersionUID = 1L;

    @Expose public int id;
    @Expose public int status;

    /**
     * These default to false, so a response without the key reads as false when Gson uses the
     * no-arg constructor.
     */
    @Expose
    @SerializedName( "is_delivery_completed" )
    public boolean isDeliveryCompleted = false;

    @Expose
    @SerializedName( "is_long_delivery" )
    public boolean isLongDelivery = false;

    @Expose
    @SerializedName( "customer_id" )
    public int customerId;

    @Expose
    @SerializedName( "store_id" )
    public int storeId;

    /**
     * Gson parses these Dates with its configured date format. A value it cannot parse fails the
     * whole read, and a missing key leaves the field null.
     */
    @Expose
    @SerializedName( "delivery_date" )
    public Date deliveryDate;

    @Expose
    @SerializedName( "order_time" )
    public Date orderTime;

    @Expose
    @SerializedName( "assign_date" )
    public Date assignDate;

    @Expose
    @SerializedName( "customer_name" )
    public String customerName;

    @Expose
    @SerializedName( "customer_note" )
    public String customerNote;

    @Expose
    @SerializedName( "customer_email" )
    public String customerEmail;

    @Expose public String coupon;
    @Expose public String note;
    @Expose public String signature;
    /**
     * These are boxed Doubles, so a missing coordinate reads as null rather than 0.0, and unboxing
     * it then throws NullPointerException.
     */
    @Expose public Double latitude;
    @Expose public Double longitude;

    @Expose
    @SerializedName( "shipping_address" )
    public String shippingAddress;

    @Expose public TaskDriver driver;
    @Expose public OrderAddresses addresses;
    @Expose public TaskOrder order;

    @Expose
    @SerializedName( "delivery_no" )
    public String deliveryNumber;

    @Expose
    @SerializedName( "payment_method" )
    public String paymentMethod;

    @Expose
    @SerializedName( "delivery_service_display_name" )
    public String deliveryCompany;

    /**
     * Plain int codes 0 to 5 rather than an enum. An int holding one is not range-checked, so 9
     * can be stored as easily as 3.
     */
    public class OrderStatus {

        public static final int Unknown = 0;
        public static final int Initial = 1;
        public static final int Processing = 2;
        public static final int Complete = 3;
        public static final int Cancel = 4;
        public static final int Preparing = 5;
    }
}
