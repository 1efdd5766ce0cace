/*
 * Bridges a payment web page to native code. The page calls these methods through the WebView
 * JavaScript interface to read the order info, sign request bodies, check which apps are
 * installed, store key-value data, and start or report payments. Calls that reach the listener are
 * posted to the handler created in the constructor, so they run on that looper's thread instead of
 * the thread the JavaScript call arrives on. Query methods answer synchronously. The loading
 * indicator is shown and hidden only through WebViewListener.showLoading.
 */
package com.ld.sdk.charge.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ld.sdk.charge.http.ChargeApi;
import com.ld.sdk.charge.listener.WebViewListener;
import com.ld.sdk.charge.util.ScreenFitUtils;

import java.io.File;

/**
 * 充值页面前端交互类
 */

public class PayWebViewJs {
    /**
     * SharedPreferences file name used by both getLocalData and saveLocalData, so a value the page
     * saves under a key can be read back later with the same key.
     */
    public static final String FILE_NAME = "PayWebViewData";
    public final Context mContext;
    public final String mPayInfo;
    public final Handler mHandler;
    public final WebViewListener mWebViewListener;
    public Dialog mLoadingDialog;

    public PayWebViewJs(Context context, String payInfo, WebViewListener listener) {
        this.mContext = context;
        this.mPayInfo = payInfo;
        this.mWebViewListener = listener;
        // Binds to the constructing thread's looper, so the object must be built on a thread that
        // has one. Every posted callback then runs on that thread.
        mHandler = new Handler(Looper.myLooper());
    }

    /**
     * Posts the hide request instead of calling the listener directly. When called from inside a
     * posted runnable, the hide therefore runs only after the rest of that runnable has finished.
     */
    private void closeLoadingDialog() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebViewListener.showLoading(false, "");
            }
        });
    }

    @JavascriptInterface
    public void aliPay(final String orderInfo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebViewListener.aliPay(orderInfo);
            }
        });
    }

    @JavascriptInterface
    public boolean checkInstallAliPay() {
        return ScreenFitUtils.isInstallAliPay(mContext);
    }

    @JavascriptInterface
    public boolean checkInstallWx() {
        return ScreenFitUtils.isWeixinAvilible(mContext);
    }

    /**
     * 关闭loading
     */
    @JavascriptInterface
    public void closeLoading() {
        closeLoadingDialog();
    }

    @JavascriptInterface
    public void fuiouPay(final String params, String orderNo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebViewListener.fuiouPay(params);
            }
        });
    }

    @JavascriptInterface
    public String getLocalData(String keyName) {
        SharedPreferences sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Returns an empty string when the key was never saved.
        return sp.getString(keyName, "");
    }

    @JavascriptInterface
    public String getPayInfo() {
        return mPayInfo;
    }

    @JavascriptInterface
    public String getSignBody(String body) {
        return ChargeApi.getInstance().signParams(body);
    }

    @JavascriptInterface
    public boolean isLdPlayer() {
        // The answer depends only on whether this system library file exists on the device.
        return new File("/system/lib/libldutils.so").exists();
    }

    @JavascriptInterface
    public void jumpUserCenter(final String path) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebViewListener.jumpUserCenter(path);
            }
        });
    }

    @JavascriptInterface
    public void outLog(final String TAG, final String str) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, str);
            }
        });
    }

    @JavascriptInterface
    public void payCancel() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // closeLoadingDialog only queues the hide, so listener.payCancel runs before the
                // loading indicator is hidden. payFail and paySuccess follow the same order.
                closeLoadingDialog();
                mWebViewListener.payCancel();
            }
        });
    }

    @JavascriptInterface
    public void payFail(final String desc) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                closeLoadingDialog();
                mWebViewListener.payFail(desc);
            }
        });
    }

    @JavascriptInterface
    public void paySuccess(final String desc) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                closeLoadingDialog();
                mWebViewListener.paySuccess(desc);
            }
        });
    }

    @JavascriptInterface
    public void saveLocalData(String keyName, String data) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(keyName, data);
        // apply writes to disk asynchronously, but the in-memory value is visible to getLocalData
        // straight away.
        editor.apply();
    }

    @JavascriptInterface
    public void showLoading(final String msg) {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebViewListener.showLoading(true, msg);
            }
        });
    }

    @JavascriptInterface
    public void wxPay(final String params, final String url) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebViewListener.wxPay(params, url);
            }
        });
    }
}
