package com.misaro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.misaro.app.model.Address;
import com.misaro.app.model.BxoCart;
import com.misaro.app.model.LastOrder;
import com.misaro.app.model.RAddress;
import com.misaro.app.model.RealmCart;
import com.misaro.app.model.RealmProduct;
import com.misaro.app.network.CartAPIManager;
import com.misaro.app.network.OrderAPIManager;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.fragment.HistoryListFragment;
import com.misaro.app.utils.LibFile;
import com.misaro.app.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Predicate;

import io.realm.Realm;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Orders placed through the app's own calls, as CheckoutFragment places a cash-on-delivery order. */
public abstract class OrderJobTest extends AppTest {

    /**
     * Play services are found by the launcher, which these tests skip (a test that needs them says
     * so); an answer from WeChat nobody read is not left for the next test.
     */
    @After
    public void leaveNoTrace() {
        AppShared.playServiceAvailable = false;
        WXEntryActivity.messageResp = null;
    }

    /**
     * Adds the wines to the cart as the detail page does; the addresses are fetched as at sign-in
     * and the age check of the Hong Kong store is agreed to, as on an earlier order.
     */
    protected static void addToCart(String... skus) {
        AppTest.<BxoCart>await(cb -> CartAPIManager.getInstance().getCart(cb));
        for (String sku : skus) {
            RealmProduct product = new RealmProduct();
            product.setSku(sku);
            RealmCart cart = Realm.getDefaultInstance().where(RealmCart.class).findFirst();
            AppTest.<BxoCart>await(cb -> CartAPIManager.getInstance().cartAddItem(product, cart, cb));
        }
        AppTest.<List<Address>>await(cb -> UserAccountAPIManager.getInstance().fetchCustomerAddressesAsync(cb));
        LibFile.getInstance(context()).setAgeAgreed(true);
    }

    /** A cash-on-delivery order placed as CheckoutFragment places it; returns its id. */
    protected static int placeOrder(String... skus) {
        addToCart(skus);
        String addressId = String.valueOf(RAddress.getAll().get(0).getId());
        AppTest.<JSONObject>await(cb -> OrderAPIManager.getInstance().setShippingAddress(addressId, cb));
        String orderId = await(cb -> OrderAPIManager.getInstance().paymentCashOnDelivery("", cb));
        AppTest.<LastOrder>await(cb -> CartAPIManager.getInstance().getLastOrder(cb));
        return Integer.parseInt(orderId);
    }

    /** The main screen last opened, to leave and come back to. */
    protected static ActivityController<CatalogActivity_> catalog;

    /** The main screen on the cart tab, its inner pager turned to the given page. */
    protected static CatalogActivity_ openCartPage(int page) {
        catalog = Robolectric.buildActivity(CatalogActivity_.class, new Intent(context(), CatalogActivity_.class)).setup();
        idle();
        CatalogActivity_ activity = catalog.get();
        click(activity, R.id.cart_tab);
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(page);
        idle();
        return activity;
    }

    /** The rows of the order history page (cart tab page 0). */
    protected static ListView historyRows(CatalogActivity activity) {
        View page = cartPage(activity, HistoryListFragment.class).getView();
        return ((StickyListHeadersListView) page.findViewById(R.id.list)).getWrappedList();
    }

    /** An app on the device that takes this intent (a dialer, a browser). */
    protected static void installHandler(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.handler";
        info.activityInfo.name = "Handler";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** The alert on screen that fits, or null; popups of the shop may show meanwhile. */
    private static AlertDialog shown(Predicate<AlertDialog> fits) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing() && fits.test((AlertDialog) dialog)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** The alert on screen whose message starts so, or null. */
    protected static AlertDialog alert(String message) {
        return shown(dialog -> String.valueOf(shadowOf(dialog).getMessage()).startsWith(message));
    }

    /** Waits for the alert and taps its positive button. */
    protected static void confirm(String message) {
        waitUntil(message, () -> alert(message) != null);
        alert(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks an item of the list dialog on screen, such as the ways to share on WeChat. */
    protected static void choose(int item) {
        waitUntil("a choice", () -> shown(dialog -> dialog.getListView() != null) != null);
        shown(dialog -> dialog.getListView() != null).getListView().performItemClick(null, item, item);
        idle();
    }

    protected static void tap(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    protected static Fragment cartPage(CatalogActivity activity, Class<?> type) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) {
                    return page;
                }
            }
        }
        return null;
    }
}
