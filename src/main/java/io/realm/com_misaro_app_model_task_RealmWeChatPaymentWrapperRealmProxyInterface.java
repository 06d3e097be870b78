/*
 * Accessors pairing an order id with a reference to that order's WeChat payment data. Here the
 * order id is a String, unlike the Integer order ids elsewhere.
 */
package io.realm;

import com.misaro.app.model.task.RealmWeChatPayData;

public interface com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxyInterface {
    public String realmGet$orderId();
    public RealmWeChatPayData realmGet$paymentData();
    public void realmSet$orderId(String value);
    public void realmSet$paymentData(RealmWeChatPayData value);
}
