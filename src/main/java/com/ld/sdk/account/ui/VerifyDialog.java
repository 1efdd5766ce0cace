/*
 * Presents a captcha either as an image with a code field (type 1) or as a web page in a WebView
 * (type 2). It relays the user's answer, refresh and cancel requests to the VerifyManager
 * singleton. The constructor builds and shows the dialog, and setData then chooses the layout,
 * fills in the content and registers a result listener with the manager. Through that listener the
 * manager can replace the image, post messages to a toast strip that hides itself after 2.5 s, or
 * dismiss the dialog on success. Dismissal unregisters the listener, drops the pending toast hide
 * and then calls the caller's own dismiss listener.
 */
package com.ld.sdk.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.sdk.account.VerifyManager;
import com.ld.sdk.account.bean.ManMachineVerifyBean;
import com.ld.sdk.account.listener.VerifyResultListener;
import com.ld.sdk.account.utils.LdUtils;

import java.net.URLDecoder;

public class VerifyDialog extends Dialog {

    public ImageView mVerifyImg;
    public View mView;

    public TextView mDescTv;

    public EditText mEditText;

    public LinearLayout mRootLayout;

    /**
     * Time in ms of the last accepted refresh click. It is reset to 0 whenever new content is
     * shown, so the two-second throttle starts over with each new image.
     */
    public long clickTime;

    public View mRefreshLayout;

    public TextView mToastTv;
    public View mToastLayout;

    /**
     * Set by setData and passed with every submit, refresh and cancel call to the manager.
     */
    public String mCaptchaId;

    /**
     * Starts as the page address from the data. Just before loading, it is replaced by the same
     * address with screen and view size parameters appended.
     */
    public String mVerifyUrl;

    /**
     * 1 selects the image-and-code layout and 2 the web page. Any other value sets up neither, but
     * the result listener is still registered.
     */
    public int mType;
    public FrameLayout mWebViewLayout;
    public View mLoadingLayout;
    /**
     * Loading spinner, set only in the web page path. Both the progress callback and the 5 s
     * timeout stop it.
     */
    public AnimationDrawable animationDrawable = null;
    public final int mScreenHeight;
    public final int mScreenWidth;

    public VerifyResultListener mVerifyResultListener;
    /**
     * Builds and shows the dialog using the transparent style. The given listener runs after this
     * dialog's own dismiss cleanup.
     */
    public VerifyDialog(Context context, int screenWidth, int screenHeight, final OnDismissListener listener) {
        super(context, LdUtils.getResId(context, "style", "ld_transparent_dialog"));
        // The sizes must be stored before initView runs, because it reads them to size the window.
        mScreenHeight = screenHeight;
        mScreenWidth = screenWidth;
        initView(context);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Unregistering here keeps the manager from calling back into a dismissed dialog.
                // Removing mRunnable drops any toast hide that is still queued.
                VerifyManager.getInstance().clearVerifyResultListener(mVerifyResultListener);
                mVerifyResultListener = null;
                if (mToastLayout != null) {
                    mToastLayout.removeCallbacks(mRunnable);
                }
                if (listener != null) {
                    listener.onDismiss(dialog);
                }
            }
        });

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key release is acted on, so the down and up events of one press do not
                // both cancel. Returning false leaves the event to the dialog's normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    VerifyManager.getInstance().cancel(mCaptchaId);
                    dismiss();
                }
                return false;
            }
        });
    }

    /**
     * A null input gives an empty string. If decoding throws, as on a malformed escape such as
     * "%zz", the raw text is returned instead. URLDecoder also turns '+' into a space.
     */
    private String decodeUrl(String content) {
        String decoded = "";
        if (content != null) {
            try {
                decoded = URLDecoder.decode(content, "UTF-8");
            } catch (Exception ignored) {
                return content == null ? "" : content;
            }
        }
        return decoded;
    }

    /**
     * Parses the query by hand from the raw string, URL-decoding keys and values, and the first
     * matching key wins. Example: for "sms:123?body=Hi%20there#x" and key "body", it cuts off the
     * fragment, finds "body=Hi%20there" and returns "Hi there". A key without '=' yields "", as
     * does an address with no '?' or one ending in '?'.
     */
    private String getQueryParameter(String uriString, String key) {
        if (TextUtils.isEmpty(uriString) || TextUtils.isEmpty(key)) {
            return "";
        }
        int queryStart = uriString.indexOf('?');
        if (queryStart < 0 || queryStart >= uriString.length() - 1) {
            return "";
        }
        String query = uriString.substring(queryStart + 1);
        int fragmentStart = query.indexOf('#');
        if (fragmentStart >= 0) {
            query = query.substring(0, fragmentStart);
        }
        String[] params = query.split("&");
        for (String param : params) {
            int idx = param.indexOf('=');
            String paramKey = decodeUrl(idx >= 0 ? param.substring(0, idx) : param);
            if (key.equals(paramKey)) {
                String paramValue = idx >= 0 ? param.substring(idx + 1) : "";
                return decodeUrl(paramValue);
            }
        }
        return "";
    }

    private String getSmsPhone(android.net.Uri uri) {
        if (uri == null) {
            return "";
        }
        String ssp = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(ssp)) {
            return "";
        }
        int queryStart = ssp.indexOf('?');
        if (queryStart >= 0) {
            ssp = ssp.substring(0, queryStart);
        }
        while (ssp.startsWith("//")) {
            ssp = ssp.substring(2);
        }
        return ssp;
    }

    private boolean isSmsScheme(String scheme) {
        return "sms".equalsIgnoreCase(scheme)
                || "smsto".equalsIgnoreCase(scheme)
                || "mms".equalsIgnoreCase(scheme)
                || "mmsto".equalsIgnoreCase(scheme);
    }

    /**
     * Returns false for empty or non-SMS addresses, so the caller loads those normally. For an SMS
     * address it opens the messaging app and returns true.
     */
    private boolean openSmsPage(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            android.net.Uri uri = android.net.Uri.parse(url);
            if (!isSmsScheme(uri.getScheme())) {
                return false;
            }
            String phone = getSmsPhone(uri);
            String body = getQueryParameter(url, "body");
            openSmsPage(phone, body);
            return true;
        } catch (Exception ignored) {
            return true;
        }
    }

    private void openSmsPage(String phone, String body) {
        try {
            android.content.Intent intent = new android.content.Intent(Intent.ACTION_SENDTO);
            // The intent always uses the smsto scheme, whichever SMS scheme the page used. A null
            // phone becomes an empty recipient.
            android.net.Uri data = android.net.Uri.fromParts("smsto", phone == null ? "" : phone, null);
            intent.setData(data);
            if (!TextUtils.isEmpty(body)) {
                intent.putExtra("sms_body", body);
            }
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            // Any failure to start, such as no app handling the intent, is shown in the toast
            // strip rather than thrown.
            showToastLayout("无法打开短信");
        }
    }

    public void setData(ManMachineVerifyBean.DataBean data) {
        if (data != null) {
            mCaptchaId = data.captchaId;
            mType = data.captchaType;
            if (mType == 1) {
                mDescTv = (TextView) LdUtils.getResViewId(getContext(), "desc_tv", mView);

                View smallImgLayout = LdUtils.getResViewId(getContext(),"small_img_verify_layout", mView);
                View bigImgLayout = LdUtils.getResViewId(getContext(), "big_img_verify_layout", mView);
                // Both dimensions must be under 200 for the small layout. For example, 150x80 uses
                // it, while 150x300 uses the large one.
                if (data.height < 200 && data.width < 200)
                {
                    smallImgLayout.setVisibility(View.VISIBLE);
                    mVerifyImg = (ImageView) LdUtils.getResViewId(getContext(), "small_img_verify_img", mView);
                    mEditText = (EditText) LdUtils.getResViewId(getContext(), "small_img_code_edittext", mView);
                    mRefreshLayout = LdUtils.getResViewId(getContext(), "small_img_refresh_layout", mView);

                }
                else
                {
                    mVerifyImg = (ImageView) LdUtils.getResViewId(getContext(), "verify_img", mView);
                    mEditText = (EditText) LdUtils.getResViewId(getContext(), "code_edittext", mView);
                    mRefreshLayout = LdUtils.getResViewId(getContext(), "refresh_layout", mView);
                    // The large branch sets the visibility of the code field and of both layouts
                    // explicitly. The small branch only makes its own layout visible.
                    mEditText.setVisibility(View.VISIBLE);
                    smallImgLayout.setVisibility(View.GONE);
                    bigImgLayout.setVisibility(View.VISIBLE);
                }

                // Button listeners are attached only for type 1. The web page answers through
                // JavaScriptInterface instead.
                setClickListener(mView);
            } else if (mType == 2) {
                showWebView(data, mView);
            }
            // For type 2, mVerifyImg stays null, so this call posts nothing.
            setVerifyContent(data);

            setVerifyResultListener();
        } else {
            dismiss();
        }
    }

    /**
     * Shared by the cancel button and the close icon: it tells the manager the captcha was
     * abandoned, then dismisses.
     */
    public final View.OnClickListener closeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VerifyManager.getInstance().cancel(mCaptchaId);
            dismiss();
        }
    };

    private void setClickListener(View view) {
        Button submitBtn = (Button) LdUtils.getResViewId(getContext(), "submit_btn", view);
        Button cancelBtn = (Button) LdUtils.getResViewId(getContext(),"cancel_btn", view);
        View closeDialog = LdUtils.getResViewId(getContext(), "close_dialog", view);

        cancelBtn.setOnClickListener(closeOnClickListener);
        closeDialog.setOnClickListener(closeOnClickListener);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected here with a toast. Otherwise the text goes to the
                // manager, and the dialog waits for its callback.
                String content = mEditText.getText().toString();
                if (content.isEmpty()) {
                    showToastLayout("内容不能为空");
                    return;
                }
                VerifyManager.getInstance().submit(mCaptchaId, content);
            }
        });

        mRefreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows at most one refresh per 2000 ms. A click at 10000 ms followed by one at
                // 11500 ms gives 1500 < 2000, so the second only shows a toast.
                if (System.currentTimeMillis() - clickTime < 2000) {
                    showToastLayout("刷新太频繁");
                    return;
                }
                clickTime = System.currentTimeMillis();
                VerifyManager.getInstance().refresh(mCaptchaId, mType);

            }
        });
    }

    private void setVerifyContent(final ManMachineVerifyBean.DataBean data) {
        clickTime = 0;
        if (mVerifyImg != null) {
            // Posting to the code field queues the update on the UI thread. The update clears the
            // old answer, decodes the new image from captchaData and shows the tips.
            mEditText.post(new Runnable() {
                @Override
                public void run() {
                    mEditText.setText("");
                    mVerifyImg.setImageBitmap(LdUtils.stringToBitmap(data.captchaData));
                    mDescTv.setText(data.captchaTips);
                }
            });
        }
    }

    private void showWebView(final ManMachineVerifyBean.DataBean data, View view) {
        mVerifyUrl = data.captchaData;
        // The image layout is hidden, and the loading spinner covers the WebView area until the
        // page reports full progress or the timeout below fires.
        mRootLayout.setVisibility(View.GONE);
        mWebViewLayout = (FrameLayout) LdUtils.getResViewId(getContext(), "webview_layout", view);
        mLoadingLayout = LdUtils.getResViewId(getContext(), "loading_layout", view);
        mLoadingLayout.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) LdUtils.getResViewId(getContext(), "ld_verify_dialog_loading_img", view);
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        // The WebView is created 20 ms later, sized to the stored screen size and given the
        // "Android" script bridge.
        mWebViewLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                WebView webView = new WebView(getContext());
                mWebViewLayout.addView(webView);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
                layoutParams.width = mScreenWidth;
                layoutParams.height = mScreenHeight;
                webView.setLayoutParams(layoutParams);
                webView.addJavascriptInterface(new JavaScriptInterface(), "Android");
                webView.getSettings().setDefaultTextEncodingName("utf-8");
                webView.getSettings().setJavaScriptEnabled(true); //支持js
                // 设置可以支持缩放
                webView.getSettings().setSupportZoom(true);
                // 扩大比例的缩放
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setUseWideViewPort(true);
                /// 设置网页适应屏幕大小
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.getSettings().setLoadsImagesAutomatically(true);

                webView.getSettings().setDomStorageEnabled(true);


                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // SMS links are handed to the messaging app. Every other link loads in
                        // this same WebView, so navigation stays inside the dialog.
                        if (openSmsPage(url)) {
                            return true;
                        }
                        view.loadUrl(url);
                        return true;
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }
                });
                // Example: a 1080x1920 screen and a data size of 300x200 append
                // screenWidth=1080&screenHeight=1920&webViewWidth=300&webViewHeight=200 to the
                // page address.
                Uri.Builder builder = Uri.parse(mVerifyUrl).buildUpon();
                builder.appendQueryParameter("screenWidth",String.valueOf(mScreenWidth));
                builder.appendQueryParameter("screenHeight", String.valueOf(mScreenHeight));
                builder.appendQueryParameter("webViewWidth", String.valueOf(data.width));
                builder.appendQueryParameter("webViewHeight", String.valueOf(data.height));
                mVerifyUrl = builder.toString();
                /**
                 * 设置WebChromeClient，这个方法是监听WebView加载的进度
                 */
                webView.setWebChromeClient(new WebChromeClient()
                {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        //判断进度值等于100,则加载完毕，否则一直加载
                        if(newProgress == 100){
                            // 网页加载完毕后，loading框消失
                            if(mLoadingLayout != null && mLoadingLayout.getVisibility() == View.VISIBLE){
                                animationDrawable.stop();
                                mLoadingLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                webView.loadUrl(mVerifyUrl);
            }
        }, 20);


        // Fallback that hides the spinner after 5000 ms if progress never reaches 100. The
        // visibility check makes it do nothing when the progress callback has already hidden it.
        mWebViewLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mLoadingLayout != null && mLoadingLayout.getVisibility() == View.VISIBLE)
                {
                    // 超时后隐藏loading框
                    animationDrawable.stop();
                    mLoadingLayout.setVisibility(View.GONE);
                }
            }
        }, 5000);


    }

    // Resize requests from the page are accepted but not applied.
    private void setWebViewSize(int width, int height) {
    }

    /**
     * Methods exposed to page script under the name "Android". WebView calls them on its own
     * background thread, not the UI thread.
     */
    public class JavaScriptInterface {

        @JavascriptInterface
        public void closeAndTransmit(String value) {

            // Only submits the page's answer. The dialog closes later, if the manager reports
            // success through verifySuccess.
            VerifyManager.getInstance().submit(mCaptchaId, value);
        }

        @JavascriptInterface
        public void closeView() {

            VerifyManager.getInstance().cancel(mCaptchaId);
            dismiss();
        }

        @JavascriptInterface
        public void resizeView(int width, int height) {
            setWebViewSize(width, height);
        }

        @JavascriptInterface
        public void openSms(final String phone, final String body) {
            if (mView == null) {
                openSmsPage(phone, body);
                return;
            }
            mView.post(new Runnable() {
                @Override
                public void run() {
                    openSmsPage(phone, body);
                }
            });
        }
    }

    /**
     * Inflates the layout, sizes the window to the stored screen size and shows the dialog, so the
     * dialog is already visible when the constructor returns.
     */
    private void initView(Context context) {
        mView = LdUtils.getResLayout(context, "ld_man_machine_verify_layout");
        mRootLayout = (LinearLayout) LdUtils.getResViewId(context, "root_layout", mView);
        mToastLayout = LdUtils.getResViewId(context, "toast_layout", mView);
        setContentView(mView);

        mToastTv = (TextView) LdUtils.getResViewId(context, "toast_tv", mView);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = mScreenWidth;
            layoutParams.height = mScreenHeight;

            window.setAttributes(layoutParams);

            // When LdUtils.isLdPlayer() holds and the host package matches, the window becomes a
            // system overlay type. From API 26 on it uses the application overlay type, and below
            // that the system alert type.
            if(LdUtils.isLdPlayer() && context.getPackageName().equals("com.android.flysilkworm"))
            {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                else
                    getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        show();
    }

    private void setVerifyResultListener() {
        mVerifyResultListener = new VerifyResultListener() {
            @Override
            public void refreshResult(final String desc, final ManMachineVerifyBean.DataBean data) {
                // Posting to the root layout runs the update on the UI thread. Null data keeps the
                // current image, and an empty or null message shows no toast.
                mRootLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null) {
                            setVerifyContent(data);
                        }
                        if (desc != null && !desc.equals("")) {
                            showToastLayout(desc);
                        }
                    }
                });
            }

            @Override
            public void showToast(String desc) {
                // Unlike refreshResult, this is not posted but calls showToastLayout directly.
                showToastLayout(desc);
            }

            @Override
            public void verifySuccess() {
                dismiss();
            }
        };

        // The dismiss listener removes this registration again.
        VerifyManager.getInstance().setVerifyResultListener(mVerifyResultListener);
    }

    /**
     * A new message first cancels the pending hide, so it stays visible for the full 2500 ms.
     * Nothing happens once the dialog is no longer showing.
     */
    private void showToastLayout(String desc) {
        if (isShowing() && mToastLayout != null) {
            mToastLayout.removeCallbacks(mRunnable);
            mToastTv.setText(desc);
            mToastLayout.setVisibility(View.VISIBLE);
            mToastLayout.postDelayed(mRunnable, 2500);
        }
    }

    /**
     * Hides the toast strip. The dismiss listener removes this runnable, so it does not run after
     * the dialog closes.
     */
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShowing() && mToastLayout != null) {
                mToastLayout.setVisibility(View.GONE);
            }
        }
    };

}
