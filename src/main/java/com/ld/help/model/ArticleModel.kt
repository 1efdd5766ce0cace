/*
 * Requests a page of articles by handing the caller's query map to the API through the base
 * model's executeHttp wrapper.
 */
package com.ld.help.model

import com.ld.help.bean.ArticleItemBean
import com.ld.help.model.base.BaseHelpModel
import com.ld.network.entity.ApiResponse

class ArticleModel : BaseHelpModel() {

    suspend fun requestArticleList(map: Map<String, String>): ApiResponse<ArticleItemBean> = executeHttp {
        api.listArticles(map)
    }
}
