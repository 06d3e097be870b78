/*
 * Keeps the push registration ID current and turns custom push messages into notifications. Each
 * method takes the original JPush broadcast Intent, passed in by the dispatching subclass, which
 * also supplies pushManager.
 */
package com.misaro.app.network;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.misaro.app.AppShared;
import com.misaro.app.BottlesXOGCMListener;
import com.misaro.app.model.Message;
import com.misaro.app.model.RealmCustomer;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushService extends IntentService {
    public JPushService() {
        super("JPushService");
    }

    /**
     * Left unset here; it must be assigned before updateRegId needs it.
     */
    PushManager pushManager;

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    protected void registration(Intent data) {
        String rid = data.getStringExtra((JPushInterface.EXTRA_REGISTRATION_ID));
        updateRegId(rid);
    }

    protected void connection(Intent data) {
        // Only a reconnect refreshes the ID, which is read from the SDK; a disconnect does
        // nothing.
        boolean isconnect = data.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        if (isconnect) {
            String rid = JPushInterface.getRegistrationID(this);
            updateRegId(rid);
        }
    }

    protected void updateRegId(String rid) {
        // Replaces the Google ID with an empty string and sends a profile update only when a
        // customer record exists.
        AppShared.jpushId = rid;
        AppShared.googleId = "";
        if (RealmCustomer.get() != null) {
            pushManager.updateUserProfile();
        }
    }

    protected void newMessage(Intent data) {
        Bundle bundle = data.getExtras();
        Gson gson = new Gson();
        Message msg = null;
        try {
            // Without "data", only the "message" string is copied into a new Message. If that key
            // is missing, the JSONException comes after msg is set, so an empty Message is still
            // sent.
            JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}"));
            if (jsonObject.has("data")) {
                msg = gson.fromJson(String.valueOf(jsonObject.get("data")), Message.class);
            } else {
                msg = new Message();
                msg.message = (String) jsonObject.get("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BottlesXOGCMListener.sendNotification(this, msg);
    }
}
