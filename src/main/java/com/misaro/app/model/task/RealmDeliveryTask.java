/*
 * Holds the data for one delivery task as a Realm model object: customer details, status, order,
 * assignment and delivery dates, coordinates, payment and coupon text, a linked driver, a
 * signature and a store id. Realm persists each private field below, and the getters and setters
 * only read and write them, with no checks or defaults. All fields use boxed or reference types,
 * so any of them can be null until set. Serializable lets the object go through standard Java
 * serialization.
 */
package com.misaro.app.model.task;

import io.realm.RealmObject;

import java.io.Serializable;
import java.util.Date;

public class RealmDeliveryTask extends RealmObject implements Serializable {

    /**
     * Boxed Integer rather than int, so an unset id reads back as null, and a caller that unboxes
     * it into an int gets a NullPointerException.
     */
    private Integer taskId;
    private Integer customerId;
    private String customerName;
    private String customerEmail;
    private String customerNote;
    /**
     * Stored as a number here, unlike the text status on the linked order that
     * RealmOrderHistoryItem compares against strings.
     */
    private Integer status;
    private Date orderTime;
    private Date deliveryDate;
    private String deliveryNumber;
    private String deliveryCompany;
    private String shippingAddress;
    private String note;
    private Date assignDate;
    /**
     * Both coordinates are nullable Double values, so check each for null before unboxing it into
     * a double.
     */
    private Double latitude;
    private Double longitude;
    private String paymentMethod;
    private String coupon;
    /**
     * RealmOrderHistoryItem queries this field by its name in the path task.isLongDelivery, so
     * renaming it breaks that query even though the getter and setter drop the is prefix.
     */
    private Boolean isLongDelivery;
    private Boolean isDeliveryCompleted;
    /**
     * Realm link to another stored object; it is null until a driver is set.
     */
    private RealmTaskDriver driver;
    private String signature;
    private Integer storeId;


    /**
     * Realm needs a public no-argument constructor to build instances when it reads them back.
     */
    public RealmDeliveryTask() {}

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public String getCustomerNote() {
        return customerNote;
    }

    public void setCustomerNote(String customerNote) {
        this.customerNote = customerNote;
    }

    public RealmTaskDriver getDriver() {
        return driver;
    }

    public void setDriver(RealmTaskDriver driver) {
        this.driver = driver;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public void setDeliveryCompany(String deliveryCompany) {
        this.deliveryCompany = deliveryCompany;
    }

    /**
     * Returns the boxed value, which is null if never set, so test it with Boolean.TRUE.equals
     * rather than unboxing it.
     */
    public Boolean getDeliveryCompleted() {
        return isDeliveryCompleted;
    }

    public void setDeliveryCompleted(Boolean deliveryCompleted) {
        isDeliveryCompleted = deliveryCompleted;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Date orderTime) {
        this.orderTime = orderTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Date getAssignDate() {
        return assignDate;
    }

    public void setAssignDate(Date assignDate) {
        this.assignDate = assignDate;
    }


    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    /**
     * Null when unset; the history query that matches task.isLongDelivery equal to true skips
     * tasks where this is null or false.
     */
    public Boolean getLongDelivery() {
        return isLongDelivery;
    }

    public void setLongDelivery(Boolean longDelivery) {
        isLongDelivery = longDelivery;
    }

    public String getDeliveryNumber() {
        return deliveryNumber;
    }

    public void setDeliveryNumber(String deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }
}
