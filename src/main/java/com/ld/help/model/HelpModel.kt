/*
 * Supplies help data as two requests, a carousel card list and an article list, each run through
 * the base model's executeRequest with false.
 */
package com.ld.help.model

import com.ld.help.bean.ArticleItemBean
import com.ld.help.model.base.BaseHelpModel
import com.ld.lib_common.bean.CardRsp
import com.ld.network.entity.ApiResponse
import params.CardQueryParams

class HelpModel : BaseHelpModel() {
    /**
     * 轮播
     */
    suspend fun queryBannerLst(): ApiResponse<List<CardRsp>> = executeRequest(false) {
        // Passes the fixed values HELP and CAROUSEL, followed by the two values taken from
        // CardQueryParams.
        api.listCards("HELP", "CAROUSEL", CardQueryParams.primaryValue(), CardQueryParams.secondaryValue())
    }

    /**
     * This is the same API call as ArticleModel.requestArticleList, but it goes through
     * executeRequest(false) instead of executeHttp.
     */
    suspend fun requestArticleList(map: Map<String, String>): ApiResponse<ArticleItemBean> = executeRequest(false) {
        api.listArticles(map)
    }

}
