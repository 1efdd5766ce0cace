package com.ld.help.bean

/**
 * One page of api/rest/content/article/list: the articles of the page and the paging counters.
 */
data class ArticleItemBean(
    val records: List<ArticleItemRecord>? = null,
    val total: Int = 0,
    val size: Int = 0,
    val current: Int = 0,
    val pages: Int = 0
)
