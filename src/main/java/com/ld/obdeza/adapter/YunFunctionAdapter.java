/*
 * Binds an icon and a label into each function cell, forcing every label to one fifth of the
 * screen width minus 56 dp. On a 1080 px screen at 3x density, 56 dp is 168 px, giving (1080 -
 * 168) / 5 = 182.4, stored as 182.
 */
package com.ld.obdeza.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.lib_base.application.BaseApplication;
import com.ld.obdeza.R;
import com.ld.obdeza.bean.YunFunctionBean;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class YunFunctionAdapter extends BaseQuickAdapter<YunFunctionBean, BaseViewHolder> {
    /**
     * Computed once when the adapter is created, so later screen width changes do not reach
     * existing cells. The int cast truncates.
     */
    public final int itemWidth = (int) ((ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(BaseApplication.getInstance().getApplication(), 56)) / 5f);

    public YunFunctionAdapter(@Nullable List<YunFunctionBean> data) {
        super(R.layout.item_yun_function, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, YunFunctionBean itemBean) {
        TextView functionDescTv = baseViewHolder.getView(R.id.tv_function_desc);
        // The width is forced only when the label sits in a LinearLayout; under any other parent
        // it keeps its own layout width.
        if (functionDescTv.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) functionDescTv.getLayoutParams();
            layoutParams.width = itemWidth;
            // Setting the params again makes the view request a layout with the new width.
            functionDescTv.setLayoutParams(layoutParams);
        }
        baseViewHolder.setImageResource(R.id.ig_yun_function, itemBean.functionRes);
        baseViewHolder.setText(R.id.tv_function_desc, itemBean.functionDec);
    }
}
