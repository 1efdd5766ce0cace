/*
 * Shows a popup that confirms account deletion. The close icon and the left button only dismiss
 * it, while the right button hands the request to the caller's callback once the agreement
 * checkbox is ticked. The body text is built in the constructor, with one phrase colored red.
 */
package com.ld.obdeza.pop

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ObdeZaDeleteAccountPopupBinding
import util.ResourceUtil
import util.ToastUtil

class ObdeZaDeleteAccountPopup(
    context: Context,
    private val deleteAccountCallBack: DeleteAccountCallBack? = null
) : ViewBindingBasePopup<ObdeZaDeleteAccountPopupBinding>(
    context,
    ObdeZaDeleteAccountPopupBinding::bind
) {

    init {
        setContentView(R.layout.yun_phone_delete_account_popup)

        binding.apply {
            igClose.setOnClickListener {
                dismiss()
            }
            btnLeft.setOnClickListener {
                dismiss()
            }
            btnRight.setOnClickListener {
                // When the box is unchecked, a toast names the agreement text and the callback is
                // skipped.
                if (!cbCheck.isChecked) {
                    ToastUtil.showToast(
                        "请勾选${ResourceUtil.getString(R.string.yun_phone_agree_delete_account)}"
                    )
                    return@setOnClickListener
                }
                // The popup stays open after this call, and a null callback makes the button do
                // nothing.
                deleteAccountCallBack?.onDeleteAccount()
            }

            val content = "注销账号，将删除该账号所有数据与个人信息。账号注销过程不可逆，请谨慎使用该功能。\n\n请知悉账号注销后${"无法恢复"}。"
            // Characters 50..54 are the "无法恢复" warning, shown in red
            tvContent.text = SpannableString(
                content
            ).apply {
                // The end index is exclusive, so 50 to 54 covers four characters. The offsets are
                // hard-coded, so editing earlier text shifts them.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_FF003D)),
                    50,
                    54,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    interface DeleteAccountCallBack {
        fun onDeleteAccount()
    }
}
