// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the real package only hands requests to
// the WeChat app, which is not here. WeChat's answer, carried back to the app in an intent extra.
package com.tencent.mm.opensdk.modelbase;

import java.io.Serializable;

public abstract class BaseResp implements Serializable {
    public int errCode;
    public String transaction;
    public String openId;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
