/*
 * Stores one checkout line for Realm, of the kind held in RealmCardData's item list: SKU, name,
 * quantity, amount and row total. Public accessors go through realmGet$ and realmSet$, so a Realm
 * proxy can redirect them to the database while a plain instance uses its fields.
 */
package com.misaro.app.model.task;

import io.realm.RealmObject;
import io.realm.com_misaro_app_model_task_RealmCheckoutItemsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmCheckoutItems extends RealmObject
        implements  Serializable, com_misaro_app_model_task_RealmCheckoutItemsRealmProxyInterface {

    private String sku;
    private String name;
    /**
     * All the numbers are boxed, so each may be null, and reading an unset one into an int or
     * float without a check throws NullPointerException.
     */
    private Integer quantity;
    private Float amount;
    private Float rowTotal;

    /**
     * Proxies get their Realm object context injected here; plain instances skip this step.
     */
    public RealmCheckoutItems() {
        if ( this instanceof RealmObjectProxy ) {
            ( (RealmObjectProxy) this ).realm$injectObjectContext();
        }
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName( String name ) {
        realmSet$name( name );
    }

    public String getSku() {
        return realmGet$sku();
    }

    public void setSku( String sku ) {
        realmSet$sku( sku );
    }

    public Integer getQuantity() {
        return realmGet$quantity();
    }

    public void setQuantity( Integer quantity ) {
        realmSet$quantity( quantity );
    }

    public Float getAmount() {
        return realmGet$amount();
    }

    public void setAmount( Float amount ) {
        realmSet$amount( amount );
    }

    /**
     * Returns rowTotal as stored. Nothing ties it to quantity and amount, so after setQuantity(3)
     * with amount 2.5 it still holds its old value rather than 7.5.
     */
    public Float getRowTotal() {
        return realmGet$rowTotal();
    }

    public void setRowTotal( Float rowTotal ) {
        realmSet$rowTotal( rowTotal );
    }

    @Override
    public Float realmGet$amount() {
        return amount;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Integer realmGet$quantity() {
        return quantity;
    }

    @Override
    public Float realmGet$rowTotal() {
        return rowTotal;
    }

    @Override
    public String realmGet$sku() {
        return sku;
    }

    @Override
    public void realmSet$amount( Float value ) {
        this.amount = value;
    }

    @Override
    public void realmSet$name( String value ) {
        this.name = value;
    }

    @Override
    public void realmSet$quantity( Integer value ) {
        this.quantity = value;
    }

    @Override
    public void realmSet$rowTotal( Float value ) {
        this.rowTotal = value;
    }

    /**
     * Stores the SKU as given. Uniqueness is not enforced here, so two items may share one SKU.
     */
    @Override
    public void realmSet$sku( String value ) {
        this.sku = value;
    }
}
