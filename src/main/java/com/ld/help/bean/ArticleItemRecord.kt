package com.ld.help.bean

/**
 * One article of a list: its id (opens /module_help/article_details), title, cover picture,
 * publishing date and the category it belongs to.
 */
data class ArticleItemRecord(
    val id: Int? = null,
    val title: String? = null,
    val cover: String? = null,
    val createTime: String? = null,
    val category: Int = 0,
    val categoryName: String? = null,
    val readNum: Int = 0
)
