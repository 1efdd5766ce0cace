/*
 * Maps a phone type to the gradient array used at the top of its plan page.
 */
package cardtype

import androidx.annotation.ArrayRes
import com.ld.obdeza.R

/**
 * Colours of a phone type's pages: the top background gradient of the plan page. Card type 2 and
 * below are the standard edition, higher types the performance editions.
 */
class CardTypeColors private constructor(@ArrayRes private val topBg: Int) {

    /** The gradient colours (an integer-array resource) of the page top. */
    @ArrayRes
    fun topBgColorsRes(): Int = topBg

    companion object {
        /**
         * Uses the same threshold as CardStyles and CardTypeIcons, so changing it here alone would
         * give one type different colours on different screens. Type 3 gives the performance
         * gradient.
         */
        @JvmStatic
        fun of(cardType: Int): CardTypeColors =
            if (cardType <= 2) CardTypeColors(R.array.pay_card_type_top_bg_standard)
            else CardTypeColors(R.array.pay_card_type_top_bg_performance)
    }
}
