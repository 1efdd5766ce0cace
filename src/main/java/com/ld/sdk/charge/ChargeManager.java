/*
 * Creates the platform order, writes the returned orderId back into the same ChargeInfo, then
 * requests the third-party order and hands it to Alipay or WeChat according to payWay. Every
 * outcome, including a failed request, goes through fail or result, and both read uid and orderId
 * from the saved chargeInfo. The WeChat path ends at sendReq, and its answer arrives later through
 * onPayResp, so the manager must still hold the same chargeInfo then. The order callbacks run on
 * the main thread because ApiCallback posts them there.
 */
package com.ld.sdk.charge;

import android.app.Activity;
import android.text.TextUtils;

import com.ld.sdk.charge.alipay.AliPayHandler;
import com.ld.sdk.charge.callback.AliPayCallback;
import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.http.ApiCallback;
import com.ld.sdk.charge.http.ChargeApi;
import com.ld.sdk.charge.http.bean.ApiResponse;
import com.ld.sdk.charge.http.bean.CreateOrderBean;
import com.ld.sdk.charge.http.bean.CreateOtherOrderBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * A direct app payment with a fixed pay way (ChargeInfo.payWay; "2"/"4" = Alipay, else WeChat):
 * the platform order is created, then the third-party order, and the payment is handed to the
 * WeChat or Alipay app. The outcome goes to PayApiImpl.callBack: 0 paid, 1 failed, 2 cancelled.
 */
public class ChargeManager {
    /**
     * The request of the latest pay call. A later pay call replaces it, and any outcome reported
     * after that carries the later request's uid and orderId.
     */
    private ChargeInfo chargeInfo;

    public void pay(final Activity activity, final ChargeInfo info) {
        chargeInfo = info;
        ChargeApi.getInstance().createOrder(info, activity.getPackageName(), new ApiCallback<ApiResponse<CreateOrderBean>>() {
            @Override
            public void onResponse(ApiResponse<CreateOrderBean> response) {
                // A null response means the request failed outright. A non-200 envelope passes on
                // the server's msg, and fail swaps an empty msg for the generic failure text.
                if (response == null || !response.isSuccess()) {
                    fail(response == null ? "网络连接失败，请检查网络设置" : response.msg);
                    return;
                }
                // Keeps the caller's orderId when the server returns none, so result still has an
                // id to report.
                if (response.data != null && !TextUtils.isEmpty(response.data.orderId)) {
                    info.orderId = response.data.orderId;
                }
                createThirdPartyOrder(activity, info);
            }
        });
    }

    private void createThirdPartyOrder(final Activity activity, final ChargeInfo info) {
        ChargeApi.getInstance().createThirdPartyOrder(info, new ApiCallback<ApiResponse<CreateOtherOrderBean>>() {
            @Override
            public void onResponse(ApiResponse<CreateOtherOrderBean> response) {
                // Unlike createOrder, a missing data counts as a failure here, because both pay
                // ways need its fields.
                if (response == null || !response.isSuccess() || response.data == null) {
                    fail(response == null ? "网络连接失败，请检查网络设置" : response.msg);
                    return;
                }
                // payWay "2" or "4" picks Alipay; any other value, including the default "", goes
                // to WeChat.
                if ("2".equals(info.payWay) || "4".equals(info.payWay)) {
                    aliPay(activity, response.data);
                } else {
                    wxPay(activity, response.data);
                }
            }
        });
    }

    private void aliPay(Activity activity, CreateOtherOrderBean order) {
        new AliPayHandler(activity, order.orderInfo, new AliPayCallback() {
            @Override
            public void onSuccess(String content) {
                // Alipay's result text becomes the callback's data, whereas a WeChat success
                // reports empty data.
                result(0, content, "支付成功");
            }

            @Override
            public void onFail(String error) {
                fail(error);
            }

            @Override
            public void onCancel() {
                result(2, "", "支付取消");
            }
        }).pay();
    }

    private void wxPay(Activity activity, CreateOtherOrderBean order) {
        // The third-party order's appId is used both to create the API object and to register the
        // app.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, order.appId);
        if (!api.isWXAppInstalled()) {
            fail("未安装微信");
            return;
        }
        api.registerApp(order.appId);
        PayReq req = new PayReq();
        req.appId = order.appId;
        req.partnerId = order.partnerId;
        req.prepayId = order.prepayId;
        req.nonceStr = order.nonceStr;
        req.timeStamp = order.timeStamp;
        req.packageValue = order.packageValue;
        req.sign = order.sign;
        // When sendReq returns false, WeChat was never opened and no onPayResp will follow. A true
        // result reports nothing yet; the outcome comes later through onPayResp.
        if (!api.sendReq(req)) {
            fail("微信支付调起失败");
        }
    }

    /** The WeChat pay answer (from the host's WXPayEntryActivity via CZLoginPayMgr/PayApiImpl). */
    public void onPayResp(BaseResp resp) {
        // Answers of any other command type are ignored.
        if (resp == null || resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            result(0, "", "支付成功");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            result(2, "", "支付取消");
        } else {
            fail(TextUtils.isEmpty(resp.errStr) ? "支付失败" : resp.errStr);
        }
    }

    private void fail(String msg) {
        result(1, "", TextUtils.isEmpty(msg) ? "支付失败" : msg);
    }

    private void result(int code, String data, String msg) {
        // Before any pay call, uid and orderId are reported as empty strings.
        String uid = chargeInfo == null ? "" : chargeInfo.uid;
        String orderId = chargeInfo == null ? "" : chargeInfo.orderId;
        PayApiImpl.getInstance().callBack(code, uid, orderId, data, msg, orderId);
    }
}
