/*
 * Stores the cart as a Realm object that links its items, totals, coupon and delivery note, and
 * offers two static helpers that each open and close their own default Realm. getTotalPrice reads
 * the grand total of the first stored cart. logout deletes every cart row along with all item,
 * totals, coupon and delivery-note rows in one transaction. Both helpers catch any exception, so
 * callers never see a failure, only a zero price or an unchanged store.
 */
package com.misaro.app.model;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

public class RealmCart extends RealmObject {
  /**
   * This is the primary key, so each stored cart needs a distinct UUID; cartId is a separate plain
   * field with no uniqueness rule.
   */
  @PrimaryKey
  private String cartUUID;
  private String cartId;
  private RealmList<RealmCartItem> items;
  private RealmCartTotals totals;
  private RealmCartCoupon coupon;
  private RealmDeliveryNote deliveryNote;

  public String getCartId() {
    return cartId;
  }

  public void setCartId(String cartid) {
    this.cartId = cartid;
  }

  public RealmList<RealmCartItem> getItems() {
    return items;
  }

  public void setItems(RealmList<RealmCartItem> items) {
    this.items = items;
  }

  public RealmCartTotals getTotals() {
    return totals;
  }

  public void setTotals(RealmCartTotals totals) {
    this.totals = totals;
  }

  public RealmCartCoupon getCoupon() {
    return coupon;
  }

  public void setCoupon(RealmCartCoupon coupon) {
    this.coupon = coupon;
  }

  public RealmDeliveryNote getDeliveryNote() {
    return deliveryNote;
  }

  public void setDeliveryNote(RealmDeliveryNote deliveryNote) {
    this.deliveryNote = deliveryNote;
  }

  public String getCartUUID() {
    return cartUUID;
  }

  public void setCartUUID(String cartUUID) {
    this.cartUUID = cartUUID;
  }

  /**
   * Returns 0.0 when no cart exists, when the cart has no totals, or when any exception is thrown.
   * findFirst applies no sort, so if several carts are stored, all but one are ignored.
   */
  public static float getTotalPrice() {
    float price = 0.0f;
    Realm realm = null;
    try {
      realm = Realm.getDefaultInstance();
      RealmCart cart = realm.where(RealmCart.class).findFirst();
      if (cart != null && cart.getTotals() != null) {
        // The value is copied into a primitive before the finally block closes the Realm, so it
        // stays usable after the managed cart becomes invalid.
        price = cart.getTotals().getGrandTotal();
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (realm != null) {
        realm.close();
      }
    }
    return price;
  }

  public static void logout() {
    Realm realm = null;
    try {
      realm = Realm.getDefaultInstance();
      // All five deletions commit together. If one throws, the transaction rolls back, nothing is
      // removed, and the error is only logged.
      realm.executeTransaction(localRealm -> {
        RealmResults<RealmCart> cart = localRealm.where(RealmCart.class).findAll();
        RealmResults<RealmCartItem> items = localRealm.where(RealmCartItem.class).findAll();
        RealmResults<RealmCartTotals> totals = localRealm.where(RealmCartTotals.class).findAll();
        RealmResults<RealmDeliveryNote> note = localRealm.where(RealmDeliveryNote.class).findAll();
        RealmResults<RealmCartCoupon> coupons = localRealm.where(RealmCartCoupon.class).findAll();

        // RealmCartCoupon rows are removed along with the rest of the cart.
        cart.deleteAllFromRealm();
        coupons.deleteAllFromRealm();
        items.deleteAllFromRealm();
        totals.deleteAllFromRealm();

        note.deleteAllFromRealm();
      });
    } catch (Exception e) {
      Log.v("RealmCart", "Error Logging out cart" + e.getMessage());
      e.printStackTrace();
    } finally {
      if (realm != null) {
        realm.close();
      }
    }
  }
}
