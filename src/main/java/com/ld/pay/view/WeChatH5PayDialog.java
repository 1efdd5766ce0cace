/*
 * A confirmation dialog that asks the user whether an H5 payment was finished. The constructor
 * sets the layout and listeners and shows the dialog itself when the context is an Activity that
 * is not finishing. With any other context it is built but not shown. Both buttons report through
 * PayResultCallback (true for completed, false for cancel) and then dismiss. Back and outside
 * touches are disabled, so these two buttons are the only ways to close it.
 */
package com.ld.pay.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 微信H5支付确认弹框
 * 用于引导用户完成支付操作
 */
public class WeChatH5PayDialog extends Dialog {

    /**
     * May be null; the buttons then only dismiss.
     */
    public PayResultCallback callback; // 支付结果回调

    public WeChatH5PayDialog(Context context, PayResultCallback callback) {
        super(context, context.getResources().getIdentifier("kkk_gift_dialog", "style", context.getPackageName()));
        this.callback = callback;
        initView(context);
    }

    /**
     * 初始化视图
     * @param context 上下文
     */
    public void initView(Context context) {
        // 设置布局
        setContentView(context.getResources().getIdentifier("ld_wechat_h5_dialog_layout", "layout", context.getPackageName()));
        
        // 查找已完成支付按钮
        Button completePayBtn = (Button) findViewById(context.getResources().getIdentifier("complete_pay_btn", "id", getContext().getPackageName()));
        // 设置说明文本
        TextView descContent = (TextView) findViewById(context.getResources().getIdentifier("desc_content", "id", getContext().getPackageName()));
        String desc = "若已完成支付，可以点击下方【已完成支付】刷新订单。\n\n若未完成支付，可以点击【取消支付】关闭本次充值。";
        descContent.setText(desc);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // 设置已完成支付按钮点击事件
        completePayBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it sees the dialog still showing.
                if (callback != null) {
                    callback.onResult(true);
                }
                dismiss();
            }
        });
        // 设置取消支付按钮点击事件
        Button cancelBtn = (Button) findViewById(context.getResources().getIdentifier("cancel_pay_btn", "id", getContext().getPackageName()));
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onResult(false);
                }
                dismiss();
            }
        });
        // A caller with an Activity context gets a dialog that is already visible. With a
        // non-Activity context, the caller must call show() itself.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
            show();
        }
    }

    /**
     * 支付结果回调接口
     */
    public interface PayResultCallback {
        /**
         * isSuccess is true only from the completed button and false only from the cancel button.
         */
        void onResult(boolean isSuccess);
    }
}
