/*
 * Stores the parameters of a WeChat Pay payment in Realm, all as strings: tradeType, prepayId,
 * timestamp, nonceStr, returnCode, returnMsg, resultCode, sign, mchId and appId. Values are kept
 * exactly as set; nothing here parses the timestamp, checks the sign or interprets the codes.
 * Access goes through the realmGet$/realmSet$ proxy methods, which an unmanaged instance maps to
 * the plain fields and a managed one to the database. RealmWeChatPaymentWrapper links one of these
 * records to an order id.
 */
package com.misaro.app.model.task;

import io.realm.RealmObject;
import io.realm.com_misaro_app_model_task_RealmWeChatPayDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Task Payment
 *
 */
public class RealmWeChatPayData extends RealmObject implements Serializable,
        com_misaro_app_model_task_RealmWeChatPayDataRealmProxyInterface {

    private String tradeType;
    private String prepayId;
    /**
     * The timestamp is a String, not a number or date, so comparing or computing with it needs an
     * explicit parse first.
     */
    private String timestamp;
    private String nonceStr;
    /**
     * returnCode and resultCode are separate fields with separate accessors; setting one never
     * changes the other.
     */
    private String returnCode;
    private String returnMsg;
    /**
     * Stored and returned unchanged; no method here computes or checks it.
     */
    private String sign;
    private String mchId;
    private String appId;

    public RealmWeChatPayData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * resultCode's field is declared below its accessors; field order in the class does not change
     * how these accessors behave.
     */
    public String getResultCode() {
        return realmGet$resultCode();
    }

    public void setResultCode(String resultCode) {
        realmSet$resultCode(resultCode);
    }

    private String resultCode;

    public String getTradeType() {
        return realmGet$tradeType();
    }

    public void setTradeType(String tradeType) {
        realmSet$tradeType(tradeType);
    }

    public String getPrepayId() {
        return realmGet$prepayId();
    }

    public void setPrepayId(String prepayId) {
        realmSet$prepayId(prepayId);
    }

    public String getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(String timestamp) {
        realmSet$timestamp(timestamp);
    }

    public String getNonceStr() {
        return realmGet$nonceStr();
    }

    public void setNonceStr(String nonceStr) {
        realmSet$nonceStr(nonceStr);
    }

    public String getReturnCode() {
        return realmGet$returnCode();
    }

    public void setReturnCode(String returnCode) {
        realmSet$returnCode(returnCode);
    }

    public String getReturnMsg() {
        return realmGet$returnMsg();
    }

    public void setReturnMsg(String returnMsg) {
        realmSet$returnMsg(returnMsg);
    }

    public String getSign() {
        return realmGet$sign();
    }

    public void setSign(String sign) {
        realmSet$sign(sign);
    }

    public String getMchId() {
        return realmGet$mchId();
    }

    public void setMchId(String mchId) {
        realmSet$mchId(mchId);
    }

    public String getAppId() {
        return realmGet$appId();
    }

    public void setAppId(String appId) {
        realmSet$appId(appId);
    }

    /**
     * Implementations for unmanaged objects that read the fields. Realm's managed proxy overrides
     * each one, so added logic would be skipped on managed objects.
     */
    @Override
    public String realmGet$appId() {
        return appId;
    }

    @Override
    public String realmGet$mchId() {
        return mchId;
    }

    @Override
    public String realmGet$nonceStr() {
        return nonceStr;
    }

    @Override
    public String realmGet$prepayId() {
        return prepayId;
    }

    @Override
    public String realmGet$resultCode() {
        return resultCode;
    }

    @Override
    public String realmGet$returnCode() {
        return returnCode;
    }

    @Override
    public String realmGet$returnMsg() {
        return returnMsg;
    }

    @Override
    public String realmGet$sign() {
        return sign;
    }

    @Override
    public String realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public String realmGet$tradeType() {
        return tradeType;
    }

    @Override
    public void realmSet$appId(String appId) {
        this.appId = appId;
    }

    @Override
    public void realmSet$mchId(String mchId) {
        this.mchId = mchId;
    }

    @Override
    public void realmSet$nonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    @Override
    public void realmSet$prepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    @Override
    public void realmSet$resultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void realmSet$returnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    @Override
    public void realmSet$returnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    @Override
    public void realmSet$sign(String sign) {
        this.sign = sign;
    }

    @Override
    public void realmSet$timestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$tradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
