/*
 * Singleton entry point for charging. showPay stores the ChargeInfo and listener, validates the
 * required fields and then, on the UI thread, picks one of three routes: a native ChargeManager
 * payment when payWay is set, ChargeActivity for three hard-coded package names, or PayDialog
 * otherwise. The chosen screen reads getChargeInfo() and reports back through callBack, which
 * forwards to the app's PayListener.
 */
package com.ld.sdk.charge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ld.sdk.ChargeActivity;
import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.listener.PayListener;
import com.ld.sdk.charge.ui.PayDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 类说明：
 * <p>
 * 充值实现
 */
public class PayApiImpl implements IPayApi {

    public static PayApiImpl instance = null;

    public Context mContext;

    public PayListener mListener;

    /**
     * Set by showPay before validation, so it holds the last options passed even when they failed
     * checkParam.
     */
    public ChargeInfo mChargeInfo = null;

    /**
     * Present only while a native payment started by showPay is in progress; callBack clears it.
     */
    public ChargeManager mSdkWxAliPay;

    public PayDialog mPayDialog;


    public ChargeInfo getChargeInfo() {
        return mChargeInfo;
    }

    public Context getContext() {
        return mContext;
    }


    public void destroyPayDialog() {
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }
    }

    /**
     * Forwards the result to the app listener when one is set, then drops any native payment so
     * later wxPayResult calls are ignored.
     */
    public void callBack(int code, String uid, String outTradeNo, String data, String message, String orderId) {

        if (null != mListener) {
            mListener.callback(code, uid, outTradeNo, data, message);
        }
        if (null != mSdkWxAliPay) {
            mSdkWxAliPay = null;
        }
    }


    /**
     * 得到支付实例
     */
    public static synchronized PayApiImpl getInstance() {
        // Lazily created under the class lock, so concurrent first calls share one instance.
        if (instance == null) {
            instance = new PayApiImpl();
        }

        return instance;
    }

    /**
     * 支付入口
     * app调用
     */
    @Override
    public void showPay(final Activity activity, ChargeInfo options, final PayListener listener) {
        mChargeInfo = options;
        mContext = activity.getApplicationContext();
        // A null or empty payHost is replaced with a default host before validation.
        if (mChargeInfo.payHost == null || mChargeInfo.payHost.isEmpty()) {
            mChargeInfo.payHost = "https://user-service.example/";
        }

        // Invalid parameters are reported to listener directly, before mListener is set, and
        // nothing is opened.
        if (!checkParam(mChargeInfo, listener)) {
            return;
        }
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The listener is stored on the UI thread just before a payment route starts.
                    mListener = listener;
                    String packageName = activity.getPackageName();
                    // payWay must be non-null; a non-empty value always takes the native route,
                    // regardless of package name.
                    if (!mChargeInfo.payWay.isEmpty()) {
                        mSdkWxAliPay = new ChargeManager();
                        mSdkWxAliPay.pay(activity, mChargeInfo);
                    } else if (packageName.equals("com.q1.ld") || packageName.equals("com.q1.YZTWO.android.ld") ||
                            packageName.equals("com.q1.LWSY.android.ld")) {
                        // NEW_TASK is set on the launch intent for ChargeActivity.
                        Intent intent = new Intent(activity, ChargeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } else {
                        mPayDialog = new PayDialog(activity);
                        mPayDialog.open(activity, mChargeInfo);
                    }

                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }


    }

    /**
     * 微信支付结果回调
     */
    public void wxPayResult(BaseResp resp) {
        // WeChat responses arriving with no native payment in progress are dropped.
        if (mSdkWxAliPay != null) {
            mSdkWxAliPay.onPayResp(resp);
        }
    }

    /**
     * 参数判断
     */
    private boolean checkParam(ChargeInfo options, PayListener listener) {

        // Checks stop at the first missing required field with code 1004. For example, an empty
        // uid and an empty gameId report only the uid message.
        if (TextUtils.isEmpty(options.uid)) {
            listener.callback(1004, "", "", "", "参数错误！ (uid is null)");
            return false;
        }
        if (TextUtils.isEmpty(options.gameId)) {
            listener.callback(1004, "", "", "", "参数错误！ (gameId is null)");
            return false;
        }
        if (TextUtils.isEmpty(options.sunChannel)) {
            listener.callback(1004, "", "", "", "参数错误！ (sunChannel is null)");
            return false;
        }
        if (TextUtils.isEmpty(options.channel)) {
            listener.callback(1004, "", "", "", "参数错误！ (channel is null)");
            return false;
        }
        if (TextUtils.isEmpty(options.appSecret)) {
            listener.callback(1004, "", "", "", "参数错误！ (appSecret is null)");
            return false;
        }
        if (TextUtils.isEmpty(options.amount)) {
            listener.callback(1004, "", "", "", "参数错误！ (amount is null)");
            return false;
        }
        // These fields are not required: if any is empty, the options are dumped and validation
        // still returns true.
        if (TextUtils.isEmpty(options.productId) || TextUtils.isEmpty(options.productDesc)
                || TextUtils.isEmpty(options.productName) || TextUtils.isEmpty(options.roleId)
                || TextUtils.isEmpty(options.roleName) || TextUtils.isEmpty(options.serverId)
                || TextUtils.isEmpty(options.serverName) || TextUtils.isEmpty(options.username)) {
            options.dump();
        }

        return true;
    }


}
