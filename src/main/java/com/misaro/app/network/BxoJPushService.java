/*
 * Handles JPush events inside a JCommonService. Registration and connection events store the
 * current registration ID in AppShared, and when a RealmCustomer is stored they also update the
 * profile through pushManager. Custom messages are turned into a Message and shown with
 * BottlesXOGCMListener.sendNotification.
 */
package com.misaro.app.network;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JCommonService;

import com.misaro.app.AppShared;
import com.misaro.app.BottlesXOGCMListener;
import com.misaro.app.model.Message;
import com.misaro.app.model.RealmCustomer;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

// Handles JPush events forwarded by the broadcast receiver
public class BxoJPushService extends JCommonService {

    PushManager pushManager;

    /*
     * Receive the registration message
     * It is to get the registration ID
     */
    protected void registration(Intent intent) {
        String regId = intent.getStringExtra("cn.jpush.android.REGISTRATION_ID");
        updateRegId(regId);
    }

    protected void connection(Intent intent) {
        // Only a change to connected refreshes the ID. The ID is read from JPushInterface rather
        // than from this intent.
        boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
        if(connected){
            String regId = JPushInterface.getRegistrationID(this);
            updateRegId(regId);
        }
    }

    protected void updateRegId(String regId){
        AppShared.jpushId = regId;
        // Each time a JPush ID is stored here, googleId is reset to the empty string.
        AppShared.googleId = "";

        // With no stored customer, the ID stays only in AppShared and no profile update is sent.
        if(RealmCustomer.get() != null){
            pushManager.updateUserProfile();
        }
    }

    /*
     * Builds a notification from a custom JPush message
     */
    protected void newMessage(Intent intent) {
        Gson gson = new Gson();
        Message message = null ;
        try {
            Bundle bundle = intent.getExtras();
            Log.d("MisaRo" , "BxoJPushReceiver:  Message: " + message);
            JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA", "{}"));
            if (jsonObject.has("data"))
                message = gson.fromJson(String.valueOf(jsonObject.get("data")), Message.class);
            else {
                // Without "data", only the top-level "message" string is used. If that key is
                // absent, get throws, the JSONException is caught, and the notification gets a new
                // Message with its message field unset.
                message = new Message();
                message.message = (String) jsonObject.get("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        BottlesXOGCMListener.sendNotification(this,message);
    }

}
