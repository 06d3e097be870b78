// Stand-in for the PayPal Android SDK (com.paypal.android.sdk.payments): billing, which cannot be had
// here. It answers unpaid; a test that needs a payment delivers a PaymentConfirmation itself.
// PayPal's proof that the user approved a payment, which the app passes on to its server.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmation implements Parcelable {
    private final String environment;
    private final PayPalPayment payment;
    private final String paymentId;
    private final String state;

    public PaymentConfirmation(String environment, PayPalPayment payment, String paymentId, String state) {
        this.environment = environment;
        this.payment = payment;
        this.paymentId = paymentId;
        this.state = state;
    }

    // {"client":{"environment","platform"},"response":{"id","state","intent","amount","currency_code"},
    //  "response_type":"payment"}
    public JSONObject toJSONObject() {
        try {
            // Unlike PayPal's SDK, this JSON leaves out the SDK version and product name under
            // client and create_time under response, and adds the payment's amount and
            // currency_code to the response.
            return new JSONObject()
                    .put("client", new JSONObject().put("environment", environment).put("platform", "Android"))
                    .put("response", new JSONObject().put("id", paymentId).put("state", state)
                            .put("intent", payment.paymentIntent).put("amount", payment.amount.toPlainString())
                            .put("currency_code", payment.currencyCode))
                    .put("response_type", "payment");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(environment);
        dest.writeParcelable(payment, flags);
        dest.writeString(paymentId);
        dest.writeString(state);
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel in) {
            return new PaymentConfirmation(in.readString(),
                    in.<PayPalPayment>readParcelable(PayPalPayment.class.getClassLoader()), in.readString(), in.readString());
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
