/*
 * Builds a modal hint dialog with a title, body text, up to two buttons and a close icon. Its
 * style, layout and view ids are looked up by name at runtime. Static factories preset it for pay
 * cancelled, pay failed, pay succeeded and WeChat not installed. The constructor records which
 * buttons show, then initViews binds the views and installs default dismiss-only handlers; setters
 * called afterwards replace texts and listeners. Each factory routes the right button, and
 * optionally the close icon, to a ClickCallback after dismissing. The back key and outside touches
 * never close the dialog.
 */
package com.ld.pay.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ruffian.library.widget.RTextView;

/**
 * 支付相关弹框
 */
@Deprecated
public class BaseHintDialog extends Dialog {

    /**
     * These visibility flags are read by initViews, so they must be set before it runs, as the
     * constructor does.
     */
    public boolean showLeft;
    public boolean showRight;

    public TextView titleView;
    public TextView contentView;
    public RTextView leftButton;
    public RTextView rightButton;
    public ImageView closeView;

    public interface ClickCallback {
        /**
         * Every factory here passes 0 as the id, so callers cannot tell from this value which
         * control fired.
         */
        void onConfirm(int id);
    }

    public BaseHintDialog(Context context, boolean showLeft, boolean showRight) {
        // getIdentifier returns 0 when no style by that name exists in the app package.
        super(context, context.getResources().getIdentifier("kkk_gift_dialog", "style", context.getPackageName()));
        this.showLeft = showLeft;
        this.showRight = showRight;
        initViews(context);
    }

    public static BaseHintDialog createConfirmDialog(Activity context, String title, String message, boolean isShowLeft, boolean isShowRight, String leftText, String rightText, BaseHintDialog.ClickCallback callback) {
        final BaseHintDialog dialog = new BaseHintDialog(context, isShowLeft, isShowRight);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        dialog.setLeftText(leftText);
        dialog.setRightText(rightText);
        // The right button dismisses first and then calls the callback. With a null callback it
        // only dismisses.
        dialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != callback) {
                    callback.onConfirm(0);
                }

            }
        });
        return dialog;
    }

    /**
     * Works like createConfirmDialog, but the close icon also dismisses and then calls
     * closeCallback, replacing the plain dismiss set in initViews.
     */
    public static BaseHintDialog createConfirmDialogWithClose(Activity context, String title, String message, boolean isShowLeft, boolean isShowRight, String leftText, String rightText, BaseHintDialog.ClickCallback callback, BaseHintDialog.ClickCallback closeCallback) {
        final BaseHintDialog dialog = new BaseHintDialog(context, isShowLeft, isShowRight);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        dialog.setLeftText(leftText);
        dialog.setRightText(rightText);
        dialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != callback) {
                    callback.onConfirm(0);
                }

            }
        });
        dialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != closeCallback) {
                    closeCallback.onConfirm(0);
                }
            }
        });
        return dialog;
    }

    /**
     * Builds the failure dialog with no callback and shows it at once, so its confirm button only
     * dismisses.
     */
    public final static void showPayFailedDialog(Activity context, String message){
        createPayFailedDialog(context, message, null).show();
    }
    /**
     * The left cancel button only dismisses; the callback runs only from the right button.
     */
    public static BaseHintDialog createWeChatNotInstalledDialog(Activity context, ClickCallback callback){
        String title = "提示";
        String message = "未安装微信，请检查后重试";
        String leftText = "取消", rightText = "去设置";
        return createConfirmDialog(context, title, message, true, true, leftText, rightText, callback);
    }

    public static BaseHintDialog createPayCancelledDialog(Activity context, String message, ClickCallback callback){
        String title = "支付取消";
        // TextUtils.isEmpty treats null and "" alike, so either value falls back to the default
        // cancel text.
        String content = TextUtils.isEmpty(message)?"本次支付已取消，即将返回上一个页面":message;
        String leftText = "考虑一下", rightText = "确定";
        return createConfirmDialog(context, title, content, true, true, leftText, rightText, callback);
    }

    public static BaseHintDialog createPayFailedDialog(Activity context, String message, ClickCallback callback){
        String title = "支付失败";
        String content = TextUtils.isEmpty(message)?"本次订单支付失败，请尝试重新支付":message;
        // The left button is hidden (isShowLeft is false), so its empty label is never seen.
        String leftText = "", rightText = "确定";
        return createConfirmDialog(context, title, content, false, true, leftText, rightText, callback);
    }

    public static BaseHintDialog createPaySuccessDialog(Activity context, ClickCallback callback){
        String title = "支付成功";
        String content = "本次订单已支付成功，可返回首页查看设备";
        String leftText = "", rightText = "返回首页";
        // The same callback serves both confirm and close, so closing the success dialog takes the
        // same path as pressing the return button.
        return createConfirmDialogWithClose(context, title, content,false, true, leftText, rightText, callback, callback);
    }


    /**
     * Must run after showLeft and showRight are set. Every resource is resolved by name in the
     * context's package, so the layout must define these ids.
     */
    public void initViews(Context context) {
        setContentView(context.getResources().getIdentifier("ld_charge_base_dialog", "layout", context.getPackageName()));
        titleView = (TextView) findViewById(context.getResources().getIdentifier("tv_title", "id", getContext().getPackageName()));
        contentView = (TextView) findViewById(context.getResources().getIdentifier("tv_content", "id", getContext().getPackageName()));
        leftButton = (RTextView) findViewById(context.getResources().getIdentifier("tv_left", "id", getContext().getPackageName()));
        rightButton = (RTextView) findViewById(context.getResources().getIdentifier("tv_right", "id", getContext().getPackageName()));
        closeView = (ImageView) findViewById(context.getResources().getIdentifier("ig_close", "id", getContext().getPackageName()));

        // Hidden buttons use GONE rather than INVISIBLE, so they take no space in the layout.
        if (showLeft) {
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        if (showRight) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        
        // 关闭按钮点击事件
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        // 左按钮点击事件
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Together with the key listener below, this leaves only the buttons and the close icon as
        // ways out.
        setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes that key, so back never cancels the dialog.
        // Other keys return false and get normal handling.
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 屏蔽返回键的动作
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setLeftText(String text) {
        leftButton.setText(text);
    }

    public void setRightText(String text) {
        rightButton.setText(text);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Replaces the listener entirely, so a listener passed here must call dismiss itself if the
     * dialog should close.
     */
    public void setCloseClick(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setLeftClick(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightClick(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
