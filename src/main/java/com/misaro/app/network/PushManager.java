/*
 * Registers the device for push messages through either Google Cloud Messaging or JPush, then
 * reports the chosen token to the server. initializePushService picks the provider,
 * getRegistrationToken fetches a GCM token, and updateUserProfile sends whichever ID is set. The
 * choice travels through the shared AppShared.jpushId and AppShared.googleId fields.
 * updateUserProfile prefers JPush whenever jpushId is non-empty, so each path clears the other ID
 * before calling it.
 */
package com.misaro.app.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.utils.LibFile;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

import java.util.HashMap;

import retrofit.RetrofitError;

@EBean
public class PushManager {

    public void initializePushService() {
        if (AppShared.shouldUseGoogleApi()) {
            // JPush is paused so that only GCM delivers messages on this path.
            JPushInterface.stopPush(AppShared.applicationContext);
            getRegistrationToken();
        } else {
            JPushInterface.init(AppShared.applicationContext);
            JPushInterface.resumePush(AppShared.applicationContext);

            AppShared.googleId = "";
            AppShared.jpushId = JPushInterface.getRegistrationID(AppShared.applicationContext);
            // JPush may have no registration ID yet right after init. In that case GCM is tried
            // instead, and getRegistrationToken then clears jpushId.
            if (!TextUtils.isEmpty(AppShared.jpushId))
                updateUserProfile();
            else getRegistrationToken();
        }
    }

    @Background
    protected void getRegistrationToken() {
        // Stays empty if fetching the token throws, in which case nothing is sent to the server.
        String token = "";
        Context mContext = AppShared.applicationContext;
        try {
            InstanceID instanceID = InstanceID.getInstance(mContext);
            token = instanceID.getToken(mContext.getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Clearing jpushId is what makes updateUserProfile take the GCM branch.
        AppShared.googleId = token;
        AppShared.jpushId = "";
        updateUserProfile();
    }

    @Background
    public void updateUserProfile() {
        LibFile libFile = LibFile.getInstance(AppShared.applicationContext);
        HashMap<String, Object> params = new HashMap<String, Object>();
        Log.v("MisaRo", "PUSH REGISTER IDS : " + AppShared.jpushId + "::" + AppShared.googleId);
        HashMap<String, Object> usehashMap = new HashMap<String, Object>();

        // For example, jpushId "abc" and googleId "xyz" send token "abc" with provider "JPUSH". An
        // empty jpushId sends "xyz" as "GCM". The body is {"device": {token, provider, locale}}.
        if (!TextUtils.isEmpty(AppShared.jpushId)) {
            usehashMap.put("token", AppShared.jpushId);
            usehashMap.put("provider", "JPUSH");
        } else {
            usehashMap.put("token", AppShared.googleId);
            usehashMap.put("provider", "GCM");
        }
        usehashMap.put("locale", libFile.getDeviceLocale());
        params.put("device", usehashMap);

        // The callbacks do nothing, so a failed or expired-token request is neither retried nor
        // reported here.
        UserAccountAPIManager.getInstance().registerPushIds(params, new BxoRestCallback<Boolean>() {
            @Override
            public void onTokenExpired() {
            }

            @Override
            public void onError(RuntimeException exception, RetrofitError error) {
            }

            @Override
            public void onSuccess(Boolean aBool) {
            }
        });
    }

}
