// Stand-in for the PayPal Android SDK (com.paypal.android.sdk.payments): billing, which cannot be had
// here. It answers unpaid; a test that needs a payment delivers a PaymentConfirmation itself.
// How the payment's amount splits into shipping, subtotal and tax.
package com.paypal.android.sdk.payments;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayPalPaymentDetails implements Serializable {
    final BigDecimal shipping;
    final BigDecimal subtotal;
    final BigDecimal tax;

    public PayPalPaymentDetails(BigDecimal shipping, BigDecimal subtotal, BigDecimal tax) {
        this.shipping = shipping;
        this.subtotal = subtotal;
        this.tax = tax;
    }
}
