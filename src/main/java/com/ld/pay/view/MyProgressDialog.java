/*
 * A loading dialog with a message line and an image whose drawable is used as an
 * AnimationDrawable. Showing the dialog does not start the animation: callers start and stop it
 * explicitly. Both calls check the running state first, so repeating either does nothing.
 */
package com.ld.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ld.sdk.charge.util.ResourceUtils;

public class MyProgressDialog extends Dialog {
    public TextView messageView; // 加载提示文本
    public AnimationDrawable animationDrawable; // 加载动画

    public MyProgressDialog(Context context) {
        super(context, ResourceUtils.getResourceId(context, "style", "KKKDialog")); // 设置主题样式
        // The view is inflated with no parent and then set as the content view, so the layout's
        // own root sizes decide the dialog's look.
        View view = LayoutInflater.from(context).inflate(ResourceUtils.getResourceId(context, "layout", "ld_charge_loading"), null);
        messageView = view.findViewById(ResourceUtils.getResourceId(context, "id", "kkk_loading_message"));
        ImageView imageView = view.findViewById(ResourceUtils.getResourceId(context, "id", "kkk_loading_img"));
        // The cast throws ClassCastException if the image holds any other drawable type. A missing
        // drawable leaves the field null, which the start and stop guards handle.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        setContentView(view); // 设置内容视图
    }

    /**
     * 设置提示消息
     * @param message 提示消息内容
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * 开始加载动画
     */
    public void startAnimation() {
        // Starts only when not already running, so a second call has no effect.
        if (null != animationDrawable && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    /**
     * 停止加载动画
     */
    public void stopAnimation() {
        if (null != animationDrawable && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }
}
