/*
 * Shows the help articles of one category, whose id travels in the fragment arguments. newInstance
 * stores the id, initData hands it to the view model and starts loading, and the observer in
 * initViewObservable passes each emitted list to bindList, which fills the shared adapter and
 * toggles the empty view. Tapping an article opens its detail page.
 */
package com.ld.help.ui.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.os.bundleOf
import app.navigation.ActivityRouter
import com.ld.help.adapter.HelpListAdapter
import com.ld.help.bean.ArticleItemRecord
import com.ld.help.databinding.HelpFragListBinding
import com.ld.help.viewmodel.HelpViewModel
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.ui.ViewBindingFragment
import com.ld.lib_common.decoration.LinearItemMarginDecoration

class HelpListFragment() :
    ViewBindingFragment<HelpViewModel, HelpFragListBinding>(HelpFragListBinding::inflate) {

    /**
     * Built on first use and kept for the fragment's life, so initView and bindList work on the
     * same adapter.
     */
    private val mAdapter: HelpListAdapter by lazy { HelpListAdapter() }

    companion object {
        /**
         * @param typeId 分类 id
         */
        fun newInstance(typeId: Int): HelpListFragment {
            return HelpListFragment().apply {
                // The key must match the one read in initData, or the category falls back to 0.
                arguments = bundleOf("typeId" to typeId)
            }
        }
    }

    private fun bindList(list: List<ArticleItemRecord>?) {
        mAdapter.setList(list)
        // The empty view only shows for a loaded, empty list; a null list keeps it hidden
        mBinding.emptyLayout.visibility = if (list?.isEmpty() == true) View.VISIBLE else View.GONE
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.listView.adapter = mAdapter
        // Sizes are converted from dp to pixels and rounded to the nearest pixel by adding 0.5
        // before truncating; at density 2.0, 8dp gives 16.5, so 16 px.
        mBinding.listView.addItemDecoration(
            LinearItemMarginDecoration(
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    BaseApplication.getInstance().resources.displayMetrics
                ) + 0.5f).toInt(),
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    BaseApplication.getInstance().resources.displayMetrics
                ) + 0.5f).toInt(),
                end = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    BaseApplication.getInstance().resources.displayMetrics
                ) + 0.5f).toInt()
            )
        )
        mAdapter.setOnArticleClick { articleItemRecord: ArticleItemRecord, _: Int ->
            ActivityRouter.openArticleDetails(articleItemRecord.id ?: 0, null)
        }
    }

    override fun initViewObservable() {
        viewModel.articleList.observe(this) {
            bindList(it)
        }
    }

    override fun initData() {
        // With no arguments, or no "typeId" entry, the category id becomes 0.
        viewModel.setTypeId(arguments?.getInt("typeId") ?: 0)
        viewModel.loadArticles(true)
    }
}
