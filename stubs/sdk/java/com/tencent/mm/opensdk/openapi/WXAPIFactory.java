// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the real package only hands requests to
// the WeChat app, which is not here. So the api returned here plays that app: it is installed, and
// sendReq answers as WeChat would, by starting the app's <package>.wxapi.WXEntryActivity (or
// .wxapi.WXPayEntryActivity for a payment) with the answer in the intent, which handleIntent reads
// back. Sign-in answers a fresh code that names this install's WeChat user, shares, mini programs
// and subscriptions answer OK, and a payment answers unpaid (the user cancelled).
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {
    private static final String EXTRA_RESP = "com.tencent.mm.opensdk.resp";
    // The API level the played WeChat app reports (above the 0x22000001 WeChat Pay needs).
    private static final int SUPPORT_API = 0x27000D00;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String registeredAppId) {
                return registeredAppId != null && registeredAppId.length() > 0;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                return SUPPORT_API;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                BaseResp resp;
                String activity = ".wxapi.WXEntryActivity";
                if (req instanceof SendAuth.Req) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = user() + "." + UUID.randomUUID().toString().replace("-", "");
                    auth.state = ((SendAuth.Req) req).state;
                    resp = auth;
                } else if (req instanceof SendMessageToWX.Req) {
                    resp = new SendMessageToWX.Resp();
                } else if (req instanceof WXLaunchMiniProgram.Req) {
                    resp = new WXLaunchMiniProgram.Resp();
                } else if (req instanceof SubscribeMessage.Req) {
                    SubscribeMessage.Resp subscribe = new SubscribeMessage.Resp();
                    subscribe.scene = ((SubscribeMessage.Req) req).scene;
                    subscribe.templateID = ((SubscribeMessage.Req) req).templateID;
                    resp = subscribe;
                } else if (req instanceof PayReq) {
                    PayResp pay = new PayResp();
                    pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                    pay.prepayId = ((PayReq) req).prepayId;
                    pay.extData = ((PayReq) req).extData;
                    resp = pay;
                    activity = ".wxapi.WXPayEntryActivity";
                } else {
                    return false;
                }
                resp.transaction = req.transaction;
                resp.openId = openId();
                Intent intent = new Intent().setClassName(context, context.getPackageName() + activity)
                        .putExtra(EXTRA_RESP, resp);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = intent == null ? null : (BaseResp) intent.getSerializableExtra(EXTRA_RESP);
                if (resp == null) {
                    return false;
                }
                handler.onResp(resp);
                return true;
            }

            // The signed-in WeChat user of this device, made once per install.
            private String user() {
                SharedPreferences prefs = context.getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE);
                String user = prefs.getString("user", null);
                if (user == null) {
                    user = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString("user", user).apply();
                }
                return user;
            }

            // That user as seen by this app id.
            private String openId() {
                return UUID.nameUUIDFromBytes((user() + appId).getBytes()).toString().replace("-", "");
            }
        };
    }
}
