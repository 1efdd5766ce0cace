/*
 * Shows one help article fetched by id. getArticleDetail takes no argument, so initView must first
 * store the intent's id on the view model. The observer fills the views only from a successful
 * answer that carries data. The video player starts hidden and is shown only when the article has
 * a video URL.
 */
package com.ld.help.ui.activity

import android.os.Bundle
import android.view.View
import app.chat.UnicornUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.help.R
import com.ld.help.databinding.ActArticleDetailsBinding
import com.ld.help.viewmodel.ArticleDetailsViewModel
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.ArticleDetailRsp

/**
 * One help article (/module_help/article_details, [KEY_ARTICLE_ID]): its title, category,
 * publishing time, likes and HTML content, and its video when it has one; the title bar names the
 * list it was opened from ([KEY_ARTICLE_ITEM_NAME]) and the service icon opens customer service.
 */
@Route(path = "/module_help/article_details")
class ArticleDetailsActivity :
    ViewBindingActivity<ArticleDetailsViewModel, ActArticleDetailsBinding>(ActArticleDetailsBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        // Without the extra the id is 0.
        viewModel.id = intent.getIntExtra(KEY_ARTICLE_ID, 0)
        mBinding.titleView.text = intent.getStringExtra(KEY_ARTICLE_ITEM_NAME) ?: ""
        mBinding.topBar.setNavigationOnClickListener { finish() }
        mBinding.serviceIcon.setOnClickListener {
            UnicornUtil.openService(this, getString(R.string.help_customer_service))
        }
        // Hidden until an answer shows there is a video, so a text-only article never shows an
        // empty player.
        mBinding.videoPlayer.visibility = View.GONE
    }

    override fun initViewObservable() {
        viewModel.articleDetailsLiveData.observe(this) { response ->
            val article = response?.data
            // A failed answer, or one without data, leaves every view as it was.
            if (response?.isSuccess == true && article != null) {
                show(article)
            }
        }
    }

    override fun initData() {
        viewModel.getArticleDetail()
    }

    private fun show(article: ArticleDetailRsp) {
        mBinding.titleText.text = article.title ?: ""
        mBinding.categoryName.text = article.categoryName ?: ""
        mBinding.postingTime.text = article.createTime ?: ""
        mBinding.zan.text = article.likeNum.toString()
        // A null body loads an empty page, and the HTML is read as UTF-8.
        mBinding.content.loadDataWithBaseURL(null, article.content ?: "", "text/html", "utf-8", null)
        val video = article.videoUrl
        // Null and empty both count as no video. The player is hidden again here, so a later
        // answer without a video also hides it.
        if (video.isNullOrEmpty()) {
            mBinding.videoPlayer.visibility = View.GONE
        } else {
            mBinding.videoPlayer.visibility = View.VISIBLE
            mBinding.videoPlayer.setUp(video, article.title ?: "")
        }
    }

    companion object {
        /** The id of the article to show (the extra ActivityRouter.openArticleDetails sets). */
        const val KEY_ARTICLE_ID = "key_article_id"

        /** The title-bar text: the name of the list the article was opened from. */
        const val KEY_ARTICLE_ITEM_NAME = "key_article_item_name"
    }
}
