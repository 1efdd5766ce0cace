/*
 * Builds the popup from its layout in the constructor, so it is ready to show as soon as it is
 * created.
 */
package com.ld.obdeza.pop

import android.content.Context
import android.widget.TextView
import com.ld.obdeza.R
import razerdp.basepopup.BasePopupWindow

/**
 * The answer of a code exchange: a title (won or refused), the service's message and a button
 * that closes it; [onClosed] runs however the popup is closed.
 */
class ExchangeWelfarePopup(
    context: Context,
    success: Boolean,
    title: String,
    message: String,
    onClosed: () -> Unit
) : BasePopupWindow(context) {

    init {
        setContentView(R.layout.obde_za_exchange_welfare_popup)
        findViewById<TextView>(R.id.tv_exchange_welfare_title).text = title
        findViewById<TextView>(R.id.tv_exchange_welfare_message).text = message
        // The outcome reaches the view only as the title's selected state; the title and message
        // texts both come from the caller.
        findViewById<TextView>(R.id.tv_exchange_welfare_title).isSelected = success
        findViewById<TextView>(R.id.btn_exchange_welfare_ok).setOnClickListener { dismiss() }
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                onClosed()
            }
        })
    }
}
