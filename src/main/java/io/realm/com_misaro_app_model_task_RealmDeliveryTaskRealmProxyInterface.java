/*
 * Declares the getter and setter pair for each persisted field of a delivery task record. The
 * field name follows the dollar sign. In Realm Java the model class implements these accessors and
 * its proxy subclass overrides them. On a managed object, each call therefore reads or writes the
 * stored row rather than a plain Java field. The boxed types Integer, Boolean and Double let these
 * fields hold null, so callers that unbox a value need to check it first.
 */
package io.realm;

import com.misaro.app.model.task.RealmTaskDriver;

import java.util.Date;

public interface com_misaro_app_model_task_RealmDeliveryTaskRealmProxyInterface {
    public Date realmGet$assignDate();
    public String realmGet$coupon();
    public String realmGet$customerEmail();
    public Integer realmGet$customerId();
    public String realmGet$customerName();
    public String realmGet$customerNote();
    public String realmGet$deliveryCompany();
    public Date realmGet$deliveryDate();
    public String realmGet$deliveryNumber();
    /**
     * The driver is returned as a separate Realm object that the task refers to, not as fields
     * stored inline in the task record.
     */
    public RealmTaskDriver realmGet$driver();
    public Boolean realmGet$isDeliveryCompleted();
    public Boolean realmGet$isLongDelivery();
    public Double realmGet$latitude();
    public Double realmGet$longitude();
    public String realmGet$note();
    public Date realmGet$orderTime();
    public String realmGet$paymentMethod();
    public String realmGet$shippingAddress();
    public String realmGet$signature();
    public Integer realmGet$status();
    public Integer realmGet$storeId();
    public Integer realmGet$taskId();
    public void realmSet$assignDate(Date value);
    public void realmSet$coupon(String value);
    public void realmSet$customerEmail(String value);
    public void realmSet$customerId(Integer value);
    public void realmSet$customerName(String value);
    public void realmSet$customerNote(String value);
    public void realmSet$deliveryCompany(String value);
    public void realmSet$deliveryDate(Date value);
    public void realmSet$deliveryNumber(String value);
    /**
     * Sets which driver object the task refers to; the driver's own fields stay on that object.
     */
    public void realmSet$driver(RealmTaskDriver value);
    public void realmSet$isDeliveryCompleted(Boolean value);
    public void realmSet$isLongDelivery(Boolean value);
    public void realmSet$latitude(Double value);
    public void realmSet$longitude(Double value);
    public void realmSet$note(String value);
    public void realmSet$orderTime(Date value);
    public void realmSet$paymentMethod(String value);
    public void realmSet$shippingAddress(String value);
    public void realmSet$signature(String value);
    public void realmSet$status(Integer value);
    public void realmSet$storeId(Integer value);
    public void realmSet$taskId(Integer value);
}
