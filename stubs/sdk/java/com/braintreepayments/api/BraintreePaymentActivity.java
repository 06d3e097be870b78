// Stand-in for Braintree Drop-in 2.x (com.braintreepayments.api): billing, which cannot be had here (and
// that Drop-in API is not served). It answers unpaid; a test that needs a payment delivers a
// PaymentMethodNonce itself.
// The real activity is the Drop-in card form. Here the user never pays: it finishes at once with
// RESULT_CANCELED.
package com.braintreepayments.api;

import android.app.Activity;
import android.os.Bundle;

public class BraintreePaymentActivity extends Activity {
    static final String EXTRA_CLIENT_TOKEN = "com.braintreepayments.api.dropin.EXTRA_CLIENT_TOKEN";
    static final String EXTRA_PAYPAL_DISABLED = "com.braintreepayments.api.dropin.EXTRA_PAYPAL_DISABLED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
