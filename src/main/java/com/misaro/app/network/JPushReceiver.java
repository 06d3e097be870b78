/*
 * Receives JPush broadcasts and routes each one by its action, after first clearing every
 * notification the app is showing. A shown notification is rebuilt as the app's own, with a
 * picture when the payload has an attachment URL. An opened notification launches the screen that
 * IntentUtils picks for its Message. Custom messages, registration IDs and connection changes are
 * forwarded to JPushService_, carrying the whole broadcast Intent.
 */
package com.misaro.app.network;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.misaro.app.BottlesXOGCMListener;
import com.misaro.app.IntentUtils;
import com.misaro.app.model.Message;
import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = JPushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // This runs for every action, so any broadcast, even a connection change, removes all
        // notifications this app is showing.
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNM.cancelAll();
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) { // 接收到消息
            Gson gson = new Gson();
            Message msg = new Message();
            try {
                // A missing extra falls back to "{}", which has no "data" key, so the empty
                // Message is kept. Malformed JSON is only printed and also leaves that empty
                // Message.
                JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}"));
                if (jsonObject.has("data")) {
                    // The "data" value is turned back into JSON text and mapped onto Message by
                    // Gson.
                    msg = gson.fromJson(String.valueOf(jsonObject.get("data")), Message.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both a null and an empty attachment URL lead to the plain notification below.
            if (msg.attachment_url != null && !msg.attachment_url.equals("")) { // 带图片的推送
                new BottlesXOGCMListener.generatePictureStyleNotification(context, msg).execute();
            } else { // 无图片的推送
                BottlesXOGCMListener.sendNotification(context, msg);
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            Log.d("MisaRo", "BxoJPushReceiver:  ACTION_MESSAGE_RECEIVED");
            // The original broadcast is packed as an extra; JPushService_ unpacks it and calls
            // newMessage on its worker thread.
            JPushService_.intent(context).newMessage(intent).start();
        } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            JPushService_.intent(context).registration(intent).start();
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
            JPushService_.intent(context).connection(intent).start();
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            Gson gson = new Gson();
            // As in the received branch, a payload without "data" opens an empty Message.
            Message msg = new Message();
            try {
                JSONObject jsonobject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}"));
                if (jsonobject.has("data"))
                    msg = gson.fromJson(String.valueOf(jsonobject.get("data")), Message.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The activity is started from a receiver's Context rather than an Activity, so
            // Android requires FLAG_ACTIVITY_NEW_TASK here.
            Intent destinationIntent = IntentUtils.getNotifcationIntent(context, msg);
            destinationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(destinationIntent);
        }
    }

    /**
     * Builds one text line per extra, reading each value with the getter its type needs. The JPush
     * extra is expanded into one line per JSON key, so {"a":"1","b":"2"} yields lines ending in [a
     * - 1] and [b - 2]. An empty extra is skipped, and bad JSON is logged and adds nothing.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    cn.jpush.android.helper.Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    cn.jpush.android.helper.Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
