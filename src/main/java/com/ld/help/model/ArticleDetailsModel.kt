/*
 * Fetches the detail of one article by id through the base model's executeHttp wrapper, passing
 * the nullable uid to the API and returning the result as an ApiResponse.
 */
package com.ld.help.model

import com.ld.help.model.base.BaseHelpModel
import com.ld.lib_common.bean.ArticleDetailRsp
import com.ld.network.entity.ApiResponse

class ArticleDetailsModel : BaseHelpModel() {

    suspend fun getArticleDetail(id: String, uid: String?): ApiResponse<ArticleDetailRsp> = executeHttp {
        api.getArticle(id, uid)
    }
}
