/*
 * Pages through one category's article list: requestArticleList builds a query from user
 * credentials, category, size and page, then posts the model's response to articleListLiveData.
 * loadMoreData uses that last response's page count to either fetch the next page or end loading
 * on articleAdapter.
 */
package com.ld.help.viewmodel

import account.UserManager
import androidx.lifecycle.viewModelScope
import com.ld.help.adapter.ArticleAdapter
import com.ld.help.bean.ArticleItemBean
import com.ld.help.model.ArticleModel
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.ArticleCategoryBean
import com.ld.network.observer.StateLiveData
import kotlinx.coroutines.launch

class ArticleViewModel : BaseViewModel<ArticleModel>() {

    var category = 0
    var articleCategoryBean: ArticleCategoryBean ?=null
    val pageSize = 1000
    var currentPage = 1
    val articleListLiveData: StateLiveData<ArticleItemBean> = StateLiveData()

    //文章列表adapter
    val articleAdapter: ArticleAdapter by lazy {
        ArticleAdapter(null)
    }

    /**
     * 加载更多数据
     */
    fun loadMoreData() {
        // Does nothing until a response with data has arrived.
        articleListLiveData.value?.data?.let {
            // Example: with pages 3 and currentPage 2, the page becomes 3 and is requested without
            // a reset.
            if (currentPage < it.pages) {
                currentPage++
                requestArticleList(false)
            } else {
                // Passes true only when fewer than 15 items are loaded.
                articleAdapter.loadMoreModule.loadMoreEnd(articleAdapter.data.size < 15)
            }
        }
    }

    /**
     * 文章列表
     */
    fun requestArticleList(isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh always starts again from the first page.
            currentPage = 1
        }
        viewModelScope.launch {
            val uid = UserManager.getInstance().userId
            val token = UserManager.getInstance().token
            val data = HashMap<String, String>()
            data["type"] = "RTEXT"
            data["uid"] = uid
            data["token"] = token
            // Read on every request; it falls back to 0 when the bean or its id is null.
            category = articleCategoryBean?.id?:0
            data["category"] = category.toString()
            data["size"] = pageSize.toString()
            data["current"] = currentPage.toString()

            // Each response replaces the previous value instead of being added to it.
            articleListLiveData.value = mModel?.requestArticleList(data)
        }
    }


}
