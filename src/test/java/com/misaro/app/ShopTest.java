package com.misaro.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.misaro.app.model.Address;
import com.misaro.app.model.BxoCart;
import com.misaro.app.model.RealmCart;
import com.misaro.app.model.RealmProduct;
import com.misaro.app.network.CartAPIManager;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.fragment.CartTabFragment;
import com.misaro.app.ui.fragment.CheckoutFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * Cart and checkout walks: a signed-in customer with wines in the cart, the cart tab open, on a
 * screen tall enough to show the whole cart.
 */
@Config(qualifiers = "h1000dp")
public abstract class ShopTest extends AppTest {
    protected ActivityController<CatalogActivity_> controller;
    protected CatalogActivity_ catalog;

    /**
     * Signs in at the store, lets the app fetch the addresses (or not), opens the catalog, adds
     * the wines through the app's cart manager and switches to the cart tab.
     */
    protected void openCart(String store, boolean withAddresses, String... skus) {
        signIn(store);
        if (withAddresses) {
            AppTest.<List<Address>>await(cb -> UserAccountAPIManager.getInstance().fetchCustomerAddressesAsync(cb));
        }
        // Coupons already seen: no new-coupon popup joins the dialogs that a test counts.
        AppShared.saveViewedCoupons(new ArrayList<>(server.coupons.keySet()));
        controller = Robolectric.buildActivity(CatalogActivity_.class).setup();
        catalog = controller.get();
        waitUntil("the catalog and the cart", () -> RealmProduct.findBySku(skus[0]) != null && cart() != null);
        addToCart(skus);
        click(catalog, R.id.cart_tab);
        waitUntil("the cart list", () -> list().getAdapter() != null && list().getChildCount() > skus.length);
    }

    /** One bottle of each wine, added through the app's cart manager. */
    protected static void addToCart(String... skus) {
        for (String sku : skus) {
            AppTest.<BxoCart>await(cb -> CartAPIManager.getInstance().cartAddItem(RealmProduct.findBySku(sku), cart(), cb));
        }
    }

    /** WeChat's last pay answer stays in static fields, which outlive Robolectric's applications. */
    @After
    public void forgetWeChatAnswer() {
        CheckoutFragment.wechatPaymentResult = Integer.MAX_VALUE;
        CartTabFragment.wechatPaymentResult = Integer.MAX_VALUE;
    }

    /** The cart's checkout button, which turns the cart page into the checkout page. */
    protected void checkout() {
        click(catalog, R.id.checkout);
        waitUntil("the checkout page", () -> catalog.findViewById(R.id.submit) != null);
    }

    protected static RealmCart cart() {
        return Realm.getDefaultInstance().where(RealmCart.class).findFirst();
    }

    protected ListView list() {
        return catalog.findViewById(R.id.list);
    }

    /** A view of the cart list's row that shows the given text. */
    protected View row(String text, int id) {
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            if (visibleTexts(row).contains(text)) {
                return row.findViewById(id);
            }
        }
        throw new AssertionError("no row " + text + " in " + visibleTexts(list()));
    }

    protected String screen() {
        return visibleTexts(catalog).toString();
    }

    /** The last dialog on screen that is not a progress dialog, or null. */
    protected static AlertDialog lastDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog) && shown.get(i).isShowing()) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    protected static String message(AlertDialog dialog) {
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** What the catalog (or a fragment in it) last started for a result. */
    protected Intent startedForResult() {
        ShadowActivity.IntentForResult next = shadowOf(catalog).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", next);
        return next.intent;
    }

    /** Hands the catalog the answer of an activity it started, pausing it meanwhile as Android does. */
    protected void answer(Intent started, int resultCode, Intent data) {
        controller.pause();
        shadowOf(catalog).receiveResult(started, resultCode, data);
        controller.resume();
        idle();
    }

    /** Runs the activity the catalog last started for a result (a stand-in) and hands back its answer. */
    protected Intent runStarted(Class<? extends Activity> type) {
        Intent started = startedForResult();
        Activity other = launch(started, type);
        answer(started, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        return started;
    }
}
