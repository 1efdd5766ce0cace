/*
 * Runs a payment order request on a background thread and passes the server reply to a handler,
 * which parses it and starts the matching payment flow. run() resolves the pay host, posts
 * MSG_INIT_THIRD so the handler shows the loading dialog, requests the order for payType, then
 * posts the reply with what set to payType. The handler, dismissDialog and the dialog's cancel
 * listener share isCancelled. Once it is set, run() drops its reply and handleMessage ignores
 * everything except MSG_INIT_THIRD. Outcomes go to the PayCallback or to a failure dialog.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ld.pay.entry.ChargeInfo;
import com.ld.pay.entry.Result;
import com.ld.pay.impl.WXPayImpl;

import app.pay.model.PayResultHelper;

import logging.Logger2;

import com.ld.sdk.charge.util.DialogHelper;
import com.ld.sdk.charge.util.ToastUtils2;

import alipay.AlipayTask;

public class PaymentThread extends Thread {
    public static final String TAG = "PaymentThread";
    public Dialog dialog;
    /**
     * Negative so it cannot collide with the payType codes 1 to 7 used as message types.
     */
    public static final int MSG_INIT_THIRD = -100;
    public FragmentActivity activity;
    public PayCallback callback;
    public int payType;
    public ChargeInfo chargeInfo;
    /**
     * Set by cancelListener and by dismissDialog. Read by run() before it posts the reply, and by
     * handleMessage.
     */
    public boolean isCancelled;

    /**
     * Without a network connection it shows a toast and returns before any field is assigned, so
     * callback, dialog and chargeInfo stay null. Otherwise the dialog is created with
     * cancelListener attached but is not shown here.
     */
    public PaymentThread(FragmentActivity activity, PayCallback payCallback, int payType, ChargeInfo chargeInfo) {
        if (!PayApi.isNetworkConnected(activity)) {
            ToastUtils2.showToast(activity,"网络连接失败，请检查网络设置" );
            return;
        }

        callback = payCallback;
        this.activity = activity;
        dialog = DialogHelper.createLoadingDialog(activity, "正在加载...", true);
        isCancelled = false;
        dialog.setOnCancelListener(cancelListener);
        this.payType = payType;
        this.chargeInfo = chargeInfo;
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Handled before the cancel check. It only shows the dialog, and only while the
            // activity is not finishing.
            if (msg.what == MSG_INIT_THIRD) {
                if (dialog != null && activity != null && !activity.isFinishing()) {
                    dialog.show();
                }

                Logger2.log(TAG, "handleMessage: initThird return");
                return;
            }

            if (isCancelled) {
                Logger2.log(TAG, "handleMessage: isCancel return");
                return;
            }

            // When this dismisses the dialog it also sets isCancelled, so later result messages
            // reaching this handler are ignored.
            dismissDialog(dialog);

            // A null reply means the request returned nothing, and only what 7 may arrive without
            // a payload. Types 2, 4 and 5 pass this check but match no case below, so they end
            // with only the dialog dismissed.
            if (msg.obj == null && msg.what != 7) {
                ToastUtils2.showToast(activity, "网络连接失败，请检查网络设置");
                return;
            }

            Result result;

            switch (msg.what) {
                // Alipay app order: a null result means the reply could not be parsed, and a
                // nonzero resultCode is an order error. Both show a failure dialog without calling
                // the callback.
                case 3:
                    result = Result.readXmlDataAlipay(msg.obj.toString());

                    if (result == null) {
                        PayResultHelper.showPayFailedDialog(activity, "对不起，服务器数据错误，如需帮助请联系客服!");
                        return;
                    }

                    if (result.resultCode != 0) {
                        PayResultHelper.showPayFailedDialog(activity, "对不起，订单错误，如需帮助请联系客服!");
                        return;
                    }

                    AlipayTask alipayTask = new AlipayTask(activity,
                            result, callback);
                    // The payment itself runs in AlipayTask, which receives the callback.
                    alipayTask.start();
                    break;
                // Status "1" means verified. Any other status, including null, goes to payFail
                // with the server's msg.
                case 6:
                    result = Result.readXmlDataCashCoupon(msg.obj.toString());

                    if (result.status != null && result.status.equals("1")) {
                        callback.onVerified();
                    } else {
                        callback.payFail(result.msg);
                    }

                    break;
                case 1:
                    result = Result.readXmlDataWx(msg.obj.toString());

                    if (result == null) {
                        PayResultHelper.showPayFailedDialog(activity, "对不起，服务器数据错误，如需帮助请联系客服!");
                        return;
                    }

                    if (result.resultCode != 0) {
                        PayResultHelper.showPayFailedDialog(activity, "对不起，订单错误，如需帮助请联系客服!");
                        return;
                    }

                    Logger2.info(TAG, "handleMessage: wxPay");

                    WXPayImpl uxPayImpl = new WXPayImpl(activity, result, callback);
                    // A false return from startPay means the payment was not started, so a failure
                    // dialog is shown.
                    boolean ret = uxPayImpl.startPay();

                    if (!ret) {
                        PayResultHelper.showPayFailedDialog(activity, "找不到星辰支付插件，微信支付失败！");
                    }
                    break;
                // Needs no payload; the callback only learns of the cancel.
                case 7:
                    callback.onCancel();
                    break;
            }
        }
    };

    /**
     * Runs when the loading dialog is cancelled and only sets the flag. run() keeps its request
     * going but does not post the reply.
     */
    public DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            Logger2.info(TAG, "onCancel: isCancel=true");
            isCancelled = true;
        }
    };


    /**
     * Acts only while the dialog is showing and the activity is not finishing; otherwise
     * isCancelled is left unchanged.
     */
    public void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            if ((activity != null) && !activity.isFinishing()) {
                Logger2.info(TAG, "hidDialog: isCancel=true");
                dialog.dismiss();
                isCancelled = true;
            }
        }
    }

    @Override
    public void run() {
        // payType selects both the order API and tradeType, and becomes msg.what so that
        // handleMessage switches on the same value.
        int msgType = payType;

        //根据订单数据获取动态的支付地址
        String payHost = PayApi.getInstance().getPayUrl(chargeInfo, msgType);
        Logger2.infoFormat(TAG, "run: payHost=%s, type=%d, isCancel=%b", payHost, msgType, isCancelled);

        // An empty host keeps the previous base URL. A non-empty host is stored on chargeInfo and
        // also set through PayConfig.
        if (!TextUtils.isEmpty(payHost)) {
            chargeInfo.payHost = payHost;
            PayConfig.setBaseUrl(payHost);
        }

        // Posted before the blocking order request so the loading dialog is visible while it runs.
        Message msg1 = new Message();
        msg1.what = MSG_INIT_THIRD;
        handler.sendMessage(msg1);

        String xml = null;

        Message msg = new Message();
        msg.what = msgType;

        // Types 1 and 3 use tradeType APP, 2 and 4 use NATIVE, and 5 and 6 leave it unchanged. Any
        // other type makes no request; for example, payType 7 posts what 7 with a null obj, and
        // the handler calls onCancel.
        switch (msgType) {
            case 1:
                chargeInfo.tradeType = "APP";
                xml = PayApi.getInstance().wechatUnifiedOrder(chargeInfo);
                msg.obj = xml;
                break;
            case 2:
                chargeInfo.tradeType = "NATIVE";
                xml = PayApi.getInstance().wechatUnifiedOrder(chargeInfo);
                msg.obj = xml;
                break;
            case 3:
                chargeInfo.tradeType = "APP";
                xml = PayApi.getInstance().alipayUnifiedOrder(chargeInfo);
                msg.obj = xml;
                break;
            case 4:
                chargeInfo.tradeType = "NATIVE";
                xml = PayApi.getInstance().alipayUnifiedOrder(chargeInfo);
                msg.obj = xml;
                break;
            case 5:
                xml = PayApi.getInstance().ldbitUnifiedOrder(chargeInfo);
                msg.obj = xml;
                break;
            case 6:
                xml = PayApi.getInstance().cashCouponUnifiedOrder(chargeInfo);
                msg.obj = xml;
                break;
        }

        // If the dialog was cancelled during the request, the reply is dropped and no callback
        // fires.
        if (isCancelled) {
            return;
        }

        handler.sendMessage(msg);

    }
}
