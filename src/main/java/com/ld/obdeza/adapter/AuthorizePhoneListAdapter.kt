/*
 * Binds AuthorizeRecord rows for both sides of a lending, telling the sides apart by comparing the
 * request URL with the lend-records URL. Select mode switches every row between its action buttons
 * and its check mark. Whether a row is checked comes from selectionCheck, which whoever owns the
 * selection sets, so the adapter stores no selection of its own. Both buttons are registered as
 * child-click views, so their taps reach the adapter's child click listener.
 */
package com.ld.obdeza.adapter

import android.view.View
import appconfig.AppConfig
import app.device.util.DeviceNameFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.lib_common.bean.AuthorizeRecord
import com.ld.obdeza.R
import com.ld.obdeza.databinding.AdapterAuthorizePhoneListBinding
import com.ld.obdeza.select.ISelectableAdapter

/**
 * The rows of a lending records page (AuthorizePhoneListFragment): the phone, the other account,
 * the lending's start and end. On the lender's page ([requestUrl] the lend records) a row offers
 * adding time and taking the phone back; on the borrower's page only giving it back. In select
 * mode the row shows its check mark instead of the buttons.
 */
class AuthorizePhoneListAdapter(private val requestUrl: String) :
    BaseQuickAdapter<AuthorizeRecord, BaseViewHolder>(R.layout.adapter_authorize_phone_list),
    ISelectableAdapter<AuthorizeRecord> {

    /**
     * Every row's buttons and check mark depend on this, so setSelectMode redraws the whole list.
     */
    private var selectMode = false

    /**
     * Nothing is checked until the selection owner replaces this.
     */
    override var selectionCheck: (AuthorizeRecord) -> Boolean = { false }

    init {
        addChildClickViewIds(R.id.btn_cancel_authorize, R.id.btn_add_time)
    }

    private val isLender: Boolean
        get() = requestUrl == AppConfig.AUTHORIZE_LEND_PHONE_DETAILS_REQUEST_URL

    fun isSelectMode(): Boolean = selectMode

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AuthorizeRecord) {
        val b = AdapterAuthorizePhoneListBinding.bind(holder.itemView)
        // A missing device id shows as 0 in both the name and the type line.
        val deviceId = item.deviceId ?: 0
        b.deviceId.text = DeviceNameFormatter.getDisplayName(item.note, item.alias, deviceId)
        b.typeName.text = if (item.alias.isNullOrEmpty()) deviceId.toString() else item.alias
        b.androidVersion.text = item.androidVersion ?: ""
        b.androidVersion.visibility = if (item.androidVersion.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Names the other account: the lender sees the borrowing account, the borrower the lending
        // one.
        b.userIdTitle.text = if (isLender) "借用账号：" else "出借账号："
        b.userId.text = item.userName ?: ""
        b.authorizeLendTime.text = "授权时间：${item.lendTime ?: ""}"
        b.authorizeEndTime.text = "到期时间：${item.endTime ?: ""}"
        b.endTips.visibility = View.GONE
        b.addTimeButton.visibility = if (!selectMode && isLender) View.VISIBLE else View.GONE
        b.cancelAuthorizeButton.visibility = if (selectMode) View.GONE else View.VISIBLE
        b.cancelAuthorizeButton.text = if (isLender) "取消授权" else "退还设备"
        b.selectIcon.visibility = if (selectMode) View.VISIBLE else View.GONE
        // A row is checked only in select mode, so leaving select mode clears every mark without
        // touching the selection.
        b.selectIcon.isSelected = selectMode && selectionCheck(item)
        b.selectIcon.setImageResource(
            if (b.selectIcon.isSelected) R.drawable.common_ic_check else R.drawable.common_ic_uncheck
        )
    }
}
