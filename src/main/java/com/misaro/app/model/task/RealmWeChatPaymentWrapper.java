/*
 * Links an order id, kept as a String, to one RealmWeChatPayData record in Realm; accessors
 * forward through the realmGet$/realmSet$ proxy methods.
 */
package com.misaro.app.model.task;

import io.realm.RealmObject;
import io.realm.com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmWeChatPaymentWrapper extends RealmObject implements Serializable,
        com_misaro_app_model_task_RealmWeChatPaymentWrapperRealmProxyInterface {

    private String orderId;
    /**
     * A link to another Realm object; it is null until set, and on a managed wrapper the setter
     * must run inside a write transaction.
     */
    private RealmWeChatPayData paymentData;

    /**
     * Injects the Realm context only when the instance is a managed proxy subclass.
     */
    public RealmWeChatPaymentWrapper() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmWeChatPayData getPaymentData() {
        return realmGet$paymentData();
    }

    public void setPaymentData(RealmWeChatPayData paymentData) {
        realmSet$paymentData(paymentData);
    }

    public String getOrderId() {
        return realmGet$orderId();
    }

    public void setOrderId(String orderId) {
        realmSet$orderId(orderId);
    }

    @Override
    public String realmGet$orderId() {
        return orderId;
    }

    @Override
    public RealmWeChatPayData realmGet$paymentData() {
        return paymentData;
    }

    @Override
    public void realmSet$orderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void realmSet$paymentData(RealmWeChatPayData paymentData) {
        this.paymentData = paymentData;
    }
}
