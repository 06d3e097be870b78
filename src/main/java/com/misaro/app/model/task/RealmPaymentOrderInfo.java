/*
 * Holds the payment side of an order in Realm: a method code, a pay-enabled flag, the order id and
 * status, two RealmCardData records and a WeChat payment wrapper. Accessors forward through the
 * realmGet$/realmSet$ proxy methods, which act on the plain fields for unmanaged objects.
 * getPapalCardData and getXoCardPaymentData each copy one card record into a new plain CardData
 * with its own list of CheckoutItems.
 */
package com.misaro.app.model.task;

import com.misaro.app.model.CardData;
import com.misaro.app.model.CheckoutItems;

import io.realm.RealmObject;
import io.realm.com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Task order Info
 * 
 */
public class RealmPaymentOrderInfo extends RealmObject implements Serializable,
        com_misaro_app_model_task_RealmPaymentOrderInfoRealmProxyInterface {

    private String paymentMethodCode;
    /**
     * Boxed, so it can be null in storage even though the public accessors below use a primitive
     * boolean.
     */
    private Boolean shouldEnablePay;

    public RealmPaymentOrderInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPaymentMethodCode() {
        return realmGet$paymentMethodCode();
    }

    public void setPaymentMethodCode(String paymentMethodCode) {
        realmSet$paymentMethodCode(paymentMethodCode);
    }

    /**
     * Unboxes the stored Boolean, so calling this before any value is set throws a
     * NullPointerException. setShouldEnablePay takes a primitive and so never stores null.
     */
    public boolean isShouldEnablePay() {
        return realmGet$shouldEnablePay();
    }

    public void setShouldEnablePay(boolean shouldEnablePay) {
        realmSet$shouldEnablePay(shouldEnablePay);
    }

    /**
     * orderId is an Integer here, while RealmWeChatPaymentWrapper keeps its own order id as a
     * String.
     */
    private Integer orderId;
    private String orderStatus;

    /**
     * payPalData and xoCardData share the RealmCardData type; only the field tells them apart, and
     * each has its own converter below.
     */
    private RealmCardData payPalData;
    private RealmCardData xoCardData;
    private RealmWeChatPaymentWrapper weChatData;

    /**
     * The order id.
     * 
     * @return The order id
     */
    public Integer getOrderId() {
        return realmGet$orderId();
    }

    /**
     * @param orderId The order id
     */
    public void setOrderId(Integer orderId) {
        realmSet$orderId(orderId);
    }

    public String getOrderStatus() {
        return realmGet$orderStatus();
    }

    public void setOrderStatus(String orderStatus) {
        realmSet$orderStatus(orderStatus);
    }

    public RealmCardData getPayPalData() {
        return realmGet$payPalData();
    }

    public void setPayPalData(RealmCardData realmCardData) {
        realmSet$payPalData(realmCardData);
    }

    public CardData getPapalCardData() {
        // isValid is false for a deleted object or one whose Realm is closed, so it is checked
        // before any field is read. An unmanaged record always counts as valid.
        if (realmGet$payPalData() == null || !realmGet$payPalData().isValid()) {
            return null;
        }

        CardData data = new CardData();
        data.amount = realmGet$payPalData().getAmount();
        data.currency = realmGet$payPalData().getCurrency();
        data.orderId = realmGet$payPalData().getOrderId();

        ArrayList<CheckoutItems> alCheckoutItems = new ArrayList<>();

        for (RealmCheckoutItems item : realmGet$payPalData().getCheckoutItems()) {
            // Quantity is narrowed with intValue, and amount and row total with floatValue, so
            // each must be non-null for every item or the loop throws.
            CheckoutItems cIetm = new CheckoutItems(
                    item.getName(),
                    item.getQuantity().intValue(),
                    item.getAmount().floatValue(),
                    item.getSku(),
                    item.getRowTotal().floatValue());

            alCheckoutItems.add(cIetm);
        }

        // A record with no items returns null, not a CardData with an empty list. Two stored items
        // give a CardData whose list has size 2; zero items give null even though amount, currency
        // and order id were already read.
        if (alCheckoutItems.size() > 0) {
            data.alCheckoutItems = alCheckoutItems;
            return data;
        }

        return null;
    }


    public RealmWeChatPaymentWrapper getWeChatData() {
        return realmGet$weChatData();
    }

    public void setWeChatData(RealmWeChatPaymentWrapper weChatData) {
        realmSet$weChatData(weChatData);
    }

    public RealmCardData getXoCardData() {
        return realmGet$xoCardData();
    }

    public void setXoCardData(RealmCardData xoCardData) {
        realmSet$xoCardData(xoCardData);
    }

    /**
     * Applies the same conversion as getPapalCardData to xoCardData. It returns null for a
     * missing, invalid or item-less record, and otherwise builds a fresh CardData and list on
     * every call.
     */
    public CardData getXoCardPaymentData() {
        if (realmGet$xoCardData() == null || !realmGet$xoCardData().isValid()) {
            return null;
        }

        CardData data = new CardData();
        data.amount = realmGet$xoCardData().getAmount();
        data.currency = realmGet$xoCardData().getCurrency();
        data.orderId = realmGet$xoCardData().getOrderId();

        ArrayList<CheckoutItems> alCheckoutItems = new ArrayList<>();

        for (RealmCheckoutItems item : realmGet$xoCardData().getCheckoutItems()) {
            CheckoutItems cIetm = new CheckoutItems(
                    item.getName(),
                    item.getQuantity().intValue(),
                    item.getAmount().floatValue(),
                    item.getSku(),
                    item.getRowTotal().floatValue());

            alCheckoutItems.add(cIetm);
        }

        if (alCheckoutItems.size() > 0) {
            data.alCheckoutItems = alCheckoutItems;
            return data;
        }

        return null;
    }

    /**
     * These proxy-interface methods touch only the fields. A managed proxy overrides them to use
     * the database, so logic added here would be bypassed there.
     */
    @Override
    public Integer realmGet$orderId() {
        return orderId;
    }

    @Override
    public String realmGet$orderStatus() {
        return orderStatus;
    }

    @Override
    public RealmCardData realmGet$payPalData() {
        return payPalData;
    }

    @Override
    public String realmGet$paymentMethodCode() {
        return paymentMethodCode;
    }

    @Override
    public Boolean realmGet$shouldEnablePay() {
        return shouldEnablePay;
    }

    @Override
    public RealmWeChatPaymentWrapper realmGet$weChatData() {
        return weChatData;
    }

    @Override
    public RealmCardData realmGet$xoCardData() {
        return xoCardData;
    }

    @Override
    public void realmSet$orderId(Integer orderId) {
        this.orderId = orderId;
    }

    @Override
    public void realmSet$orderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public void realmSet$payPalData(RealmCardData payPalData) {
        this.payPalData = payPalData;
    }

    @Override
    public void realmSet$paymentMethodCode(String paymentMethodCode) {
        this.paymentMethodCode = paymentMethodCode;
    }

    @Override
    public void realmSet$shouldEnablePay(Boolean shouldEnablePay) {
        this.shouldEnablePay = shouldEnablePay;
    }

    @Override
    public void realmSet$weChatData(RealmWeChatPaymentWrapper weChatData) {
        this.weChatData = weChatData;
    }

    @Override
    public void realmSet$xoCardData(RealmCardData xoCardData) {
        this.xoCardData = xoCardData;
    }
}
