/*
 * Gson model of an order summary that matches RealmTaskOrder field by field, except that products
 * is a plain List of OrderedProduct. product_count, total_price and total_price_before_discount
 * are read from snake_case JSON keys.
 */
package com.misaro.app.model.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Task order model
 */
public class TaskOrder implements Serializable {

    public static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("product_count")
    public int productCount;

    @Expose
    public String currency;

    @Expose
    @SerializedName("products")
    public List<OrderedProduct> products;

    @Expose
    @SerializedName("total_price")
    public float totalPrice;

    @Expose
    @SerializedName("total_price_before_discount")
    public float totalPriceBeforeDiscount;

    @Expose
    public String status;

    /**
     * Integer codes 0 to 5 for order states. As compile-time constants they are read as
     * TaskOrder.OrderStatus.Initial without any instance, though the status field itself is a
     * String.
     */
    public class OrderStatus {
        /**
         * Unknown status
         */
        public static final int Unknown = 0;

        /**
         * Order initial status
         */
        public static final int Initial = 1;
        /**
         * Order processing status
         */
        public static final int Processing = 2;
        /**
         * Order is completed
         */
        public static final int Complete = 3;
        /**
         * Order is cancelled
         */
        public static final int Cancel = 4;
        /**
         * Order is being prepared
         */
        public static final int Preparing = 5;
    }

}
