/*
 * Shows a transparent drop-down menu with two options. Each option closes the popup and then calls
 * the matching MenuCallBack method. The menu slides in from the top over 200 ms and has no exit
 * animation.
 */
package com.ld.obdeza.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ObdeZaMenuBinding
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class MenuPopup(context: Context, private val menuCallBack: MenuCallBack) :
    ViewBindingBasePopup<ObdeZaMenuBinding>(context, ObdeZaMenuBinding::bind) {

    init {

        setContentView(R.layout.yun_phone_menu)

        setBackgroundColor(Color.TRANSPARENT)

        binding.flRefresh.setOnClickListener(this::onFirstClick)

        binding.flScan.setOnClickListener(this::onSecondClick)

    }

    /**
     * The popup is closed before the callback runs, so the callback sees the menu already gone.
     */
    private fun onFirstClick(view: View) {
        dismiss()
        menuCallBack.onFirstOption()
    }

    private fun onSecondClick(view: View) {
        dismiss()
        menuCallBack.onSecondOption()
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP.duration(200)).toShow()
    }

    /**
     * Returning null gives no exit animation, so the menu vanishes at once.
     */
    override fun onCreateDismissAnimation(): Animation? {
        return null
    }

    interface MenuCallBack {
        fun onFirstOption()

        fun onSecondOption()
    }

}
