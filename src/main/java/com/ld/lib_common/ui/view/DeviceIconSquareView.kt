package com.ld.lib_common.ui.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * The square icon of a phone, its corners rounded; [setIconByType] picks the picture of the
 * phone's edition (card type).
 */
class DeviceIconSquareView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var cornerRadius = 0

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

    /** The edition's icon: a drawable named device_icon_type_<cardType>, else the default one. */
    fun setIconByType(cardType: Int) {
        val res = resources
        val pkg = context.packageName
        var id = res.getIdentifier("device_icon_type_$cardType", "drawable", pkg)
        if (id == 0) id = res.getIdentifier("device_icon_default", "drawable", pkg)
        if (id != 0) setImageResource(id)
    }
}
