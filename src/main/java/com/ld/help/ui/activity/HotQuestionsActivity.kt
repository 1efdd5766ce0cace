/*
 * Lists articles from ArticleViewModel as a column of questions. initView wires the list and its
 * click handler, and initData asks for the list. The observer replaces the rows with the records
 * of each successful answer, while a failed answer leaves the current rows. A tap opens the
 * article's detail screen, titled with the article's category name.
 */
package com.ld.help.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.help.bean.ArticleItemRecord
import com.ld.help.databinding.HelpHotQsActivityBinding
import com.ld.help.databinding.HelpHotQsAdapterBinding
import com.ld.help.viewmodel.ArticleViewModel
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter

/**
 * The questions of the help centre (/module_help/hot_qs): the article list of
 * [ArticleViewModel] (every category), one question a row; a row opens its article.
 */
@Route(path = "/module_help/hot_qs")
class HotQuestionsActivity :
    ViewBindingActivity<ArticleViewModel, HelpHotQsActivityBinding>(HelpHotQsActivityBinding::inflate) {

    private val questionAdapter = QuestionAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.toolbar.setNavigationOnClickListener { finish() }
        mBinding.hotQsList.layoutManager = LinearLayoutManager(this)
        mBinding.hotQsList.adapter = questionAdapter
        // A record without an id opens id 0.
        questionAdapter.setOnItemClickListener { record, _ ->
            ActivityRouter.openArticleDetails(record.id ?: 0, record.categoryName)
        }
    }

    override fun initViewObservable() {
        viewModel.articleListLiveData.observe(this) { response ->
            if (response?.isSuccess == true) {
                // setList replaces the rows rather than appending, so the screen shows only the
                // latest answer's records; null records give an empty list.
                questionAdapter.setList(response.data?.records ?: emptyList())
            }
        }
    }

    override fun initData() {
        viewModel.requestArticleList(true)
    }

    private class QuestionAdapter :
        ViewBindingRecyclerAdapter<HelpHotQsAdapterBinding, ArticleItemRecord>(HelpHotQsAdapterBinding::inflate) {
        /**
         * itemCount is read at bind time, so only the row bound at the last position drops its
         * divider.
         */
        override fun HelpHotQsAdapterBinding.onBindViewBinding(data: ArticleItemRecord, position: Int) {
            tvQs.text = data.title ?: ""
            // No divider under the last question.
            viewLine.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        }
    }
}
