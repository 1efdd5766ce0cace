/*
 * Shows a centred popup with the given description text. The right button calls the callback's
 * onConfirm and then dismisses the popup, while the left button and the close icon only dismiss
 * it. The text and listeners are bound in showPopupWindow, just before the base class displays the
 * window.
 */
package com.ld.lib_common.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.lib_common.R
import com.ld.lib_common.bean.PopPermission
import com.ld.lib_common.databinding.CommonSettingPermissionPopupBinding

class SettingPermissionPopup(
    context: Context,
    private val contentDescription: String,
    private val goToSettingPermissionCallBack: SettingPermissionCallBack,
) : ViewBindingBasePopup<CommonSettingPermissionPopupBinding>(
    context,
    CommonSettingPermissionPopupBinding::bind
) {

    /**
     * Starts as READ_EXTERNAL_STORAGE and callers can reassign it.
     */
    var popPermission: PopPermission = PopPermission.READ_EXTERNAL_STORAGE

    init {
        setContentView(R.layout.common_setting_permission_popup)
        setPopupGravity(Gravity.CENTER)
    }

    private fun initView() {
        getBinding().apply {
            tvContent.text = contentDescription
            btnLeft.setOnClickListener(this@SettingPermissionPopup::onCancelClick)
            btnRight.setOnClickListener(this@SettingPermissionPopup::onGoToSettingClick)
            igClose.setOnClickListener(this@SettingPermissionPopup::onCloseClick)
        }
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onGoToSettingClick(view: View?) {
        goToSettingPermissionCallBack.onConfirm()
        dismiss()
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * Binding runs on every show. Because setOnClickListener replaces the previous listener, a
     * reused popup does not stack duplicate handlers.
     */
    override fun showPopupWindow() {
        initView()
        super.showPopupWindow()
    }

    interface SettingPermissionCallBack {
        fun onConfirm()
    }
}
