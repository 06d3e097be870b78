/*
 * Stores a delivery address as a Realm object, with plain and cn-prefixed variants for several
 * text parts. Each public getter and setter goes through the matching realmGet$ or realmSet$
 * method. On a plain instance those methods touch the private fields directly, while a Realm proxy
 * subclass overrides them to read and write the database. The constructor injects the object
 * context for proxies before any accessor is used. Adding, renaming or retyping a field changes
 * the Realm schema, so existing stores need a migration.
 */
package com.misaro.app.model.task;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_misaro_app_model_task_RealmAddressRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmAddress extends RealmObject
        implements Serializable, com_misaro_app_model_task_RealmAddressRealmProxyInterface {

    /**
     * Read these fields only inside the realmGet$ and realmSet$ methods: a managed proxy leaves
     * them unset and keeps the real values in the database.
     */
    private String postcode;
    private String email;
    /**
     * A float holds whole numbers exactly only up to 16,777,216, so a larger id such as 16,777,217
     * reads back as 16,777,216.
     */
    private float entityId;
    private String streetNumber;
    private String telephone;
    /**
     * Holds the street lines as a list of strings. On a managed object the list comes from the
     * database; on a plain one it is null until set.
     */
    private RealmList<String> alStreet;
    private String firstname;
    private String lastname;
    private String city;
    private String cnCity;
    private String parentId;
    private String countryId;
    /**
     * Coordinates are kept as text, so callers must parse them, and an empty or malformed value
     * shows up only at parse time.
     */
    private String latitude;
    private String longitude;
    private String note;
    private String cnNote;
    private String driverDeliveryAddress;
    private String building;
    private String cnBuilding;
    private String cnStreetNumber;
    private String apartment;
    private String cnApartment;
    private String crossstreet;
    private String cnCrossStreet;
    private String addressOneLine;

    /**
     * Realm-generated proxies extend this class and get their object context injected here, before
     * any field access. A plain new RealmAddress() skips this step and stays unmanaged.
     */
    public RealmAddress() {
        if ( this instanceof RealmObjectProxy ) {
            ( (RealmObjectProxy) this ).realm$injectObjectContext();
        }
    }

    /**
     * Each getter calls its realmGet$ method and each setter calls its realmSet$ method rather
     * than the field, so the same call works for managed and plain instances.
     */
    public String getCity() {
        return realmGet$city();
    }

    public void setCity( String city ) {
        realmSet$city( city );
    }

    public String getCnCity() {
        return realmGet$cnCity();
    }

    public void setCnCity( String cnCity ) {
        realmSet$cnCity( cnCity );
    }

    public String getCountryId() {
        return realmGet$countryId();
    }

    public void setCountryId( String countryId ) {
        realmSet$countryId( countryId );
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail( String email ) {
        realmSet$email( email );
    }

    /**
     * Returns the float id, which has the precision limit noted on entityId.
     */
    public float getEntityId() {
        return realmGet$entityId();
    }

    public void setEntityId( float entityId ) {
        realmSet$entityId( entityId );
    }

    public String getFirstname() {
        return realmGet$firstname();
    }

    public void setFirstname( String firstname ) {
        realmSet$firstname( firstname );
    }

    public String getLastname() {
        return realmGet$lastname();
    }

    public void setLastname( String lastname ) {
        realmSet$lastname( lastname );
    }

    public String getParentId() {
        return realmGet$parentId();
    }

    public void setParentId( String parentId ) {
        realmSet$parentId( parentId );
    }

    public String getPostcode() {
        return realmGet$postcode();
    }

    public void setPostcode( String postcode ) {
        realmSet$postcode( postcode );
    }

    /**
     * Hands back the list itself, not a copy, so changes made through it show up in this address.
     */
    public RealmList<String> getAlStreet() {
        return realmGet$alStreet();
    }

    /**
     * Replaces the whole list. On a plain instance the caller's list is kept as it is, so later
     * edits to that list show through.
     */
    public void setAlStreet( RealmList<String> alStreet ) {
        realmSet$alStreet( alStreet );
    }

    public String getTelephone() {
        return realmGet$telephone();
    }

    public void setTelephone( String telephone ) {
        realmSet$telephone( telephone );
    }

    /**
     * Returns the stored text unchanged, with no parsing or validation.
     */
    public String getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude( String latitude ) {
        realmSet$latitude( latitude );
    }

    public String getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude( String longitude ) {
        realmSet$longitude( longitude );
    }

    /**
     * addressOneLine is stored separately and is not built from the street, city or postcode
     * fields, so it can drift from them unless both are set together.
     */
    public String getAddressOneLine() {
        return realmGet$addressOneLine();
    }

    public void setAddressOneLine( String addressOneLine ) {
        realmSet$addressOneLine( addressOneLine );
    }

    public String getNote() {
        return realmGet$note();
    }

    public void setNote( String note ) {
        realmSet$note( note );
    }

    public String getCnNote() {
        return realmGet$cnNote();
    }

    public void setCnNote( String cnNote ) {
        realmSet$cnNote( cnNote );
    }

    /**
     * driverDeliveryAddress is also an independent stored string, not derived from other fields.
     */
    public String getDriverDeliveryAddress() {
        return realmGet$driverDeliveryAddress();
    }

    public void setDriverDeliveryAddress( String driverDeliveryAddress ) {
        realmSet$driverDeliveryAddress( driverDeliveryAddress );
    }

    public String getBuilding() {
        return realmGet$building();
    }

    public void setBuilding( String building ) {
        realmSet$building( building );
    }

    public String getCnBuilding() {
        return realmGet$cnBuilding();
    }

    public void setCnBuilding( String cnBuilding ) {
        realmSet$cnBuilding( cnBuilding );
    }

    public String getStreetNumber() {
        return realmGet$streetNumber();
    }

    /**
     * streetNumber and cnStreetNumber are separate fields, so setting one does not update the
     * other.
     */
    public void setStreetNumber( String streetNumber ) {
        realmSet$streetNumber( streetNumber );
    }

    public String getCnStreetNumber() {
        return realmGet$cnStreetNumber();
    }

    public void setCnStreetNumber( String cnStreetNumber ) {
        realmSet$cnStreetNumber( cnStreetNumber );
    }

    public String getApartment() {
        return realmGet$apartment();
    }

    public void setApartment( String apartment ) {
        realmSet$apartment( apartment );
    }

    public String getCnApartment() {
        return realmGet$cnApartment();
    }

    public void setCnApartment( String cnApartment ) {
        realmSet$cnApartment( cnApartment );
    }

    public String getCrossstreet() {
        return realmGet$crossstreet();
    }

    public void setCrossstreet( String crossstreet ) {
        realmSet$crossstreet( crossstreet );
    }

    public String getCnCrossStreet() {
        return realmGet$cnCrossStreet();
    }

    public void setCnCrossStreet( String cnCrossStreet ) {
        realmSet$cnCrossStreet( cnCrossStreet );
    }

    /**
     * The proxy-interface accessors start here. On a plain instance they are the only code that
     * touches the fields, and a Realm proxy overrides each one.
     */
    @Override
    public String realmGet$addressOneLine() {
        return addressOneLine;
    }

    /**
     * The interface declares a raw RealmList, so getAlStreet's RealmList<String> return is an
     * unchecked conversion with no check on element type.
     */
    @Override
    public RealmList realmGet$alStreet() {
        return alStreet;
    }

    @Override
    public String realmGet$apartment() {
        return apartment;
    }

    @Override
    public String realmGet$building() {
        return building;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$cnApartment() {
        return cnApartment;
    }

    @Override
    public String realmGet$cnBuilding() {
        return cnBuilding;
    }

    @Override
    public String realmGet$cnCity() {
        return cnCity;
    }

    @Override
    public String realmGet$cnCrossStreet() {
        return cnCrossStreet;
    }

    @Override
    public String realmGet$cnNote() {
        return cnNote;
    }

    @Override
    public String realmGet$cnStreetNumber() {
        return cnStreetNumber;
    }

    @Override
    public String realmGet$countryId() {
        return countryId;
    }

    @Override
    public String realmGet$crossstreet() {
        return crossstreet;
    }

    @Override
    public String realmGet$driverDeliveryAddress() {
        return driverDeliveryAddress;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    /**
     * Returns the primitive float, which is 0.0 if never set.
     */
    @Override
    public float realmGet$entityId() {
        return entityId;
    }

    @Override
    public String realmGet$firstname() {
        return firstname;
    }

    @Override
    public String realmGet$lastname() {
        return lastname;
    }

    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public String realmGet$parentId() {
        return parentId;
    }

    @Override
    public String realmGet$postcode() {
        return postcode;
    }

    @Override
    public String realmGet$streetNumber() {
        return streetNumber;
    }

    @Override
    public String realmGet$telephone() {
        return telephone;
    }

    /**
     * The setters store the value as given, with no null check, trimming or validation, so passing
     * null clears a field.
     */
    @Override
    public void realmSet$addressOneLine( String value ) {
        this.addressOneLine = value;
    }

    /**
     * Takes a raw RealmList, so a list of another element type compiles here and fails only when
     * its elements are read as strings.
     */
    @Override
    public void realmSet$alStreet( RealmList value ) {
        this.alStreet = value;
    }

    @Override
    public void realmSet$apartment( String value ) {
        this.apartment = value;
    }

    @Override
    public void realmSet$building( String value ) {
        this.building = value;
    }

    @Override
    public void realmSet$city( String value ) {
        this.city = value;
    }

    @Override
    public void realmSet$cnApartment( String value ) {
        this.cnApartment = value;
    }

    @Override
    public void realmSet$cnBuilding( String value ) {
        this.cnBuilding = value;
    }

    @Override
    public void realmSet$cnCity( String value ) {
        this.cnCity = value;
    }

    @Override
    public void realmSet$cnCrossStreet( String value ) {
        this.cnCrossStreet = value;
    }

    @Override
    public void realmSet$cnNote( String value ) {
        this.cnNote = value;
    }

    @Override
    public void realmSet$cnStreetNumber( String value ) {
        this.cnStreetNumber = value;
    }

    @Override
    public void realmSet$countryId( String value ) {
        this.countryId = value;
    }

    @Override
    public void realmSet$crossstreet( String value ) {
        this.crossstreet = value;
    }

    @Override
    public void realmSet$driverDeliveryAddress( String value ) {
        this.driverDeliveryAddress = value;
    }

    @Override
    public void realmSet$email( String value ) {
        this.email = value;
    }

    /**
     * Primitive float, so the entity id can only be set to a number and never cleared to null.
     */
    @Override
    public void realmSet$entityId( float value ) {
        this.entityId = value;
    }

    @Override
    public void realmSet$firstname( String value ) {
        this.firstname = value;
    }

    @Override
    public void realmSet$lastname( String value ) {
        this.lastname = value;
    }

    @Override
    public void realmSet$latitude( String value ) {
        this.latitude = value;
    }

    @Override
    public void realmSet$longitude( String value ) {
        this.longitude = value;
    }

    @Override
    public void realmSet$note( String value ) {
        this.note = value;
    }

    @Override
    public void realmSet$parentId( String value ) {
        this.parentId = value;
    }

    @Override
    public void realmSet$postcode( String value ) {
        this.postcode = value;
    }

    @Override
    public void realmSet$streetNumber( String value ) {
        this.streetNumber = value;
    }

    @Override
    public void realmSet$telephone( String value ) {
        this.telephone = value;
    }
}
