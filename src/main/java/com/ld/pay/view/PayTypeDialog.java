/*
 * A full-width dialog anchored to the bottom of the screen that lists payment channels. The
 * constructor only stores the current type, the available types and the selection listener.
 * onCreate shapes the window, sets the layout and then builds a PayChannelAdapter from those
 * values. Selection is handled by the adapter and the listener, not by this class.
 */
package com.ld.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.ld.pay.R;

import java.util.List;

import listener.ChannelSelectListener;

import com.ld.sdk.charge.util.ResourceUtils;

import pay.adapter.PayChannelAdapter;

public class PayTypeDialog extends Dialog {

    public Context context;
    public List<Integer> payTypes;
    /**
     * Passed unchanged to the adapter when the list is built; changing it after onCreate does not
     * affect the list already shown.
     */
    public int payType; // 当前支付类型
    public ListView listView; // 支付方式列表视图
    public PayChannelAdapter adapter; // 支付方式适配器
    public ChannelSelectListener payCallback; // 支付方式选择回调

    public PayTypeDialog(@NonNull Context context, int payType, List<Integer> payTypes, ChannelSelectListener payCallback) {
        super(context, ResourceUtils.getResourceId(context, "style", "ld_type_style"));
        this.context = context;
        this.payTypes = payTypes; // 设置支付方式列表
        this.payType = payType; // 设置当前支付类型
        this.payCallback = payCallback; // 设置支付回调
    }

    /**
     * 初始化支付方式列表
     */
    public void initListView() {
        // Must run after setContentView, or the list view will not be found; onCreate keeps that
        // order.
        listView = findViewById(R.id.listView); // 获取列表视图
        adapter = new PayChannelAdapter(context, payType, payTypes, payCallback);
        listView.setAdapter(adapter); // 设置适配器
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is why it runs before the
        // layout is set below.
        super.requestWindowFeature(1); // 设置无标题
        Window dialogWindow = super.getWindow();
        if (dialogWindow != null) {
            // Clearing the decor view's padding lets the MATCH_PARENT width reach the screen
            // edges.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0); // 设置窗口内边距
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度为全屏
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度为自适应
            lp.gravity = 80; // 设置底部对齐
            dialogWindow.setAttributes(lp);
        }
        setContentView(R.layout.ld_dialog_pay_type); // 设置对话框布局
        initListView(); // 初始化列表视图
    }
}
