/*
 * Turns each transfer record into a row showing its id, a success or failure line with a device
 * count, and its time.
 */
package com.ld.obdeza.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.obdeza.R;
import com.ld.obdeza.bean.TransferHistoryRecord;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * 转移记录适配器
 */
public final class TransferHistoryAdapter extends BaseQuickAdapter<TransferHistoryRecord, BaseViewHolder> {

    public TransferHistoryAdapter(@Nullable List<TransferHistoryRecord> data) {
        super(R.layout.item_transfer_history, data);
    }

    public TransferHistoryAdapter() {
        this(null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull TransferHistoryRecord item) {
        List<String> deviceList = null;
        // The ids are split only when the string is present; otherwise deviceList stays null.
        if (item.getDeviceId() != null) {
            // Device ids are comma-separated, so "a,b,c" gives 3 entries and the row shows 3. An
            // empty string still gives a one-element list.
            deviceList = StringsKt.split(item.getDeviceId(), new String[]{","}, false, 0);
        }
        holder.setText(R.id.node, "单号:" + item.getId());
        // Only status 2 counts as success. A null status or any other value shows the failure
        // text.
        if (item.getStatus() == null || item.getStatus() != 2) {
            holder.setText(R.id.desc, "转移失败 " + (deviceList != null ? deviceList.size() : null) + '台');
        } else {
            holder.setText(R.id.desc, "转移成功 " + (deviceList != null ? deviceList.size() : null) + '台');

        }

        holder.setText(R.id.time, item.getCtime());
    }
}
