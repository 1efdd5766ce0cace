/*
 * Maps a phone type to its header gradient array and device-info background, using the same
 * two-way split as the other card classes.
 */
package cardstyle

import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import com.ld.obdeza.R

/**
 * Style of a phone type in the change-configuration dialog: the gradient of its header (the same
 * colours as the plan page top, cardtype.CardTypeColors) and the background of its device info.
 */
class CardStyles private constructor(@ArrayRes private val bgColors: Int, @DrawableRes private val deviceInfoBg: Int) {

    @ArrayRes
    fun bgColorsRes(): Int = bgColors

    @DrawableRes
    fun deviceInfoBgRes(): Int = deviceInfoBg

    companion object {
        /**
         * Every type of 2 or below, including 0 and negative types, gets the standard pair; the
         * gradient arrays are the ones CardTypeColors uses.
         */
        @JvmStatic
        fun getStyle(cardType: Int): CardStyles =
            if (cardType <= 2) CardStyles(R.array.pay_card_type_top_bg_standard, R.drawable.change_device_info_bg_standard)
            else CardStyles(R.array.pay_card_type_top_bg_performance, R.drawable.change_device_info_bg_performance)
    }
}
