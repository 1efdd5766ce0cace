package com.ld.lib_common.bean

import java.io.Serializable

/** A help-centre article category: its id (the "category" filter of the article list) and name. */
data class ArticleCategoryBean(
    val id: Int = 0,
    val name: String? = null
) : Serializable
