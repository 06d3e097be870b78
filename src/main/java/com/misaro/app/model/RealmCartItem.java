/*
 * Stores one cart line as a flat Realm object with no links to other objects: item and quote
 * identifiers, name, SKU, product type, price, quantity and three free-text display lines, plus
 * plain accessors and a debugging toString.
 */
package com.misaro.app.model;

import io.realm.RealmObject;

/**
 * No primary key is declared, so Realm does not enforce unique itemId values and duplicate rows
 * can exist; RealmCart.logout removes them all by type rather than through a cart.
 */
public class RealmCartItem extends RealmObject {

  private String itemId;
  private String name;
  /**
   * Boxed Double and Integer, so price and qty may be null; nothing here multiplies them into a
   * line total.
   */
  private Double price;
  private String productType;
  private Integer qty;
  private String quoteId;
  private String sku;
  private String lineOneText;
  private String lineTwoText;
  private String lineThreeText;

  public String getItemId() {
    return itemId;
  }

  public void setItemId(String itemId) {
    this.itemId = itemId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Double getPrice() {
    return price;
  }

  public void setPrice(Double price) {
    this.price = price;
  }

  public String getProductType() {
    return productType;
  }

  public void setProductType(String productType) {
    this.productType = productType;
  }

  public Integer getQty() {
    return qty;
  }

  public void setQty(Integer qty) {
    this.qty = qty;
  }

  public String getQuoteId() {
    return quoteId;
  }

  public void setQuoteId(String quoteId) {
    this.quoteId = quoteId;
  }

  public String getSku() {
    return sku;
  }

  public void setSku(String sku) {
    this.sku = sku;
  }

  public String getLineOneText() {
    return lineOneText;
  }

  public void setLineOneText(String lineOneText) {
    this.lineOneText = lineOneText;
  }

  public String getLineTwoText() {
    return lineTwoText;
  }

  public void setLineTwoText(String lineTwoText) {
    this.lineTwoText = lineTwoText;
  }

  public String getLineThreeText() {
    return lineThreeText;
  }

  public void setLineThreeText(String lineThreeText) {
    this.lineThreeText = lineThreeText;
  }

  /**
   * String fields are wrapped in single quotes while price and qty are not, and a null field
   * prints as the word null.
   */
  @Override public String toString() {
    return "RealmCartItem{"
        + "itemId='"
        + itemId
        + '\''
        + ", name='"
        + name
        + '\''
        + ", price="
        + price
        + ", productType='"
        + productType
        + '\''
        + ", qty="
        + qty
        + ", quoteId='"
        + quoteId
        + '\''
        + ", sku='"
        + sku
        + '\''
        + ", lineOneText='"
        + lineOneText
        + '\''
        + ", lineTwoText='"
        + lineTwoText
        + '\''
        + ", lineThreeText='"
        + lineThreeText
        + '\''
        + '}';
  }
}
