/*
 * Receives JPush broadcasts and handles each one according to its action. Every broadcast first
 * clears all notifications this app has posted. For a received notification, the message is
 * rebuilt from the "data" JSON inside the EXTRA bundle string and shown by BottlesXOGCMListener; a
 * message with an attachment URL gets a picture-style task, and any other message gets a plain
 * notification. An opened notification starts the activity intent that IntentUtils builds for its
 * message. Custom messages, registration events and connection events are not handled here: the
 * original intent is passed unchanged to JPushService_ and that service is started.
 */
package com.misaro.app.network;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.helper.Logger;

import com.misaro.app.BottlesXOGCMListener;
import com.misaro.app.IntentUtils;
import com.misaro.app.model.Message;
import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BxoJPushReceiver extends BroadcastReceiver {

    private static final String TAG = "BxoJPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        // This runs before the action is checked, so any broadcast clears every notification this
        // app has showing, including registration and connection changes.
        NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancelAll();

        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Gson gson = new Gson();
            // Starting from a default Message means a missing "data" key or a JSON parse error
            // still produces a notification rather than skipping one.
            Message message = new Message();
            try {
                Bundle bundle = intent.getExtras();
                // When the EXTRA string is missing, the "{}" default parses to an empty object; it
                // has no "data" key, so the default Message is kept.
                JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA", "{}"));
                // String.valueOf turns the "data" value back into JSON text, so Gson can map it
                // onto Message fields by name.
                if (jsonObject.has("data"))
                    message = gson.fromJson(String.valueOf(jsonObject.get("data")), Message.class);
            } catch (JSONException e) {
                e.printStackTrace();

            }
            // A null or empty attachment_url selects the plain notification. Any other value goes
            // through the picture-style task, which does its work only after execute is called.
            if(message.attachment_url!=null && !message.attachment_url.equals("")){
                BottlesXOGCMListener.generatePictureStyleNotification notificationPushTask = new BottlesXOGCMListener.generatePictureStyleNotification(context,message);
            notificationPushTask.execute();
            }else {
                BottlesXOGCMListener.sendNotification(context,message);
            }

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d("MisaRo" , TAG + ":  ACTION_MESSAGE_RECEIVED");

            // Custom messages are not parsed here; the whole intent goes to JPushService_'s
            // newMessage builder, and start launches the service.
            JPushService_.intent(context).newMessage(intent).start();

        } else if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            JPushService_.intent(context).registration(intent).start();

        }else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            JPushService_.intent(context).connection(intent).start();

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Gson gson = new Gson();
            Message message = new Message();
            try {
                Bundle bundle = intent.getExtras();
                JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA", "{}"));
                if (jsonObject.has("data"))
                    message = gson.fromJson(String.valueOf(jsonObject.get("data")), Message.class);
            } catch (JSONException e) {
                e.printStackTrace();

            }
            // The opened notification's Message picks the target screen through IntentUtils. When
            // parsing failed, that Message is the default one.
            Intent notifcationIntent = IntentUtils.getNotifcationIntent(context,message);
            // NEW_TASK is needed because the receiver's Context is not an Activity, and an
            // activity started from outside an Activity requires this flag.
            notifcationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(notifcationIntent);

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // The getter depends on the key: the notification id is read as an int, the connection
        // change as a boolean, EXTRA is expanded into one line per JSON key, and every other key
        // uses bundle.get. For example, EXTRA {"a":1} appends "key:cn.jpush.android.EXTRA, value:
        // [a - 1]".
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A null or empty EXTRA adds only a log entry, with no output line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed EXTRA JSON fails in the JSONObject constructor before the loop, so
                    // it adds no lines, only this log entry.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

}
