/*
 * Runs one WeChat payment for an activity and reports its outcome to a PayCallback. Construction
 * registers a non-exported receiver for the com.wx.charge.result broadcast and observes the
 * activity's lifecycle; startPay then builds a PayReq from the Result's wx fields and sends it
 * through the WeChat SDK. The outcome arrives later as that broadcast, whose code is mapped to a
 * callback call before the receiver unregisters itself. If the activity is destroyed first, the
 * lifecycle observer unregisters instead, and the registered flag lets both paths run without
 * unregistering twice.
 */
package com.ld.pay.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ld.pay.entry.Result;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.PayCallback;

import logging.Logger2;

public class WXPayImpl implements LifecycleEventObserver {
    public static final String TAG = "WeiXinPayImpl-S";

    public interface ResultCallback {
        void onResult(int code, String msg);
    }

    /**
     * Listening starts here, because the AppReceiver constructor registers itself, so it is
     * already active before startPay sends the request.
     */
    public WXPayImpl(final FragmentActivity activity, Result result, PayCallback presenter) {
        this.activity = activity;
        this.presenter = presenter;
        this.result = result;
        receiver = new AppReceiver(activity, new ResultCallback() {
            @Override
            public void onResult(int code, String msg){
                Logger2.logFormat(TAG, "payResult: code=%d, msg=%s", code, msg);
                // 0: paid, -1: signature rejected, -3: failure with message
                switch (code){
                    case 0:
                        presenter.onVerified();
                        break;
                    case -3:
                        presenter.onNotice(msg);
                        break;
                    case -1:
                        presenter.onNotice("请使用正式版APK，微信签名错误！");
                        break;
                    default:
                }

                // Runs after every code, including unhandled ones, so only the first result
                // broadcast is acted on.
                receiver.unregister(activity);
            }
        });
        activity.getLifecycle().addObserver(this);
    }

    public final PayCallback presenter;
    public Activity activity;
    public Result result;
    public AppReceiver receiver;

    /**
     * Returns false if building or sending the request throws or the send is refused; true means
     * sent, not paid.
     */
    public boolean startPay() {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            // The app ID comes from the server reply, so registration uses whatever wxId the XML
            // supplied.
            api.registerApp(result.wxId);

            PayReq request = new PayReq();
            request.appId = result.wxId;
            request.partnerId = result.wxPartnerId;
            request.prepayId = result.wxPrepayId;
            request.packageValue = result.wxPackageValue;
            request.nonceStr = result.wxNonceStr;
            // A null timestamp becomes the text "null" through String.valueOf.
            request.timeStamp = String.valueOf(result.wxTimeStamp);
            request.sign = result.wxSign;
            return api.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // If a result already unregistered the receiver, this call only logs a warning.
        if (event == Lifecycle.Event.ON_DESTROY) {
            receiver.unregister(this.activity);
            source.getLifecycle().removeObserver(this);
        }
    }

    public static class AppReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger2.log(TAG, "onReceive: " + action);
            if ("com.wx.charge.result".equals(action)) {
                // A broadcast without a code extra reads as -1 and is reported as a signature
                // error.
                int code = intent.getIntExtra("code", -1);
                String msg = intent.getStringExtra("msg");

                if (callback != null)
                    callback.onResult(code, msg);
            }
        }

        public final ResultCallback callback;
        public boolean registered;

        public AppReceiver(Context context, ResultCallback callback) {
            this.callback = callback;
            this.register(context);
        }

        private void register(Context context) {
            // Guards against registering the same receiver twice.
            if (registered) {
                return;
            }

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.wx.charge.result");
            // Not exported, so only broadcasts from this app reach it.
            ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            registered = true;
        }

        public void unregister(Context context) {
            if (!registered) {
                Logger2.warn(TAG, "tryUnregister: not registered");
                return;
            }
            // Cleared first so a repeated call takes the warning path instead of unregistering
            // again.
            registered = false;
            context.unregisterReceiver(this);
        }
    }
}
