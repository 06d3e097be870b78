/*
 * Realm entity for the signed-in customer's profile, with static helpers: get reads the first row
 * from the default Realm and logout empties the table. Every field has a setter, but only seven
 * have getters: id, first and last name, email, phone, website id and birth date. Ids are boxed
 * Integers and dates are java.util.Date, so any of them may be null.
 */
package com.misaro.app.model;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Date;

/**
 * The signed-in customer. UserAccountAPIManager keeps it as the only row of its table, so get()
 * returns it, or null when nobody is signed in. Plain twin: Customer.
 */
public class RealmCustomer extends RealmObject {
    /**
     * Boxed, so compare ids with equals; == on Integer compares references once values pass 127.
     */
    private Integer customerId;
    private Integer groupId;
    private Integer starBalance;
    private String wechatUnionId;
    private String facebookId;
    private String prefix;
    private String firstName;
    private String middleName;
    private String lastName;
    private String suffix;
    private String email;
    private String headimgurl;
    private String mobilePhone;
    /**
     * Realm stores a Date as an instant with no time zone, so the calendar day shown depends on
     * the zone used to format it.
     */
    private Date createdAt;
    private Date updatedAt;
    private String createdIn;
    private Integer websiteId;
    private Integer storeId;
    private Date dob;
    /**
     * Numbers here, unlike the Boolean flags of the same names on RAddress.
     */
    private Integer defaultBilling;
    private Integer defaultShipping;
    private String confirmation;
    private Integer currentWebsiteId;
    private String language;

    public Integer getCustomerId() {
        return customerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public Integer getWebsiteId() {
        return websiteId;
    }

    public Date getDob() {
        return dob;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setStarBalance(Integer starBalance) {
        this.starBalance = starBalance;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedIn(String createdIn) {
        this.createdIn = createdIn;
    }

    public void setWebsiteId(Integer websiteId) {
        this.websiteId = websiteId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public void setDob(Date dob) {
        this.dob = dob;
    }

    public void setDefaultBilling(Integer defaultBilling) {
        this.defaultBilling = defaultBilling;
    }

    public void setDefaultShipping(Integer defaultShipping) {
        this.defaultShipping = defaultShipping;
    }

    public void setConfirmation(String confirmation) {
        this.confirmation = confirmation;
    }

    public void setCurrentWebsiteId(Integer currentWebsiteId) {
        this.currentWebsiteId = currentWebsiteId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * The default Realm is left open so the returned row stays live; returns null on an empty
     * table.
     */
    public static RealmCustomer get() {
        return Realm.getDefaultInstance().where(RealmCustomer.class).findFirst();
    }

    /**
     * Deletes the stored customer. Errors are logged and swallowed, like RealmCart.logout.
     */
    public static void logout() {
        // Stays null if getDefaultInstance throws, so the finally closes only an opened instance.
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Clears every row, not just the one get() returns, so any stray duplicates go as
            // well.
            realm.executeTransaction(localRealm -> localRealm.where(RealmCustomer.class).findAll().deleteAllFromRealm());
        } catch (Exception e) {
            // Realm errors, such as calling this inside another open transaction, end here instead
            // of reaching the caller.
            Log.v("RealmCustomer", "Error Logging out customer" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
}
