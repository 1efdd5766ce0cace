/*
 * Binds message-center records into list rows showing an unread dot, an optional image, a title, a
 * split date and time, and content collapsed to a fixed line count with an expand or collapse
 * action. A row counts as read when the record's own flag, the per-id read set or the global
 * all-read flag says so. Expanded ids live in a set, so the state survives view recycling. Whether
 * the action appears is decided after layout by a posted check, which uses the id stored in the
 * content view's tag to skip rows that were rebound meanwhile.
 */
package com.ld.login.ui.message

import android.text.TextUtils
import android.view.View
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter
import com.ld.lib_common.bean.message.MessageBean
import com.ld.lib_common.helper.resColor
import com.ld.lib_common.helper.resDrawable
import com.ld.lib_common.helper.resString
import com.ld.login.R
import com.ld.login.databinding.LoginItemMessageBinding
import image.loadImage
import util.TimeFormatUtils
import view.setDrawables

class MessageCenterAdapter :
    ViewBindingRecyclerAdapter<LoginItemMessageBinding, MessageBean.Record>(
        LoginItemMessageBinding::inflate
    ) {

    private val expandedIds = mutableSetOf<Int>()
    private val readMessageIds = mutableSetOf<Int>()

    private var allMessagesRead = false

    fun markMessagesRead(messageIds: Set<Int>) {
        data.forEachIndexed { index, record ->
            if (record.messageId in messageIds && readMessageIds.add(record.messageId)) {
                notifyItemChanged(index)
            }
        }
    }

    fun markAllRead() {
        allMessagesRead = true
        readMessageIds += data.map(MessageBean.Record::messageId)
        notifyDataSetChanged()
    }

    override fun LoginItemMessageBinding.onBindViewBinding(
        data: MessageBean.Record,
        position: Int,
    ) {
        // The dot shows only when none of the three read sources marks this message as read.
        val showRead = !allMessagesRead && !data.read && data.messageId !in readMessageIds
        tvTitle.text = resolveMessageTitle(data)
        ivNewMessage.visibility = if (showRead) View.VISIBLE else View.GONE
        bindMessageImage(this, data.msgImgUrl)
        tvContent.text = data.msgContent
        val (date, time) = TimeFormatUtils.splitDateTime(data.createTime.orEmpty())
        tvDate.text = date
        tvTime.text = time.orEmpty()
        tvTime.visibility = if (time.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The posted layout check compares against this tag to detect that the row now holds
        // another message.
        tvContent.tag = data.messageId
        bindContentState(this, data)
    }

    private fun resolveMessageTitle(record: MessageBean.Record): String {
        // A null or blank title falls back to the category label, and an unknown msgType falls
        // back to SYSTEM.
        return record.msgTitle?.takeUnless(String::isNullOrBlank)
            ?: (MessageCategory.fromType(record.msgType) ?: MessageCategory.SYSTEM).labelRes.resString()
    }

    private fun bindMessageImage(binding: LoginItemMessageBinding, imageUrl: String?) {
        // A whitespace-only URL counts as empty and hides the image card, but the load still runs
        // with the placeholder.
        val normalizedUrl = imageUrl?.trim().orEmpty()
        binding.cvImage.visibility = if (normalizedUrl.isNotEmpty()) View.VISIBLE else View.GONE
        binding.ivMessageImage.loadImage(
            normalizedUrl,
            R.drawable.ysf_image_placeholder_grey,
        )
    }

    private fun bindContentState(binding: LoginItemMessageBinding, record: MessageBean.Record) {
        val expanded = record.messageId in expandedIds
        binding.tvContent.maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        binding.tvContent.ellipsize = if (expanded) null else TextUtils.TruncateAt.END
        // The action stays hidden until the post-layout check, so a recycled row never shows the
        // previous message's action.
        binding.tvAction.visibility = View.GONE
        binding.tvAction.setOnClickListener { toggleExpanded(record.messageId) }
        binding.tvContent.post {
            // The view may have been rebound to another message before layout ran.
            if (binding.tvContent.tag != record.messageId) return@post
            val canExpand = if (expanded) {
                (binding.tvContent.layout?.lineCount ?: 0) > COLLAPSED_LINES
            } else {
                val layout = binding.tvContent.layout
                val lineCount = layout?.lineCount ?: 0
                lineCount > COLLAPSED_LINES || (lineCount > 0 && (layout?.getEllipsisCount(lineCount - 1) ?: 0) > 0)
            }
            binding.tvAction.visibility = if (canExpand) View.VISIBLE else View.GONE
            if (!canExpand) return@post
            binding.tvAction.text = if (expanded) {
                R.string.login_message_collapse.resString()
            } else {
                R.string.login_message_expand.resString()
            }
            val actionColor = (
                if (expanded) R.color.login_mc_text_tertiary else R.color.login_mc_action_expand
            ).resColor()
            binding.tvAction.setTextColor(actionColor)
            val icon = (
                if (expanded) {
                    R.drawable.login_mc_ic_message_collapse
                } else {
                    R.drawable.login_mc_ic_message_expand
                }
            ).resDrawable().mutate().apply { setTint(actionColor) }
            binding.tvAction.setDrawables(end = icon)
        }
    }

    private fun toggleExpanded(messageId: Int) {
        if (messageId in expandedIds) {
            expandedIds -= messageId
        } else {
            expandedIds += messageId
        }
        // The position is looked up by id at click time because rows may have shifted since
        // binding; an absent id changes only the set.
        val index = data.indexOfFirst { it.messageId == messageId }
        if (index >= 0) notifyItemChanged(index)
    }

    companion object {
        const val COLLAPSED_LINES = 4
    }
}
