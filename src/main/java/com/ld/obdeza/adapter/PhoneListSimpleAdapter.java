/*
 * Binds device records to simple list rows showing a card-type icon, a label, the device ID and a
 * status text. The label falls back from note to alias to a default name built from the ID. itemId
 * and position are plain holders set and read by callers; convert does not use them.
 */
package com.ld.obdeza.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.lib_common.bean.PhoneRsp;
import com.ld.obdeza.R;

public class PhoneListSimpleAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder> {

    /**
     * Changed only through setItemId; nothing in this adapter reads it during binding.
     */
    public long itemId = 0;
    public ImageView icon;
    public RelativeLayout listLayout;
    public int position;

    public PhoneListSimpleAdapter() {
        super(R.layout.item_phone_list_simple_view);
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getItemId() {
        return itemId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        // These fields are reassigned on every bind, so they refer to the views of the row bound
        // most recently, not to any particular record.
        icon = (ImageView) helper.getView(R.id.iv_phone);
        listLayout = (RelativeLayout) helper.getView(R.id.rl_list);
        // The card type\'s icon: the gaming edition (3) its own, every other type the standard one.
        icon.setImageResource(item.cardType == 3 ? R.mipmap.ic_yun_gvip : R.mipmap.ic_yun_normal);
        // Same fallback as the other adapters: note, then alias, then the default device name
        // joined by "_" to deviceId.
        String note = item.note;
        if (TextUtils.isEmpty(note)) {
            if (TextUtils.isEmpty(item.alias)) {
                note = getContext().getString(R.string.common_my_device2) + "_" + item.deviceId;
            } else {
                note = item.alias;
            }
        }
        // The state text is shown as deviceStatusDesc exactly as received, with no fallback when
        // it is empty.
        helper.setText(R.id.tv_name, "ID " + item.deviceId)
                .setText(R.id.tv_note, note)
                .setText(R.id.tv_state, item.deviceStatusDesc);
    }

}
