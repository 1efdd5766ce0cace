/*
 * Picks the card background drawable for a phone type, building a new instance on each call.
 */
package card

import androidx.annotation.DrawableRes
import com.ld.obdeza.R

/**
 * Images of a phone type's configuration card: the card background. Card type 2 and below are the
 * standard edition, higher types the performance editions (as cardtype.CardTypeColors).
 */
class CardTypeIcons private constructor(@DrawableRes val backgroundRes: Int) {

    companion object {
        /**
         * Type 2 gives the standard background and type 3 the performance one; 0 and negative
         * types also count as standard.
         */
        @JvmStatic
        fun ofCardType(cardType: Int): CardTypeIcons =
            if (cardType <= 2) CardTypeIcons(R.drawable.change_device_card_bg_standard)
            else CardTypeIcons(R.drawable.change_device_card_bg_performance)
    }
}
