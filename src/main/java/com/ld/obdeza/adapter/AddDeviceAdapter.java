/*
 * Shows device records as selectable rows with a card-type icon, a remaining-time line, a display
 * label and the device ID. Selection is held in each record's isSelected flag rather than in the
 * adapter, and getSelectedRecords collects the flagged records from the current data.
 */
package com.ld.obdeza.adapter;

import app.device.util.DateUtils;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.lib_common.bean.PhoneRsp;
import com.ld.obdeza.R;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder> {

    public AddDeviceAdapter() {
        super(R.layout.item_phone_list_view_add);
    }

    @Override
    public void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_phone);
        // The card type\'s icon: the gaming edition (3) its own, every other type the standard one.
        ivIcon.setImageResource(item.cardType == 3 ? R.mipmap.ic_yun_gvip : R.mipmap.ic_yun_normal);
        TextView tvName = helper.getView(R.id.tv_time);
        // The remaining-days text comes from DateUtils, which receives both remainTime and the
        // context.
        tvName.setText(DateUtils.formatRemainingDays(item.remainTime, getContext()));
        // Picks the label by falling back in order: note, then alias, then the localized default
        // name joined to the ID. For example, with note and alias both empty and deviceId 42, the
        // label is that string followed by "_42".
        String note = item.note;
        if (TextUtils.isEmpty(note)) {
            if (TextUtils.isEmpty(item.alias)) {
                note = getContext().getString(R.string.common_my_device2) + "_" + item.deviceId;
            } else {
                note = item.alias;
            }
        }
        helper.setText(R.id.tv_note, note);
        helper.setText(R.id.tv_name, "ID " + item.deviceId);
        ImageView check = helper.getView(R.id.check);
        // Both branches set an image because rows are recycled, so a row must not keep the
        // previous record's check mark.
        if (item.isSelected) {
            check.setImageResource(R.drawable.common_ic_check);
        } else {
            check.setImageResource(R.drawable.common_ic_uncheck);
        }
    }

    @NonNull
    public List<PhoneRsp.RecordsBean> getSelectedRecords() {
        List<PhoneRsp.RecordsBean> selectedRecords = new ArrayList<>();
        List<PhoneRsp.RecordsBean> data = getData();
        if (data.size() <= 0) {
            return selectedRecords;
        }
        for (PhoneRsp.RecordsBean pc : data) {
            if (pc != null && pc.isSelected) {
                selectedRecords.add(pc);
            }
        }
        return selectedRecords;
    }

}
