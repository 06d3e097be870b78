/*
 * Stores one order history entry in Realm, tying an order id to its dates, payment details,
 * address, and linked RealmTaskOrder and RealmDeliveryTask. Static helpers query the default
 * Realm: lookup by order id, the newest entry whose order is neither complete nor closed, and
 * narrower versions that also need a task or a long-delivery task. getOrderPoints builds on the
 * newest open entry, and logout clears all entries. The query helpers return managed objects,
 * which Realm ties to the calling thread.
 */
package com.misaro.app.model.task;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;
import io.realm.annotations.Index;

import java.io.Serializable;
import java.util.Date;

public class RealmOrderHistoryItem extends RealmObject implements Serializable {
    public RealmOrderHistoryItem() {
    }

    private Integer taskId;
    private Date orderTime;
    private Date deliveryDate;
    private Date assignDate;
    /**
     * Indexed because getItemByOrderId filters on this field with equalTo.
     */
    @Index
    private Integer orderId;
    private String orderIncrement;
    private String paymentMethod;
    private String departureFrom;
    private RealmAddress address;
    private RealmPaymentOrderInfo paymentInformation;

    private String customerNote;
    private String coupon;

    /**
     * The query helpers reach this link's status through the path order.status.
     */
    private RealmTaskOrder order;
    /**
     * Tracking queries need this link to be non-null and read its isLongDelivery flag through the
     * path task.isLongDelivery.
     */
    private RealmDeliveryTask task;


    public String getCustomerNote() {
        return customerNote;
    }

    public void setCustomerNote(String customerNote) {
        this.customerNote = customerNote;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public Date getAssignDate() {
        return assignDate;
    }

    public RealmAddress getAddress() {
        return address;
    }

    public void setAddress(RealmAddress address) {
        this.address = address;
    }

    public void setAssignDate(Date assignDate) {
        this.assignDate = assignDate;
    }

    public Date getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Date orderTime) {
        this.orderTime = orderTime;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getOrderIncrement() {
        return orderIncrement;
    }

    public void setOrderIncrement(String orderIncrement) {
        this.orderIncrement = orderIncrement;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getDepartureFrom() {
        return departureFrom;
    }

    public void setDepartureFrom(String departureFrom) {
        this.departureFrom = departureFrom;
    }


    /**
     * Deletes every RealmOrderHistoryItem in one transaction; Realm does not cascade, so linked
     * order, task and address objects stay stored. An exception is logged and swallowed.
     */
    public static void logout() {
        // Starts as null so the finally block skips close when getDefaultInstance itself throws.
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(realm1 -> realm1.where(RealmOrderHistoryItem.class).findAll().deleteAllFromRealm());
        } catch (Exception e) {
            Log.v("RealmCart", "Error Logging out RealmOrderHistoryItem" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (realm != null) realm.close();
        }
    }

    public RealmTaskOrder getOrder() {
        return order;
    }

    public void setOrder(RealmTaskOrder order) {
        this.order = order;
    }

    public RealmDeliveryTask getTask() {
        return task;
    }

    public void setTask(RealmDeliveryTask task) {
        this.task = task;
    }

    public RealmPaymentOrderInfo getPaymentInformation() {
        return paymentInformation;
    }

    public void setPaymentInformation(RealmPaymentOrderInfo paymentInformation) {
        this.paymentInformation = paymentInformation;
    }

    /**
     * Returns the first entry with this order id, or null when none matches.
     */
    public static RealmOrderHistoryItem getItemByOrderId(Integer orderId) {
        return Realm.getDefaultInstance().where(RealmOrderHistoryItem.class)
                .equalTo("orderId", orderId).findFirst();
    }

    /**
     * Drops entries whose order status is complete or closed, then sorts by orderId descending so
     * findFirst gives the highest id. Example: ids 5 (complete), 7 (any other status) and 9
     * (closed) give 7; nothing left gives null.
     */
    public static RealmOrderHistoryItem getLastOrderItem() {
        return Realm.getDefaultInstance().where(RealmOrderHistoryItem.class)
                .notEqualTo("order.status", "complete")
                .notEqualTo("order.status", "closed")
                .sort("orderId", Sort.DESCENDING).findFirst();
    }

    /**
     * Same filter as getLastOrderItem plus a non-null task link, so an open order without a
     * delivery task is skipped.
     */
    public static RealmOrderHistoryItem getLastTrackableOrderItem() {
        return Realm.getDefaultInstance().where(RealmOrderHistoryItem.class)
                .notEqualTo("order.status", "complete")
                .notEqualTo("order.status", "closed")
                .isNotNull("task")
                .sort("orderId", Sort.DESCENDING).findFirst();
    }

    /**
     * Also requires task.isLongDelivery to equal true.
     */
    public static RealmOrderHistoryItem getLastTrackableLongDeliveryOrderItem() {
        return Realm.getDefaultInstance().where(RealmOrderHistoryItem.class)
                .notEqualTo("order.status", "complete")
                .notEqualTo("order.status", "closed")
                .isNotNull("task")
                .equalTo("task.isLongDelivery", true)
                .sort("orderId", Sort.DESCENDING).findFirst();
    }

    /**
     * Sums getNumStars over the products of the newest open order, returning 0 when there is no
     * such entry or it has no linked order. Example: products with 2, 0 and 3 stars give 5.
     */
    public static int getOrderPoints() {
        RealmOrderHistoryItem orderHistoryItem = getLastOrderItem();
        int n = 0;
        if (orderHistoryItem != null && orderHistoryItem.getOrder() != null) {
            for (RealmOrderedProduct product : orderHistoryItem.getOrder().getProducts()) {
                n += product.getNumStars();
            }
        }
        return n;
    }
}
