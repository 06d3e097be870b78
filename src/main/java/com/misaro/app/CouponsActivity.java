/*
 * Shows the customer's coupons and prizes in one list, with two tabs that swap the list's adapter.
 * bindViews, run once the views are bound, sends two independent requests: the loyalty status,
 * whose coupons are also saved through AppShared, and the freestyle prize list. Each success fills
 * its own adapter whatever tab is showing. couponsSelected records the active tab and stops the
 * tab handlers from reselecting it.
 */
package com.misaro.app;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.misaro.app.adapter.CouponArrayAdapter;
import com.misaro.app.adapter.GiftsArrayAdapter;
import com.misaro.app.model.Coupon;
import com.misaro.app.model.LoyaltyResponse;
import com.misaro.app.model.Prize;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;

public class CouponsActivity extends BaseActivity {

  protected TextView couponsTab;

  protected TextView giftsTab;

  protected ListView listView;

  protected TextView emptyView;

  protected String noCoupons;

  protected String noGifts;

  protected Drawable roundedCornerWhite;

  protected int mainColor;

  protected int mainColorDark;

  /**
   * Starts empty so the list has an adapter before the coupon request answers.
   */
  private CouponArrayAdapter couponsAdapter = new CouponArrayAdapter(this, new Coupon[] {}, false, false);

  private GiftsArrayAdapter giftsAdapter = new GiftsArrayAdapter(this, new ArrayList<Prize>());

  private boolean couponsSelected = true;

  protected void bindViews() {
    logUser();
    // On restart nothing is bound or requested, and the list keeps no adapter.
    if(restartAppIfNeeded()) return;

    initData();

    listView.setAdapter(couponsAdapter);
    listView.setEmptyView(emptyView);

    HashMap<String, Boolean> params = new HashMap<>();
    params.put("usableOnly", true);
    UserAccountAPIManager.getInstance().getCustomerLoyaltyStatus(params, new BxoRestCallback<LoyaltyResponse>() {
      @Override
      public void onSuccess(LoyaltyResponse loyaltyResponse) {
        if (loyaltyResponse.loyaltyInfo != null) {
          // Saved before populateCoupons, which skips a response whose loyaltyInfo or coupon list
          // is null.
          AppShared.saveCoupons(loyaltyResponse.loyaltyInfo.coupons);
        }
        populateCoupons(loyaltyResponse);
      }

      @Override
      public void onError(RuntimeException exception, RetrofitError retrofitError) {

      }

      @Override
      public void onTokenExpired() {

      }
    });

    HashMap<String, String> typeParams = new HashMap<>();
    typeParams.put("type", Prize.PrizeType.freestyle.toString());
    UserAccountAPIManager.getInstance().getLotteryList(typeParams, new BxoRestCallback<List<Prize>>() {
      @Override
      public void onSuccess(List<Prize> prizes) {
        populateGifts(prizes);
      }

      @Override
      public void onError(RuntimeException e, RetrofitError retrofitError) {

      }

      @Override
      public void onTokenExpired() {

      }
    });
  }

  private void populateGifts(List<Prize> prizes) {
    if (prizes != null) {
      giftsAdapter.setPrizes(prizes);
    }
  }

  private void populateCoupons(LoyaltyResponse loyaltyResponse) {
    if (loyaltyResponse.loyaltyInfo != null
        && loyaltyResponse.loyaltyInfo.coupons != null) {
      couponsAdapter.setCoupons(loyaltyResponse.loyaltyInfo.coupons);
    }
  }

  protected void listView() {
    // Item taps show the remark only on the coupons tab; taps on prizes do nothing.
    if (couponsSelected) {
      Toast.makeText(this, R.string.coupon_item_remarks, Toast.LENGTH_SHORT).show();
    }
  }

  protected void couponsTab() {
    // Returns early when already selected, so a repeat tap does not set the adapter again.
    if (couponsSelected) return;

    selectTab(couponsTab);
    emptyView.setText(noCoupons);
    listView.setAdapter(couponsAdapter);
  }

  protected void giftsTab() {
    if (!couponsSelected) return;

    selectTab(giftsTab);
    emptyView.setText(noGifts);
    listView.setAdapter(giftsAdapter);
  }

  private void selectTab(TextView tab) {
    // Example: tapping the gifts tab while coupons show gives giftsTab the white rounded
    // background and main colour text, clears couponsTab to white text with no background, and
    // sets couponsSelected to false.
    tab.setBackgroundDrawable(roundedCornerWhite);
    tab.setTextColor(mainColor);
    if (tab == couponsTab) {
      couponsSelected = true;
      giftsTab.setBackgroundDrawable(null);
      giftsTab.setTextColor(Color.WHITE);
    } else {
      couponsSelected = false;
      couponsTab.setBackgroundDrawable(null);
      couponsTab.setTextColor(Color.WHITE);
    }
  }
}
