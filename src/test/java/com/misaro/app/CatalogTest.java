/*
 * Drives the catalog activity against the fake store server and checks what it shows and starts.
 * It covers the category pager and its lists, the demo store, banner links, the wine detail's cart
 * counter, a missing wine and sharing through WeChat. Each test opens a store with the shared
 * openCatalog step. It then taps rows and buttons through the ShopSteps helpers and asserts on
 * views, the intents the activity starts, Realm items and the server's carts and customers. The
 * two private helpers at the end rewrite and tap the first banner row and read a wine's quantity
 * from the server cart.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.misaro.app.model.RealmBxoItem;
import com.misaro.app.ui.fragment.WineDetailFragment_;
import com.misaro.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StoreServer;
import io.realm.Realm;

/** The catalog, its banners, the wine detail, the cart counter and WeChat. */
public class CatalogTest extends ShopSteps {

    @Test
    public void browseTheCategoriesOfTheStore() {
        CatalogActivity_ catalog = openCatalog("hk").get();
        ViewPager pager = catalog.findViewById(R.id.catalog_pager);
        // The hk store gives the pager four category pages, and the third page, at index 2, is the
        // sparkling one.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("SPARKLING", pager.getAdapter().getPageTitle(2));
        // Red: the lucky-draw banner first, then its six wines in list order.
        ListView red = listShowing(catalog, "Chateau Belle-Rive");
        // The seven rows are one banner row plus the six wines, so a sold-out wine or a missing
        // banner changes this count.
        assertEquals(7, red.getAdapter().getCount());
        assertEquals("banner", ((RealmBxoItem) red.getAdapter().getItem(0)).getType());
        // A sold-out wine is left out of its category.
        assertTrue(visibleTexts(catalog).contains("Maison Aubert Brut"));
        assertFalse(visibleTexts(catalog).contains("Valdobbiadene Cima"));
    }

    @Test
    public void demoStoreShowsEmptyCategoriesAndSellsNothing() {
        // The demo flag is stored as the string "1", not as a number or boolean, to match the
        // server's sample data.
        server.stores.get("demo").addProperty("is_demo", "1"); // quoted, as in Store's sample
        CatalogActivity_ catalog = openCatalog("demo").get();
        assertTrue(visibleTexts(catalog).contains("No wines here yet"));
        // Even in a demo store a row tap opens the wine detail, which is why the add-to-cart
        // button's visibility can be checked afterwards.
        tapRow(catalog, "Chateau Belle-Rive");
        idle();
        assertEquals(View.GONE, catalog.findViewById(R.id.add_to_cart).getVisibility());
    }

    @Test
    public void bannerTapsOpenWhatTheirLinkNames() {
        CatalogActivity_ catalog = openCatalog("hk").get();
        ListView red = listShowing(catalog, "Chateau Belle-Rive");
        // Passing null leaves the seeded banner link in place; that link opens the award screen
        // with the banner's uuid.
        Intent award = tapBanner(catalog, red, null);
        assertEquals(AwardActivity_.class.getName(), award.getComponent().getClassName());
        assertEquals("LUCKY-STAR", award.getStringExtra("uuid"));
        assertEquals(ScanCodeActivity_.class.getName(), tapBanner(catalog, red, "MISARO://SCAN").getComponent().getClassName());
        Intent web = tapBanner(catalog, red, "https://shop.example/news");
        assertEquals(WebViewActivity_.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("https://shop.example/news"));
        Intent browser = tapBanner(catalog, red, "browser://http://example.org/wine");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.org/wine", browser.getDataString());
        // In-app links such as chat, category and product switch views inside the catalog instead
        // of starting an activity, so tapBanner returns null for them.
        assertNull(tapBanner(catalog, red, "misaro://chat"));
        assertNull(tapBanner(catalog, red, "misaro://category?id=red"));
        assertNull(tapBanner(catalog, red, "misaro://category?id=5"));
        // The pager check runs after both category links, so it only shows where the pager stands
        // after the id=5 tap.
        assertEquals(2, ((ViewPager) catalog.findViewById(R.id.catalog_pager)).getCurrentItem());
        // A product link opens the wine detail in place; the title check confirms it loaded wine
        // 110's page.
        assertNull(tapBanner(catalog, red, "misaro://product?id=110"));
        assertEquals("Maison Aubert Brut", ((TextView) catalog.findViewById(R.id.wine_title)).getText().toString());
    }

    @Test
    public void wineDetailChangesTheQuantityInTheCart() {
        // Removing the customer's hk cart makes the counter start from zero, so the steps trace
        // 0→1→2→1→0.
        server.carts.remove(server.customer(EMAIL).id + "/hk");
        CatalogActivity_ catalog = openCatalog("hk").get();
        tapRow(catalog, "Chateau Belle-Rive");
        assertEquals("Chateau Belle-Rive", ((TextView) catalog.findViewById(R.id.wine_title)).getText().toString());
        assertTrue(visibleTexts(catalog).contains("4 XO Loyalty Points"));
        int[] steps = {R.id.increase, R.id.increase, R.id.decrease, R.id.decrease};
        int[] quantities = {1, 2, 1, 0};
        for (int i = 0; i < steps.length; i++) {
            int qty = quantities[i];
            click(catalog, steps[i]);
            // The wait needs both the server cart line and the on-screen counter to agree, so a
            // counter that updates before the server fails it. The value is copied into qty so the
            // lambda captures a fixed value.
            waitUntil("W001 x " + qty, () -> quantityOf("W001") == qty
                    && String.valueOf(qty).contentEquals(((TextView) catalog.findViewById(R.id.counter)).getText()));
        }
        click(catalog, R.id.checkout);
        // After checkout the activity should switch to the cart tab rather than start a new
        // screen.
        assertEquals(R.id.cart_tab, ((RadioGroup) catalog.findViewById(R.id.tab_switcher)).getCheckedRadioButtonId());
    }

    @Test
    public void unknownWineSaysNotFoundAndGoesBack() {
        CatalogActivity_ catalog = openCatalog("hk").get();
        Bundle wine = new Bundle();
        wine.putString("PRODUCT_SKU", "W999");
        // A SKU the store does not have is passed in the fragment's arguments, the same way a row
        // tap passes a real one.
        catalog.addFragment(WineDetailFragment_.builder().build(), R.id.container, wine, true);
        idle();
        assertEquals("Product not found", ShadowToast.getTextOfLatestToast());
        // An empty back stack shows the detail fragment removed itself after the toast.
        assertEquals(0, catalog.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void wineIsSharedToWeChat() throws Exception {
        ActivityController<CatalogActivity_> controller = openCatalog("hk");
        CatalogActivity_ catalog = controller.get();
        tapRow(catalog, "Chateau Belle-Rive");
        click(catalog, R.id.product_share_button);
        waitUntil("the share dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog how = ShadowAlertDialog.getLatestAlertDialog();
        // The share dialog's second item is picked; the test then follows the started activity
        // into WeChat's entry activity.
        shadowOf(how).clickOnItem(1);
        follow(catalog);
        assertTrue(WXEntryActivity.messageResp instanceof SendMessageToWX.Resp);
        controller.pause().resume();
        // Resuming the catalog is expected to consume the static WeChat response, so it reads null
        // afterwards.
        assertNull(WXEntryActivity.messageResp);
    }

    @Test
    public void miniProgramAndSubscribeBannersGoThroughWeChat() throws Exception {
        ActivityController<CatalogActivity_> controller = openCatalog("hk");
        CatalogActivity_ catalog = controller.get();
        ListView red = listShowing(catalog, "Chateau Belle-Rive");
        // A mini-program link with an empty part between the slashes starts nothing.
        assertNull(tapBanner(catalog, red, "mp://user//path/"));
        Intent miniProgram = tapBanner(catalog, red, "mp://user/gh_wine/path/pages/index/index");
        // The started intent carries the WeChat SDK's response object under the SDK's resp extra
        // key.
        assertEquals(WXLaunchMiniProgram.Resp.class, miniProgram.getSerializableExtra("com.tencent.mm.opensdk.resp").getClass());
        StoreServer.Customer customer = server.customer(EMAIL);
        // The count before the tap is kept so the new subscription sits at that index once it
        // arrives.
        int subscriptions = customer.subscriptions.size();
        launch(tapBanner(catalog, red, "subscribe://"), WXEntryActivity.class);
        assertTrue(WXEntryActivity.messageResp instanceof SubscribeMessage.Resp);
        controller.pause().resume();
        waitUntil("the subscription", () -> customer.subscriptions.size() > subscriptions);
        assertEquals("YOUR_TEMPLATE_ID", customer.subscriptions.get(subscriptions).get("templateId").getAsString());
        assertEquals("banner", customer.subscriptions.get(subscriptions).get("context").getAsString());
    }

    /** Taps the first row's banner with its link set to the given one (null keeps the seed's). */
    private static Intent tapBanner(CatalogActivity_ catalog, ListView list, String url) {
        // With null the seeded link is kept; otherwise the first row's banner link is rewritten
        // before the tap.
        if (url != null) {
            RealmBxoItem banner = (RealmBxoItem) list.getAdapter().getItem(0);
            // Realm only lets a managed object be changed inside a transaction.
            Realm.getDefaultInstance().executeTransaction(realm -> banner.getBanner().setActionUrl(url));
        }
        // Clearing first makes the return value either the intent started by this tap or null when
        // the tap starts nothing.
        shadowOf(catalog).clearNextStartedActivities();
        tapRow(list, 0);
        return shadowOf(catalog).getNextStartedActivity();
    }

    private static int quantityOf(String sku) {
        StoreServer.Cart cart = server.cart(EMAIL);
        // With no cart on the server the loop runs over an empty list, so any SKU reads as
        // quantity 0.
        for (StoreServer.Line line : cart == null ? java.util.List.<StoreServer.Line>of() : cart.lines) {
            if (line.sku.equals(sku)) {
                return line.qty;
            }
        }
        return 0;
    }
}
