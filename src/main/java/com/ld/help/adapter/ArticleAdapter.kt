/*
 * Binds each article record to the help list row and shows a null title or date as empty text. The
 * LoadMoreModule mix-in gives this BaseQuickAdapter its load-more support for a paged list.
 */
package com.ld.help.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.help.R
import com.ld.help.bean.ArticleItemRecord

/** Article rows (title and date) of a paged list that loads more at its end. */
class ArticleAdapter(data: MutableList<ArticleItemRecord>?) :
    BaseQuickAdapter<ArticleItemRecord, BaseViewHolder>(R.layout.help_list_item, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ArticleItemRecord) {
        holder.setText(R.id.tv_title, item.title ?: "")
        holder.setText(R.id.tv_date, item.createTime ?: "")
    }
}
