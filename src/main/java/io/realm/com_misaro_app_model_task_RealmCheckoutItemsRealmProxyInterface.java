/*
 * Declares the getter and setter pairs that Realm's generated proxy overrides for one checkout
 * line: name, sku, quantity, amount and row total.
 */
package io.realm;

/**
 * All fields are boxed, so each may read back null.
 */
public interface com_misaro_app_model_task_RealmCheckoutItemsRealmProxyInterface {
    public Float realmGet$amount();
    public String realmGet$name();
    public Integer realmGet$quantity();
    public Float realmGet$rowTotal();
    public String realmGet$sku();
    public void realmSet$amount(Float value);
    public void realmSet$name(String value);
    public void realmSet$quantity(Integer value);
    public void realmSet$rowTotal(Float value);
    public void realmSet$sku(String value);
}
