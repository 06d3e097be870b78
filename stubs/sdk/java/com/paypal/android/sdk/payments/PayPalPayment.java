// Stand-in for the PayPal Android SDK (com.paypal.android.sdk.payments): billing, which cannot be had
// here. It answers unpaid; a test that needs a payment delivers a PaymentConfirmation itself.
// The payment the user is asked to approve.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class PayPalPayment implements Parcelable {
    public static final String PAYMENT_INTENT_AUTHORIZE = "authorize";

    final BigDecimal amount;
    final String currencyCode;
    final String shortDescription;
    final String paymentIntent;
    PayPalItem[] items;
    PayPalPaymentDetails paymentDetails;

    public PayPalPayment(BigDecimal amount, String currencyCode, String shortDescription, String paymentIntent) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.shortDescription = shortDescription;
        this.paymentIntent = paymentIntent;
    }

    public PayPalPayment items(PayPalItem[] items) {
        this.items = items;
        return this;
    }

    public PayPalPayment paymentDetails(PayPalPaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(amount);
        dest.writeString(currencyCode);
        dest.writeString(shortDescription);
        dest.writeString(paymentIntent);
        dest.writeSerializable(items);
        dest.writeSerializable(paymentDetails);
    }

    public static final Creator<PayPalPayment> CREATOR = new Creator<PayPalPayment>() {
        @Override
        public PayPalPayment createFromParcel(Parcel in) {
            return new PayPalPayment((BigDecimal) in.readSerializable(), in.readString(), in.readString(),
                    in.readString()).items((PayPalItem[]) in.readSerializable())
                    .paymentDetails((PayPalPaymentDetails) in.readSerializable());
        }

        @Override
        public PayPalPayment[] newArray(int size) {
            return new PayPalPayment[size];
        }
    };
}
