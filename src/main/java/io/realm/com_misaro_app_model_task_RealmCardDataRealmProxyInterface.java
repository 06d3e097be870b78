package io.realm;

import com.misaro.app.model.task.RealmCheckoutItems;

/**
 * amount, currency and orderId are boxed, so each may read back null.
 */
public interface com_misaro_app_model_task_RealmCardDataRealmProxyInterface {
    public Float realmGet$amount();
    public RealmList<RealmCheckoutItems> realmGet$checkoutItems();
    public String realmGet$currency();
    public Integer realmGet$orderId();
    public void realmSet$amount(Float value);
    public void realmSet$checkoutItems(RealmList<RealmCheckoutItems> value);
    public void realmSet$currency(String value);
    public void realmSet$orderId(Integer value);
}
