package com.ld.lib_common.popup

import android.content.Context
import android.view.Gravity
import com.ld.lib_common.helper.getString
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.lib_common.R
import com.ld.lib_common.bean.PopPermission
import com.ld.lib_common.databinding.CommonPermissionExplainPopupBinding
import com.blankj.utilcode.util.BarUtils

class PermissionExplainPopup(context: Context) : ViewBindingBasePopup<CommonPermissionExplainPopupBinding>(context , CommonPermissionExplainPopupBinding::bind) {

    init {
        setContentView(R.layout.common_permission_explain_popup)
        // Anchored to the top and pushed down by the status bar height so the popup is not hidden
        // under it.
        this.popupGravity = Gravity.TOP
        this.offsetY = BarUtils.getStatusBarHeight()
    }

    /**
     * Read only when the popup is shown, so set it before showPopupWindow; changing it while shown
     * does nothing until the next show.
     */
    var popPermission: PopPermission = PopPermission.READ_EXTERNAL_STORAGE

    private fun updateMessages() {
        var title = ""
        var message = ""
        val appName = getString(R.string.common_app_name)
        // Each enum value sets both title and message; the empty defaults only remain if a new
        // value is added without a branch.
        when (popPermission) {
            PopPermission.CAMERA -> {
                title = "${appName}需要申请摄像头权限"
                message =
                    "${appName}需要申请摄像头权限，以便你能使用扫一扫、云手机摄像头服务,拒绝或取消授权不影响使用其他服务。"
            }

            PopPermission.READ_PHONE_STATE -> {
                title = "${appName}需要申请设备信息权限"
                message =
                    "${appName}需要申请设备信息权限，用于识别设备信息，为保证账号登录设备环境正常,拒绝或取消授权不影响使用其他服务。"
            }

            PopPermission.READ_EXTERNAL_STORAGE -> {
                title = "${appName}需要申请存储空间（媒体和文件）权限"
                message =
                    "${appName}需要申请存储空间（媒体和文件）权限，用于保存图片、保存截图、云盘上传文件服务，拒绝或取消授权不影响使用其他服务。"
            }

            PopPermission.INSTALLED_APPS -> {
                title = "${appName}需要申请应用列表权限"
                message =
                    "${appName}需要申请应用列表权限，用于微信支付、支付宝支付，拒绝或取消授权不影响使用其他服务。"
            }
            PopPermission.RECORD_AUDIO -> {
                title = "${appName}需要申请麦克风权限"
                message =
                    "${appName}需要申请麦克风权限，用于云手机录音服务，拒绝或取消授权不影响使用其他服务。"
            }
        }
        binding.tvTitle.text = title
        binding.tvDescription.text = message
    }

    override fun showPopupWindow() {
        // Text is filled before the superclass shows the window, so it never appears with stale or
        // empty text.
        updateMessages()
        super.showPopupWindow()
    }
}
