/*
 * Serializable groups of card types for a purchase picker. Each TypesBean keeps a mutable
 * selection flag beside its data fields; being declared in the body, the flag takes no part in
 * equals, hashCode or copy.
 */
package com.ld.lib_common.bean

import java.io.Serializable

/**
 * One card-type group offered for purchase (e.g. "VIP", "GVIP") with the Android versions
 * (card types) it comes in, in the order they are shown.
 */
data class CardTypeOrder(
    val types: MutableList<TypesBean> = mutableListOf(),
    val name: String? = null
) : Serializable {

    /**
     * One card type of a group: the Android version it runs ([os]), its name and card type, and
     * whether it is the selected choice in a picker.
     */
    data class TypesBean(
        val os: String? = null,
        val cardName: String? = null,
        val cardType: Int = 0
    ) : Serializable {
        /**
         * Holds TYPE_NORMAL or TYPE_SELECTED.
         */
        var selected: Int = TYPE_NORMAL

        companion object {
            const val TYPE_NORMAL = 0
            const val TYPE_SELECTED = 1
        }
    }
}
