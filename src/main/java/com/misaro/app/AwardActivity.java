/*
 * Runs a lucky draw for the uuid held in the uuid field and shows either the won prize or a
 * failure dialog that closes the activity. bindViews checks app and user state, shows a progress
 * dialog and sends the draw request. The callback hides the progress dialog, then turns the fail
 * reason into a message or picks a prize fragment by prize type. uuid must be set before bindViews
 * runs; AwardActivity_ fills it from the intent extras and then triggers bindViews by setting the
 * content view.
 */
package com.misaro.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Window;

import com.misaro.app.model.PrizeResult;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.fragment.PrizeCouponFragment_;
import com.misaro.app.ui.fragment.PrizeFragment;
import com.misaro.app.ui.fragment.PrizeFreestyleFragment_;
import com.misaro.app.ui.fragment.PrizeFreestyleImmediateFragment_;
import com.misaro.app.ui.fragment.PrizeStarFragment_;
import com.misaro.app.ui.fragment.ProgressDialogFragment;
import com.misaro.app.utils.TextUtils;

import java.util.HashMap;

import retrofit.RetrofitError;

public class AwardActivity extends BaseActivity {
    /**
     * Held only while the draw request is pending; hideProgress dismisses it and clears it.
     */
    private ProgressDialogFragment mProgressDialog;


    protected String uuid;


    protected void bindViews() {
        logUser();
        // Returning here skips the request entirely, so no progress dialog or result is shown
        // while the app restarts.
        if (restartAppIfNeeded()) {
            return;
        }

        RealmCustomer user = RealmCustomer.get();
        if (user == null) {
            return;
        }

        // Must come before the token read below, because libFile is only set by initData.
        initData();
        mProgressDialog = ProgressDialogFragment.newInstance(getString(R.string.loading));
        mProgressDialog.show(getSupportFragmentManager().beginTransaction(), "dialog_progress");
        String auth = "Bearer".concat(" ").concat(libFile.getCustomerAccessToken());
        HashMap<String, String> param = new HashMap<>();
        param.put("uuid", uuid);
        UserAccountAPIManager.getInstance().luckyDraw(param, new BxoRestCallback<PrizeResult>() {
            @Override
            public void onSuccess(PrizeResult prize) {
                try {
                    hideProgress();
                    // LD001 and LD009 are checked before the prize, so they produce a failure
                    // dialog even when a prize object is present.
                    if (prize.reason == PrizeResult.FailReason.LD001) {
                        showFailedDialog(getString(R.string.prz_scan_err_msg_act_not_started));
                    } else if (prize.reason == PrizeResult.FailReason.LD009) {
                        showFailedDialog(getString(R.string.prz_scan_err_general));
                    } else if (prize.prize == null) {
                        String failMsg = getString(R.string.prz_scan_err_msg_act_finished);
                        switch (prize.reason) {
                            case LD002:
                                failMsg = getString(R.string.prz_scan_err_msg_act_finished);
                                break;
                            case LD003:
                                failMsg = getString(R.string.prz_scan_err_msg_act_disabled);
                                break;
                            case LD004:
                                // frozenLeftSeconds is formatted by TextUtils.getTime and inserted
                                // into the frozen-draw format string.
                                final String valInFormat = TextUtils.getTime(prize.frozenLeftSeconds);
                                failMsg = getString(R.string.prz_scan_err_msg_lucky_draw_frozen_fmt, valInFormat);
                                break;
                            case LD005:
                                failMsg = getString(R.string.prz_scan_err_msg_reach_limit);
                                break;
                        }
                        showFailedDialog(failMsg);
                    } else {
                        showPrize(prize);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenExpired() {
            }

            @Override
            public void onError(RuntimeException ex, RetrofitError error) {
                try {
                    hideProgress();
                    // Every transport or server error maps to the same general message, regardless
                    // of its cause.
                    showFailedDialog(getString(R.string.prz_scan_err_general));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * dismissAllowingStateLoss still works after the activity saved its state. Clearing the field
     * makes a second call do nothing.
     */
    private void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismissAllowingStateLoss();
            mProgressDialog = null;
        }
    }

    /**
     * Freestyle prizes split on the immediate flag into two fragments, and star prizes get their
     * own fragment. Any other type, including types added later, falls back to the coupon
     * fragment.
     */
    private void showPrize(PrizeResult prize) {
        PrizeFragment fragment;
        switch (prize.prize.type) {
            case freestyle:
                fragment = prize.prize.immediate ? PrizeFreestyleImmediateFragment_.builder().prize(prize).build() : PrizeFreestyleFragment_.builder().prize(prize).build();
                break;
            case star:
                fragment = PrizeStarFragment_.builder().prize(prize).build();
                break;
            default:
                fragment = PrizeCouponFragment_.builder().prize(prize).build();
                break;
        }

        // The state-loss commit lets the fragment be added even if the response arrives after
        // onSaveInstanceState.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.prize_place, fragment, "prize")
                .commitAllowingStateLoss();
    }

    /**
     * The dialog's only button finishes the activity, so pressing it after any failure ends the
     * screen.
     */
    private void showFailedDialog(final String msg) {
        AlertDialog d = new AlertDialog.Builder(this).setMessage(msg).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create();
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.show();
    }

}
