// Stand-in for Braintree Drop-in 2.x (com.braintreepayments.api): billing, which cannot be had here (and
// that Drop-in API is not served). It answers unpaid; a test that needs a payment delivers a
// PaymentMethodNonce itself.
package com.braintreepayments.api.interfaces;

import com.braintreepayments.api.models.PaymentMethodNonce;

public interface PaymentMethodNonceCreatedListener {
    void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce);
}
