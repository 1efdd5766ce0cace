package com.ld.lib_common.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The small label of a phone (its edition, or "no root"): gradient or grey style. */
class PhoneLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Gold gradient: a paid edition. */
    fun setGradientStyle() {
        background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#FFE7B9"), Color.parseColor("#F5C87A"))).apply { cornerRadius = 8f }
        setTextColor(Color.parseColor("#6B3D00"))
    }

    /** Grey: a plain label. */
    fun setGrayStyle() {
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#EEEEEE"))
            cornerRadius = 8f
        }
        setTextColor(Color.parseColor("#666666"))
    }

    /** Shows the label for a card type; hidden for no card type (0 or less). */
    fun showByCardType(cardType: Int) {
        if (cardType <= 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        setGradientStyle()
    }
}
