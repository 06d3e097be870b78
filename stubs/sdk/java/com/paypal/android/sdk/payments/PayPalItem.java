// Stand-in for the PayPal Android SDK (com.paypal.android.sdk.payments): billing, which cannot be had
// here. It answers unpaid; a test that needs a payment delivers a PaymentConfirmation itself.
// One line of the order as PayPal shows it.
package com.paypal.android.sdk.payments;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayPalItem implements Serializable {
    final String name;
    final Integer quantity;
    final BigDecimal price;
    final String currency;
    final String sku;

    public PayPalItem(String name, Integer quantity, BigDecimal price, String currency, String sku) {
        this.name = name;
        this.quantity = quantity;
        this.price = price;
        this.currency = currency;
        this.sku = sku;
    }

    // The sum of price times quantity over the items.
    public static BigDecimal getItemTotal(PayPalItem[] items) {
        BigDecimal total = BigDecimal.ZERO;
        for (PayPalItem item : items) {
            total = total.add(item.price.multiply(BigDecimal.valueOf(item.quantity)));
        }
        return total;
    }
}
