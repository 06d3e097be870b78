package com.misaro.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.misaro.app.R;
import com.misaro.app.ui.fragment.StarterFragment;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat returns here after a sign-in or share. The answer is left in messageResp for the screen
 * that asked, which reads it on resume and clears it; a sign-in code also goes to StarterFragment.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static BaseResp messageResp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, getString(R.string.wechat_id)).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        messageResp = resp;
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            StarterFragment.accessToken = ((SendAuth.Resp) resp).code;
        }
    }
}
