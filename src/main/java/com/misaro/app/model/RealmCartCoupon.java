/*
 * Holds a cart coupon's code, usage flag, discount figures, and its title, tip, message and
 * description in English, Chinese and Japanese. The four localized getters pick one translation by
 * asking AppShared for the current locale each time they run, so the result follows locale changes
 * without re-storing anything. Japanese is checked first, then Chinese. English is the fallback
 * whenever the locale matches neither or the matching translation is null or empty.
 */
package com.misaro.app.model;

import android.text.TextUtils;

import com.misaro.app.AppShared;

import io.realm.RealmObject;

public class RealmCartCoupon extends RealmObject {
  private String code;

  /**
   * Boxed, so an unset flag reads as null rather than false.
   */
  private Boolean used;

  private String name;

  private String titleEN;
  private String tipEN;
  private String messageEN;
  private String descriptionEN;

  private String titleCN;
  private String tipCN;
  private String messageCN;
  private String descriptionCN;

  private String titleJP;
  private String tipJP;
  private String messageJP;
  private String descriptionJP;

  /**
   * These nullable discount figures are stored as given; no code here applies them to a price or
   * compares a total against the threshold.
   */
  private Float percentageDiscount;

  private Float amountDiscount;

  private Float amountThreshold;

  public String getDescriptionEN() {
    return descriptionEN;
  }

  public void setDescriptionEN(String descriptionEN) {
    this.descriptionEN = descriptionEN;
  }

  public String getDescriptionCN() {
    return descriptionCN;
  }

  public void setDescriptionCN(String descriptionCN) {
    this.descriptionCN = descriptionCN;
  }

  public String getDescriptionJP() {
    return descriptionJP;
  }

  public void setDescriptionJP(String descriptionJP) {
    this.descriptionJP = descriptionJP;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public Boolean getUsed() {
    return used;
  }

  public void setUsed(Boolean used) {
    this.used = used;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getTitleEN() {
    return titleEN;
  }

  public void setTitleEN(String titleEN) {
    this.titleEN = titleEN;
  }

  public String getTipEN() {
    return tipEN;
  }

  public void setTipEN(String tipEN) {
    this.tipEN = tipEN;
  }

  public String getMessageEN() {
    return messageEN;
  }

  public void setMessageEN(String messageEN) {
    this.messageEN = messageEN;
  }

  public String getTitleCN() {
    return titleCN;
  }

  public void setTitleCN(String titleCN) {
    this.titleCN = titleCN;
  }

  public String getTipCN() {
    return tipCN;
  }

  public void setTipCN(String tipCN) {
    this.tipCN = tipCN;
  }

  public String getMessageCN() {
    return messageCN;
  }

  public void setMessageCN(String messageCN) {
    this.messageCN = messageCN;
  }

  public String getTitleJP() {
    return titleJP;
  }

  public void setTitleJP(String titleJP) {
    this.titleJP = titleJP;
  }

  public String getTipJP() {
    return tipJP;
  }

  public void setTipJP(String tipJP) {
    this.tipJP = tipJP;
  }

  public String getMessageJP() {
    return messageJP;
  }

  public void setMessageJP(String messageJP) {
    this.messageJP = messageJP;
  }

  public Float getPercentageDiscount() {
    return percentageDiscount;
  }

  public void setPercentageDiscount(Float percentageDiscount) {
    this.percentageDiscount = percentageDiscount;
  }

  public Float getAmountDiscount() {
    return amountDiscount;
  }

  public void setAmountDiscount(Float amountDiscount) {
    this.amountDiscount = amountDiscount;
  }

  public Float getAmountThreshold() {
    return amountThreshold;
  }

  public void setAmountThreshold(Float amountThreshold) {
    this.amountThreshold = amountThreshold;
  }

  /**
   * Only the English description is printed, under the label couponDescription; descriptionCN and
   * descriptionJP are left out.
   */
  @Override public String toString() {
    return "RealmCartCoupon{"
        + "code='"
        + code
        + '\''
        + ", used="
        + used
        + ", name='"
        + name
        + '\''
        + ", titleEN='"
        + titleEN
        + '\''
        + ", tipEN='"
        + tipEN
        + '\''
        + ", messageEN='"
        + messageEN
        + '\''
        + ", titleCN='"
        + titleCN
        + '\''
        + ", tipCN='"
        + tipCN
        + '\''
        + ", messageCN='"
        + messageCN
        + '\''
        + ", titleJP='"
        + titleJP
        + '\''
        + ", tipJP='"
        + tipJP
        + '\''
        + ", messageJP='"
        + messageJP
        + '\''
        + ", percentageDiscount="
        + percentageDiscount
        + ", amountDiscount="
        + amountDiscount
        + ", amountThreshold="
        + amountThreshold
        + ", couponDescription='"
        + descriptionEN
        + '\''
        + '}';
  }

  /**
   * Worked example: with a Chinese locale, an empty titleCN and a set titleEN, the second check
   * fails on TextUtils.isEmpty and titleEN is returned. If both locale checks were true, the
   * Japanese one would win because it runs first. The result is null only when the English
   * fallback is null.
   */
  public String getTitle() {
    if (AppShared.isJapanLocale() && !TextUtils.isEmpty(titleJP)) return titleJP;
    if (AppShared.isChinaLocale() && !TextUtils.isEmpty(titleCN)) return titleCN;
    return titleEN;
  }

  /**
   * Uses the same order and fallback as getTitle, applied to the message fields.
   */
  public String getMessage() {
    if (AppShared.isJapanLocale() && !TextUtils.isEmpty(messageJP)) return messageJP;
    if (AppShared.isChinaLocale() && !TextUtils.isEmpty(messageCN)) return messageCN;
    return messageEN;
  }

  /**
   * Uses the same rule for the description fields, while toString still shows only descriptionEN
   * whatever the locale.
   */
  public String getDescription() {
    if (AppShared.isJapanLocale() && !TextUtils.isEmpty(descriptionJP)) return descriptionJP;
    if (AppShared.isChinaLocale() && !TextUtils.isEmpty(descriptionCN)) return descriptionCN;
    return descriptionEN;
  }

  /**
   * Uses the same rule for the tip fields. Under a Japanese locale with an empty tipJP, control
   * falls through to the Chinese check and then to tipEN.
   */
  public String getTip() {
    if (AppShared.isJapanLocale() && !TextUtils.isEmpty(tipJP)) return tipJP;
    if (AppShared.isChinaLocale() && !TextUtils.isEmpty(tipCN)) return tipCN;
    return tipEN;
  }
}
