/*
 * Binds group tabs. Each tab shows the group name with its device count, takes its color and
 * indicator from the item's check flag, and gets horizontal padding chosen by its position in the
 * list. A bind with payloads takes a shorter path that rewrites only the title text.
 */
package com.ld.obdeza.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.lib_common.bean.GroupRsps;
import com.ld.obdeza.R;

import java.util.List;

import app.device.util.ScreenUtils;

/**
 * 云手机分组Tab适配器
 */
public class ObdeZaTabAdapter extends BaseQuickAdapter<GroupRsps.DataBean, BaseViewHolder> {
    /**
     * Horizontal gap in pixels, taken from 12 dp. It is public and mutable, and each full bind
     * reads its current value.
     */
    public int padding;

    public ObdeZaTabAdapter() {
        super(R.layout.yun_phone_tab_item);
        padding = (int) ScreenUtils.dipToPx(12.0F);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupRsps.DataBean item) {
        LinearLayout linearLayout = holder.getView(R.id.line_tab);
        // The first tab pads only its right side and the last tab only its left. A lone tab has
        // position 0, so it takes the first branch and gets right padding only.
        if (getItemPosition(item) == 0) {
            linearLayout.setPadding(0, 0, padding, 0);
        } else if (getItemPosition(item) == getData().size() - 1) {
            linearLayout.setPadding(padding, 0, 0, 0);
        } else {
            linearLayout.setPadding(padding, 0, padding, 0);
        }
        // For example, a group named Work with 3 devices shows Work(3).
        holder.setText(R.id.tv_title, item.getGroupName() + "(" + item.getDeviceNum() + ")");
        if (item.check) {
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color.color_46CDFE));
        } else {
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color.common_666666));
        }
        holder.setVisible(R.id.indicator, item.check);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupRsps.DataBean item, @NonNull List<?> payloads) {
        // A non-empty payload list refreshes only the title and leaves padding, color and
        // indicator as they were last bound. An empty list goes to the base class instead.
        if (payloads.size() > 0) {
            holder.setText(R.id.tv_title, item.getGroupName() + "(" + item.getDeviceNum() + ")");
        } else {
            super.convert(holder, item, payloads);
        }
    }
}
