/*
 * Nested serialisable data classes. The edition list may be null, while inside each edition the
 * name, type and card types default to empty or zero when built without them.
 */
package com.ld.lib_base.bean

import java.io.Serializable

/**
 * The VIP editions on sale and the card types of each.
 */
data class VipListBean(
    val editionTypes: List<EditionType>? = null
) : Serializable {

    data class EditionType(
        val editionName: String = "",
        val editionType: Int = 0,
        val types: List<TypesBean> = emptyList()
    ) : Serializable

    data class TypesBean(
        val cardType: Int = 0,
        val cardName: String = ""
    ) : Serializable
}
