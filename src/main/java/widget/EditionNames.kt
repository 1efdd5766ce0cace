/*
 * Maps editionType 1 and 2 to their localised names; any other value, such as 0 or 3, gives an
 * empty string.
 */
package widget

import com.ld.lib_common.helper.getString
import com.ld.obdeza.R

/** Name of an edition (editionType of the price and card-type lists) for a tab without one. */
object EditionNames {
    @JvmStatic
    fun nameOf(editionType: Int): String = when (editionType) {
        1 -> getString(R.string.pay_edition_standard)
        2 -> getString(R.string.pay_edition_performance)
        else -> ""
    }
}
