/*
 * Shares a web link to WeChat or QQ through their SDKs. For WeChat, it registers the app id,
 * checks that WeChat is installed, then either sends at once with the bundled default icon or
 * loads the icon URL with Glide and sends from the load callback. A failed load also sends, with
 * the default icon. For QQ, it checks for QQ or TIM, builds a share Bundle and hands it, with the
 * caller's listener, to the Tencent object.
 */
package app.device.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.ld.lib_base.application.BaseApplication;
import com.ld.lib_common.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import appconfig.AppConfig;
import app.util.ConfigUtil;

import kotlin.text.StringsKt;

import com.blankj.utilcode.util.AppUtils;

import logging.Logger2;
import util.ToastUtil;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 分享
 */
public final class ShareUtils {
    public static final String TAG = "ShareUtils";
    public static final ShareUtils INSTANCE = new ShareUtils();

    public ShareUtils() {
    }

    /**
     * 分享到微信
     *
     * @param scene 微信场景 0 分享到聊天界面；其他 分享到朋友圈
     */
    public void shareToWeChat(int scene, String title, String webpageUrl, String description, String iconUrl) {
        // The application context is used, so no Activity is needed, and the Glide request follows
        // the application's lifetime rather than a screen's.
        Context context = BaseApplication.Companion.getInstance();
        // The app must be registered with the same ID before sendReq, so these two calls stay in
        // this order.
        // The WeChat app id is the one the WeChat login reads from the app's config (WECHATAPPID).
        String wxAppId = ConfigUtil.getConfigValue(context, "WECHATAPPID");
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId, false);
        api.registerApp(wxAppId);
        // The install check ends the share with a toast before any icon is loaded.
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }
        // Blank means null, empty or whitespace only; in that case the send happens right away on
        // the calling thread.
        if (iconUrl == null || StringsKt.isBlank(iconUrl)) {
            sendWebpage(api, scene, title, webpageUrl, description, decodeDefaultIcon());
            return;
        }
        // Here the send happens later, from Glide's main-thread callback, using the api object
        // captured by the anonymous target.
        Glide.with(context)
                .asBitmap()
                .load(iconUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Logger2.info(TAG, "load share icon success");
                        dispatchShare(api, scene, title, webpageUrl, description, resource);
                    }

                    // Nothing to release, because the bitmap is passed straight on and not kept.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed load still shares, with the bundled icon instead.
                        Logger2.warn(TAG, "load share icon failure");
                        dispatchShare(api, scene, title, webpageUrl, description, decodeDefaultIcon());
                    }
                });
    }

    /**
     * 分享到QQ
     */
    public void shareToQq(Tencent mTencent, Activity activity, String title, String targetUrl, String summary, String icon,
                          IUiListener listener) {
        // Either QQ or TIM being installed is enough to continue.
        if (!AppUtils.isAppInstalled(AppConfig.QQ_PACKAGE) && !AppUtils.isAppInstalled(AppConfig.TIM_PACKAGE)) {
            ToastUtil.show("未安装QQ");
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        // The icon is passed as a URL string for the QQ SDK; it is not downloaded here.
        params.putString("imageUrl", icon);
        mTencent.shareToQQ(activity, params, listener);
    }

    /**
     * A single entry point for both Glide callbacks.
     */
    private final void dispatchShare(IWXAPI api, int scene, String title, String webpageUrl, String description, Bitmap bitmap) {
        sendWebpage(api, scene, title, webpageUrl, description, bitmap);
    }

    private final Bitmap decodeDefaultIcon() {
        Context appCtx = BaseApplication.Companion.getInstance();
        // The icon is decoded fresh on each call. If decoding yields null, sendWebpage sends with
        // no thumbnail.
        return BitmapFactory.decodeResource(appCtx.getResources(), R.drawable.default_share_icon);
    }

    private final void sendWebpage(IWXAPI api, int scene, String title, String webpageUrl, String description, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (bitmap != null) {
            msg.setThumbImage(bitmap);
        }
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Current millis serve as the transaction tag, so each request gets a distinct tag unless
        // two are sent in the same millisecond.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Scene 0 targets a chat session; any other value, including negatives, goes to the
        // timeline.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
