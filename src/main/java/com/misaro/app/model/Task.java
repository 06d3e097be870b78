package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * "id": "30",
 "store": "2",
 "customer": "1",
 "customer_name": "Customer Name 1",
 "customer_note": "Test note.",
 "addresses": null,
 "payment_method": "Cash on Delivery",
 "assign_date": "2016-03-02 09:36:18",
 "order": ...
 "driver": null,
 "location": "",
 "signature": "",
 "status": "0",
 "note": ""
 */


public class Task implements Serializable {
    /**
     * Fixed so serialized instances stay compatible. Every field type must also be Serializable,
     * or serialization throws NotSerializableException.
     */
    public static final long serialVersionUID = 1L;

    // Unknown           0
    // Initial           1
    // Processing        2
    // Complete          3
    // Cancel            4
    // Preparing         5
    public class OrderStatus {
        public final static int Unknown = 0;
        public final static int Initial = 1;
        public final static int Processing = 2;
        public final static int Complete = 3;
        public final static int Cancel = 4;
        public final static int Preparing = 5;
    }

    @Expose
    public int id;

    @Expose
    public int store;

    @Expose
    public int customer;

    @Expose
    @SerializedName("customer_name")
    public String customerName;

    @Expose
    @SerializedName("customer_email")
    public String customerEmail;

    @Expose
    @SerializedName("customer_note")
    public String customerNote;

    @Expose
    public CustomerInfo addresses;

    @Expose
    @SerializedName("payment_method")
    public String paymentMethod;

    /**
     * Raw server date string; it is not parsed here.
     */
    @Expose
    @SerializedName("assign_date")
    public String assignDate;

    @Expose
    @SerializedName("order")
    public OrderInfo orderInfo;

    /**
     * Read from the "products" key into the same type as orderInfo.
     */
    @Expose
    public OrderInfo products;

    @Expose
    @SerializedName("driver")
    public DriverInfo driverObject;

    @Expose
    public String location;

    @Expose
    public String signature;

    /*
     * Task statuses and task button labels:
     * Status 0: Button <ready to be grabbed>
     * Status 1: Button <claim the order>/<grab it>
     * Status 2: Button <in delivery>/<delivering>
     * Status 3: Button <delivery complete>/<bottles delivered>
     */
    @Expose
    public int status;

    // Response from app to update notes for a given order.
    /*
     * Response type : JSON
     {
     "id": "10",
     "driver_id": "1",
     "notes": "Update note."
     }
     */
    @Expose
    public String note;

    /*
     * Response results
     1) Success
     {
     "status": "Ok",
     "message": "Update completed"
     }

     2) Need to quit the current order before take a new one. Error message will be:
     Currently hold order, id = #.
     * */
    @Expose
    public String error;

    /**
     * true if delivery is Cainiao
     * false if delivery is Shipway
     */
    @Expose
    @SerializedName("is_long_delivery")
    public boolean isLongDelivery = false;

    /**
     * true if the delivery of the task is completed
     */
    @Expose
    @SerializedName("is_delivery_completed")
    public boolean isDeliveryCompleted = false;

    /**
     * Delivery company name
     */
    @Expose
    @SerializedName("delivery_service_display_name")
    public String deliveryCompany;

    /**
     * Delivery number
     */
    @Expose
    @SerializedName("delivery_no")
    public String deliveryNumber;

    /**
     * Coupon information
     */
    @Expose
    public String coupon;
    /**
     * These three values are raw server strings with no parsing or validation.
     */
    @Expose
    @SerializedName("order_time")
    public String orderTime;
    @Expose
    @SerializedName("delivery_date")
    public String deliveryDate;
    @Expose
    @SerializedName("shipping_address")
    public String shippingAddress;
}
