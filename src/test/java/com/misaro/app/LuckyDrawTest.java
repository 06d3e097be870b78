/*
 * Drives the lucky-draw screen opened from a draw link. It checks that a star prize is credited
 * once and then replaced by the draw-limit text, and that draws which cannot run show their reason
 * in an alert and close on OK. It also checks that a won glass of wine is used by swiping.
 * openDraw builds the intent a notification link would; draw spends a draw through the API ahead
 * of the screen.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.misaro.app.model.PrizeResult;
import com.misaro.app.network.UserAccountAPIManager;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LuckyDrawTest extends OrderJobTest {

    /** The draw screen as a banner, push or scan with this draw's link opens it. */
    private static AwardActivity_ openDraw(String uuid) {
        // The uuid goes into the link's query unencoded, so it must be plain text such as
        // LUCKY-STAR.
        return launch(IntentUtils.getNotifcationIntent(context(), "https://shop.example/lucky?is_lucky_draw=1&uuid=" + uuid), AwardActivity_.class);
    }

    private static void draw(String uuid) {
        HashMap<String, String> draw = new HashMap<>();
        draw.put("uuid", uuid);
        // await blocks until the API callback answers, so the draw is done before the caller
        // continues.
        AppTest.<PrizeResult>await(cb -> UserAccountAPIManager.getInstance().luckyDraw(draw, cb));
    }

    @Test
    public void starsAreWonOnceThenTheLimitShowsOnThePrize() {
        signIn("hk");
        AwardActivity_ award = openDraw("LUCKY-STAR");
        waitUntil("prize", () -> visibleTexts(award).containsAll(List.of("5 stars", "5")));
        // The balance is checked again after the second open; staying at 17 shows the limit
        // stopped a second credit.
        assertEquals(17, server.customer(EMAIL).starBalance);
        AwardActivity_ again = openDraw("LUCKY-STAR");
        // The texts are joined with toString so the check can span the newline inside one view's
        // text; the scan count after it is not matched.
        waitUntil("limit", () -> visibleTexts(again).toString().contains("You have reached the draw limit.\nScanned "));
        assertEquals(17, server.customer(EMAIL).starBalance);
    }

    @Test
    public void drawsThatCannotRunSayWhyAndCloseOnOk() {
        signIn("hk");
        // Drawing LUCKY-MIX once first puts it in its waiting period, so its alert begins "You can
        // try again in " and confirm matches it by that prefix.
        draw("LUCKY-MIX");
        Map<String, String> reasons = Map.of(
                "LUCKY-SOON", "This lucky draw has not started yet.",
                "LUCKY-OLD", "This lucky draw has ended.",
                "LUCKY-OFF", "This lucky draw is not available.",
                "LUCKY-MIX", "You can try again in ",
                "NO-SUCH-DRAW", "This code is not valid.");
        // Map.of has no fixed iteration order, so each case opens its own screen and relies on no
        // other case.
        reasons.forEach((uuid, reason) -> {
            AwardActivity_ award = openDraw(uuid);
            confirm(reason);
            assertTrue(uuid, award.isFinishing());
        });
        // LUCKY-VIP does not alert; it stays open and shows how many orders remain.
        AwardActivity_ vip = openDraw("LUCKY-VIP");
        waitUntil("orders to go", () -> visibleTexts(vip).contains("2 more orders to go"));
    }

    @Test
    public void glassOfWineIsUsedAtTheBarBySwipingIt() {
        signIn("hk");
        AwardActivity_ award = openDraw("LUCKY-WINE");
        waitUntil("prize", () -> visibleTexts(award).contains("A free glass of wine"));
        LoyaltyTest.slide(award.findViewById(R.id.swipeView));
        waitUntil("used", () -> visibleTexts(award).contains("Used"));
        assertTrue(server.customer(EMAIL).prizes.get(0).get("is_used").getAsBoolean());
    }
}
