/*
 * A scan-to-pay panel that shows a QR image and counts down from WAIT_TIME seconds. The countdown
 * posts a one-second Runnable on timeOutView that updates the label each tick. resetView sets the
 * title and hint for the pay type, wires refresh to report failure and starts the countdown.
 * showScannerQRCode draws the code and hides the expired banner, and stop removes the pending
 * tick. On expiry the callback gets onPayPending(107) and the expired banner appears. waitTime is
 * static, so every instance shares one counter.
 */
package com.ld.pay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.pay.PayConfig.PayCallback;

import com.ld.sdk.charge.util.QRCodeUtils;
import com.ld.sdk.charge.util.ResourceUtils;

public class ChargeScannerView extends BaseChargeView {
    
    public ImageView imageView;
    public TextView timeOutView;
    public TextView actionDesView;
    public Button refreshView;
    public LinearLayout qrCodeBeOverdue;

    public Runnable mRunnable;
    /**
     * Length of a full countdown, in seconds; every restart resets waitTime to this value.
     */
    public static int WAIT_TIME = 120; //等待120秒

    public String titleView = "扫码支付";
    public static int waitTime = WAIT_TIME;
    /**
     * Set by stop(). The tick checks it only after updating the label, then clears it and does not
     * reschedule.
     */
    public boolean isStop = false;

    public ChargeScannerView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // 获取布局
        View view = LayoutInflater.from(context)
                .inflate(getResources().getIdentifier("ld_charge_scan", "layout", context.getPackageName()), this);
        
        // 查找扫码图片视图
        imageView = view.findViewById(ResourceUtils.getResourceId(context, "id", "imageView"));
        // 查找倒计时提示视图
        timeOutView = view.findViewById(ResourceUtils.getResourceId(context, "id", "timeOutView"));
        // 查找刷新按钮
        refreshView = view.findViewById(ResourceUtils.getResourceId(context, "id", "refreshView"));
        // 查找操作指引文本
        actionDesView = view.findViewById(ResourceUtils.getResourceId(context, "id", "actionDesView"));
        // 查找二维码过期提示
        qrCodeBeOverdue = view.findViewById(ResourceUtils.getResourceId(context, "id", "qrCodeBeOverdue"));
    }

    /**
     * 获取支付方式标题
     * @return 支付方式标题
     */
    @Override
    public String getTitle() {

        return titleView;
    }

    /**
     * 重置视图
     * @param payType 支付类型
     * @param callback 支付回调
     */
    public void resetView(int payType, final PayCallback callback) {
        // 根据支付类型设置标题和操作指引
        if (payType == 2) {
            titleView = "微信扫码支付";
            actionDesView.setText("打开微信扫一扫付款");
        } else if (payType == 4) {
            titleView = "支付宝扫码支付";
            actionDesView.setText("打开支付宝扫一扫付款");
        }
        // 设置刷新按钮点击事件
        refreshView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Refresh does not draw a new code; it reports failure for this pay type and
                // leaves the next step to the callback.
                callback.onPayFailure(payType);
            }
        });
        // Clears any stop request left over, so the new countdown is not cut short on its first
        // tick.
        isStop = false;
        setWaitTime(callback);
    }

    /**
     * 设置支付倒计时
     * @param callback 支付回调
     */
    public void setWaitTime(final PayCallback callback) {
        // Resets the shared counter, which also restarts any other instance still counting on it.
        waitTime = WAIT_TIME;
        timeOutView.setText("本次支付将于 " + waitTime + " 秒后关闭");
        // mRunnable is replaced on every call, so stop() can remove only the newest posted tick.
        mRunnable = new Runnable() {

            @Override
            public void run() {
                // 倒计时减1
                waitTime--;
                // Example with WAIT_TIME 120: the first tick, after 1 s, shows 119. The 120th tick
                // reaches 0, shows expiry, resets the counter to 120 and does not reschedule, so
                // counting stops until setWaitTime runs again.
                if (waitTime <= 0) {
                    // 时间到了，支付二维码过期
                    waitTime = WAIT_TIME;
                    timeOutView.setText("支付二维码过期");
                    qrCodeBeOverdue.setVisibility(View.VISIBLE);
                    callback.onPayPending(107);
                } else {
                    // 继续倒计时
                    timeOutView.setText("本次支付将于 " + waitTime + " 秒后关闭");
                    if (isStop) {
                        isStop = false;
                        return;
                    }
                    timeOutView.postDelayed(mRunnable, 1000);
                }
            }
        };
        // 每秒刷新一次倒计时
        timeOutView.postDelayed(mRunnable, 1000);
    }

    /**
     * 显示扫码二维码
     * @param code 二维码内容
     * @param logo 二维码中间的logo
     */
    public void showScannerQRCode(String code, Bitmap logo) {
        // 隐藏二维码过期提示
        qrCodeBeOverdue.setVisibility(View.GONE);
        // 生成240x240的二维码
        Bitmap bitmap = QRCodeUtils.createQRCode(code, 240, 240, logo);
        // 更新二维码图片
        imageView.setImageBitmap(bitmap);

    }

    public void stop() {
        try {
            // removeCallbacks drops the queued tick. isStop additionally stops a tick that is
            // already running from posting another.
            timeOutView.removeCallbacks(mRunnable);
            isStop = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
