/*
 * Shows a transfer warning with the amount and the receiving account. Its confirm button stays
 * disabled during a countdown that starts when the popup is constructed, not when it is shown.
 * When the countdown finishes, the button is enabled and set to dismiss the popup and then call
 * onConfirm. Dismissing also cancels the timer. The popup slides in from the bottom and out to the
 * bottom, each over 200 ms.
 */
package com.ld.lib_common.ui.popup

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.lib_common.R
import com.ld.lib_common.databinding.CommonPopTransferWarnBinding
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import util.ResourceUtil

class TransferWarnPopup(
    context: Context,
    val number: Int,
    val account: String,
    val transferWarnCallBack: TransferWarnCallBack
) : ViewBindingBasePopup<CommonPopTransferWarnBinding>(
    context,
    CommonPopTransferWarnBinding::bind
) {
    private var timer: CountDownTimer? = null
    private val mRightText = ResourceUtil.getString(R.string.common_confirm)

    init {
        setContentView(R.layout.common_pop_transfer_warn)
        getBinding().apply {
            tvTransferNumber.text = number.toString()
            tvReceiveAccount.text = account
            btnLeft.setOnClickListener(this@TransferWarnPopup::onCancelClick)
        }
        startTimer()
    }


    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun startTimer() {
        // The extra 100 ms over five seconds makes the first tick read 5s (5100/1000 = 5) rather
        // than 4s. The label then counts 5s, 4s, 3s, 2s, 1s before onFinish runs.
        timer = object : CountDownTimer(5100L, 1000L) {
            override fun onFinish() {
                getBinding().btnRight.apply {
                    isEnabled = true
                    text = mRightText
                    // The confirm listener is attached only here, so until the countdown ends the
                    // right button has no confirm action.
                    setOnClickListener {
                        dismiss()
                        transferWarnCallBack.onConfirm()
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                //这个方法是每隔一秒回调一次更新的UI方法
                getBinding().btnRight.apply {
                    text = "$mRightText (${millisUntilFinished / 1000}s)"
                    isEnabled = false
                }
            }
        }
        timer?.start()
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling stops any pending ticks and onFinish, so a dismissed popup does not update or
        // re-enable its button afterwards.
        timer?.cancel()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200L)).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200L)).toShow()
    }

    interface TransferWarnCallBack {
        fun onConfirm()
    }
}
