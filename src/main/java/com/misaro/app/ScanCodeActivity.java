/*
 * Scans a single barcode with the camera and routes its text. Lucky-draw links open the award
 * screen, links on the shop host go through the notification routing in IntentUtils, other links
 * open externally after confirmation, and text without a host shows an error. Camera permission is
 * requested in onStart, and scanning begins in initViewfinder, reached from onResume once
 * permission is granted or from the permission result. barcodeView is assigned by the generated
 * subclass just before it calls bindViews. Each scan is a single decode, so a dialog that keeps
 * the screen open must call decodeSingle again before another code can be read.
 */
package com.misaro.app;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.misaro.app.utils.TextUtils;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

public class ScanCodeActivity extends BaseActivity implements BarcodeCallback {
    /**
     * Request code that ties onRequestPermissionsResult back to the request made in onStart.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1333;

    protected DecoratedBarcodeView barcodeView;

    private BeepManager beepManager;

    protected void bindViews() {
        // When restartAppIfNeeded returns true, setup returns before logging the user and before
        // creating the beep manager.
        if (restartAppIfNeeded()) {
            return;
        }

        logUser();
        beepManager = new BeepManager(this);
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // Results with no decoded text are dropped without any feedback.
        if (result.getText() == null) {
            return;
        }

        final String decodedText = result.getText();
        barcodeView.setStatusText(result.getText());
        beepManager.playBeepSoundAndVibrate();
        // Preview of the scanned barcode
        Bitmap bitmap = result.getBitmapWithResultPoints(getResources().getColor(R.color.main_color));
        barcodeView.getViewFinder().drawResultBitmap(bitmap);

        checkResult(decodedText);
    }

    protected void checkResult(final String decodedText) {
        Uri uri = Uri.parse(decodedText);
        // Checked in this order: a lucky-draw query (is_lucky_draw=1 and a non-empty uuid) on any
        // host, then the shop host, then any other host, then text with no host, such as a plain
        // number like 12345, which reaches the error dialog.
        if ("1".equals(uri.getQueryParameter("is_lucky_draw")) && TextUtils.isNotEmpty(uri.getQueryParameter("uuid"))) {
            startActivity(AwardActivity_.intent(ScanCodeActivity.this).uuid(uri.getQueryParameter("uuid")).get());
            finish();
        } else if (uri.getHost() != null && isShopHost(uri.getHost())) {
            // Routed like a notification URL with appIntent false, so a shop link without the
            // misaro scheme opens in the web view with user_id appended.
            startActivity(IntentUtils.getNotifcationIntent(ScanCodeActivity.this, uri.toString()));
            finish();
        } else if (uri.getHost() != null) {
            // Other hosts need confirmation: OK hands the raw text to openUrl and closes the
            // screen, while Cancel clears the frozen frame and arms one more decode.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.open_external)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentUtils.openUrl(ScanCodeActivity.this, decodedText);
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            barcodeView.getViewFinder().drawResultBitmap(null);
                            barcodeView.decodeSingle(ScanCodeActivity.this);
                        }
                    }).create().show();
        } else {
            // Text without a host cannot be routed; OK arms scanning again the same way Cancel
            // does above.
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.prz_scan_err_general)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            barcodeView.getViewFinder().drawResultBitmap(null);
                            barcodeView.decodeSingle(ScanCodeActivity.this);
                        }
                    }).create();
            // requestWindowFeature has to come before show, which is why this dialog is created
            // and shown in separate steps.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        }
    }

    private static boolean isShopHost(String host) {
        // Matches the host itself or any subdomain, e.g. m.shop.example passes; the leading dot in
        // the suffix keeps myshop.example and shop.example.org from matching.
        String lowerHost = host.toLowerCase();
        return lowerHost.equals("shop.example") || lowerHost.endsWith(".shop.example");
    }

    /**
     * Candidate points reported while decoding are not used.
     */
    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }

    /**
     * Permission is requested on every start; it is checked again on every resume, so coming back
     * from settings with the permission granted starts scanning.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, pairing with pause in onPause, so scanning
        // restarts each time permission is already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            initViewfinder();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the camera request code is handled; other codes fall through and are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initViewfinder();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.request_camera);
                    builder.setMessage(R.string.enable_in_settings);
                    builder.setPositiveButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The screen stays open while settings are shown; onResume checks the
                            // permission again on return.
                            IntentUtils.openAppSettings(ScanCodeActivity.this);
                        }
                    });

                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.create().show();
                }
                return;
            }
        }
    }

    private void initViewfinder() {
        // Clears any frozen result frame, arms one decode callback to this activity, then starts
        // the camera preview.
        barcodeView.getViewFinder().drawResultBitmap(null);
        barcodeView.decodeSingle(this);
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releases the camera while hidden; onResume resumes it again.
        barcodeView.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key press first; if it does not consume it, normal activity
        // handling applies.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
