package com.misaro.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.misaro.app.model.Customer;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.model.Store;
import com.misaro.app.network.ApplicationData;
import com.misaro.app.network.BXOAppAPIManager;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.utils.LibFile;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.StoreServer;
import retrofit.RetrofitError;

/**
 * Base of the job tests: one back-end replacement per run, back at its seed for each test, the app
 * pointed at it through the test_prefs "server_url" setting, and helpers to wait for the HTTP threads
 * and the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String EMAIL = "wine.lover@example.com";
    public static final String PASSWORD = "Secret123";

    protected static StoreServer server;

    /** Singletons the app keeps across Robolectric's per-test applications. */
    private static final String[][] SINGLETONS = {
            {"com.misaro.app.network.CartAPIManager", "INSTANCE"},
            {"com.misaro.app.network.UserAccountAPIManager", "INSTANCE"},
            {"com.misaro.app.network.OrderAPIManager", "INSTANCE"},
            {"com.misaro.app.network.BXOAppAPIManager", "INSTANCE"},
            {"com.misaro.app.network.PushManager_", "instance_"},
            {"com.misaro.app.utils.AnalyticsUtils", "instance"},
            {"com.misaro.app.utils.LibFile", "instance"},
            {"com.misaro.app.utils.CSHelper", "INSTANCE"},
            {"com.misaro.app.AppShared", "magentoClient"},
            {"com.misaro.app.AppShared", "globalSettings"},
            {"com.misaro.app.network.OrderAPIManager", "lastOrderHistoryLoadTime"},
            {"com.misaro.app.network.ApplicationData", "pushForChina"},
    };

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = StoreServer.start();
        }
        server.reset();
        context().getSharedPreferences("test_prefs", Context.MODE_PRIVATE).edit()
                .putString("server_url", server.url()).commit();
        // A client built before the setting, or settings opened on the last test's application (e.g.
        // by a late thread of the last test), are stale.
        forget("com.misaro.app.AppShared", "magentoClient");
        forget("com.misaro.app.network.ApplicationData", "googleClient");
        forget("com.misaro.app.utils.LibFile", "instance");
    }

    private static void forget(String type, String name) throws Exception {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Drops them after each test, so the next test's application makes and joins its own. */
    @After
    public void forgetSingletons() throws Exception {
        for (String[] singleton : SINGLETONS) {
            forget(singleton[0], singleton[1]);
        }
    }

    /**
     * Ends the app's threads that still sleep, as the end of its process would: the catalog's coupon
     * thread waits 1.7 s before its request, which would otherwise reach the next test before its
     * sign-in, be refused and log that test out.
     */
    @After
    public void endSleepingAppThreads() {
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            if (thread != Thread.currentThread() && Arrays.stream(stack).anyMatch(frame -> frame.getMethodName().equals("sleep"))
                    && Arrays.stream(stack).anyMatch(frame -> frame.getClassName().startsWith("com.misaro.app."))) {
                thread.interrupt();
            }
        });
    }

    protected static Context context() {
        return AppShared.applicationContext;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, giving HTTP and background threads time. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The password is kept only as its salted hash ("<64 hex>:<salt>:1"), not as typed. */
    protected static void assertPasswordStoredHashed() {
        String stored = PreferenceManager.getDefaultSharedPreferences(context()).getString("password", "");
        assertTrue(stored, stored.matches("[0-9a-f]{64}:[0-9A-Za-z]{32}:1"));
    }

    /** Runs a BxoRestCallback call to its end and returns its result (fails on error). */
    protected static <T> T await(java.util.function.Consumer<BxoRestCallback<T>> call) {
        AtomicReference<Object> outcome = new AtomicReference<>();
        call.accept(new BxoRestCallback<T>() {
            @Override
            public void onSuccess(T result) {
                outcome.set(new Object[]{result});
            }

            @Override
            public void onError(RuntimeException r, RetrofitError r1) {
                outcome.set(r1 != null ? r1 : r);
            }

            @Override
            public void onTokenExpired() {
                outcome.set(new RuntimeException("token expired"));
            }
        });
        waitUntil("the back end", () -> outcome.get() != null);
        if (outcome.get() instanceof Throwable) {
            throw new AssertionError("call failed", (Throwable) outcome.get());
        }
        @SuppressWarnings("unchecked")
        T result = (T) ((Object[]) outcome.get())[0];
        return result;
    }

    /** Chooses a store of the seed as the app does after the store pick. */
    protected static Store chooseStore(String code) {
        int id = server.stores.get(code).get("store_id").getAsInt();
        Store store = await(cb -> BXOAppAPIManager.getInstance().getStoreDetailsById(id, cb));
        ApplicationData.saveCheckUpdateResult(store);
        return store;
    }

    /** A returning customer: token saved, details fetched into Realm, store chosen. */
    protected static RealmCustomer signIn(String storeCode) {
        chooseStore(storeCode);
        LibFile.getInstance(context()).setCustomerAccessToken(server.token(EMAIL, PASSWORD));
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putString("email", EMAIL).putString("password", PASSWORD).commit();
        AppTest.<Customer>await(cb -> UserAccountAPIManager.getInstance().getCustomerAccountDetail(cb));
        return RealmCustomer.get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(context(), type), type);
    }

    protected static <T extends Activity> T launch(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** The activity that the given one started last, launched as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return launch(next, type);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    /** The first visible view, under visible parents, that matches, or null. */
    protected static View visibleView(View view, Predicate<View> matches) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (matches.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = visibleView(((ViewGroup) view).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible view that shows exactly the text, or null. */
    protected static View withText(View view, String text) {
        return visibleView(view, shown -> shown instanceof TextView && text.contentEquals(((TextView) shown).getText()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts on screen, for assertions on what a user sees. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }
}
