/*
 * Tests the QR scanner screen. A scanned text is routed to the award screen, to the in-app web
 * page, or to an external browser after a confirm dialog, or it is rejected as invalid. A denied
 * camera permission leads to a prompt that points to the settings. scan passes a blank frame and a
 * decoded result straight to barcodeResult, without going through the camera.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.SourceData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

public class ScanCodeTest extends OrderJobTest {

    /** The camera reading a QR code with this text. */
    private static void scan(ScanCodeActivity scanner, String text) throws Exception {
        // Robolectric cannot close the beep sound's file on this JVM; the beep is not what is tested
        Field beep = ScanCodeActivity.class.getDeclaredField("beepManager");
        // beepManager is private, so reflection opens it to switch the beep off before the result
        // arrives.
        beep.setAccessible(true);
        ((BeepManager) beep.get(scanner)).setBeepEnabled(false);
        // An NV21 frame needs width*height*3/2 bytes: 64*64 = 4096 for luma plus 2048 for the
        // interleaved chroma, 6144 in all. They are left zero because only the decoded text is
        // checked.
        SourceData frame = new SourceData(new byte[64 * 64 * 3 / 2], 64, 64, ImageFormat.NV21, 0);
        // The crop covers the whole frame.
        frame.setCropRect(new Rect(0, 0, 64, 64));
        // The result carries the text, no raw bytes and no result points, and goes to
        // barcodeResult as a decoded frame would.
        scanner.barcodeResult(new BarcodeResult(new Result(text, null, new ResultPoint[0], BarcodeFormat.QR_CODE), frame));
        // Lets the main looper run what barcodeResult posted, such as starting the next activity
        // or showing a dialog.
        idle();
    }

    @Test
    public void scannedCodesGoToTheDrawTheShopOrTheBrowser() throws Exception {
        signIn("hk");
        // Registers an app for the winery link, so the browser intent has something to resolve to.
        installHandler(new Intent(Intent.ACTION_VIEW, Uri.parse("https://winery.example/visit")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CatalogActivity_ catalog = launch(CatalogActivity_.class);
        click(catalog, R.id.profile_tab);
        click(catalog, R.id.tvXOPoint);
        click(catalog, R.id.scan_qr);
        ScanCodeActivity_ scanner = follow(catalog);
        // A lucky-draw code opens the award screen with its uuid and closes the scanner.
        scan(scanner, "https://shop.example/lucky?is_lucky_draw=1&uuid=LUCKY-STAR");
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(AwardActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("LUCKY-STAR", next.getStringExtra(AwardActivity_.UUID_EXTRA));
        assertTrue(scanner.isFinishing());

        ScanCodeActivity_ shop = launch(ScanCodeActivity_.class);
        // A link on the shop's mobile host opens the in-app page with user_id added.
        scan(shop, "https://m.shop.example/wine-week");
        next = shadowOf(shop).getNextStartedActivity();
        assertEquals(WebViewActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.shop.example/wine-week?user_id=" + server.customer(EMAIL).id, next.getStringExtra(WebViewActivity_.URL_EXTRA));

        ScanCodeActivity_ other = launch(ScanCodeActivity_.class);
        scan(other, "https://winery.example/visit");
        confirm("Open this link in your browser?");
        assertEquals(Uri.parse("https://winery.example/visit"), shadowOf(other).getNextStartedActivity().getData());
        assertTrue(other.isFinishing());

        ScanCodeActivity_ text = launch(ScanCodeActivity_.class);
        // Plain text is rejected: after the message the scanner stays open and nothing is started.
        scan(text, "A fine Merlot");
        confirm("This code is not valid.");
        assertFalse(text.isFinishing());
        assertEquals(null, shadowOf(text).getNextStartedActivity());
    }

    @Test
    public void cameraRefusedForGoodSendsToTheSettings() {
        signIn("hk");
        ScanCodeActivity_ scanner = launch(ScanCodeActivity_.class);
        // Simulates the system's answer to the scanner's camera request, code 1333, as denied.
        scanner.onRequestPermissionsResult(1333, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("Go to Settings", alert("Please allow camera access in Settings.").getButton(DialogInterface.BUTTON_POSITIVE).getText());
    }
}
