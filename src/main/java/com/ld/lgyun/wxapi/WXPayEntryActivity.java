/*
 * Receives WeChat payment results and rebroadcasts them inside the app. onCreate and onNewIntent
 * hand the intent to an IWXAPI built with the login manager's app id, which then calls onResp. A
 * pay-type response goes out as a "com.wx.charge.result" broadcast carrying "code" (errCode) and
 * "msg" (errStr), and the activity then closes without an animation. Responses of other types
 * leave the activity open.
 */
package com.ld.lgyun.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.login.WxLoginManager;

/**
 * 支付结果回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, WxLoginManager.getInstance().getAppId());
        wxApi.handleIntent(getIntent(), this);
    }


    @Override
    public void onDestroy() {
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //需要重新设置下Intent,否则每次getIntent得到的都将是第一次的Intent
        setIntent(intent);
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        } else {
            // With no API there is nothing to dispatch the intent to, so the activity closes at
            // once.
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            intent.setAction("com.wx.charge.result");
            intent.putExtra("code", baseResp.errCode);
            intent.putExtra("msg", baseResp.errStr);
            sendBroadcast(intent);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids turn off the close animation for every finish call, including the one
        // in onResp.
        overridePendingTransition(0, 0);
    }

}
