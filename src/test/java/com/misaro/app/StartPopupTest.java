/*
 * Checks that the marketing popup and the new-coupon popup on the catalog each appear for the
 * signed-in "hk" customer and not when the catalog opens again. The @Before hook waits until no
 * thread runs code of CatalogActivity's inner classes, then empties AppShared.coupons, so later
 * waits on that list see only this test's coupon checks. startAgain relaunches the catalog after
 * the first check has filled the coupons and waits for the relaunched one's check before a popup's
 * absence is asserted.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The marketing popup and the new-coupon popup, each shown once. */
public class StartPopupTest extends ShopSteps {

    /**
     * A catalog that an earlier test opened checks its coupons 1.7 s late, and would mark this
     * customer's coupons seen: wait until no such check is pending (before signing in).
     */
    @Before
    public void waitOutEarlierCouponChecks() {
        // Every live thread's stack is scanned for a frame whose class name begins with
        // "CatalogActivity$", a nested or anonymous class of it; the wait ends when no thread has
        // such a frame.
        waitUntil("earlier coupon checks", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread ->
                Arrays.stream(thread.getStackTrace()).anyMatch(frame -> frame.getClassName().startsWith(CatalogActivity.class.getName() + "$"))));
        AppShared.coupons.clear();
    }

    @Test
    public void marketingPopupShowsOnceAndItsActionOpensTheScanner() {
        CatalogActivity_ catalog = openCatalog("hk").get();
        waitUntil("the popup", () -> popup(catalog, "popup_dialog") != null);
        DialogFragment popup = popup(catalog, "popup_dialog");
        // containsAll needs both the title and the action label among the visible texts of the
        // popup's window.
        assertTrue(visibleTexts(popup.getDialog().getWindow().getDecorView()).containsAll(List.of("Lucky draw week", "Scan now")));
        popup.getDialog().findViewById(R.id.action).performClick();
        idle();
        // The popup must be gone: either its dialog is released or it is no longer showing.
        assertFalse(popup.getDialog() != null && popup.getDialog().isShowing());
        assertEquals(ScanCodeActivity_.class.getName(), shadowOf(catalog).getNextStartedActivity().getComponent().getClassName());
        // The second launch shows no marketing popup, proving it appears once.
        assertNull(popup(startAgain(), "popup_dialog"));
    }

    @Test
    public void newCouponPopupShowsOnceForUnseenCoupons() {
        CatalogActivity_ catalog = openCatalog("hk").get();
        waitUntil("the coupon popup", () -> popup(catalog, "coupon_dialog") != null);
        assertTrue(visibleTexts(popup(catalog, "coupon_dialog").getDialog().getWindow().getDecorView())
                .contains(catalog.getString(R.string.new_coupon_title)));
        // Showing the coupon popup has already recorded the coupons as viewed, which is what keeps
        // it from appearing on the next launch.
        assertFalse(AppShared.getViewedCoupons().isEmpty());
        popup(catalog, "coupon_dialog").getDialog().findViewById(R.id.close).performClick();
        idle();
        assertNull(popup(catalog, "coupon_dialog"));
        assertNull(popup(startAgain(), "coupon_dialog"));
    }

    private static DialogFragment popup(CatalogActivity_ catalog, String tag) {
        return (DialogFragment) catalog.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The catalog opened again, once its coupon check (the later of the two) has come back. */
    private static CatalogActivity_ startAgain() {
        // Waiting for the first catalog's check before clearing keeps its late result from being
        // mistaken for the second launch's.
        waitUntil("the first coupon check", () -> !AppShared.coupons.isEmpty());
        AppShared.coupons.clear();
        CatalogActivity_ again = launch(CatalogActivity_.class);
        waitUntil("the coupon check", () -> !AppShared.coupons.isEmpty());
        idle();
        return again;
    }
}
