/*
 * Declares the accessor pairs that Realm's generated proxy overrides for one stored address: every
 * getter comes first, then a setter for the same field in the same order. Apart from entityId and
 * alStreet every field is a String, coordinates included, and a second group prefixed cn parallels
 * apartment, building, city, cross street, note and street number.
 */
package io.realm;

/**
 * entityId is a primitive float, so it reads 0 when unset; alStreet holds plain strings.
 */
public interface com_misaro_app_model_task_RealmAddressRealmProxyInterface {
    public String realmGet$addressOneLine();
    /**
     * The only list field, so one address can carry several street lines where the others carry
     * one string.
     */
    public RealmList<String> realmGet$alStreet();
    public String realmGet$apartment();
    public String realmGet$building();
    public String realmGet$city();
    public String realmGet$cnApartment();
    public String realmGet$cnBuilding();
    public String realmGet$cnCity();
    public String realmGet$cnCrossStreet();
    public String realmGet$cnNote();
    public String realmGet$cnStreetNumber();
    public String realmGet$countryId();
    public String realmGet$crossstreet();
    public String realmGet$driverDeliveryAddress();
    public String realmGet$email();
    /**
     * The one numeric field, and the only getter that cannot return null.
     */
    public float realmGet$entityId();
    public String realmGet$firstname();
    public String realmGet$lastname();
    /**
     * Coordinates come back as text, so a caller needing numbers must parse them and handle a
     * null.
     */
    public String realmGet$latitude();
    public String realmGet$longitude();
    public String realmGet$note();
    public String realmGet$parentId();
    public String realmGet$postcode();
    public String realmGet$streetNumber();
    public String realmGet$telephone();
    /**
     * Setters mirror the getters one for one, so adding a field means adding both halves of the
     * pair.
     */
    public void realmSet$addressOneLine(String value);
    public void realmSet$alStreet(RealmList<String> value);
    public void realmSet$apartment(String value);
    public void realmSet$building(String value);
    public void realmSet$city(String value);
    public void realmSet$cnApartment(String value);
    public void realmSet$cnBuilding(String value);
    public void realmSet$cnCity(String value);
    public void realmSet$cnCrossStreet(String value);
    public void realmSet$cnNote(String value);
    public void realmSet$cnStreetNumber(String value);
    public void realmSet$countryId(String value);
    public void realmSet$crossstreet(String value);
    public void realmSet$driverDeliveryAddress(String value);
    public void realmSet$email(String value);
    public void realmSet$entityId(float value);
    public void realmSet$firstname(String value);
    public void realmSet$lastname(String value);
    public void realmSet$latitude(String value);
    public void realmSet$longitude(String value);
    public void realmSet$note(String value);
    public void realmSet$parentId(String value);
    public void realmSet$postcode(String value);
    public void realmSet$streetNumber(String value);
    public void realmSet$telephone(String value);
}
