/*
 * Loads the help tab's banners, categories and per-category article pages into LiveData, from
 * coroutines on the view-model scope. Categories are derived, not fetched: one large request for
 * every article is scanned for the categories the articles name. Article paging keeps currentPage
 * and pages between calls. The page number is captured before the coroutine starts, and a failed
 * further page rolls currentPage back.
 */
package com.ld.help.viewmodel

import account.UserManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.help.bean.ArticleItemRecord
import com.ld.help.model.HelpModel
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.ArticleCategoryBean
import com.ld.lib_common.bean.CardRsp
import kotlinx.coroutines.launch

/**
 * The help tab and its per-category lists: the carousel cards, the article categories (those the
 * articles name, in the order the server lists them) and the articles of one category.
 */
class HelpViewModel : BaseViewModel<HelpModel>() {

    /** Category whose articles [loadArticles] fetches; 0 means every category. */
    var typeId = 0
        /**
         * loadArticles reads this when called, so a change applies from the next load.
         */
        private set

    val bannerList = MutableLiveData<List<CardRsp>>()
    val categories = MutableLiveData<List<ArticleCategoryBean>>()
    /**
     * Null after a failed refresh, as distinct from an empty list after a successful refresh that
     * found no articles.
     */
    val articleList = MutableLiveData<List<ArticleItemRecord>?>()

    private var currentPage = 1
    /**
     * The page count from the last answer with data. It starts at 1, so a further call before any
     * answer returns without loading.
     */
    private var pages = 1

    fun setTypeId(typeId: Int) {
        this.typeId = typeId
    }

    fun loadBanners() {
        viewModelScope.launch {
            // A failed or empty answer becomes an empty list, which hides the carousel in the help
            // tab.
            bannerList.value = mModel.queryBannerLst().data ?: emptyList()
        }
    }

    /** Reads every article once and keeps the categories they belong to, first seen first. */
    fun loadCategories() {
        viewModelScope.launch {
            // One request for up to ALL_PAGE_SIZE articles of category 0, meaning every category;
            // articles past the first 1000 add no categories.
            val page = mModel.requestArticleList(query(0, 1, ALL_PAGE_SIZE)).data
            // The insertion order keeps the categories in the order their first articles arrive.
            val seen = LinkedHashMap<Int, ArticleCategoryBean>()
            page?.records?.forEach { record ->
                if (record.category > 0 && !seen.containsKey(record.category)) {
                    seen[record.category] = ArticleCategoryBean(record.category, record.categoryName)
                }
            }
            // A failed answer gives an empty list, which hides the tabs.
            categories.value = seen.values.toList()
        }
    }

    /**
     * Loads the articles of [typeId]: a refresh starts again at page 1 and replaces the list, a
     * further call appends the next page while there is one.
     */
    fun loadArticles(isRefresh: Boolean) {
        if (isRefresh) {
            currentPage = 1
        } else if (currentPage >= pages) {
            return
        } else {
            currentPage++
        }
        // The number is captured here, so the request uses the page chosen at call time even if
        // another call moves currentPage.
        val page = currentPage
        viewModelScope.launch {
            val response = mModel.requestArticleList(query(typeId, page, PAGE_SIZE))
            val data = response.data
            if (data == null) {
                // A failed or empty answer: a refresh shows an empty list, a failed further page
                // keeps what is shown and can be asked for again.
                if (isRefresh) articleList.value = if (response.isSuccess) emptyList() else null
                else currentPage--
                return@launch
            }
            // Every answer with data updates pages, so a refresh can lengthen or shorten the
            // paging.
            pages = data.pages
            val records = data.records ?: emptyList()
            // A further page is appended to what is shown, and a null list counts as empty.
            articleList.value = if (isRefresh) records else (articleList.value ?: emptyList()) + records
        }
    }

    /**
     * Every request carries the signed-in user's id and token; a missing id or token is sent as an
     * empty string.
     */
    private fun query(category: Int, current: Int, size: Int): Map<String, String> {
        val user = UserManager.getInstance()
        return hashMapOf(
            "type" to "RTEXT",
            "uid" to (user.userId ?: ""),
            "token" to (user.token ?: ""),
            "category" to category.toString(),
            "size" to size.toString(),
            "current" to current.toString()
        )
    }

    companion object {
        /**
         * The number of rows per page in a category list.
         */
        const val PAGE_SIZE = 20
        const val ALL_PAGE_SIZE = 1000
    }
}
