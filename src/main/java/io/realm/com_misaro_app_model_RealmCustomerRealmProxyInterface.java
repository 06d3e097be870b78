/*
 * Declares one getter and one setter for each customer field, each named realmGet$ or realmSet$
 * followed by the field name, so an implementing class exposes every field through the same
 * accessor pattern.
 */
package io.realm;

import java.util.Date;

public interface com_misaro_app_model_RealmCustomerRealmProxyInterface {
    /**
     * Numeric fields use boxed Integer rather than int, so a getter may return null and callers
     * must check before unboxing to avoid a NullPointerException.
     */
    Integer realmGet$customerId();
    void realmSet$customerId(Integer customerId);
    Integer realmGet$groupId();
    void realmSet$groupId(Integer groupId);
    Integer realmGet$starBalance();
    void realmSet$starBalance(Integer starBalance);
    /**
     * Text fields such as identifiers, names, email and phone are plain String values, and this
     * interface sets no format rule on them.
     */
    String realmGet$wechatUnionId();
    void realmSet$wechatUnionId(String wechatUnionId);
    String realmGet$facebookId();
    void realmSet$facebookId(String facebookId);
    String realmGet$prefix();
    void realmSet$prefix(String prefix);
    String realmGet$firstName();
    void realmSet$firstName(String firstName);
    String realmGet$middleName();
    void realmSet$middleName(String middleName);
    String realmGet$lastName();
    void realmSet$lastName(String lastName);
    String realmGet$suffix();
    void realmSet$suffix(String suffix);
    String realmGet$email();
    void realmSet$email(String email);
    String realmGet$headimgurl();
    void realmSet$headimgurl(String headimgurl);
    String realmGet$mobilePhone();
    void realmSet$mobilePhone(String mobilePhone);
    /**
     * Creation and update times, like the date of birth below, are java.util.Date objects and can
     * likewise be null.
     */
    Date realmGet$createdAt();
    void realmSet$createdAt(Date createdAt);
    Date realmGet$updatedAt();
    void realmSet$updatedAt(Date updatedAt);
    String realmGet$createdIn();
    void realmSet$createdIn(String createdIn);
    Integer realmGet$websiteId();
    void realmSet$websiteId(Integer websiteId);
    Integer realmGet$storeId();
    void realmSet$storeId(Integer storeId);
    Date realmGet$dob();
    void realmSet$dob(Date dob);
    Integer realmGet$defaultBilling();
    void realmSet$defaultBilling(Integer defaultBilling);
    Integer realmGet$defaultShipping();
    void realmSet$defaultShipping(Integer defaultShipping);
    String realmGet$confirmation();
    void realmSet$confirmation(String confirmation);
    Integer realmGet$currentWebsiteId();
    void realmSet$currentWebsiteId(Integer currentWebsiteId);
    String realmGet$language();
    void realmSet$language(String language);
}
