/*
 * Image view that picks its drawable from a card type and rounds its corners through an
 * RBaseHelper bound to this view.
 */
package com.ld.lib_common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ld.lib_common.R
import com.ruffian.library.widget.helper.RBaseHelper

/**
 * The square icon of a device's card type (edition) in the phone list, on a rounded background
 * (the helper's corner radius).
 */
class DeviceIconSquareView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Public so that callers can set other helper options directly; setCornerRadius only forwards
     * to it.
     */
    val helper: RBaseHelper<DeviceIconSquareView> = RBaseHelper(this)

    fun setCornerRadius(radius: Int) {
        // The radius is passed through unchanged, only converted to a float.
        helper.setCornerRadius(radius.toFloat())
    }

    /** The icon of the card type: 3 gaming edition, 100 ad card, any other the standard edition. */
    fun setIconByType(cardType: Int) {
        setImageResource(
            when (cardType) {
                3 -> R.drawable.common_ic_device_gvip
                100 -> R.drawable.common_ic_device_ad
                else -> R.drawable.common_ic_device_vip
            }
        )
    }
}
