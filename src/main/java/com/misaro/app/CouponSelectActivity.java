/*
 * Chooses which coupon selection fragment to show from the coupons in the launching intent, then
 * places it in the coupon selector container. A non-empty coupon array opens the list selector
 * with those coupons; an empty, missing or unreadable array opens the manual entry fragment.
 */
package com.misaro.app;

import android.os.Bundle;
import android.os.Parcelable;

import com.misaro.app.model.Coupon;
import com.misaro.app.ui.fragment.BaseFragment;
import com.misaro.app.ui.fragment.CouponSelectorFragment_;
import com.misaro.app.ui.fragment.CouponSelectorManualFragment;
import com.misaro.app.ui.fragment.CouponSelectorManualFragment_;

import java.util.Arrays;

public class CouponSelectActivity extends BaseActivity {

  public static final int USE_COUPON_REQUEST = 1002;

  public static String COUPON_FIELD = "coupons";

  protected Coupon[] coupons;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    logUser();
    if (restartAppIfNeeded()) return;

    BaseFragment fragment;
    try {
      Parcelable[] parcelableArray = getIntent().getExtras().getParcelableArray(COUPON_FIELD);
      // Copies into a Coupon[]: an element that is not a Coupon throws ArrayStoreException and
      // missing extras throw NullPointerException, both landing in the manual fallback below.
      coupons = Arrays.copyOf(parcelableArray, parcelableArray.length, Coupon[].class);

      if (coupons != null && coupons.length > 0) {
        fragment = CouponSelectorFragment_.builder().coupons(coupons).build();
      } else {
        fragment = CouponSelectorManualFragment_.builder().build();
      }
    } catch (Exception e) {
      CouponSelectorManualFragment manualFragment = CouponSelectorManualFragment_.builder().build();
      e.printStackTrace();
      fragment = manualFragment;
    }

    getSupportFragmentManager().beginTransaction().replace(R.id.coupon_selector_container, fragment).commit();
  }
}
