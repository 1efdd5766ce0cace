/*
 * Receives the callbacks WeChat sends back into the app: each intent is handed to an IWXAPI built
 * with the login manager's app id, which calls onReq or onResp here. A successful auth response
 * passes its code to WxLoginManager. A user cancel shows a toast and closes the activity. Because
 * onReq, onNewIntent and onResume all call finish, the activity never stays on screen.
 */
package com.ld.lgyun.wxapi;

import util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.login.WxLoginManager;


public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    /**
     * Created in onCreate and set to null in onDestroy; the null checks guard calls that arrive
     * after teardown.
     */
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app's WeChat app id is the one the login uses (manifest meta-data WECHATAPPID).
        wxApi = WXAPIFactory.createWXAPI(this, WxLoginManager.getInstance().getAppId());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        // The null check keeps teardown to one pass, since onResp calls onDestroy directly as well
        // as the framework calling it.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        super.onDestroy();
    }

    /**
     * 当微信发送请求到第三方应用时，会回调到该方法
     */
    @Override
    public void onReq(BaseReq baseReq) {

        finish();
    }

    /**
     * 这个是当微信返回第三方应用时触发，无论成功、失败、取消
     */
    @Override
    public void onResp(BaseResp baseResp) {

        // Only ERR_OK and ERR_USER_CANCEL are handled; other codes do nothing here and leave
        // closing to finish in onResume and onNewIntent.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:

                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    // Inside this case errCode is already ERR_OK, so the ternary always passes
                    // resp.code.
                    WxLoginManager.getInstance().onAuthResult(resp.errCode, resp.errCode == BaseResp.ErrCode.ERR_OK ? resp.code : "");
                    onDestroy();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Type 2 shows the share-cancel text; any other type shows the login-cancel text.
                if (2 == baseResp.getType()) {
                    ToastUtil.show("取消分享");
                } else {
                    ToastUtil.show("取消登录");
                }
                // 取消操作处理
                finish();
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //需要重新设置下Intent,否则每次getIntent得到的都将是第一次的Intent
        setIntent(intent);
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        }
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        finish();
    }
}
