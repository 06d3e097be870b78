package com.misaro.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.misaro.app.ui.fragment.CartTabFragment;
import com.misaro.app.ui.fragment.CheckoutFragment;
import com.misaro.app.utils.TextUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat returns here after a payment. Its error code (0 paid, -2 cancelled, ...) is left in the
 * paying fragments' wechatPaymentResult, which they handle on resume.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id of the last payment request, kept by whichever fragment sent it.
        String appId = TextUtils.isEmpty(CheckoutFragment.APP_ID) ? CartTabFragment.APP_ID : CheckoutFragment.APP_ID;
        WXAPIFactory.createWXAPI(this, appId).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof PayResp) {
            CheckoutFragment.wechatPaymentResult = resp.errCode;
            CartTabFragment.wechatPaymentResult = resp.errCode;
        }
    }
}
