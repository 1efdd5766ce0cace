/*
 * Shows a loading dialog with a frame animation and a text label, sized to half the screen width,
 * that a touch outside does not close. onCreate runs on the first show; it inflates the layout and
 * fills loadingText and loadingAnimation. show and dismiss then start and stop that animation
 * around the base behavior. dismissIfSafe skips dismissal when the dialog belongs to an Activity
 * that is finishing or destroyed.
 */
package com.ld.lib_base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import com.ld.lib_base.R;

public class LoadingDialog extends Dialog {
    public TextView loadingText;
    public AnimationDrawable loadingAnimation;

    public LoadingDialog(Context context) {
        super(context, R.style.BaseLoading);
    }

    /**
     * The dialog's context is a theme wrapper around the constructor's context, so getBaseContext
     * recovers it. A finishing or destroyed Activity makes this a no-op, while a non-Activity base
     * is dismissed directly.
     */
    public void dismissIfSafe() {
        if (isShowing()) {
            Context context = ((ContextWrapper) getContext()).getBaseContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        }
    }

    /**
     * loadingText stays null until onCreate has run, so call this only after the first show.
     */
    public void setLoadingText(String str) {
        loadingText.setText(str);
    }

    @Override
    public void show() {
        super.show();
        startAnimation();
    }

    public void startAnimation() {
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    public void stopAnimation() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        stopAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.base_view_loading, null);
        ImageView iv = contentView.findViewById(R.id.loading_img_iv);
        loadingText = contentView.findViewById(R.id.tv_loading_name);
        // The layout's image drawable must be an AnimationDrawable or this cast throws.
        loadingAnimation = (AnimationDrawable) iv.getDrawable();
        setContentView(contentView);
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
            // For example, a 1080-pixel-wide screen gives 540.
            p.width = (int) (ScreenUtils.getScreenWidth() * 0.5f);    //宽度设置为屏幕的0.5
            p.gravity = Gravity.CENTER;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

}
