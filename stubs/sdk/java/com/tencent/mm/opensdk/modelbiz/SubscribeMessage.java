// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the real package only hands requests to
// the WeChat app, which is not here. A one-time subscription to a message template.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SubscribeMessage {

    public static class Req extends BaseReq {
        public int scene;
        public String templateID;
    }

    public static class Resp extends BaseResp {
        public int scene;
        public String templateID;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE;
        }
    }
}
