/*
 * Shows a three-step guide as images that change on each tap. A step counter picks the image.
 * After the third step, the guide hands the record and the toast flag to NewUserGuideCallBack and
 * closes. Because dismiss() is overridden to advance a step, any plain close request moves the
 * guide forward instead of ending it.
 */
package com.ld.obdeza.pop

import android.content.Context
import android.view.View
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.lib_common.bean.PhoneRsp
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ObdeZaNewUserGuidePopupBinding

class NewUserGuidePopup(
    context: Context, private val recordBean: PhoneRsp.RecordsBean,
    private val showMobileToast: Boolean, private val endGuideCallBack: NewUserGuideCallBack
) :
    ViewBindingBasePopup<ObdeZaNewUserGuidePopupBinding>(context, ObdeZaNewUserGuidePopupBinding::bind) {

    /**
     * Starts at 1 to match the first image set in init. A value of 4 ends the guide.
     */
    private var step = 1

    init {

        setContentView(R.layout.yun_phone_new_user_guide_popup)

        binding.img.run {
            setBackgroundResource(R.mipmap.yun_phone_ic_new_user_guide_step_one)
            setOnClickListener(this@NewUserGuidePopup::onStepClick)
        }

    }

    private fun click() {
        // Tap trace: 1→2 shows image two and hides the bottom image, 2→3 shows image three and the
        // bottom image, and 3→4 ends the guide.
        step++
        if (step <= 3) {
            binding.img.setBackgroundResource(
                when (step) {
                    2 -> {
                        R.mipmap.yun_phone_ic_new_user_guide_step_two
                    }
                    else -> {
                        R.mipmap.yun_phone_ic_new_user_guide_step_three
                    }
                }
            )
            if (step == 3) {
                binding.imgBottom.setBackgroundResource(R.mipmap.yun_phone_ic_new_user_guide_step_three_bottom)
                binding.imgBottom.visibility = View.VISIBLE
            } else {
                binding.imgBottom.visibility = View.GONE
            }
        } else {
            endGuideCallBack.endGuide(recordBean, showMobileToast)
            // Uses the boolean overload because the overridden dismiss() would call click again
            // instead of closing.
            dismiss(false)
        }
    }

    private fun onStepClick(view: View) {
        click()
    }

    // Dismissing advances the guide instead of closing it right away
    override fun dismiss() {
        click()
    }

    interface NewUserGuideCallBack {
        fun endGuide(recordBean: PhoneRsp.RecordsBean, showMobileToast: Boolean)
    }

}
