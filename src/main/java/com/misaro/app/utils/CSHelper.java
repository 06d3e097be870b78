/*
 * Supplies the customer identity for the Udesk customer-service chat. createUdeskConfig reads the
 * stored RealmCustomer, caches its customer id as the token and fills the builder's default user
 * info. init then builds that config and opens the chat with the token. getToken reads the
 * customer itself when nothing is cached, and keeps an empty string if there is no customer.
 */
package com.misaro.app.utils;

import android.app.Application;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.misaro.app.model.RealmCustomer;

import java.util.HashMap;
import java.util.Map;

public class CSHelper {

    private static CSHelper INSTANCE;

    /**
     * Customer id as text. Once getToken fills it, getToken does not refresh it; only
     * createUdeskConfig overwrites it.
     */
    private String token = "";

    public static CSHelper getInstance() {
        if (INSTANCE == null) INSTANCE = new CSHelper();
        return INSTANCE;
    }

    private CSHelper() {

    }


    public String getToken() {

        if(TextUtils.isEmpty(token)){

            RealmCustomer customer = RealmCustomer.get();

            if (customer != null) {
                token = customer.getCustomerId().toString();
            }
        }
        return token;
    }

    public void init(Application context, UdeskConfig.Builder builder) {
        UdeskSDKManager.getInstance().entryChat(context.getApplicationContext(), builder.build(), getToken());
    }

    public UdeskConfig.Builder createUdeskConfig() {
        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        Map<String, String> info = new HashMap<>();

        RealmCustomer customer = RealmCustomer.get();

        // Without a stored customer, the builder comes back with no user info and its voice, file
        // and camera settings left as they were.
        if (customer != null) {
            String token = customer.getCustomerId().toString();
            this.token = token;
            // The customer id is sent both as sdk_token and as customer_token.
            info.put("sdk_token", token);// token
            info.put("nick_name", customer.getFirstName());
            info.put("email", customer.getEmail());
            info.put("cellphone", customer.getMobilePhone());
            info.put("customer_token", token);
            builder.setUseVoice(false)
                    .setUsefile(false)
                    .setUsecamera(false);
            builder.setDefaultUserInfo(info);
        }

        return builder;
    }
}
