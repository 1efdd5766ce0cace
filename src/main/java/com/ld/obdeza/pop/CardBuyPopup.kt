/*
 * Bottom popup for buying a duration card that slides in and out over 200 ms. It offers two areas:
 * one calls onBuy and the other calls onCancel, and either one then closes the popup.
 */
package com.ld.obdeza.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ObdeZaCardBuyPopupBinding
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 时长卡购买弹窗
 */
class CardBuyPopup(context: Context, private val cardBuyPopCallBack: CardBuyPopCallBack) :
    ViewBindingBasePopup<ObdeZaCardBuyPopupBinding>(context, ObdeZaCardBuyPopupBinding::bind) {

    /**
     * Implemented by the caller. Exactly one of the two methods fires per tap, before the popup
     * closes.
     */
    interface CardBuyPopCallBack {
        fun onBuy()
        fun onCancel()
    }

    init {
        setContentView(R.layout.yun_phone_card_buy_popup)
        // Tapping the renew area is the buy path.
        getBinding().clRenew.setOnClickListener {
            onBuyClick(it)
        }
        getBinding().clNewAdd.setOnClickListener {
            // clNewAdd acts as the cancel action, and clRenew as the buy action.
            onCancelClick(it)
        }
    }

    /**
     * The callback runs before dismiss, so the caller acts while the popup is still showing.
     */
    private fun onBuyClick(view: View) {
        cardBuyPopCallBack.onBuy()
        dismiss(false)
    }

    /**
     * Mirrors onBuyClick: the cancel callback runs first, then dismiss with the same argument.
     */
    private fun onCancelClick(view: View) {
        cardBuyPopCallBack.onCancel()
        dismiss(false)
    }


    override fun onCreateDismissAnimation(): Animation? {
        // Dismiss and show each use a 200 ms animation built from the AnimationHelper and TranslationConfig helpers.
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toDismiss() //对于弹出层的动画效果，自行设置了
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow() //对于弹出层的动画效果，自行设置了
    }
}
