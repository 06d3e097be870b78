/*
 * Persists one entry of a store-scoped list whose type field marks it as a product or a banner,
 * with a link to the matching RealmProduct or RealmBanner, its categories, a sort position and the
 * time it was last refreshed. Besides plain accessors, getAll reads every stored entry from the
 * default Realm.
 */
package com.misaro.app.model;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.Index;

import java.util.Date;

public class RealmBxoItem extends RealmObject {
  /**
   * These are the intended values for type, but setType does not check them, so any string can be
   * stored.
   */
  public static final String TYPE_PRODUCT = "product";
  public static final String TYPE_BANNER = "banner";

  /**
   * Indexed, like currentStoreId and type, so Realm equality queries on it avoid a full scan;
   * being boxed, it may be null.
   */
  private @Index Integer listOrder;

  private Date refreshedAt;

  private String sku;

  private @Index
  String currentStoreId;

  private @Index
  String type;

  private RealmList<RealmItemCategory> categoryIds;

  private RealmProduct product;

  private RealmBanner banner;

  public Date getRefreshedAt() {
    return refreshedAt;
  }

  public void setRefreshedAt(Date refreshedAt) {
    this.refreshedAt = refreshedAt;
  }

  public String getSku() {
    return sku;
  }

  public void setSku(String sku) {
    this.sku = sku;
  }

  public String getCurrentStoreId() {
    return currentStoreId;
  }

  public void setCurrentStoreId(String currentStoreId) {
    this.currentStoreId = currentStoreId;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public Integer getListOrder() {
    return listOrder;
  }

  public void setListOrder(Integer listOrder) {
    this.listOrder = listOrder;
  }

  public RealmList<RealmItemCategory> getCategoryIds() {
    return categoryIds;
  }

  public void setCategoryIds(RealmList<RealmItemCategory> categoryIds) {
    this.categoryIds = categoryIds;
  }

  public RealmProduct getProduct() {
    return product;
  }

  public void setProduct(RealmProduct product) {
    this.product = product;
  }

  public RealmBanner getBanner() {
    return banner;
  }

  public void setBanner(RealmBanner banner) {
    this.banner = banner;
  }

  /**
   * The results are live and bound to the Realm instance opened here on the calling thread, so
   * they can only be read on that thread.
   */
  public static RealmResults<RealmBxoItem> getAll() {
    return Realm.getDefaultInstance().where(RealmBxoItem.class).findAll();
  }
}
