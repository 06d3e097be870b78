/*
 * Routes a push Message to one of two displays. sendNotification first builds the intent the
 * message should open. While BaseActivity.isApplicationRunning is set, it starts DialogActivity_
 * with that intent and returns; otherwise it posts a notification keyed by message.id.
 * generatePictureStyleNotification fetches an image in the background and then enters the same
 * private overload, so both paths share one display decision.
 */
package com.misaro.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.misaro.app.model.Message;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows push messages: as a system notification that opens IntentUtils' notification intent, or,
 * while one of the app's screens is in front, as a dialog over it (DialogActivity).
 */
public class BottlesXOGCMListener {

    private static final String TAG = "BottlesXOGCMListener";
    /**
     * Used both to create the channel on Android 8.0 and later and in every builder, so the two
     * uses must stay equal.
     */
    private static final String CHANNEL_ID = "misaro_messages";

    /**
     * A null message (an unreadable push) shows nothing.
     */
    public static void sendNotification(Context context, Message message) {
        sendNotification(context, message, null);
    }

    private static void sendNotification(Context context, Message message, Bitmap picture) {
        if (message == null) {
            return;
        }
        // Built before the branch because the dialog and the notification both open it.
        Intent intent = IntentUtils.getNotifcationIntent(context, message);

        // This branch returns before any notification is built, so a downloaded picture is dropped
        // while a screen is in front.
        if (BaseActivity.isApplicationRunning) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may be the application context,
            // from which Android starts activities only in a new task.
            DialogActivity_.intent(context).message(message.message).pendingIntent(intent)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // createNotificationChannel exists only from API 26; calling it again with the same id
        // updates that channel instead of adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // message.id is both the request code and the notification id, so a later message with the
        // same id replaces the earlier one, and FLAG_UPDATE_CURRENT moves the new extras into the
        // existing PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, message.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message.message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        if (picture != null) {
            builder.setLargeIcon(picture)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture));
        }
        manager.notify(message.id, builder.build());
    }

    /**
     * Downloads the message's attachment_url off the main thread, then shows the message with
     * the picture; without it when the download fails.
     */
    public static class generatePictureStyleNotification extends AsyncTask<Void, Void, Bitmap> {

        private final Context context;
        private final Message message;

        public generatePictureStyleNotification(Context context, Message message) {
            // The application context keeps the running download from holding an activity in
            // memory.
            this.context = context.getApplicationContext();
            this.message = message;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // A null or malformed attachment_url throws here and, like a network error, ends in
            // the catch with a null bitmap.
            try (InputStream in = new URL(message.attachment_url).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.v(TAG, "attachment download failed: " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap picture) {
            sendNotification(context, message, picture);
        }
    }
}
