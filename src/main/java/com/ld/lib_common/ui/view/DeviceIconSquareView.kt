package com.ld.lib_common.ui.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * The square icon of a phone: as wide as it is high, with rounded corners ([setCornerRadius]).
 * [setIconByType] records the phone's card type, which the icon stands for.
 */
class DeviceIconSquareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The card type the icon shows, -1 before [setIconByType]. */
    var cardType: Int = -1
        private set

    private var cornerRadius = 0

    fun setIconByType(cardType: Int) {
        this.cardType = cardType
        contentDescription = cardType.toString()
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius
        clipToOutline = radius > 0
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
            }
        }
        invalidateOutline()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
