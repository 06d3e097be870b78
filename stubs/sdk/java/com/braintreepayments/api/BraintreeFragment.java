// Stand-in for Braintree Drop-in 2.x (com.braintreepayments.api): billing, which cannot be had here (and
// that Drop-in API is not served). It answers unpaid; a test that needs a payment delivers a
// PaymentMethodNonce itself.
// The app only declares a field of this type.
package com.braintreepayments.api;

public class BraintreeFragment {
}
