/*
 * Binds article records to the view-bound help row and shows a null title or date as empty text.
 * setOnArticleClick only forwards to the base adapter's item click listener, which passes the
 * record and its position.
 */
package com.ld.help.adapter

import com.ld.help.bean.ArticleItemRecord
import com.ld.help.databinding.HelpListItemBinding
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter

/** Rows of a help category: title and date; a tap hands the article to [setOnArticleClick]. */
class HelpListAdapter : ViewBindingRecyclerAdapter<HelpListItemBinding, ArticleItemRecord>(HelpListItemBinding::inflate) {

    fun setOnArticleClick(listener: (ArticleItemRecord, Int) -> Unit) {
        setOnItemClickListener(listener)
    }

    override fun HelpListItemBinding.onBindViewBinding(data: ArticleItemRecord, position: Int) {
        titleText.text = data.title ?: ""
        dateText.text = data.createTime ?: ""
    }
}
