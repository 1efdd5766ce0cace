/*
 * Converts payment parameters to and from Intent extras, and broadcasts payment results.
 * fromIntent and toIntent use the same key constants, so an Intent built by toIntent reads back
 * through fromIntent with the same chargeType and, for WX_APP_PAYMENT, the same seven WxPayParams
 * strings. Any other chargeType carries only the type itself, and wxParams stays null. sendResult
 * broadcasts an integer code and a message under ACTION_CHARGE_RESULT.
 */
package app.pay;

import android.content.Context;
import android.content.Intent;

public class ChargeParams {
    /**
     * Extra key for chargeType, used by both fromIntent and toIntent, so the writer and the reader
     * must agree on it.
     */
    public static final String KEY_CHARGE_TYPE = "chargeType";

    /**
     * The only chargeType value for which the WeChat fields are copied in either direction; the
     * comparison is exact and case-sensitive.
     */
    public static final String WX_APP_PAYMENT = "wxAppPayment";

    /** 支付成功 */
    public static final int CODE_OK = 0;

    /**
     * Failure codes are negative; sendResult passes whichever code it gets unchanged as the "code"
     * extra.
     */
    public static final int CODE_ERROR = -1;

    public static final int CODE_CANCEL = -2;

    public static final int CODE_SEND_FAILED = -3;

    /** 支付结果 */
    public static final String ACTION_CHARGE_RESULT = "com.wx.charge.result";

    public static final int REQUEST_CODE = 1;

    /** 支付插件的包名 **/
    public static final String PLUGIN_PACKAGE = "com.ld.pay.plugin";

    /** 支付插件的代理Activity */
    public static final String PROXY_ACTIVITY = "com.ld.pay.plugin.ChargeProxyActivity";

    /** 支付插件的文件名 **/
    public static final String PLUGIN_APK_NAME = "ldsdk_charge.apk";

    /**
     * Null when the Intent lacks the extra; in that case no WeChat fields are read.
     */
    public String chargeType;

    /**
     * Set by fromIntent only when chargeType equals WX_APP_PAYMENT, so it is null for every other
     * type.
     */
    public WxPayParams wxParams;

    /** 微信支付参数 */
    public static class WxPayParams {
        /**
         * Each field below has one key here; toIntent writes each field under its key and
         * fromIntent reads it back from the same key.
         */
        public static final String KEY_APP_ID = "wxAppId";

        public static final String KEY_PARTNER_ID = "wxPartnerId";

        public static final String KEY_PREPAY_ID = "wxPrepayId";

        public static final String KEY_PACKAGE_VALUE = "wxPackageValue";

        public static final String KEY_NONCE_STR = "wxNonceStr";

        public static final String KEY_TIME_STAMP = "wxTimeStamp";

        public static final String KEY_SIGN = "wxSign";
        /** 应用标识 */
        public String appId;
        /** 微信支付分配的商户号 */
        public String partnerId;
        /** 微信返回的支付交易会话id */
        public String prepayId;

        public String packageValue;

        public String nonceStr;

        public String timeStamp;

        public String sign;
    }

    /**
     * Always returns a new instance, and data must be non-null. Each missing WeChat extra leaves
     * its field null rather than failing.
     */
    public static ChargeParams fromIntent(Intent data) {
        ChargeParams params = new ChargeParams();

        params.chargeType = data.getStringExtra(KEY_CHARGE_TYPE);

        // The null check comes first because getStringExtra returns null for an absent key.
        if (params.chargeType != null && params.chargeType.equals(WX_APP_PAYMENT)) {
            params.wxParams = new WxPayParams();
            params.wxParams.appId = data.getStringExtra(WxPayParams.KEY_APP_ID);
            params.wxParams.partnerId = data.getStringExtra(WxPayParams.KEY_PARTNER_ID);
            params.wxParams.prepayId = data.getStringExtra(WxPayParams.KEY_PREPAY_ID);
            params.wxParams.packageValue = data.getStringExtra(WxPayParams.KEY_PACKAGE_VALUE);
            params.wxParams.nonceStr = data.getStringExtra(WxPayParams.KEY_NONCE_STR);
            params.wxParams.timeStamp = data.getStringExtra(WxPayParams.KEY_TIME_STAMP);
            params.wxParams.sign = data.getStringExtra(WxPayParams.KEY_SIGN);
        }

        return params;
    }

    /**
     * 支付结果
     */
    public static void sendResult(Context context, int errCode, String msg) {
        // Any exception from building or sending the broadcast is caught and printed, so callers
        // never see a failure.
        try {
            Intent data = new Intent();
            data.setAction(ACTION_CHARGE_RESULT);
            // Receivers read "code" and "msg"; for example, sendResult(ctx, CODE_CANCEL, text)
            // puts code -2.
            data.putExtra("code", errCode);
            data.putExtra("msg", msg);
            context.sendBroadcast(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for null params. The Intent has no action or component, so the caller sets the
     * target. chargeType is put even when it is null.
     */
    public static Intent toIntent(ChargeParams params) {
        if (params == null) {
            return null;
        }

        Intent intent = new Intent();
        intent.putExtra(KEY_CHARGE_TYPE, params.chargeType);
        if (params.chargeType != null && params.chargeType.equals(WX_APP_PAYMENT)) {
            // If the type is WeChat but wxParams is null, only chargeType is written, and
            // fromIntent then yields a WxPayParams with every field null.
            if (params.wxParams != null) {
                intent.putExtra(WxPayParams.KEY_APP_ID, params.wxParams.appId);
                intent.putExtra(WxPayParams.KEY_PARTNER_ID, params.wxParams.partnerId);
                intent.putExtra(WxPayParams.KEY_PREPAY_ID, params.wxParams.prepayId);
                intent.putExtra(WxPayParams.KEY_PACKAGE_VALUE, params.wxParams.packageValue);
                intent.putExtra(WxPayParams.KEY_NONCE_STR, params.wxParams.nonceStr);
                intent.putExtra(WxPayParams.KEY_TIME_STAMP, params.wxParams.timeStamp);
                intent.putExtra(WxPayParams.KEY_SIGN, params.wxParams.sign);
            }

        }

        return intent;
    }

    /**
     * Returns an empty string when wxParams is null.
     */
    public String describe() {
        StringBuffer sb = new StringBuffer();

        if (wxParams != null) {
            sb.append(wxParams.appId + ":" + wxParams.appId + "\n");
            sb.append(WxPayParams.KEY_PARTNER_ID + ":" + WxPayParams.KEY_PARTNER_ID + "\n");
            sb.append(WxPayParams.KEY_PREPAY_ID + ":" + WxPayParams.KEY_PREPAY_ID + "\n");
            sb.append(WxPayParams.KEY_PACKAGE_VALUE + ":" + WxPayParams.KEY_PACKAGE_VALUE + "\n");
            sb.append(WxPayParams.KEY_NONCE_STR + ":" + WxPayParams.KEY_NONCE_STR + "\n");
            sb.append(WxPayParams.KEY_TIME_STAMP + ":" + WxPayParams.KEY_TIME_STAMP + "\n");
            sb.append(WxPayParams.KEY_SIGN + ":" + WxPayParams.KEY_SIGN + "\n");
        }

        return sb.toString();
    }
}
