/*
 * Checks whether the Facebook or WhatsApp app is installed, shows a dialog that links to the app's
 * Play Store page when it is not, and shares plain text through WhatsApp. trySendWhatsAppMessage
 * ties these together: it checks installation first, then either sends the message or shows the
 * install dialog. The installation checks read AppShared.applicationContext, so that context must
 * be set before they are called.
 */
package com.misaro.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.misaro.app.AppShared;
import com.misaro.app.IntentUtils;
import com.misaro.app.R;

public class SocialUtils {
  public static boolean isFacebookAppInstalled() {
    PackageManager _pm = AppShared.applicationContext.getPackageManager();
    boolean _result = false;
    try {
      // getPackageInfo throws NameNotFoundException when the package is absent, which turns the
      // lookup into a yes/no answer; the returned info itself is not used.
      _pm.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
      _result = true;
    } catch (PackageManager.NameNotFoundException e) {
      _result = false;
    }

    return _result;
  }

  public static void openFacebookInstallPage(Context context) {
    IntentUtils.openUrl(context, "https://play.google.com/store/apps/details?id=com.facebook.katana");
  }

  public static void openWhatsAppInstallPage(Context context) {
    IntentUtils.openUrl(context, "https://play.google.com/store/apps/details?id=com.whatsapp");
  }

  public static void showInstallFacebookDialog(final Context context) {
    // The positive button leads to the Play Store page, and cancel has no listener, so it only
    // dismisses the dialog.
    new AlertDialog.Builder(context).setMessage(R.string.order_share_no_facebook_app)
        .setTitle(R.string.app_name)
        .setPositiveButton(R.string.order_share_install, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            openFacebookInstallPage(context);
          }
        }).setNegativeButton(R.string.cancel, null).create().show();
  }

  public static void showInstallWhatsAppDialog(final Context context) {
    new AlertDialog.Builder(context).setMessage(R.string.order_share_no_whatsapp_app)
        .setTitle(R.string.app_name)
        .setPositiveButton(R.string.order_share_install, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            openWhatsAppInstallPage(context);
          }
        }).setNegativeButton(R.string.cancel, null).create().show();
  }

  public static boolean isWhatsAppInstalled() {
    PackageManager _pm = AppShared.applicationContext.getPackageManager();
    boolean _result = false;
    try {
      _pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
      _result = true;
    } catch (PackageManager.NameNotFoundException e) {
      _result = false;
    }

    return _result;
  }

  public static void sendWhatsAppMessage(
      Context context, String message
  ) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_TEXT, message);
    intent.setType("text/plain");
    // Setting the package sends the share intent straight to WhatsApp instead of a chooser, and
    // startActivity throws ActivityNotFoundException when no matching activity exists, which is
    // why trySendWhatsAppMessage checks installation first.
    intent.setPackage("com.whatsapp");
    context.startActivity(intent);
  }

  /**
   * Returns true only when the message was handed to WhatsApp; false means the install dialog was
   * shown instead.
   */
  public static boolean trySendWhatsAppMessage(Context context, String message) {
    if(isWhatsAppInstalled()) {
      sendWhatsAppMessage(context, message);
      return true;
    } else {
      showInstallWhatsAppDialog(context);
      return false;
    }
  }
}
