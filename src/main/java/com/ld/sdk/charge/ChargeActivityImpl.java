/*
 * Runs a WebView payment screen inside a host Activity. onCreate reads the shared ChargeInfo,
 * builds a JSON block of payment parameters, starts a background order request and sets up a
 * full-screen transparent WebView. When the order comes back with state 0, the WebView loads the
 * pay page, whose JavaScript bridge calls back through webViewListener to show loading, start
 * WeChat H5 or Alipay payment, or end with success, failure or cancel. Keyboard height, the back
 * key and the WeChat return are pushed into the page as WEBSDK.* calls. The isPaySuccess,
 * isPayFail and isPayCancel flags are turned into at most one PayApiImpl callback by finish().
 */
package com.ld.sdk.charge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ld.sdk.ActivityImpl;
import com.ld.sdk.PluginManager;
import com.ld.sdk.charge.alipay.AliPayHandler;
import com.ld.sdk.charge.api.AliPayCallback;
import com.ld.sdk.charge.api.OrderApi;
import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.entry.OrderBean;
import com.ld.sdk.charge.listener.WebViewListener;
import com.ld.sdk.charge.ui.PayWebViewJs;
import com.ld.sdk.charge.util.DialogHelper;
import com.ld.sdk.charge.util.ResourceUtils;
import com.ld.sdk.charge.util.ScreenFitUtils;
import com.ld.sdk.charge.util.SoftKeyboardObserver;
import com.ld.sdk.charge.util.ToastUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：
 * <p/>
 * 充值界面
 */
public class ChargeActivityImpl implements ActivityImpl {
    /**
     * Created in onCreate on the application context and destroyed and nulled by closeDialog or
     * finish, so every use must check for null.
     */
    public WebView mPayWebView;
    public Activity mActivity;
    public Dialog mDialog;
    public ChargeInfo chargeInfo;
    public OrderBean mOrderBean;
    /**
     * Order id passed to paySuccess, reported as the data argument of the success callback.
     */
    public String mOrderInfo;//订单ID
    /**
     * finish() checks these flags in the order success, fail, cancel. isPayCancel starts true, so
     * leaving without success or failure reports code 2.
     */
    public boolean isPaySuccess = false;
    public boolean isPayFail = false;
    /**
     * Failure code reported by finish(). It stays 1 except for order state -4, which sets it to
     * -4.
     */
    public int payFailCode = 1;
    public String payFailDesc;
    public boolean isPayCancel = true;
    public SoftKeyboardObserver mSoftKeyBroadManager;
    /**
     * Filled by loadData and loadWebView, then serialized into PayWebViewJs once in initWebView,
     * so values put after that do not reach the page.
     */
    public JSONObject mPayInfoJson = new JSONObject();
    /**
     * Starts as the app's orderId in onCreate and is replaced by the server's order id when the
     * order state is 0. It is reported as outTradeNo.
     */
    public String mOrderId = "";
    private PayWebViewJs mPayWebViewJs;
    /**
     * Scheme and host of the first loaded pay URL, compared by isPayPageUrl to decide which pages
     * keep the bridge.
     */
    private Uri mPayPageUri;

    /**
     * 微信原生H5 支付结果回调
     */
    public int WECHAT_H5_RESULT = 8888;


    /**
     * Prefixes the call with the page's WEBSDK object. For example, "keyboardPopup(320)" runs
     * "javascript:WEBSDK.keyboardPopup(320)" and ignores the result.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void callWebViewMethod(String param) {
        // evaluateJavascript needs API 19, so on older devices, or after the WebView is destroyed,
        // the call is silently skipped.
        if (mPayWebView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final String methodName = "WEBSDK." + param;
            mPayWebView.evaluateJavascript("javascript:" + methodName, null);
        }
    }


    /**
     * Reports the soft keyboard height in pixels to the page, and reports 0 when the keyboard is
     * hidden.
     */
    public final SoftKeyboardObserver.KeyboardListener listener = new SoftKeyboardObserver.KeyboardListener() {
        @Override
        public void onKeyboardHeightChanged(int height) {
            String param = "keyboardPopup(" + height + ")";
            callWebViewMethod(param);
        }

        @Override
        public void onKeyboardHidden() {
            String param = "keyboardPopup(" + 0 + ")";
            callWebViewMethod(param);
        }
    };


    /**
     * Receives calls from the page through PayWebViewJs. The result paths set one flag and then
     * finish the activity, leaving reporting to finish().
     */
    public WebViewListener webViewListener = new WebViewListener() {
        @Override
        public void showLoading(final boolean isShow, final String message) {
            // Any open dialog is dismissed first so at most one loading dialog exists. message
            // must be non-null, and an empty one falls back to the default text.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (isShow) {
                mDialog = DialogHelper.createLoadingDialog(mActivity, message.isEmpty() ? "加载中..." : message, false);
            }
        }

        @Override
        public void payCancel() {
            isPayCancel = true;
            quitAll();
        }

        @Override
        public void payFail(String message) {
            // payFailCode is not changed here, so page failures report code 1.
            isPayFail = true;
            payFailDesc = message;
            quitAll();
        }

        @Override
        public void jumpUserCenter(String url) {
            // Reports code 3 directly and then finishes. The cancel flag is cleared first so that
            // finish() does not report a second result.
            PayApiImpl.getInstance().callBack(3, chargeInfo.uid, mOrderBean == null ? "" : mOrderId, url,
                    "支付取消", "");
            isPayCancel = false;
            mActivity.finish();
        }

        @Override
        public void paySuccess(String orderId) {
            mOrderInfo = orderId;
            isPaySuccess = true;
            quitAll();
        }

        @Override
        public void wxPay(String url, String referer) {
            // Returns without opening anything when WeChat is not installed, so the user only sees
            // the toast.
            startWeChatH5Pay(url, referer);

        }

        @Override
        public void fuiouPay(String url) {
        }

        @Override
        public void aliPay(String data) {
            // onSuccess takes no action. Failure ends the activity, while cancel only notifies the
            // page and leaves the screen open.
            AliPayHandler aliPay = new AliPayHandler(mActivity, data, new AliPayCallback() {
                @Override
                public void onSuccess(String message) {

                }

                @Override
                public void onFail(String message) {
                    payFailDesc = message;
                    isPayFail = true;
                    quitAll();
                }

                @Override
                public void onCancel() {
                    callWebViewMethod("aliPayCancel()");
                }
            });
            aliPay.pay();

        }
    };


    /**
     * 微信原生H5支付
     */
    private void startWeChatH5Pay(String url, String referer) {
        // Uses a separate WebView to follow the H5 payment URL until it redirects to a WeChat deep
        // link.
        boolean isAvilible = ScreenFitUtils.isWeixinAvilible(mActivity);
        if (!isAvilible) {
            ToastUtils2.showToast(mActivity, "未安装微信");
            return;
        }
        // This WebView is never added to a layout; it only loads the URL and catches the redirect
        // in shouldOverrideUrlLoading.
        final WebView webView = new WebView(mActivity);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling on any SSL error stops the load, so no WeChat link is reached.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true only for the WeChat pay scheme, which is launched externally. Other
                // URLs return false and load in this WebView.
                return startWXPay(url);
            }
        });

        Map<String, String> extraHeaders = new HashMap<>();
        // The Referer header is sent only with this first request; redirects loaded by the WebView
        // itself do not get it.
        extraHeaders.put("Referer", referer);
        webView.loadUrl(url, extraHeaders);
    }


    /**
     * 加载远程数据
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initChargeTask() {
        // A new cached pool is created per call. onPostExecute runs on the UI thread, so it cannot
        // run before onCreate returns and mPayWebView exists.
        new OrderTask().executeOnExecutor(Executors.newCachedThreadPool());
    }


    /**
     * 初始化web页面
     */
    private void initWebView(String url) {

        // mPayWebView is null once finish or onDestroy has run, so a late order result loads
        // nothing.
        if (mPayWebView == null) {
            return;
        }
        final WebSettings localWebSettings = mPayWebView.getSettings();
        localWebSettings.setLoadsImagesAutomatically(true);
        localWebSettings.setDefaultTextEncodingName("utf-8");
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        localWebSettings.setLightTouchEnabled(true);
        localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        localWebSettings.setDomStorageEnabled(true);
        localWebSettings.setDatabaseEnabled(true);
        localWebSettings.setAllowFileAccess(true);
        localWebSettings.setSavePassword(true);
        localWebSettings.setBuiltInZoomControls(false);
        localWebSettings.setSupportZoom(true);
        localWebSettings.setBlockNetworkImage(false);
        localWebSettings.setUseWideViewPort(true);

        // Hardware layer rendering for the pay page.
        mPayWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The first URL defines the pay origin. Later navigations keep the bridge only on the same
        // scheme and host.
        mPayPageUri = Uri.parse(url);
        mPayWebViewJs = new PayWebViewJs(mActivity, mPayInfoJson.toString(), webViewListener);
        mPayWebView.addJavascriptInterface(mPayWebViewJs, "AndroidSdk");
        mPayWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bridge is attached or removed per navigation, so pages from other hosts or
                // schemes cannot call AndroidSdk.
                if (isPayPageUrl(url)) {
                    view.addJavascriptInterface(mPayWebViewJs, "AndroidSdk");
                } else {
                    view.removeJavascriptInterface("AndroidSdk");
                }
                // Loads the URL in this same WebView and returns true, so links never open an
                // external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        mPayWebView.loadUrl(url);
    }

    /**
     * Compares scheme and host case-insensitively and ignores port and path. For a pay page on
     * https, a URL with the same host but an http scheme returns false, and a URL with null or
     * unparseable parts also returns false.
     */
    private boolean isPayPageUrl(String url) {
        if (url == null || mPayPageUri == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        String host = target.getHost();
        String scheme = target.getScheme();
        return host != null && scheme != null
                && host.equalsIgnoreCase(mPayPageUri.getHost())
                && scheme.equalsIgnoreCase(mPayPageUri.getScheme());
    }

    /**
     * 加载 json 参数
     */
    private void loadData() {
        try {
            // Any JSONException stops filling at that key, leaving later keys absent.
            mPayInfoJson.put("appId", "YOUR_APP_ID");
            mPayInfoJson.put("gameId", chargeInfo.gameId);
            mPayInfoJson.put("openUid", chargeInfo.uid);

            mPayInfoJson.put("mainChannelId", chargeInfo.channel);
            mPayInfoJson.put("subChannelId", chargeInfo.sunChannel);

            mPayInfoJson.put("amount", chargeInfo.amount);
            mPayInfoJson.put("appOrderId", chargeInfo.orderId);

            mPayInfoJson.put("productDesc", chargeInfo.productDesc);
            mPayInfoJson.put("productName", chargeInfo.productName);

            mPayInfoJson.put("payCurrency", "RMB");
            mPayInfoJson.put("source", "1");

            // The presence of this system library file is sent as the boolean isLdPlayer.
            File ldPlayer = new File("/system/lib/libldutils.so");
            boolean exists = ldPlayer.exists();
            mPayInfoJson.put("isLdPlayer", exists);
            mPayInfoJson.put("token", chargeInfo.token);
            mPayInfoJson.put("isYunGame", chargeInfo.isYunGame);
            mPayInfoJson.put("payHost", chargeInfo.payHost);
            mPayInfoJson.put("payH5Host", chargeInfo.payH5Host);
            mPayInfoJson.put("isHideLdBitPay", chargeInfo.isHideLdBitPay);
            mPayInfoJson.put("deviceId", chargeInfo.device_id);
            mPayInfoJson.put("appSdkVersion", chargeInfo.app_sdk_version);
            mPayInfoJson.put("originalGameId", chargeInfo.originalGameId);

            // 手机号码
            mPayInfoJson.put("phoneNumber", chargeInfo.mobile);
            // 实名用户名
            mPayInfoJson.put("realName", chargeInfo.realName);
            // 实名的身份证号
            mPayInfoJson.put("idCard", chargeInfo.idCard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void loadWebView(String url) {
        try {
            // Replaces the app's appOrderId with the server's order id before initWebView
            // serializes the JSON.
            mPayInfoJson.put("appOrderId", mOrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A non-empty payH5Host from ChargeInfo overrides the URL returned by the order server.
        if (chargeInfo.payH5Host != null && !chargeInfo.payH5Host.equals("")) {
            url = chargeInfo.payH5Host;
        }
        initWebView(url);
    }

    /**
     * 加载订单异步方法
     */
    @SuppressLint("StaticFieldLeak")
    public class OrderTask extends AsyncTask<Integer, Void, String> {
        public Dialog loadingDialog;

        @Override
        protected void onPreExecute() {
            // A dialog is shown while the order request runs and is dismissed in
            // handleOrderResult.
            loadingDialog = DialogHelper.createLoadingDialog(mActivity, "正在获取订单", false);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... params) {
            String orderInfo = null;
            // Without ChargeInfo, null is returned and handled as a network failure.
            if (chargeInfo == null) {
                return null;
            }
            orderInfo = OrderApi.getInstance().requestOrderJson(chargeInfo);
            return orderInfo;
        }

        @Override
        protected void onPostExecute(String result) {
            handleOrderResult(result);
        }

        public void handleOrderResult(String orderInfo) {
            // The dismiss is skipped when the activity is already finishing.
            if (loadingDialog != null && loadingDialog.isShowing() && !mActivity.isFinishing()) {
                loadingDialog.dismiss();
            }

            // A null or empty response is treated as a network failure and ends the screen with
            // the failure flag.
            if (orderInfo == null || "".equals(orderInfo)) {
                payFailDesc = "网络连接失败，请检查网络设置";

                isPayFail = true;
                mActivity.finish();
            } else {
                mOrderBean = OrderApi.getInstance().parseOrder(orderInfo);

                // The page is opened only when code is 200 and state is 0. Other states map to
                // messages below.
                if (mOrderBean != null && mOrderBean.dataBean != null && mOrderBean.code == 200) {
                    if (mOrderBean.dataBean.state == 0) {
                        mOrderId = mOrderBean.dataBean.orderId;
                        loadWebView(mOrderBean.dataBean.url);
                    } else {
                        // State -4 also changes the reported code to -4. Any other non-zero state
                        // fails with payFailDesc left unchanged.
                        if (mOrderBean.dataBean.state == -4) {
                            payFailCode = -4;
                            payFailDesc = "请先完成实名认证后再充值";
                        } else if (mOrderBean.dataBean.state == -3) {
                            payFailDesc = "响应国家 \"青少年防沉迷\" 政策号召，对未成年人充值行为进行限制，您当前订单额度已超过限制！";
                        } else if (mOrderBean.dataBean.state == -2) {
                            payFailDesc = "创建订单失败";
                        }
                        isPayFail = true;
                        mActivity.finish();
                    }
                } else {
                    // A null parse result gets a fixed message; otherwise the server's msg is
                    // reported.
                    payFailDesc = mOrderBean == null ? "服务器订单错误！" : mOrderBean.msg;
                    isPayFail = true;
                    mActivity.finish();
                }
            }
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

        mActivity = activity;

        // Transparent, full-screen window so only the web page's own content is visible.
        mActivity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Missing ChargeInfo ends at once with a parameter error; nothing else is set up, so
        // mPayWebView stays null.
        chargeInfo = PayApiImpl.getInstance().getChargeInfo();
        if (chargeInfo == null) {
            isPayFail = true;
            payFailDesc = "支付参数错误";
            quitAll();
            return;
        }
        // The app's order id is the default outTradeNo until the server returns its own id.
        mOrderId = chargeInfo.orderId;
        //加载本地参数
        loadData();
        // The task starts before the layout is built. Its result is delivered on the UI thread
        // only after onCreate finishes, by which time the WebView below exists.
        initChargeTask();
        View view = ResourceUtils.inflateLayout(mActivity, "ld_activity_charge");
        mActivity.setContentView(view);
        FrameLayout layout = (FrameLayout) ResourceUtils.findViewByName(mActivity, "webview_layout", view);
        // The WebView uses the application context instead of the Activity.
        mPayWebView = new WebView(mActivity.getApplicationContext());
        layout.addView(mPayWebView);
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // The cast relies on addView into a FrameLayout, which gives the WebView
        // FrameLayout.LayoutParams. Width and height are then fixed to the display size.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPayWebView.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;
        mPayWebView.setLayoutParams(params);
        mPayWebView.setBackgroundColor(Color.parseColor("#00000000"));
        // Watches the root view for keyboard changes and forwards them to the page through
        // listener.
        mSoftKeyBroadManager = new SoftKeyboardObserver(view);
        mSoftKeyBroadManager.addListener(listener);
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // closeDialog destroys the pay WebView; the keyboard listener is removed so it stops
        // calling into a destroyed view.
        closeDialog();
        if (mSoftKeyBroadManager != null) {
            mSoftKeyBroadManager.removeListener(listener);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent Intent) {
        // Returning from WeChat without a reported success asks the page to show its payment
        // status check.
        if (requestCode == WECHAT_H5_RESULT) {
            if (!isPaySuccess) {
                callWebViewMethod("showWxCheckStatusModal()");
            }
        }
    }

    public boolean onBackPressed() {
        // The back key is handed to the page's WEBSDK.onBackPressed, and false is returned to the
        // caller.
        callWebViewMethod("onBackPressed()");
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {

    }

    @Override
    public void onTouchEvent(MotionEvent event) {

    }

    @Override
    public Resources.Theme getTheme(Resources.Theme superTheme) {
        return superTheme;
    }

    @Override
    public AssetManager getAssets(AssetManager superObj) {
        // Plugin assets take precedence when PluginManager has them; otherwise the host's are
        // used.
        AssetManager assetManager = PluginManager.getInstance().getAssetManager();
        if (assetManager != null) {
            return assetManager;
        }
        return superObj;
    }

    @Override
    public Resources getResources(Resources superObj) {
        Resources resources = PluginManager.getInstance().getResources();
        if (resources == null) {
            resources = superObj;
        }
        // Any font scale other than 1 is reset by applying a default Configuration. This mutates
        // the returned Resources, so system font size does not resize the pay screen.
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            android.content.res.Configuration newConfig = new android.content.res.Configuration();
            newConfig.setToDefaults();//设置默认
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public Configuration onConfigurationChanged(Configuration newConfig) {
        return newConfig;
    }

    private boolean startWXPay(String url) {
        // Only URLs starting with the WeChat pay scheme prefix are launched, using
        // WECHAT_H5_RESULT so onActivityResult can react.
        if (url.startsWith("weixin://wap/pay?")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mActivity.startActivityForResult(intent, WECHAT_H5_RESULT);
            return true;
        }
        return false;
    }

    /**
     * 销毁支付WebView
     */
    private void closeDialog() {
        // Despite its name, this destroys the pay WebView and nulls it so later calls skip it.
        if (mPayWebView != null) {
            mPayWebView.destroy();
            mPayWebView = null;
        }
    }

    /**
     * Only finishes the activity; the result is reported later from the flags in finish().
     */
    private void quitAll() {
        mActivity.finish();
    }

    public ClassLoader getClassLoader(ClassLoader incomingClassLoader) {
        // The plugin class loader is used when available, otherwise the one passed in.
        ClassLoader classLoader = PluginManager.getInstance().getDexClassLoader();
        if (classLoader != null) {
            return classLoader;
        } else {
            return incomingClassLoader;
        }
    }

    @Override
    public void finish() {
        // Empty uid and orderId are used when ChargeInfo never loaded, as in the parameter error
        // path of onCreate.
        String uid = "";
        String orderId = "";

        if (null != chargeInfo) {
            uid = chargeInfo.uid;
            orderId = chargeInfo.orderId;
        }

        if (isPaySuccess) {
            // On success, outTradeNo is mOrderId unless the app's orderId is null, in which case
            // it is empty. mOrderInfo goes out as data.
            PayApiImpl.getInstance().callBack(0, uid, orderId != null ? mOrderId : "", mOrderInfo,
                    "支付成功", orderId);

        } else if (isPayFail) {

            // For example, order state -4 reports code -4 with the real-name message, and a
            // network failure reports code 1.
            PayApiImpl.getInstance().callBack(payFailCode, uid, mOrderId, "", payFailDesc, orderId);

        } else if (isPayCancel) {

            // If jumpUserCenter cleared isPayCancel and no other flag is set, no callback is sent
            // here.
            PayApiImpl.getInstance().callBack(2, uid, mOrderId, "",
                    "支付取消", orderId);
        }


        //noinspection ConstantConditions
        if (mSoftKeyBroadManager != null) {
            mSoftKeyBroadManager.removeListener(listener);
        }

        // The null check makes this a no-op if closeDialog already destroyed the WebView.
        if (mPayWebView != null) {
            mPayWebView.destroy();
            mPayWebView = null;
        }

    }
}
