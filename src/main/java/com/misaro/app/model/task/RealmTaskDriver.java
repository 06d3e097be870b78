/*
 * Persists a driver record in Realm: entity id, mobile, email, latitude, longitude and an on-duty
 * flag. The fields are the same as in the Gson model TaskDriver, but boxed here so each can be
 * null. Each getter and setter forwards to its realmGet$/realmSet$ proxy method, which an
 * unmanaged instance maps to the plain field and a managed proxy maps to the database.
 */
package com.misaro.app.model.task;

import io.realm.RealmObject;
import io.realm.com_misaro_app_model_task_RealmTaskDriverRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Task Driver info
 * 
 */
public class RealmTaskDriver extends RealmObject implements Serializable,
        com_misaro_app_model_task_RealmTaskDriverRealmProxyInterface {

    private Integer entityId;

    private String mobile;

    private String email;

    /**
     * Latitude and longitude are separate nullable Doubles; nothing here checks their range or
     * that both are set together.
     */
    private Double latitude;

    private Double longitude;

    private Boolean onDuty;

    /**
     * The context is injected only for Realm's proxy subclasses; an instance made with new stays
     * unmanaged and skips it.
     */
    public RealmTaskDriver() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The entity id.
     * 
     * @return The entity id
     */
    public Integer getEntityId() {
        return realmGet$entityId();
    }

    /**
     * @param entityId The entity id
     */
    public void setEntityId(Integer entityId) {
        realmSet$entityId(entityId);
    }

    /**
     * The mobile.
     * 
     * @return The mobile
     */
    public String getMobile() {
        return realmGet$mobile();
    }

    /**
     * @param mobile The mobile
     */
    public void setMobile(String mobile) {
        realmSet$mobile(mobile);
    }

    /**
     * The email.
     * 
     * @return The email
     */
    public String getEmail() {
        return realmGet$email();
    }

    /**
     * @param email The email
     */
    public void setEmail(String email) {
        realmSet$email(email);
    }

    /**
     * The latitude.
     * 
     * @return The latitude
     */
    public Double getLatitude() {
        return realmGet$latitude();
    }

    /**
     * @param latitude The latitude
     */
    public void setLatitude(Double latitude) {
        realmSet$latitude(latitude);
    }

    /**
     * The longitude.
     * 
     * @return The longitude
     */
    public Double getLongitude() {
        return realmGet$longitude();
    }

    /**
     * @param longitude The longitude
     */
    public void setLongitude(Double longitude) {
        realmSet$longitude(longitude);
    }

    /**
     * On duty
     * 
     * @return The on duty flag
     */
    public Boolean getOnDuty() {
        // Returns the boxed flag, which is null when never set, so a test such as if
        // (driver.getOnDuty()) throws in that case.
        return realmGet$onDuty();
    }

    /**
     * @param onDuty The on duty flag
     */
    public void setOnDuty(Boolean onDuty) {
        realmSet$onDuty(onDuty);
    }

    /**
     * Plain field access for unmanaged objects. Managed proxies override these methods, so code
     * added here does not run for them.
     */
    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public Integer realmGet$entityId() {
        return entityId;
    }

    @Override
    public Double realmGet$latitude() {
        return latitude;
    }

    @Override
    public Double realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$mobile() {
        return mobile;
    }

    @Override
    public Boolean realmGet$onDuty() {
        return onDuty;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$entityId(Integer entityId) {
        this.entityId = entityId;
    }

    @Override
    public void realmSet$latitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$mobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void realmSet$onDuty(Boolean onDuty) {
        this.onDuty = onDuty;
    }

}
