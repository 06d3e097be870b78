/*
 * Stores an order's card payment for Realm: order id, amount, currency and a list of
 * RealmCheckoutItems. Public accessors go through realmGet$ and realmSet$, which a Realm proxy
 * overrides to use the database, while a plain instance uses its own fields.
 */
package com.misaro.app.model.task;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_misaro_app_model_task_RealmCardDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmCardData extends RealmObject
        implements Serializable, com_misaro_app_model_task_RealmCardDataRealmProxyInterface {

    private RealmList<RealmCheckoutItems> checkoutItems;
    private String currency;
    /**
     * Boxed Float and Integer, so amount and orderId can be null, and unboxing a null value throws
     * NullPointerException.
     */
    private Float amount;
    private Integer orderId;

    /**
     * Injects the Realm object context when the instance is a generated proxy; a plain new
     * RealmCardData() stays unmanaged.
     */
    public RealmCardData() {
        if ( this instanceof RealmObjectProxy ) {
            ( (RealmObjectProxy) this ).realm$injectObjectContext();
        }
    }

    /**
     * Returns the list itself, not a copy. The amount is stored separately and is not derived from
     * the items' totals.
     */
    public RealmList<RealmCheckoutItems> getCheckoutItems() {
        return realmGet$checkoutItems();
    }

    public void setCheckoutItems( RealmList<RealmCheckoutItems> checkoutItems ) {
        realmSet$checkoutItems( checkoutItems );
    }

    public Float getAmount() {
        return realmGet$amount();
    }

    public void setAmount( Float amount ) {
        realmSet$amount( amount );
    }

    public String getCurrency() {
        return realmGet$currency();
    }

    public void setCurrency( String currency ) {
        realmSet$currency( currency );
    }

    public Integer getOrderId() {
        return realmGet$orderId();
    }

    public void setOrderId( Integer orderId ) {
        realmSet$orderId( orderId );
    }

    @Override
    public Float realmGet$amount() {
        return amount;
    }

    /**
     * Uses a raw RealmList, as the interface declares it, so the element type is not checked here.
     */
    @Override
    public RealmList realmGet$checkoutItems() {
        return checkoutItems;
    }

    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public Integer realmGet$orderId() {
        return orderId;
    }

    @Override
    public void realmSet$amount( Float value ) {
        this.amount = value;
    }

    @Override
    public void realmSet$checkoutItems( RealmList value ) {
        this.checkoutItems = value;
    }

    @Override
    public void realmSet$currency( String value ) {
        this.currency = value;
    }

    @Override
    public void realmSet$orderId( Integer value ) {
        this.orderId = value;
    }
}
