/*
 * A dialog whose style, layout and view ids are looked up by name through ResourceUtils; it holds
 * a message view and a frame animation taken from the image view's drawable.
 */
package com.ld.sdk.charge.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加载等待对话框。
 */
public class LoadingDialog2 extends Dialog {

    public TextView messageView;

    public AnimationDrawable loadingAnimation;

    public LoadingDialog2(Context context) {
        super(context, ResourceUtils.getResourceId(context, "style", "KKKDialog"));

        View layout = LayoutInflater.from(context).inflate(ResourceUtils.getResourceId(context, "layout", "ld_charge_loading"), null);
        messageView = (TextView) layout.findViewById(ResourceUtils.getResourceId(context, "id", "kkk_loading_message"));
        ImageView animImageView = (ImageView) layout.findViewById(ResourceUtils.getResourceId(context, "id","kkk_loading_img"));
        // 获取ImageView上的动画
        loadingAnimation = (AnimationDrawable) animImageView.getDrawable();
        setContentView(layout);
    }

    /**
     * 设置提示信息。
     */
    public void setMessage(String msg) {
        messageView.setText(msg);
    }

    /**
     * 停止加载动画
     */
    public void stopAnimation() {
        // Because of the running checks, repeated start or stop calls do nothing.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    /**
     * 开始加载动画
     */
    public void startAnimation() {
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }
}
