/*
 * Receives payment results from WeChat: each intent, at creation or when delivered again, is given
 * to the WeChat SDK, which calls onResp with the response. The response goes to PayResultHandler
 * and the activity finishes. An intent the SDK does not handle finishes the activity at once.
 */
package com.ch.ddczj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ch.ddczj.utils.PayResultHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页面: WeChat starts it by this name; the result goes to PayResultHandler.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent just delivered.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        PayResultHandler.getInstance().onPayResult(resp);
        finish();
    }
}
