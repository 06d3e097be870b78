// Stand-in for Braintree Drop-in 2.x (com.braintreepayments.api): billing, which cannot be had here (and
// that Drop-in API is not served). It answers unpaid; a test that needs a payment delivers a
// PaymentMethodNonce itself.
// What the card form is opened with.
package com.braintreepayments.api;

import android.content.Context;
import android.content.Intent;

public class PaymentRequest {
    private String clientToken;
    private boolean payPalDisabled;

    public PaymentRequest clientToken(String clientToken) {
        this.clientToken = clientToken;
        return this;
    }

    public PaymentRequest disablePayPal() {
        payPalDisabled = true;
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, BraintreePaymentActivity.class)
                .putExtra(BraintreePaymentActivity.EXTRA_CLIENT_TOKEN, clientToken)
                .putExtra(BraintreePaymentActivity.EXTRA_PAYPAL_DISABLED, payPalDisabled);
    }
}
