// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the real package only hands requests to
// the WeChat app, which is not here. Command types as WeChat numbers them, read through getType().
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;
    int COMMAND_PAY_BY_WX = 5;
    int COMMAND_SUBSCRIBE_MESSAGE = 18;
    int COMMAND_LAUNCH_WX_MINIPROGRAM = 19;
}
