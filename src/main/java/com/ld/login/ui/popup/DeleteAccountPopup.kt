/*
 * Shows a confirmation popup for deleting an account, with init inflating the layout, wiring the
 * close, cancel and confirm buttons to private handlers, and building the body text in code. Close
 * and cancel only dismiss the popup. Confirm is gated by the checkbox: only when it is checked
 * does the optional DeleteAccountCallBack receive onConfirm.
 */
package com.ld.login.ui.popup

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.login.R
import com.ld.login.databinding.LoginDeleteAccountPopupBinding
import util.ResourceUtil
import util.makeToast

class DeleteAccountPopup(
    context: Context, private val deleteAccountCallBack: DeleteAccountCallBack? = null,
) : ViewBindingBasePopup<LoginDeleteAccountPopupBinding>(context, LoginDeleteAccountPopupBinding::bind) {
    init {
        setContentView(R.layout.login_delete_account_popup)
        getBinding().apply {
            closeIcon.setOnClickListener { onCloseClick(this@DeleteAccountPopup, it) }
            leftButton.setOnClickListener { onCancelClick(this@DeleteAccountPopup, it) }
            // The binding is passed along so the confirm handler can read the checkbox state at
            // click time.
            rightButton.setOnClickListener { onConfirmClick(this, this@DeleteAccountPopup, it) }
            val deleteContentText =
                "注销账号，将删除该账号所有数据与个人信息。账号注销过程不可逆，请谨慎使用该功能。\n\n" + "请知悉账号注销后" + "无法恢复" + "。"
            SpannableString(deleteContentText).apply {
                // The colour span starts at the first occurrence of "无法" and covers four
                // characters, which is exactly the appended "无法恢复" segment; that substring does
                // not occur earlier in the text.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_FF003D)),
                    deleteContentText.indexOf("无法"),
                    deleteContentText.indexOf("无法") + 4,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }.also { contentText.text = it }
        }
    }

    /**
     * Supplied by the caller and may be null, in which case confirming does nothing beyond the
     * checkbox check; the popup is not dismissed after onConfirm.
     */
    interface DeleteAccountCallBack {
        fun onConfirm()
    }

    /**
     * 关闭
     */
    private fun onCloseClick(popup: DeleteAccountPopup, view: View) {
        popup.dismiss()
    }

    /**
     * 取消
     */
    private fun onCancelClick(popup: DeleteAccountPopup, view: View) {
        popup.dismiss()
    }

    /**
     * 确定
     */
    private fun onConfirmClick(binding: LoginDeleteAccountPopupBinding, popup: DeleteAccountPopup, view: View) {
        // With the box unchecked a toast naming the agreement string appears and the callback is
        // skipped, so every further tap toasts again.
        if (!binding.checkBox.isChecked) {
            "请勾选${ResourceUtil.getString(R.string.login_agree_delete_account)}".makeToast()
            return
        }
        popup.deleteAccountCallBack?.onConfirm()
    }
}
