package com.misaro.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OrderHistoryTest extends OrderJobTest {
    @Test
    public void historyListShowsPlacedOrder() {
        signIn("hk");
        placeOrder("W001", "W006");
        CatalogActivity_ activity = openCartPage(0);
        waitUntil("history row", () -> visibleTexts(activity).contains("Chateau Belle-Rive"));
        System.out.println(visibleTexts(activity));
    }
}
