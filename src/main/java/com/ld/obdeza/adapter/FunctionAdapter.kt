/*
 * Binds the functions of a phone's manage menu, drawable over name. The constructor copies the
 * given list with toMutableList, so later changes to the caller's list don't reach the adapter.
 */
package com.ld.obdeza.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.obdeza.R
import com.ld.obdeza.bean.FunctionBean

/** The functions of a phone's manage menu: icon over name. */
class FunctionAdapter(data: List<FunctionBean>) :
    BaseQuickAdapter<FunctionBean, BaseViewHolder>(R.layout.yun_phone_item_manage_function, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: FunctionBean) {
        holder.getView<ImageView>(R.id.iv_function).setImageDrawable(item.icon)
        holder.setText(R.id.tv_function, item.functionName)
    }
}
