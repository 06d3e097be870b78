/*
 * Accessors for a driver's email, mobile number, numeric id, on-duty flag and position. All are
 * boxed values, so any may be null.
 */
package io.realm;

public interface com_misaro_app_model_task_RealmTaskDriverRealmProxyInterface {
    public String realmGet$email();
    public Integer realmGet$entityId();
    public Double realmGet$latitude();
    public Double realmGet$longitude();
    public String realmGet$mobile();
    public Boolean realmGet$onDuty();
    public void realmSet$email(String value);
    public void realmSet$entityId(Integer value);
    public void realmSet$latitude(Double value);
    public void realmSet$longitude(Double value);
    public void realmSet$mobile(String value);
    public void realmSet$onDuty(Boolean value);
}
