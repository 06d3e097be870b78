// Stand-in for Udesk's SDK entry (a hosted support-chat service not reachable here): entryChat
// opens no chat; it only logs who would have entered it.
package cn.udesk;

import android.content.Context;
import android.util.Log;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {

    private static final String TAG = "UdeskSDKManager";
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        Log.i(TAG, "entryChat: no support chat here; sdk token " + sdkToken + ", user " + config.defaultUserInfo);
    }
}
