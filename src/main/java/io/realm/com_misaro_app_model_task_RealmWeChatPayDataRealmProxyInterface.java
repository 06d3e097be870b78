/*
 * Accessors for the fields of a WeChat Pay prepayment response, all kept as strings. They include
 * the app and merchant ids, return and result codes, prepay id, nonce, signature and trade type.
 */
package io.realm;

public interface com_misaro_app_model_task_RealmWeChatPayDataRealmProxyInterface {
    public String realmGet$appId();
    public String realmGet$mchId();
    public String realmGet$nonceStr();
    public String realmGet$prepayId();
    public String realmGet$resultCode();
    public String realmGet$returnCode();
    public String realmGet$returnMsg();
    public String realmGet$sign();
    /**
     * The timestamp is a String, not a Date, so it keeps exactly the text it was stored with.
     */
    public String realmGet$timestamp();
    public String realmGet$tradeType();
    public void realmSet$appId(String value);
    public void realmSet$mchId(String value);
    public void realmSet$nonceStr(String value);
    public void realmSet$prepayId(String value);
    public void realmSet$resultCode(String value);
    public void realmSet$returnCode(String value);
    public void realmSet$returnMsg(String value);
    public void realmSet$sign(String value);
    public void realmSet$timestamp(String value);
    public void realmSet$tradeType(String value);
}
