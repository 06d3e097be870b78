/*
 * Checks applying a coupon to the server cart, both from the customer's coupon list and by typing
 * a six-character code, and removing one from the cart row. Each test opens an hk cart, then
 * reaches the coupon screen through the cart's coupon row. The tests assert on the coupon the
 * server cart holds and on the totals shown afterwards. The dialog count is read before a tap and
 * compared after it to prove a tap sent nothing.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewRootImpl;
import android.widget.EditText;
import android.widget.ListView;

import com.misaro.app.model.BxoCart;
import com.misaro.app.model.Coupon;
import com.misaro.app.network.CartAPIManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** Apply a coupon from the list or by its code, and remove it. */
public class CouponTest extends ShopTest {

    /** The cart's "use a coupon" row, which opens the coupon screen with the customer's coupons. */
    private CouponSelectActivity_ openCoupons() throws Exception {
        // The badge shows once the customer's coupons have loaded, so the row is tapped only after
        // that.
        waitUntil("the coupon badge", () -> row("Use a coupon", R.id.coupon_badge).getVisibility() == View.VISIBLE);
        row("Use a coupon", R.id.use_coupon).performClick();
        return follow(catalog);
    }

    /**
     * Types into the focused box, one character a key, as a finger on the screen does: the window
     * is in touch mode (only the boxes take focus), and Robolectric's activity is told the focus.
     */
    private static void type(CouponSelectActivity_ screen, String code) throws Exception {
        // ensureTouchModeLocally is hidden, so it is reached by reflection; in touch mode only the
        // code boxes can hold focus.
        Method touchMode = ViewRootImpl.class.getDeclaredMethod("ensureTouchModeLocally", boolean.class);
        touchMode.setAccessible(true);
        touchMode.invoke(screen.getWindow().getDecorView().getViewRootImpl(), true);
        for (char c : code.toCharArray()) {
            // Focus moves to the next box after each character, so it is read again from the
            // window on every pass and handed to the shadow activity, whose getCurrentFocus
            // returns it.
            shadowOf(screen).setCurrentFocus(screen.getWindow().getDecorView().findFocus());
            ((EditText) screen.getCurrentFocus()).setText(String.valueOf(c));
        }
    }

    @Test
    public void couponPickedFromTheListIsAppliedToTheServerCart() throws Exception {
        openCart("hk", true, "W002");
        CouponSelectActivity_ screen = openCoupons();
        ListView coupons = screen.findViewById(R.id.coupon_selector_list);
        assertEquals("HELLO8", ((Coupon) coupons.getAdapter().getItem(0)).code);

        // Picking nothing and pressing done must not show a dialog, so an unchanged dialog count
        // means no request went out.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(screen, R.id.coupon_selector_done_button);
        assertEquals("nothing picked, nothing sent", dialogs, ShadowDialog.getShownDialogs().size());
        shadowOf(coupons).performItemClick(0);
        click(screen, R.id.coupon_selector_done_button);
        waitUntil("the coupon screen closed", screen::isFinishing);
        assertEquals("HELLO8", server.cart(EMAIL).coupon);
        waitUntil("the coupon row", () -> screen().contains("Minimum spend 400 80 off your next order"));
        // The total shown is the cart's total with HELLO8's 80 off applied.
        assertTrue(screen(), screen().contains("HK$340.00"));
    }

    @Test
    public void typedCodeIsCheckedWhenAllSixBoxesAreFilledThenApplied() throws Exception {
        openCart("hk", true, "W001");
        CouponSelectActivity_ screen = openCoupons();
        ListView coupons = screen.findViewById(R.id.coupon_selector_list);
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(coupons).performItemClick(0);
        click(screen, R.id.coupon_selector_done_button);
        assertEquals("HELLO8 needs 400, the cart holds 380: it cannot be picked", dialogs, ShadowDialog.getShownDialogs().size());

        // The last row of the list is the one for entering a code by hand.
        shadowOf(coupons).performItemClick(coupons.getAdapter().getCount() - 1);
        idle();

        type(screen, "nope42");
        waitUntil("the inline error", () -> visibleTexts(screen).contains("This code is not valid"));
        click(screen, R.id.done);
        assertFalse(screen.isFinishing());

        // Clearing all six boxes also clears the inline error message.
        for (int id : new int[]{R.id.code1, R.id.code2, R.id.code3, R.id.code4, R.id.code5, R.id.code6}) {
            ((EditText) screen.findViewById(id)).setText("");
        }
        assertEquals(View.GONE, screen.findViewById(R.id.coupon_manual_error_msg).getVisibility());
        screen.findViewById(R.id.code1).requestFocus();
        // The code is typed in lower case, yet the server cart ends up with SAVE50 in upper case.
        type(screen, "save50");
        waitUntil("the coupon shown", () -> screen.findViewById(R.id.coupon_selector_manual_coupon_view).getVisibility() == View.VISIBLE);
        click(screen, R.id.done);
        waitUntil("the coupon screen closed", screen::isFinishing);
        assertEquals("SAVE50", server.cart(EMAIL).coupon);
    }

    @Test
    public void removingTheCouponTakesItOffTheServerCart() {
        openCart("hk", true, "W002");
        // The coupon is put on the cart through the API directly, so the test starts with a coupon
        // already applied.
        AppTest.<BxoCart>await(cb -> CartAPIManager.getInstance().cartAddCoupon("TENOFF", cb));
        waitUntil("the coupon row", () -> screen().contains("No minimum spend 10% off your order"));

        // The check mark on the applied coupon's row removes the coupon from the cart.
        row("No minimum spend 10% off your order", R.id.check).performClick();
        waitUntil("the coupon removed", () -> server.cart(EMAIL).coupon == null);
        waitUntil("the use-a-coupon row", () -> screen().contains("Use a coupon"));
        assertTrue(screen(), screen().contains("HK$420.00"));
    }
}
