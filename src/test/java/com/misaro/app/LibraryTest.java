/*
 * Exercises the Magento SOAP client against the test server and a byte helper from the AMap
 * library. The synchronous test logs in, lists stores, ends the session and then points the client
 * at a dead address. The async test records each handler callback as a string, so that the order
 * of started, result and ended events can be compared as one list. A failed session start is also
 * checked to report its error on the main thread.
 */
package com.misaro.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.FensaLio.WebServices.MagentoService.IFensaLioEvents;
import com.FensaLio.WebServices.MagentoService.MagentoService;
import com.amap.api.services.a.bn;
import com.misaro.app.utils.ConverterUtils;

import org.junit.Test;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The Magento SOAP v1 client and the AMap cipher helper. */
public class LibraryTest extends AppTest {

    private static String soapUrl() {
        return server.url() + "/api/soap/";
    }

    @Test
    public void soapClientLogsInCallsAndEndsTheSession() {
        // The third argument is a timeout in seconds; the client keeps it as 5000 milliseconds.
        MagentoService service = new MagentoService(null, soapUrl(), 5);
        assertEquals(5000, service.timeOut);
        // A bad key comes back as a SoapFault return value instead of being thrown.
        assertTrue(service.login("mobile", "wrong-key") instanceof SoapFault);
        String session = (String) service.login("mobile", "mobile-api-key");

        // store.list returns a SoapObject whose first property holds the stores; the first store
        // is turned into a map to read its code.
        SoapObject stores = (SoapObject) ((SoapObject) service.call(session, "store.list", null)).getProperty(0);
        assertEquals("hk", ConverterUtils.toMap((SoapObject) stores.getProperty(0)).get("code").toString());
        assertTrue(service.endSession(session));
        // After endSession the same session is refused, and ending it a second time returns false.
        assertTrue(service.call(session, "store.list", null) instanceof SoapFault);
        assertFalse(service.endSession(session));
        assertFalse(service.startSession().isEmpty());

        service.setUrl("http://127.0.0.1:1/api/soap/");
        // Port 1 on the loopback address refuses the connection, and the client returns the
        // exception rather than throwing it.
        assertTrue(service.call(session, "store.list", null) instanceof Exception);
    }

    @Test
    public void asyncCallsReportToTheirEventHandler() throws Exception {
        try {
            new MagentoService(null, soapUrl()).loginAsync("mobile", "mobile-api-key");
            // Reached only if the async call did not throw without a handler.
            throw new AssertionError("no handler accepted");
        } catch (Exception e) {
            assertEquals("Async Methods Requires IFensaLioEvents", e.getMessage());
        }

        List<String> events = new ArrayList<>();
        MagentoService service = new MagentoService(new IFensaLioEvents() {
            public void startedRequest() {
                events.add("started");
            }

            public void endedRequest() {
                events.add("ended");
            }

            public void success(String methodName, Object data) {
                // A login returns the session id as a String, logged as "session" so the list does
                // not depend on its value.
                events.add(methodName + " " + (data instanceof String ? "session" : data));
            }

            public void errorWithException(Exception ex) {
                events.add(Looper.myLooper() == Looper.getMainLooper() ? "error" : "error off the main thread");
            }

            public void soapFault(SoapFault fault) {
                events.add("fault " + fault.faultstring);
            }
        }, soapUrl());
        service.loginAsync("mobile", "mobile-api-key");
        // Each async call yields three events (started, its result, ended), so login finishes at 3
        // and the next call at 6.
        waitUntil("login", () -> events.size() == 3);
        service.callAsync("expired", "store.list", null);
        waitUntil("call", () -> events.size() == 6);
        assertEquals("[started, login session, ended, started, fault Session expired. Try to relogin., ended]", events.toString());

        // A session that can't start reports the error alone, on the main thread.
        service.setUrl("http://127.0.0.1:1/api/soap/");
        service.startSessionAsync();
        // The wait allows nine or more so that idle can run out any late callback, and the exact
        // three-event check then catches extras.
        waitUntil("startSession", () -> events.size() >= 9);
        idle();
        assertEquals("[started, error, ended]", events.subList(6, events.size()).toString());
    }

    @Test
    public void amapCipherRoundTripsAndAnswersEmptyOnFailure() {
        byte[] plain = "31.2304,121.4737".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = bn.a(plain);
        assertNotEquals(0, sealed.length);
        assertArrayEquals(plain, bn.b(sealed));
        assertEquals(0, bn.b(new byte[5]).length);
        assertEquals(0, bn.a(null).length);
    }
}
