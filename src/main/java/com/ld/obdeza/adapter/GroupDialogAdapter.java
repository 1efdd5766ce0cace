/*
 * Binds each group's name and device count into an item_new_group_list2 row. The binding matches
 * NewGroupListAdapter; only the row layout differs.
 */
package com.ld.obdeza.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.lib_common.bean.GroupRsps;
import com.ld.obdeza.R;

public class GroupDialogAdapter extends BaseQuickAdapter<GroupRsps.DataBean, BaseViewHolder> {
    public GroupDialogAdapter() {
        super(R.layout.item_new_group_list2);
    }

    @Override
    public void convert(BaseViewHolder helper, GroupRsps.DataBean item) {
        helper.setText(R.id.name,item.getGroupName());
        // Concatenating with an empty string passes text to setText, never a bare number it could
        // take as a string resource id.
        helper.setText(R.id.num,"" + item.getDeviceNum());
    }
}
