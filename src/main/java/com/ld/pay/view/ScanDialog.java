/*
 * Shows a QR code for a URL made from baseUrl plus an encrypted token of userId, the current Unix
 * seconds and secret. A one-second Runnable on timeText rebuilds the code every defaultCountdown
 * seconds. showQrCode stores its inputs so the timer can rebuild with the same values and a fresh
 * timestamp. Each rebuild shows the dialog again and restarts the countdown, and dismiss stops the
 * timer. Back and outside touches are disabled, so only the close icon closes it.
 */
package com.ld.pay.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ld.pay.R;

import app.pay.support.CryptoUtil;
import com.ld.sdk.charge.util.QRCodeUtils;
import com.ld.sdk.charge.util.ResourceUtils;

public class ScanDialog extends Dialog {
    public ImageView qrCodeImage; // 二维码图片
    public TextView timeText; // 倒计时文本
    public Activity activity; // 当前Activity

    public static int defaultCountdown = 60; //默认60s刷新一次
    /**
     * Static, so it is shared by every instance; startCountdown resets it to defaultCountdown.
     */
    public static int countdown = defaultCountdown;
    public boolean stopped = false; // 是否停止倒计时
    public Runnable refreshRunnable; // 倒计时刷新任务

    /**
     * 显示二维码
     * @param userId 用户ID
     * @param secret 密钥
     * @param baseUrl 基础URL
     */
    public void showQrCode(String userId, String secret, String baseUrl) {
        // Returns without drawing or showing anything once the host activity is finishing or gone.
        // This also ends the refresh cycle, because no new countdown starts.
        if (activity == null || activity.isFinishing()) return;
        this.userId = userId;
        this.baseUrl = baseUrl;
        this.secret = secret;
        String codeTemplate = baseUrl + "qrcodepay?token=";
        // Whole seconds since the epoch; for example 12345 ms becomes "12", so codes built within
        // the same second share the same input.
        String timestamp = "" + (System.currentTimeMillis() / 1000);
        String id = userId + "_" + timestamp + "_" + secret;
        String code = CryptoUtil.encrypt3Des(id);
        Bitmap bitmap = QRCodeUtils.createQRCode(codeTemplate + code, 686, 686,
                BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_scan_logo));
        qrCodeImage.setImageBitmap(bitmap);
        // Also runs on every timed refresh; startCountdown below posts a fresh tick each time.
        show();
        startCountdown();
    }

    public ScanDialog(Activity context) {
        super(context, ResourceUtils.getResourceId(context, "style", "KKKDialog"));
        this.activity = context;
        initView(context);
    }

    private void initView(Context context) {

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 获取布局
        View view = LayoutInflater.from(context)
                .inflate(ResourceUtils.getResourceId(context, "layout", "ld_scan_charge_dialog_layout"), null);
        setContentView(view);
        
        // 查找二维码图片视图
        qrCodeImage = (ImageView) ResourceUtils.findViewByName(context, "qecode_img", view);
        // 查找倒计时文本视图
        timeText = (TextView) ResourceUtils.findViewByName(context, "qecode_time", view);
        // 查找关闭按钮
        ImageView dialogCloseImg = (ImageView) ResourceUtils.findViewByName(
                context, "dialog_close_img", view);
        // 设置关闭按钮点击事件
        dialogCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // After closing, stopped is set and the pending tick is removed, so no refresh fires after
        // dismissal.
        super.dismiss();
        stopped = true;
        timeText.removeCallbacks(refreshRunnable);
    }

    public void startCountdown() {
        countdown = defaultCountdown;
        stopped = false;
        timeText.setText(countdown + " 秒后刷新二维码，");
        refreshRunnable = new Runnable() {

            @Override
            public void run() {
                countdown--;
                // Example from 60: the 60th tick reaches 0 and calls showQrCode. That rebuilds the
                // code and starts a new countdown instead of rescheduling this runnable.
                if (countdown <= 0) {
                    countdown = defaultCountdown;
                    // 倒计时结束，重新生成二维码
                    showQrCode(userId, secret, baseUrl);
                } else {
                    timeText.setText(countdown + " 秒后刷新二维码，");
                    // Checked only after the label update, so a stop request still lets one last
                    // label change through.
                    if (stopped) {
                        stopped = false;
                        return;
                    }
                    timeText.postDelayed(refreshRunnable, 1000);
                }
            }
        };
        timeText.postDelayed(refreshRunnable, 1000);
    }


    /**
     * These three are set by showQrCode and reused by the refresh tick; they stay null until the
     * first showQrCode call.
     */
    public String baseUrl;
    public String secret;
    public String userId;
}
