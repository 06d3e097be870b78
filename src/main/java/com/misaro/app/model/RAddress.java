/*
 * Realm entity for one address plus static helpers on the default Realm. getById and getAll open
 * an instance and leave it open, so what they return stays live. deleteById and logout open their
 * own instance and close it in finally. With no key, getById returns the first row that matches
 * and deleteById removes every match, so duplicate ids are tolerated.
 */
package com.misaro.app.model;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * A saved customer address, kept in step with the server by UserAccountAPIManager. It has no
 * primary key: rows are found by "id". Plain twin: Address with its AddressAttributes.
 */
public class RAddress extends RealmObject {
    /**
     * Boxed, so it may be null; equalTo("id", null) then matches the rows whose id is null.
     */
    private Integer id;
    private RealmList<String> street;
    private String city;
    private String company;
    private String countryId;
    private Integer customerId;
    private String fax;
    private String firstname;
    private String middlename;
    private String lastname;
    /**
     * Boxed Booleans let an unsent flag stay null instead of reading as false.
     */
    private Boolean defaultBilling;
    private Boolean defaultShipping;
    private String telephone;
    private String postcode;
    private String prefix;
    private String suffix;
    private String alias;
    private String latlng;
    private String note;
    private String crossstreet;
    private String streetNumber;
    private String apartment;
    private String building;
    private String oneLineAddress;

    public Integer getId() {
        return id;
    }

    public RealmList<String> getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getAlias() {
        return alias;
    }

    public String getBuilding() {
        return building;
    }

    public String getCrossstreet() {
        return crossstreet;
    }

    public String getNote() {
        return note;
    }

    public String getOneLineAddress() {
        return oneLineAddress;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setStreet(RealmList<String> street) {
        this.street = street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setDefaultBilling(Boolean defaultBilling) {
        this.defaultBilling = defaultBilling;
    }

    public void setDefaultShipping(Boolean defaultShipping) {
        this.defaultShipping = defaultShipping;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCrossstreet(String crossstreet) {
        this.crossstreet = crossstreet;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setOneLineAddress(String oneLineAddress) {
        this.oneLineAddress = oneLineAddress;
    }

    /**
     * The instance is not closed, so the returned row stays valid, and each call adds a reference
     * to this thread's Realm; returns null when no row has that id.
     */
    public static RAddress getById(Integer id) {
        return Realm.getDefaultInstance().where(RAddress.class).equalTo("id", id).findFirst();
    }

    /**
     * Same open-instance rule; the results update as addresses change and are empty, never null,
     * when none are stored.
     */
    public static RealmResults<RAddress> getAll() {
        return Realm.getDefaultInstance().where(RAddress.class).findAll();
    }

    /**
     * Removes all rows carrying that id, not only the first, in one transaction; an unknown id
     * deletes nothing.
     */
    public static void deleteById(Integer id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // executeTransaction cancels on an exception and rethrows it, so the caller sees the
            // failure after the finally closes the instance.
            realm.executeTransaction(localRealm -> localRealm.where(RAddress.class).equalTo("id", id).findAll().deleteAllFromRealm());
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes every stored address. Errors are logged and swallowed, like RealmCart.logout.
     */
    public static void logout() {
        // Stays null if getDefaultInstance throws, so the finally closes only an instance that was
        // opened.
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // On an empty table this changes nothing, so a second logout does no harm.
            realm.executeTransaction(localRealm -> localRealm.where(RAddress.class).findAll().deleteAllFromRealm());
        } catch (Exception e) {
            Log.v("RAddress", "Error Logging out addresses" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
}
