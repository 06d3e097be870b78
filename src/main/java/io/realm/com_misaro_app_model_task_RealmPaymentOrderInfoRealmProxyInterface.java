/*
 * Accessors for the payment details of one order: its order id and status, a payment method code
 * and a flag on whether paying is enabled. Card and WeChat payment data are held as references to
 * separate objects.
 */
package io.realm;

import com.misaro.app.model.task.RealmCardData;
import com.misaro.app.model.task.RealmWeChatPaymentWrapper;

public interface com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxyInterface {
    public Integer realmGet$orderId();
    public String realmGet$orderStatus();
    /**
     * payPalData and xoCardData share the same card data type, so one stored card shape serves
     * both payment methods.
     */
    public RealmCardData realmGet$payPalData();
    public String realmGet$paymentMethodCode();
    public Boolean realmGet$shouldEnablePay();
    public RealmWeChatPaymentWrapper realmGet$weChatData();
    public RealmCardData realmGet$xoCardData();
    public void realmSet$orderId(Integer value);
    public void realmSet$orderStatus(String value);
    public void realmSet$payPalData(RealmCardData value);
    public void realmSet$paymentMethodCode(String value);
    public void realmSet$shouldEnablePay(Boolean value);
    public void realmSet$weChatData(RealmWeChatPaymentWrapper value);
    public void realmSet$xoCardData(RealmCardData value);
}
