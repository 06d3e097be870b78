/*
 * ActiveAndroid row in the cart table that holds one cart line and is also mapped by Gson through
 * its @Expose fields. The complete and freeCode fields have columns but no @Expose, so an
 * expose-only Gson leaves them out of JSON.
 */
package com.misaro.app.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

@Table(name = "cart")
public class Cart extends Model implements Serializable {

    public static final String THIRD_PART_DELIVERY_FEE = "ThirdPartDeliveryFee";
    public static final String THIRD_PART_FREE_DELIVERY = "ThirdPartFreeDelivery";
    private final static float SHIPPING_THRESHOLD = 200;
    @Column(name = "quote_id")
    @Expose
    public String quote_id;
    @Column(name = "item_id")
    @Expose
    public String item_id;
    @Column(name = "product_id")
    @Expose
    public long product_id;
    @Column(name = "sku")
    @Expose
    public String sku;
    @Column(name = "price")
    @Expose
    public float price;
    @Column(name = "qty")
    @Expose
    public int qty;
    @Column(name = "name")
    @Expose
    public String name;
    @Column(name = "product_type")
    @Expose
    public String product_type;
    @Column(name = "complete")
    public boolean complete;

    @Column(name = "free_code")
    public String freeCode;

    /**
     * ActiveAndroid and Gson can both build rows through this no-arg constructor. It sets strings
     * to empty instead of null and numbers to zero, so a fresh row, or one only partly filled from
     * JSON, has no null text columns.
     */
    public Cart() {
        item_id = "";
        product_id = 0;
        sku = "";
        qty = 0;
        name = "";
        price = 0;
        product_type = "";
        quote_id = "";
        complete = false;
    }
}
