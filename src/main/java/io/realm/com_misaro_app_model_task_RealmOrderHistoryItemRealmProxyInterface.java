/*
 * Accessors for an order history entry. It combines flat values, such as dates, coupon and payment
 * method, with references to an address, an order, payment information and a delivery task. As
 * with the other proxy interfaces, Realm routes each call on a managed object to the stored row.
 * All values are boxed or object types, so any of them may be null.
 */
package io.realm;

import com.misaro.app.model.task.RealmAddress;
import com.misaro.app.model.task.RealmDeliveryTask;
import com.misaro.app.model.task.RealmPaymentOrderInfo;
import com.misaro.app.model.task.RealmTaskOrder;

import java.util.Date;

public interface com_misaro_app_model_task_RealmOrderHistoryItemRealmProxyInterface {
    public RealmAddress realmGet$address();
    public Date realmGet$assignDate();
    public String realmGet$coupon();
    public String realmGet$customerNote();
    public Date realmGet$deliveryDate();
    public String realmGet$departureFrom();
    public RealmTaskOrder realmGet$order();
    /**
     * The orderId number is stored apart from the order reference, so the two can disagree unless
     * callers update both together.
     */
    public Integer realmGet$orderId();
    public String realmGet$orderIncrement();
    public Date realmGet$orderTime();
    public RealmPaymentOrderInfo realmGet$paymentInformation();
    public String realmGet$paymentMethod();
    public RealmDeliveryTask realmGet$task();
    /**
     * The taskId number is likewise independent of the task reference, and nothing here keeps the
     * two in step.
     */
    public Integer realmGet$taskId();
    public void realmSet$address(RealmAddress value);
    public void realmSet$assignDate(Date value);
    public void realmSet$coupon(String value);
    public void realmSet$customerNote(String value);
    public void realmSet$deliveryDate(Date value);
    public void realmSet$departureFrom(String value);
    public void realmSet$order(RealmTaskOrder value);
    public void realmSet$orderId(Integer value);
    public void realmSet$orderIncrement(String value);
    public void realmSet$orderTime(Date value);
    public void realmSet$paymentInformation(RealmPaymentOrderInfo value);
    public void realmSet$paymentMethod(String value);
    public void realmSet$task(RealmDeliveryTask value);
    public void realmSet$taskId(Integer value);
}
