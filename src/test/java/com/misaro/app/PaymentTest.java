/*
 * Places orders from the checkout screen with WeChat Pay, a card or PayPal. Each order must stay
 * unpaid until the payment is confirmed, and the Pay button on the unpaid notice must then pay it.
 * submit taps a payment row and Submit, accepts the age check if a dialog shows, and returns the
 * order the server recorded last for the customer. weChatAnswers replays the intent the app sent
 * to WeChat, optionally with a success code, into WXPayEntryActivity while the catalog is paused.
 * The last two tests build an unpaid card order through the order manager, then pay it or order it
 * again from the cart tab.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braintreepayments.api.BraintreePaymentActivity;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.misaro.app.model.CardData;
import com.misaro.app.model.LastOrder;
import com.misaro.app.model.RAddress;
import com.misaro.app.network.CartAPIManager;
import com.misaro.app.network.OrderAPIManager;
import com.misaro.app.wxapi.WXPayEntryActivity;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import backend.StoreServer;

/** Pay with WeChat Pay, by card or with PayPal; pay an unpaid order again. */
public class PaymentTest extends ShopTest {

    /** Submits the order with the given payment row, agreeing to the age check where asked. */
    private StoreServer.Order submit(int payment) {
        click(catalog, payment);
        click(catalog, R.id.submit);
        // No dialog shows when the age check is not asked, so the button is pressed only when one
        // is present.
        if (lastDialog() != null) {
            lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // The order is placed asynchronously, so the server is polled until it has one for this
        // customer.
        waitUntil("the order", () -> server.lastOrder(EMAIL) != null);
        return server.lastOrder(EMAIL);
    }

    private void waitForUnpaidNotice() {
        waitUntil("the unpaid notice", () -> screen().contains("Payment not completed"));
        assertEquals(View.VISIBLE, catalog.findViewById(R.id.tvPay).getVisibility());
    }

    /** Plays WeChat's answer to the pay request the app sent, as the stand-in gave it or as paid. */
    private void weChatAnswers(boolean paid) {
        // Peeks first so the wait leaves the intent queued; the next line takes it.
        waitUntil("the pay request", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Every extra is checked because the key holding the PayResp is not fixed; only a PayResp
        // is changed, and only when paid is true.
        for (String key : answer.getExtras().keySet()) {
            if (paid && answer.getSerializableExtra(key) instanceof PayResp) {
                PayResp resp = (PayResp) answer.getSerializableExtra(key);
                // 0 is the WeChat SDK's success code; otherwise the response keeps the code the
                // app put in it.
                resp.errCode = 0;
                // Put back under the same key so the launched intent holds the edited response.
                answer.putExtra(key, resp);
            }
        }
        // Pausing and resuming the catalog around the WeChat screen plays leaving the app and
        // coming back, so the catalog's resume handling runs.
        controller.pause();
        launch(answer, WXPayEntryActivity.class);
        controller.resume();
        idle();
    }

    @Test
    public void weChatPayLeavesTheOrderUnpaidUntilTheProviderTellsTheShopItIsPaid() {
        openCart("cn", true, "W001");
        checkout();
        assertEquals("cash is not offered in China", View.GONE, catalog.findViewById(R.id.payment_cash).getVisibility());
        click(catalog, R.id.request_fapiao);
        // Tapping the fapiao row starts an activity whose "url" extra is the store's fapiao page.
        assertEquals("https://shop.store.example/fapiao", shadowOf(catalog).getNextStartedActivity().getStringExtra("url"));
        StoreServer.Order order = submit(R.id.payment_wechat);
        assertEquals("wechatpay", order.paymentMethod);

        weChatAnswers(false);
        waitForUnpaidNotice();
        assertFalse(order.paid);

        click(catalog, R.id.tvPay);
        // The provider's payment is recorded on the server before the paid answer comes, so the
        // status call the app posts (asserted at the end) finds the order paid.
        server.providerPaid(order.id, "wx-transaction-1");
        weChatAnswers(true);
        waitUntil("the order complete view", () -> screen().contains("Thank you for your order!"));
        assertTrue(server.calls.contains("POST /rest/cn/V1/misaro-wechatpay/paymentstatus"));
    }

    @Test
    public void cardPaymentCancelledLeavesTheOrderUnpaidAndPayAgainWithACardPaysIt() {
        openCart("hk", true, "W001");
        checkout();
        StoreServer.Order order = submit(R.id.payment_card);
        assertEquals("xocards", order.paymentMethod);
        waitUntil("the card form", () -> shadowOf(catalog).peekNextStartedActivityForResult() != null);
        // The card form runs as started and gives no nonce; afterwards the order must still be
        // unpaid.
        runStarted(BraintreePaymentActivity.class);
        waitForUnpaidNotice();
        assertFalse(order.paid);

        click(catalog, R.id.tvPay);
        waitUntil("the card form again", () -> shadowOf(catalog).peekNextStartedActivityForResult() != null);
        // RESULT_OK with a nonce under the drop-in's result key is how a filled card form answers.
        answer(startedForResult(), Activity.RESULT_OK,
                new Intent().putExtra("com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE", new PaymentMethodNonce("nonce-visa-1111")));
        waitUntil("the order paid", () -> order.paid);
        // The server keeps the nonce the app sent as the order's payment.
        assertEquals("nonce-visa-1111", order.payment.getAsString());
        waitUntil("the order complete view", () -> screen().contains("Thank you for your order!"));
    }

    @Test
    public void payPalCancelledOrRefusedLeavesTheOrderUnpaidAndAnApprovedPaymentPaysIt() {
        openCart("hk", true, "W005");
        checkout();
        // In a locale with a decimal comma the amounts for PayPal are still written with a dot.
        Locale.setDefault(Locale.GERMANY);
        StoreServer.Order order = submit(R.id.payment_paypal);
        assertEquals("bxopaypal", order.paymentMethod);
        waitUntil("the PayPal screen", () -> shadowOf(catalog).peekNextStartedActivityForResult() != null);
        Intent started = runStarted(PaymentActivity.class);
        // Restored as soon as the PayPal screen has run, so the rest of this test and later tests
        // run in the US locale.
        Locale.setDefault(Locale.US);
        waitForUnpaidNotice();
        // The payment from the first request is reused in both confirmations, so only their ids
        // and states differ.
        PayPalPayment payment = started.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);

        click(catalog, R.id.tvPay);
        answer(startedForResult(), Activity.RESULT_OK, new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                new PaymentConfirmation("sandbox", payment, "PAY-1", "created")));
        // A confirmation in the "created" state is refused with a dialog and the order stays
        // unpaid.
        waitUntil("the refusal", () -> lastDialog() != null);
        assertEquals("The PayPal payment is created.", message(lastDialog()));
        assertFalse(order.paid);

        click(catalog, R.id.tvPay);
        answer(startedForResult(), Activity.RESULT_OK, new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                new PaymentConfirmation("sandbox", payment, "PAY-2", "approved")));
        waitUntil("the order paid", () -> order.paid);
        assertEquals("PAY-2", order.transactionId);
        // grandTotal is a double, so it is compared within 0.001.
        assertEquals(560, order.grandTotal, 0.001);
    }

    /** An order placed by card through the app's order manager and left unpaid, then the cart tab opened again. */
    private StoreServer.Order unpaidCardOrderOnTheCartTab() {
        // The first saved address of the signed-in customer is used as the shipping address.
        String addressId = String.valueOf(RAddress.getAll().get(0).getId());
        AppTest.<JSONObject>await(cb -> OrderAPIManager.getInstance().setShippingAddress(addressId, cb));
        AppTest.<CardData>await(cb -> OrderAPIManager.getInstance().paymentCardInit("", cb));
        AppTest.<LastOrder>await(cb -> CartAPIManager.getInstance().getLastOrder(cb));
        // Leaving the cart tab and coming back makes it load again and show the unpaid notice for
        // the new order.
        click(catalog, R.id.catalog_tab);
        click(catalog, R.id.cart_tab);
        waitForUnpaidNotice();
        return server.lastOrder(EMAIL);
    }

    @Test
    public void unpaidOrderOnTheCartTabIsPaidWithACard() {
        openCart("hk", true, "W001");
        StoreServer.Order order = unpaidCardOrderOnTheCartTab();
        // Until the card token fetched ahead has come, Pay says the payment failed: the user taps again.
        waitUntil("the card form", () -> {
            click(catalog, R.id.tvPay);
            return shadowOf(catalog).peekNextStartedActivityForResult() != null;
        });
        answer(startedForResult(), Activity.RESULT_OK,
                new Intent().putExtra("com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE", new PaymentMethodNonce("nonce-visa-2222")));
        waitUntil("the order paid", () -> order.paid);
        waitUntil("the order complete view", () -> screen().contains("Thank you for your order!"));
    }

    @Test
    public void unpaidOrderOnTheCartTabIsOrderedAgain() {
        // W001 added twice gives one cart line with quantity 2.
        openCart("hk", true, "W001", "W001");
        StoreServer.Order order = unpaidCardOrderOnTheCartTab();
        // 22 in stock while the unpaid order holds two bottles; closing it returns them, so 22 + 2
        // = 24 below.
        assertEquals(22, server.stockOf("hk", "W001"));

        // While the unpaid order exists the checkout button reads "Track order"; it reads
        // "Checkout" again once the wines are back in the cart.
        assertEquals("Track order", ((TextView) catalog.findViewById(R.id.checkout)).getText().toString());
        click(catalog, R.id.tvReorder);
        waitUntil("the wines back in the cart", () -> ((TextView) catalog.findViewById(R.id.checkout)).getText().toString().equals("Checkout"));
        // The increase button showing on the "2 x HK$380" row means the line is an editable cart
        // line again.
        assertEquals(View.VISIBLE, row("2 x HK$380", R.id.increase).getVisibility());
        assertEquals("closed", order.status);
        assertEquals(24, server.stockOf("hk", "W001"));
        assertEquals(2, server.cart(EMAIL).lines.get(0).qty);
    }
}
