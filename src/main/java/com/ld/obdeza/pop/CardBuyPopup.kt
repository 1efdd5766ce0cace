package com.ld.obdeza.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ObdeZaCardBuyPopupBinding
import ll.c_2
import ll.h_2

/**
 * 时长卡购买弹窗
 */
class CardBuyPopup(context: Context, private val cardBuyPopCallBack: CardBuyPopCallBack) :
    ViewBindingBasePopup<ObdeZaCardBuyPopupBinding>(context, ObdeZaCardBuyPopupBinding::bind) {

    interface CardBuyPopCallBack {
        fun onBuy()
        fun onCancel()
    }

    init {
        setContentView(R.layout.yun_phone_card_buy_popup)
        getBinding().renewLayout.setOnClickListener {
            onBuyClick(it)
        }
        getBinding().newAddLayout.setOnClickListener {
            // newAddLayout acts as the cancel action, and renewLayout as the buy action.
            onCancelClick(it)
        }
    }

    private fun onBuyClick(view: View) {
        cardBuyPopCallBack.onBuy()
        // Both buttons call their callback first, then dismiss with false passed to dismiss.
        dismiss(false)
    }

    private fun onCancelClick(view: View) {
        cardBuyPopCallBack.onCancel()
        dismiss(false)
    }


    override fun onCreateDismissAnimation(): Animation? {
        // Dismiss and show each use a 200 ms animation built from the c_2 and h_2 helpers.
        return c_2.a()
            .e(h_2.D.h(200)).f() //对于弹出层的动画效果，自行设置了
    }

    override fun onCreateShowAnimation(): Animation? {
        return c_2.a()
            .e(h_2.z.h(200)).h() //对于弹出层的动画效果，自行设置了
    }
}
