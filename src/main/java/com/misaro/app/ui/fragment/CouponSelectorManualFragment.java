/*
 * Takes a six-character coupon code typed one character per EditText and checks it with the server
 * once every field is filled. It then shows the returned coupon, which can be added to the cart or
 * returned to the calling activity. onTextChanged drives the flow: typing moves focus right, a
 * full code triggers checkCoupon, and any empty field clears the shown coupon through resetCoupon.
 * enteredCoupon holds the checked coupon, and applyCoupon and sendCouponInfo depend on it. onKey
 * lets backspace move left across empty fields.
 */
package com.misaro.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.activeandroid.query.Delete;
import com.misaro.app.CouponSelectActivity;
import com.misaro.app.R;
import com.misaro.app.model.BxoCart;
import com.misaro.app.model.CartTotals;
import com.misaro.app.model.Coupon;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.CartAPIManager;
import com.misaro.app.ui.CouponView;
import com.misaro.app.ui.FontTextView;
import com.misaro.app.utils.TextUtils;

import retrofit.RetrofitError;

public class CouponSelectorManualFragment extends BaseFragment implements View.OnKeyListener, TextView.OnEditorActionListener, TextWatcher {

    /**
     * Fields in order; getCoupon and allFilled read them left to right, and bindView must fill
     * every slot before any text event arrives.
     */
    protected EditText codes[] =new EditText[6];

    protected FontTextView couponManualErrorMsg;

    protected CouponView couponSelectorManualCouponView;

    protected ImageView couponEmpty;

    protected TextView couponState;

    protected ProgressBar progress;


    private CartTotals cartTotals;

    /**
     * Last coupon the server confirmed for the current code; null whenever a field is empty or no
     * check has succeeded.
     */
    private Coupon enteredCoupon;


    void bindView() {
        if (null != getActivity()) {
            logUser();
        }
        codes[0] = (EditText) getView().findViewById(R.id.code1);
        codes[1] = (EditText) getView().findViewById(R.id.code2);
        codes[2] = (EditText) getView().findViewById(R.id.code3);
        codes[3] = (EditText) getView().findViewById(R.id.code4);
        codes[4] = (EditText) getView().findViewById(R.id.code5);
        codes[5] = (EditText) getView().findViewById(R.id.code6);

        // Only the last field reports the keyboard action that sends the coupon; all six report
        // text changes and key presses.
        codes[5].setOnEditorActionListener(this);
        for (EditText editText : codes) {
            editText.addTextChangedListener(this);
            editText.setOnKeyListener(this);
        }
        codes[0].requestFocus();

        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Acts only on empty fields. The backspace event is also passed to the field on the left,
        // so that field's character is deleted too, and false is returned in every case so normal
        // key handling still runs.
        if(((EditText)v).getText().length() == 0)
        {
            if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN)
            {// backspace on an empty field moves to the previous field
                View current = getActivity().getCurrentFocus() ;
                View next = current.focusSearch(View.FOCUS_LEFT);
                if (next instanceof EditText) {
                    next.requestFocus();
                    ((EditText) next).dispatchKeyEvent(event);
                }
                return false;
            }
            return false;
        }
        else
            return false;
    }



    /**
     * Cancel coupon (close coupon fragment)
     */
    protected void cancel() {
        // Hide the keyboard
        FragmentActivity activity = getActivity();
        // When the fragment is detached, nothing happens: the keyboard is not hidden and Back is
        // not pressed.
        if (null != activity) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = getView();

            if (null != view) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            activity.onBackPressed();
        }
    }

    /**
     * Applies coupon
     */
    protected void done() {

        applyCoupon();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action is consumed by returning true; only Done sends the coupon.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            sendCouponInfo();
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emptying any field discards the checked coupon at once.
        if(!allFilled())
            resetCoupon();

        View next = null;
        boolean updated =  false;
        // Text grew, e.g. before 0 and count 1 when a character is typed into an empty field; a
        // deletion gives before 1 and count 0 and never moves focus.
        if(before<count){
            next = getActivity().getCurrentFocus().focusSearch(View.FOCUS_RIGHT);
                updated = true;
        }
        if(next!=null) {
            next.requestFocus();
        } else if(updated && allFilled()){
                checkCoupon();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void resetCoupon() {
        enteredCoupon = null;
        couponEmpty.setVisibility(View.VISIBLE);
        couponSelectorManualCouponView.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.GONE);
        couponManualErrorMsg.setVisibility(View.GONE);
    }


    protected boolean allFilled(){
        boolean filled = true;
        for (EditText editText:codes){
            // Each field needs at least one character.
            filled = filled && editText.getText().length()>0;
        }
        return filled;
    }

    protected String getCoupon(){
        StringBuilder couponCode = new StringBuilder();
        for (EditText editText:codes){
            try {
                // Only the first character of each field is used. An empty field throws here and
                // is skipped, so A, B, empty, C, D, E gives ABCDE.
                couponCode.append(editText.getText().charAt(0));
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return couponCode.toString();
    }


    private void checkCoupon(){
        String coupon = getCoupon();
        couponManualErrorMsg.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        CartAPIManager.getInstance().checkCoupon(coupon, new BxoRestCallback<Coupon>() {
            @Override
            public void onSuccess(Coupon model) {
                progress.setVisibility(View.GONE);
                // A response with a null or empty code counts as rejected and shows the inline
                // message.
                if(model.code!=null && !model.code.equals("")){
                    enteredCoupon = model;
                    showCoupon();
                }else {
                    couponManualErrorMsg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(RuntimeException e, RetrofitError r) {
                progress.setVisibility(View.GONE);
                // A failure with no HTTP response shows the generic error; a server reply, or a
                // null RetrofitError, shows the inline message instead.
                if(null != r && null == r.getResponse()) {
                    showError( getString(R.string.unknown_error) );
                }
                else {
                    couponManualErrorMsg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    private void showCoupon() {
        // fixLegacyCoupon adjusts the coupon before binding, and the coupon is pre-checked only
        // when the bound view reports it valid.
        enteredCoupon.fixLegacyCoupon(getContext());
        couponEmpty.setVisibility(View.GONE);
        couponSelectorManualCouponView.setVisibility(View.VISIBLE);
        couponSelectorManualCouponView.bind(enteredCoupon, true);
        if (couponSelectorManualCouponView.isValidCoupon()) {
            couponSelectorManualCouponView.setChecked(true);
        }
    }

    /**
     * Applying coupon
     */
    private void applyCoupon() {
        getCoupon();
        // Needs a coupon confirmed by checkCoupon; otherwise nothing is sent.
        if(enteredCoupon!=null && !TextUtils.isEmpty(enteredCoupon.code)) {
            couponManualErrorMsg.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            CartAPIManager.getInstance().cartAddCoupon(enteredCoupon.code, new BxoRestCallback<BxoCart>() {
                @Override
                public void onSuccess(BxoCart model) {
                    progress.setVisibility(View.GONE);
                    // A cart without a coupon only hides the progress and keeps the screen open.
                    if (model.coupon != null) {
                        goBack();
                    }
                }

                @Override
                public void onError(RuntimeException e, RetrofitError r) {
                    progress.setVisibility(View.GONE);
                    showError( getString(R.string.unknown_error) );
                }

                @Override
                public void onTokenExpired() {

                }
            });
        }
    }



    /**
     * Go back by closing the activity
     */
    private void goBack() {
        try {
            getActivity().finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void sendCouponInfo() {
        if(enteredCoupon!=null) {
            // Returns the coupon only when one is confirmed and the coupon view reports it valid.
            if(couponSelectorManualCouponView.isValidCoupon()) {
                if (null != cartTotals) {
                    // All stored CartTotals rows are deleted before cartTotals is saved, leaving
                    // it the only row.
                    new Delete().from(CartTotals.class).execute();
                    cartTotals.save();
                }
                Intent intent = new Intent();
                // The coupon goes back as a Parcelable under COUPON_FIELD, with result code
                // RESULT_CANCELED, before the activity closes.
                intent.putExtra(CouponSelectActivity.COUPON_FIELD, (Parcelable) enteredCoupon);
                getActivity().setResult(Activity.RESULT_CANCELED, intent);
                getActivity().finish();
            }
        }
    }

}
