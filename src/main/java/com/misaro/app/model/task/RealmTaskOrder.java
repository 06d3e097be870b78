/*
 * Persists an order summary in Realm: product count, currency, the ordered products, the total
 * before and after discount, and a status string. It has the same fields as TaskOrder, but
 * products is a RealmList of RealmOrderedProduct, so they are stored as linked Realm objects.
 * Getters and setters forward to the realmGet$/realmSet$ proxy methods, which a managed proxy
 * reroutes to the database.
 */
package com.misaro.app.model.task;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_misaro_app_model_task_RealmTaskOrderRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Task order model
 */
public class RealmTaskOrder extends RealmObject implements Serializable,
        com_misaro_app_model_task_RealmTaskOrderRealmProxyInterface {

    /**
     * A primitive int, so it defaults to 0 and can never be null. It is set on its own and is not
     * computed from the size of products.
     */
    private int productCount;

    private String currency;

    /**
     * Null on a fresh unmanaged instance until setProducts is called; on a managed object Realm's
     * proxy supplies the list instead of this field.
     */
    private RealmList<RealmOrderedProduct> products;

    /**
     * totalPrice and totalPriceBeforeDiscount are primitive floats that default to 0 and are
     * stored independently; neither is derived from the other or from the product prices.
     */
    private float totalPrice;

    private float totalPriceBeforeDiscount;

    /**
     * Held as free text; the integer codes in TaskOrder.OrderStatus are not applied to it here.
     */
    private String status;

    public RealmTaskOrder() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Product count
     * 
     * @return The product_count
     */
    public int getProductCount() {
        return realmGet$productCount();
    }

    /**
     * @param productCount The product_count
     */
    public void setProductCount(int productCount) {
        realmSet$productCount(productCount);
    }

    /**
     * Order currency
     * 
     * @return The currency
     */
    public String getCurrency() {
        return realmGet$currency();
    }

    /**
     * @param currency The currency
     */
    public void setCurrency(String currency) {
        realmSet$currency(currency);
    }

    /**
     * Total price;
     * 
     * @return The total_price
     */
    public float getTotalPrice() {
        return realmGet$totalPrice();
    }

    /**
     * @param totalPrice The total_price
     */
    public void setTotalPrice(float totalPrice) {
        realmSet$totalPrice(totalPrice);
    }

    /**
     * Order status
     * 
     * @return The status
     */
    public String getStatus() {
        return realmGet$status();
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        realmSet$status(status);
    }

    /**
     * @return The total_price_before_discount
     */
    public float getTotalPriceBeforeDiscount() {
        return realmGet$totalPriceBeforeDiscount();
    }

    /**
     * @param totalPriceBeforeDiscount The total_price_before_discount
     */
    public void setTotalPriceBeforeDiscount(float totalPriceBeforeDiscount) {
        realmSet$totalPriceBeforeDiscount(totalPriceBeforeDiscount);
    }

    /**
     * The products.
     * 
     * @return The products
     */
    public RealmList<RealmOrderedProduct> getProducts() {
        return realmGet$products();
    }

    /**
     * @param products The products
     */
    public void setProducts(RealmList<RealmOrderedProduct> products) {
        // On a managed instance this must run inside a Realm write transaction, as with every
        // setter here.
        realmSet$products(products);
    }

    /**
     * Field-level implementations used only while the object is unmanaged; the managed proxy
     * overrides each of them.
     */
    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public int realmGet$productCount() {
        return productCount;
    }

    @Override
    public RealmList<RealmOrderedProduct> realmGet$products() {
        return products;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public float realmGet$totalPrice() {
        return totalPrice;
    }

    @Override
    public float realmGet$totalPriceBeforeDiscount() {
        return totalPriceBeforeDiscount;
    }

    @Override
    public void realmSet$currency(String currency) {
        this.currency = currency;
    }

    @Override
    public void realmSet$productCount(int productCount) {
        this.productCount = productCount;
    }

    @Override
    public void realmSet$products(RealmList<RealmOrderedProduct> products) {
        this.products = products;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$totalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public void realmSet$totalPriceBeforeDiscount(float totalPriceBeforeDiscount) {
        this.totalPriceBeforeDiscount = totalPriceBeforeDiscount;
    }

}
