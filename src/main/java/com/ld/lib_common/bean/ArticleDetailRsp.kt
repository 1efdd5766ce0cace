package com.ld.lib_common.bean

import java.io.Serializable

/**
 * One help article of api/rest/content/article: title, HTML content, category, publishing time,
 * an optional video and the read/like counters.
 */
data class ArticleDetailRsp(
    val id: Int = 0,
    val title: String? = null,
    val content: String? = null,
    val category: Int = 0,
    val categoryName: String? = null,
    val createTime: String? = null,
    val videoUrl: String? = null,
    val readNum: Int = 0,
    val likeNum: Int = 0
) : Serializable
