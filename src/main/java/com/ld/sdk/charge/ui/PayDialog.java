/*
 * Shows a full-screen, transparent dialog that places a charge order, hosts the payment H5 page in
 * a WebView and reports the outcome through PayApiImpl callbacks. open() builds the request JSON,
 * sizes the window, builds the WebView and loading overlay, then requests the order. A successful
 * order loads the pay page and exposes the JSON and jsBridgeListener to it as the "AndroidSdk"
 * JavaScript object. The page drives payment through that bridge and sets the paySuccess,
 * payFailed or cancelled flags before closing the dialog. dismiss() reads those flags to send one
 * result callback, then tears down the WebView and listeners.
 */
package com.ld.sdk.charge.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ld.sdk.charge.PayApiImpl;
import com.ld.sdk.charge.callback.AliPayCallback;
import com.ld.sdk.charge.alipay.AliPayHandler;
import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.http.ApiCallback;
import com.ld.sdk.charge.http.ChargeApi;
import com.ld.sdk.charge.http.bean.ApiResponse;
import com.ld.sdk.charge.http.bean.ChargePlaceAnOrderBean;
import com.ld.sdk.charge.listener.WebViewListener;
import com.ld.sdk.charge.util.ScreenFitUtils;
import com.ld.sdk.charge.util.SoftKeyboardObserver;
import com.ld.sdk.charge.util.ToastUtils2;
import com.ld.sdk.charge.util.http.ObdeZaChecker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDialog extends Dialog {
    private Activity activity;
    private ChargeInfo chargeInfo;
    private ChargePlaceAnOrderBean order;
    private WebView webView;

    private boolean paySuccess;
    private boolean payFailed;
    /**
     * Result code that dismiss() sends on failure; it stays 1 unless the order response reports
     * state -4.
     */
    private int payResultCode = 1;
    /**
     * Starts true so that a close with neither success nor failure reports a cancel (code 2);
     * jumpUserCenter clears it because it has already sent its own callback.
     */
    private boolean cancelled = true;
    private String successData;
    /**
     * Request JSON filled by buildParams and updated by loadPayPage; configureWebView turns it
     * into a string for the bridge, so changes made after that call never reach the page.
     */
    JSONObject params = new JSONObject();
    /**
     * Holds the app order id from ChargeInfo until a successful order response replaces it with
     * the server order id.
     */
    private String orderId = "";
    private int screenWidth;
    private int screenHeight;
    private int shortSide;
    private LinearLayout loadingLayout;
    private TextView loadingText;
    /**
     * Request code passed to startActivityForResult when the WeChat pay intent is launched.
     */
    private final int weixinRequestCode = 8888;
    private String failMessage;
    /**
     * Host of the first URL loaded into webView; links on this host over http or https stay inside
     * the WebView.
     */
    private String pageHost;
    
    // 软键盘监听器
    private SoftKeyboardObserver keyboardHelper;
    /**
     * Reports the soft-keyboard height to the page through WEBSDK.keyboardPopup instead of
     * resizing the WebView; the 300 ms delay lets layout settle before the size is read again and
     * sent.
     */
    private final SoftKeyboardObserver.KeyboardListener keyboardListener = 
        new SoftKeyboardObserver.KeyboardListener() {
        @Override
        public void onKeyboardHeightChanged(int keyboardHeight) {
            callWebSdk("keyboardPopup(" + keyboardHeight + ")");
            // 同时通知WebView尺寸变化
            if (webView != null) {
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyWebViewSizeChanged();
                    }
                }, 300);
            }
        }

        @Override
        public void onKeyboardHidden() {
            callWebSdk("keyboardPopup(0)");
            // 同时通知WebView尺寸变化
            if (webView != null) {
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyWebViewSizeChanged();
                    }
                }, 300);
            }
        }
    };

    /**
     * Only applies the full-screen, no-title theme; nothing is built until open() is called.
     */
    public PayDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
    }

    /**
     * Entry point, intended to be called once. The order matters: buildParams reads chargeInfo,
     * setupWindow and buildLayout use the screen size, and requestOrder shows loadingLayout, which
     * buildLayout creates.
     */
    public void open(Activity activity, ChargeInfo chargeInfo) {
        this.activity = activity;
        this.chargeInfo = chargeInfo;

        // With no ChargeInfo the dialog closes at once; dismiss() then finds chargeInfo null and
        // sends a failure with code 1 and empty uid and app order id.
        if (chargeInfo == null) {
            payFailed = true;
            failMessage = "支付参数错误";
            closeSelf();
            return;
        }

        orderId = chargeInfo.orderId;

        buildParams();

        readScreenSize();
        setupWindow();
        buildLayout();
        requestOrder();

        show();
    }

    /**
     * getRealSize includes the system bars, so a phone reporting 1080x2400 gives screenWidth 1080
     * and screenHeight 2400. These values size the window, the root layout and the overlay.
     */
    private void readScreenSize() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        if (screenWidth > screenHeight) {
            shortSide = screenHeight;
        } else {
            shortSide = screenHeight;
        }
    }

    /**
     * A JSONException stops filling at the failing key; fields put before it stay in params and
     * the dialog carries on.
     */
    private void buildParams() {
        try {
            params.put("appId", "10000");
            params.put("gameId", chargeInfo.gameId);
            params.put("openUid", chargeInfo.uid);
            params.put("mainChannelId", chargeInfo.channel);
            params.put("subChannelId", chargeInfo.sunChannel);
            params.put("amount", chargeInfo.amount);
            params.put("appOrderId", chargeInfo.orderId);
            params.put("productDesc", chargeInfo.productDesc);
            params.put("productName", chargeInfo.productName);
            params.put("payCurrency", "RMB");
            params.put("source", "1");

            // isLdPlayer is true only when this library file exists on the device.
            File targetFile = new File("/system/lib/libldutils.so");
            boolean isLD = targetFile.exists();
            params.put("isLdPlayer", isLD);
            boolean isObdeZa = ObdeZaChecker.isObdeZa();
            params.put("isObdeZa", isObdeZa);
            params.put("token", chargeInfo.token);
            params.put("isYunGame", chargeInfo.isYunGame);
            params.put("payHost", chargeInfo.payHost);
            params.put("payH5Host", chargeInfo.payH5Host);
            params.put("isHideLdBitPay", chargeInfo.isHideLdBitPay);
            params.put("deviceId", chargeInfo.device_id);
            params.put("appSdkVersion", chargeInfo.app_sdk_version);
            params.put("originalGameId", chargeInfo.originalGameId);
            params.put("mobile", chargeInfo.mobile);
            params.put("realName", chargeInfo.realName);
            params.put("idCard", chargeInfo.idCard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

   /**
    * requestWindowFeature must run before setContentView, which happens in buildLayout; Android
    * throws if the order is reversed.
    */
   private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getWindow();
        if (win != null) {
            win.setDimAmount(0f);
            win.setWindowAnimations(0);
            win.setBackgroundDrawableResource(android.R.color.transparent);
            
            win.setLayout(screenWidth, screenHeight);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  // 窗口背景透明

            // 窗口铺满全屏
            android.view.WindowManager.LayoutParams lp = win.getAttributes();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // On API 28 and later, content may extend into the display cutout area on the
                // short edges.
                lp.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            lp.dimAmount = 0f;
            // MATCH_PARENT here replaces the fixed size set by setLayout above.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
            
            win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            win.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * The root FrameLayout is sized to the screen and the WebView fills it. The loading overlay is
     * added last, so it draws above the WebView.
     */
    private void buildLayout() {
        // 使用FrameLayout作为根布局
        FrameLayout rootLayout = new FrameLayout(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.setFitsSystemWindows(false);
        setContentView(rootLayout);

        // WebView直接作为子视图
        webView = new WebView(activity.getApplicationContext());
        rootLayout.addView(webView);
        
        FrameLayout.LayoutParams webViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // 确保WebView填充整个可用空间
        webViewParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        webViewParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(webViewParams);
        
        // WebView背景设置为透明
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        
        // 首次布局完成后通知H5当前WebView尺寸
        webView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener runs only once. On the first layout no URL is usually
                        // loaded yet, so the size is then sent from onPageFinished instead.
                        if (webView != null && webView.getUrl() != null && !webView.getUrl().isEmpty()) {
                            notifyWebViewSizeChanged();
                        }
                        
                        // removeOnGlobalLayoutListener exists from API 16; older versions use the
                        // deprecated name.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            webView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });
        
        // 设置软键盘监听（但不缩放WebView，而是通知H5调整布局）
        keyboardHelper = new SoftKeyboardObserver(rootLayout);
        // The observer watches the root layout; dismiss() removes this listener.
        keyboardHelper.addListener(keyboardListener);

        buildLoadingView(rootLayout);
    }

    /**
     * Called once per successful order from loadPayPage. The bridge receives params as a string
     * taken at this moment, together with jsBridgeListener, which handles the page's payment
     * requests.
     */
    private void configureWebView(String url) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();

        // 基础设置
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        // JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 触摸设置
        settings.setLightTouchEnabled(true);

        // 缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 缩放控制
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // 存储
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // 其他
        settings.setAllowFileAccess(true);
        settings.setSavePassword(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        
        // 图片
        settings.setBlockNetworkImage(false);
        
        // 硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The page reaches the bridge as window.AndroidSdk; later edits to params are not
        // reflected in the string it holds.
        webView.addJavascriptInterface(new PayWebViewJs(activity, params.toString(),
                jsBridgeListener), "AndroidSdk");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面加载完成后，通知HTML5 WebView当前尺寸信息
                if (view != null) {
                    // The 200 ms delay gives the page time to lay out before it receives its size.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyWebViewSizeChanged();
                        }
                    }, 200);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL on pageHost with an http or https scheme loads in this WebView. Any other
                // host or scheme, such as a payment app scheme, is handed to ACTION_VIEW, and a
                // missing handler is only logged.
                if (isPageHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Always true, because both branches have handled the URL themselves.
                return true;
            }
        });
        // pageHost is set before loading so that redirects during the first load are compared
        // against it; a null url leaves it null, and isPageHost then returns false for every link.
        pageHost = url == null ? null : Uri.parse(url).getHost();
        webView.loadUrl(url);
    }

    /**
     * Host comparison ignores case, and only http or https qualify, so the same host under another
     * scheme is opened externally.
     */
    private boolean isPageHost(String url) {
        if (url == null || pageHost == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && pageHost.equalsIgnoreCase(uri.getHost());
    }
    
    /**
     * 通知HTML5 WebView其尺寸已固定
     * 通过执行JavaScript通知HTML5页面当前WebView的尺寸
     */
    private void notifyWebViewSizeChanged() {
        // Before layout the WebView reports 0x0, so the screen size is used instead. Padding is
        // then subtracted: a 1080x2400 view with no padding sends 1080x2400 for both the full and
        // the content size.
        if (webView == null) return;
        
        int webViewWidth = webView.getWidth();
        int webViewHeight = webView.getHeight();
        
        if (webViewWidth <= 0 || webViewHeight <= 0) {
            webViewWidth = screenWidth;
            webViewHeight = screenHeight;
        }
        
        // 计算内容可用区域（减去padding）
        int contentWidth = webViewWidth - webView.getPaddingLeft() - webView.getPaddingRight();
        int contentHeight = webViewHeight - webView.getPaddingTop() - webView.getPaddingBottom();
        
        // Padding as large as the view would give zero or less, so the full size is used instead.
        if (contentWidth <= 0) contentWidth = webViewWidth;
        if (contentHeight <= 0) contentHeight = webViewHeight;
        
        // 通过执行JavaScript通知HTML5
        String js = String.format(
            "javascript:(function(){" +
            "  try{" +
            "    // 1. 触发resize事件，让H5的resize监听器能响应（H5不改代码也能适配）\n" +
            "    if(window.dispatchEvent){" +
            "      var resizeEvent = document.createEvent('Event');" +
            "      resizeEvent.initEvent('resize', true, true);" +
            "      window.dispatchEvent(resizeEvent);" +
            "    }" +
            "    if(typeof window.onresize === 'function'){" +
            "      window.onresize();" +
            "    }" +
            "    " +
            "    // 2. 设置CSS变量（如果H5使用CSS变量，不影响原有布局）\n" +
            "    if(document && document.documentElement){" +
            "      document.documentElement.style.setProperty('--webview-width', '%dpx');" +
            "      document.documentElement.style.setProperty('--webview-height', '%dpx');" +
            "    }" +
            "    " +
            "    // 3. 如果有自定义回调，也调用（向后兼容）\n" +
            "    if(typeof WEBSDK !== 'undefined' && typeof WEBSDK.onViewportChanged === 'function'){" +
            "      WEBSDK.onViewportChanged({width:%d,height:%d,contentWidth:%d,contentHeight:%d});" +
            "    }" +
            "    if(typeof window.onViewportChanged === 'function'){" +
            "      window.onViewportChanged({width:%d,height:%d,contentWidth:%d,contentHeight:%d});" +
            "    }" +
            "  }catch(e){" +
            "    console.error('PayDialog notifyWebViewSizeChanged error:', e);" +
            "  }" +
            "})();",
            contentWidth, contentHeight,
            webViewWidth, webViewHeight, contentWidth, contentHeight,
            webViewWidth, webViewHeight, contentWidth, contentHeight);
        
        // evaluateJavascript exists from API 19; older versions run the same script as a
        // javascript: URL. The format arguments send the content size to the CSS variables and
        // both sizes to the callbacks.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(js, null);
        } else {
            webView.loadUrl(js);
        }
    }

    /**
     * Half-transparent black overlay with a spinner and a text line, hidden at first. It is shown
     * while the order is requested, by showLoading, and hidden when the WeChat page finishes
     * loading.
     */
    private void buildLoadingView(FrameLayout parent) {
        loadingLayout = new LinearLayout(activity);
        loadingLayout.setBackgroundColor(Color.parseColor("#80000000"));
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.setVisibility(View.GONE);
        parent.addView(loadingLayout);
        // addView gives the child default FrameLayout params, so this cast and the later
        // LinearLayout one succeed.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) loadingLayout.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;
        loadingLayout.setLayoutParams(params);

        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyle);
        loadingLayout.addView(progressBar);
        progressBar.setIndeterminate(true);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        params2.width = dpToPx(activity, 50);
        params2.height = dpToPx(activity, 50);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
        }
        progressBar.setLayoutParams(params2);

        loadingText = new TextView(activity);
        loadingText.setTextColor(Color.parseColor("#FFFFFF"));
        loadingText.setText("正在获取订单...");
        loadingText.setPadding(0, 25, 0, 0);
        loadingLayout.addView(loadingText);
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) loadingText.getLayoutParams();
        textParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        textParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        loadingText.setLayoutParams(textParams);
    }

    /**
     * Rounds to the nearest pixel: 50 dp at density 2.75 gives 137.5 + 0.5 = 138.0, which becomes
     * 138.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Bridge callbacks invoked by the page through PayWebViewJs. The result methods set a state
     * flag and then dismiss, and dismiss() turns that flag into a single PayApiImpl callback.
     */
    private final WebViewListener jsBridgeListener = new WebViewListener() {

        @Override
        public void wxPay(String url, String referer) {
            startWeixinPay(url, referer);
        }

        @Override
        public void aliPay(String url) {
            // Alipay is run by AliPayHandler: a cancel is passed back to the page through
            // WEBSDK.aliPayCancel, and a failure closes the dialog with the error as the message.
            new AliPayHandler(activity, url, new AliPayCallback() {
                @Override
                public void onSuccess(String content) {

                }

                @Override
                public void onCancel() {
                    callWebSdk("aliPayCancel()");
                }

                @Override
                public void onFail(String error) {
                    failMessage = error;
                    payFailed = true;
                    PayDialog.this.dismiss();
                }
            }).pay();
        }

        @Override
        public void fuiouPay(String url) {
            // The URL goes to whatever app handles ACTION_VIEW, and the dialog stays open.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }

        /**
         * 跳转用户中心
         */
        @Override
        public void jumpUserCenter(String url) {
            // Sends result code 3 with the user-center URL as data and the server order id only
            // once an order exists. It then clears cancelled so that dismiss adds no cancel
            // callback, provided no success or failure flag was set earlier.
            ChargePlaceAnOrderBean orderBean = order;
            PayApiImpl.getInstance().callBack(
                    3,
                    chargeInfo.uid, orderBean == null ? "" : orderId,
                    url, "支付取消", ""
            );
            cancelled = false;
            dismiss();
        }

        @Override
        public void paySuccess(String data) {
            successData = data;
            paySuccess = true;
            PayDialog.this.dismiss();
        }

        @Override
        public void payFail(String error) {
            payFailed = true;
            failMessage = error;
            PayDialog.this.dismiss();
        }

        @Override
        public void payCancel() {
            // Setting cancelled is enough only while paySuccess and payFailed are false, because
            // dismiss() checks those first.
            cancelled = true;
            PayDialog.this.dismiss();
        }

        @Override
        public void showLoading(boolean show, String content) {
            // content is expected to be non-null; an empty string shows the default text.
            if (loadingLayout != null) {
                loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                loadingText.setText(content.isEmpty() ? "加载中..." : content);
            }
        }
    };

    /**
     * Calls a method on the page's WEBSDK object. Does nothing below API 19 or once destroyWebView
     * has cleared webView.
     */
    private void callWebSdk(String methodNameWithParams) {
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String js = "javascript:" + "WEBSDK." + methodNameWithParams;
            webView.evaluateJavascript(js, null);
        }
    }

    private void closeSelf() {
        this.dismiss();
    }

    /**
     * Puts the server order id into appOrderId before configureWebView turns params into a string.
     * A non-empty payH5Host takes the place of the URL returned with the order.
     */
    private void loadPayPage(String url) {
        try {
            params.put("appOrderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payHost = chargeInfo.payH5Host;
        if (payHost == null || payHost.equals("")) {
            configureWebView(url);
        } else {
            configureWebView(chargeInfo.payH5Host);
        }
    }

    /**
     * Loads the WeChat pay URL with the given Referer in a WebView that is never added to a
     * layout. interceptWeixinUrl catches the redirect to the weixin scheme and launches WeChat;
     * without WeChat installed only a toast is shown.
     */
    private void startWeixinPay(String url, String referer) {
        if (!ScreenFitUtils.isWeixinAvilible(activity)) {
            ToastUtils2.showToast(activity, "未安装微信");
            return;
        }
        WebView jy_webView = new WebView(activity);
        WebSettings settings = jy_webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        jy_webView.setWebChromeClient(new WebChromeClient());
        jy_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return interceptWeixinUrl(url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of continuing.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the overlay the page may have shown through showLoading.
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }
        });
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("Referer", referer);
        jy_webView.loadUrl(url, hashMap);
    }

    private boolean interceptWeixinUrl(String url) {
        if (url.startsWith("weixin://wap/pay?")) {
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            activity.startActivityForResult(intent, weixinRequestCode);
            return true;
        }
        return false;
    }

    /**
     * Set while the host activity's class is paused, which happens when WeChat comes to the front;
     * cleared on its next resume.
     */
    private boolean waitingWxCheck = false;

    /**
     * 监听界面跳转，判断是否用户完成了微信的手动确认
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // On the first resume after a pause, the page is asked to show its payment-check modal
            // and the callbacks unregister themselves. Activities are matched by class, so another
            // instance of the same class also counts.
            if (activity.getClass().equals(PayDialog.this.activity.getClass())) {
                if (waitingWxCheck) {
                    waitingWxCheck = false;
                    callWebSdk("showWxCheckStatusModal()");
                    PayDialog.this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity.getClass().equals(PayDialog.this.activity.getClass())) {
                waitingWxCheck = true;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Back does not close the dialog; the page's WEBSDK.onBackPressed decides what happens.
     */
    @Override
    public void onBackPressed() {
        callWebSdk("onBackPressed()");
    }

    /**
     * Checks success first, then failure, then cancel, so at most one result callback is sent per
     * call. The WebView is destroyed before super.dismiss.
     */
    @Override
    public void dismiss() {
        String uid = "";
        String appOrderId = "";

        if (null != chargeInfo) {
            uid = chargeInfo.uid;
            appOrderId = chargeInfo.orderId;
        }
        if (paySuccess) {
            // The success callback carries the server order id unless the app order id is null,
            // and the page's data string as the result.
            PayApiImpl.getInstance().callBack(0, uid,
                    appOrderId == null ? "" : orderId, successData, "支付成功", appOrderId);
        } else if (payFailed) {
            PayApiImpl.getInstance().callBack(payResultCode, uid, orderId, "", failMessage, appOrderId);
        } else if (cancelled) {
            PayApiImpl.getInstance().callBack(2, uid, orderId, "", "支付取消", appOrderId);
        }

        // Once the WebView is destroyed and cleared, any later callWebSdk call from a keyboard or
        // lifecycle callback does nothing.
        destroyWebView();
        
        // 清理软键盘监听器
        if (keyboardHelper != null) {
            keyboardHelper.removeListener(keyboardListener);
        }
        
        // 清理Activity生命周期监听
        if (activity != null && !activity.isFinishing()) {
            // The lifecycle callbacks are unregistered only while the host activity is not
            // finishing.
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }

        super.dismiss();
    }

    private void destroyWebView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 请求下单接口，成功后加载支付页面
     */
    @TargetApi(11)
    private void requestOrder() {
        // Shows the overlay and places the order. A null response fails with a network message; an
        // unsuccessful response fails with a message chosen by whether an order is already stored;
        // a non-zero order state fails, and a successful order loads the pay page.
        loadingLayout.setVisibility(View.VISIBLE);
        ChargeApi.getInstance().chargePlaceAnOrder(chargeInfo, new ApiCallback<ApiResponse<ChargePlaceAnOrderBean>>() {
            @Override
            public void onResponse(ApiResponse<ChargePlaceAnOrderBean> response) {
                if (null == response) {
                    failMessage = "网络连接失败，请检查网络设置";
                    payFailed = true;
                    dismiss();
                } else if (!response.isSuccess()) {
                    failMessage = order == null ? "服务器订单错误！" : response.msg;
                    payFailed = true;
                    dismiss();
                } else {
                    order = response.data;
                    // State 0 means the order was created. -4 also changes the result code to -4,
                    // -3 and -2 set their own messages, and any other non-zero state fails with
                    // failMessage left as it was.
                    if (order.state != 0) {
                        if (order.state == -4) {
                            payResultCode = -4;
                            failMessage = "请先完成实名认证后再充值";
                        } else if (order.state == -3) {
                            failMessage = "响应国家 \"青少年防沉迷\" 政策号召，对未成年人充值行为进行限制，您当前订单额度已超过限制！";
                        } else if (order.state == -2) {
                            failMessage = "创建订单失败";
                        }
                        payFailed = true;
                        dismiss();
                    } else {
                        // From here orderId holds the server order id, which loadPayPage writes
                        // into params and the result callbacks report.
                        orderId = String.valueOf(order.orderId);
                        loadPayPage(order.url);
                    }
                }
            }
        });
    }

}
