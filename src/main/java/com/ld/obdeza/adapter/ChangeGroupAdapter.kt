/*
 * Binds each group a phone can move to, writing its name and device count into the shared group
 * row. String concatenation turns the count into text.
 */
package com.ld.obdeza.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.lib_common.bean.GroupRsps
import com.ld.obdeza.R

/** The groups a phone can be moved to: name and device count. */
class ChangeGroupAdapter : BaseQuickAdapter<GroupRsps.DataBean, BaseViewHolder>(R.layout.item_new_group_list2) {

    override fun convert(holder: BaseViewHolder, item: GroupRsps.DataBean) {
        holder.setText(R.id.name, item.groupName)
        holder.setText(R.id.num, "" + item.deviceNum)
    }
}
