/*
 * Shows a share popup with three targets. Tapping any of them forwards the tapped view to the
 * caller's InviteCallBack and then dismisses the popup.
 */
package com.ld.lib_common.popup

import android.content.Context
import android.view.View
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.lib_common.R
import com.ld.lib_common.databinding.CommonSharePopupBinding

class InvitePopup(
    context: Context,
    inviteCallBack: InviteCallBack
) : ViewBindingBasePopup<CommonSharePopupBinding>(context, CommonSharePopupBinding::bind) {

    init {
        setContentView(R.layout.common_share_popup)
        binding.apply {
            // All three buttons run the same code. The view passed to onClick is the only thing
            // that tells the callback which target was chosen.
            rtWechatFriends.setOnClickListener {
                inviteCallBack.onClick(it)
                dismiss()
            }
            rtWechatMoments.setOnClickListener {
                inviteCallBack.onClick(it)
                dismiss()
            }
            rtQqFriends.setOnClickListener {
                inviteCallBack.onClick(it)
                dismiss()
            }
        }
    }

    interface InviteCallBack {
        fun onClick(view: View)
    }
}
