/*
 * Fetches one article's details: getArticleDetail launches a coroutine that sends the stored id as
 * text and the current user id to the model, then posts the response to articleDetailsLiveData.
 */
package com.ld.help.viewmodel

import account.UserManager
import androidx.lifecycle.viewModelScope
import com.ld.help.model.ArticleDetailsModel
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.ArticleDetailRsp
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.launch

class ArticleDetailsViewModel : BaseViewModel<ArticleDetailsModel>() {
    var id = 0
    val articleDetailsLiveData = StateLiveData2<ArticleDetailRsp>()
    fun getArticleDetail() {
        viewModelScope.launch {
            // If mModel is null, the live data is set to null.
            articleDetailsLiveData.value = mModel?.getArticleDetail(id.toString(), UserManager.getInstance().userId)
        }
    }
}
