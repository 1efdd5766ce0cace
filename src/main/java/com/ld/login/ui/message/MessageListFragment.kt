/*
 * Shows one category of message-center messages in a pull-to-refresh list with load-more paging,
 * an empty view and read-state marking. The fragment's own `viewModel` loads pages: items arrive
 * through `messageListLiveData`, and each load's outcome arrives as a `MessageLoadResult` event
 * that decides how the refresh layout finishes. The activity-scoped `messageCenterViewModel`
 * shares the unread count, the read message ids and a mark-all-read version, and this fragment
 * mirrors them in its adapter. A pull to refresh asks for the unread count and reloads the first
 * page; a click marks the message read if needed and then follows its link.
 */
package com.ld.login.ui.message

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.navigation.ActivityRouter
import com.ld.lib_base.ui.ViewBindingFragment
import com.ld.lib_common.bean.message.MessageBean
import com.ld.login.R
import com.ld.login.databinding.LoginFragmentMessageListBinding
import messagecenter.ListUtils
import messagecenter.MessageLinks
import messagecenter.MessageLoadResult

class MessageListFragment :
    ViewBindingFragment<MessageCenterViewModel, LoginFragmentMessageListBinding>(
        LoginFragmentMessageListBinding::inflate,
    ) {
    private val messageAdapter: MessageCenterAdapter by lazy {
        MessageCenterAdapter()
    }
    private var allMessagesRead: Boolean = false
    /**
     * Last mark-all-read version already applied here; together with `allMessagesRead` it lets
     * clicks skip redundant mark-read calls.
     */
    private var handledMarkAllReadVersion: Long = 0L

    private val messageCenterViewModel: MessageCenterViewModel by activityViewModels()

    /**
     * Parsed from the arguments on every access; with no argument it falls back to ALL, and
     * `valueOf` throws if the stored name matches no constant.
     */
    private val category: MessageCategory
        get() = MessageCategory.valueOf(arguments?.getString(ARG_CATEGORY) ?: MessageCategory.ALL.name)

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvMessages.adapter = messageAdapter
        messageAdapter.setOnItemClickListener { record, _ ->
            onMessageClick(record)
        }
        mBinding.refresh.apply {
            // Paging stays off until the first successful load enables it.
            setEnableLoadMore(false)
            setEnableLoadMoreWhenContentNotFull(true)
            setOnRefreshListener {
                messageCenterViewModel.requestUnreadCount()
                requestMessages()
            }
            setOnLoadMoreListener {
                viewModel.loadMoreMessages(category.msgType)
            }
        }
    }

    override fun initViewObservable() {
        viewModel.messageListLiveData.observe(this) { items ->
            renderMessages(items)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.messageLoadEvents.collect { result ->
                handleLoadResult(result)
            }
        }
        messageCenterViewModel.readMessageIds.observe(this) { readMessageIds ->
            messageAdapter.markMessagesRead(readMessageIds)
        }
        // Seeded from the current value so that an older version delivered on registration is
        // ignored; e.g. with version 3 already set, only a later 4 marks everything read.
        handledMarkAllReadVersion = messageCenterViewModel.markAllReadVersion.value ?: 0L
        messageCenterViewModel.markAllReadVersion.observe(this) { version ->
            // Only a version newer than the last handled one marks every message as read
            if (version <= handledMarkAllReadVersion) {
                return@observe
            }
            handledMarkAllReadVersion = version
            allMessagesRead = true
            messageAdapter.markAllRead()
        }
    }

    override fun initData() {
        requestMessages()
    }

    private fun requestMessages() {
        mBinding.refresh.resetNoMoreData()
        viewModel.refreshMessages(category.msgType)
    }

    private fun renderMessages(messages: List<MessageBean.Record>?) {
        // Observed with the fragment's lifecycle, so it can fire while no view exists; touching
        // `mBinding` then is skipped.
        if (!isAdded || view == null) {
            return
        }
        messageAdapter.setList(messages ?: emptyList())
        // The list is hidden only for a non-null empty list, so a null list leaves it visible.
        mBinding.rvMessages.isVisible = messages?.isEmpty() != true
        mBinding.emptyView.isVisible = ListUtils.isEmpty(messages)
    }

    private fun handleLoadResult(result: MessageLoadResult) {
        when (result) {
            is MessageLoadResult.Success -> {
                mBinding.refresh.apply {
                    setEnableLoadMore(true)
                    // With more pages, the no-more flag is cleared and whichever load ran is
                    // finished.
                    if (result.hasMore) {
                        resetNoMoreData()
                        if (result.loadType == MessageLoadType.LOAD_MORE) {
                            finishLoadMore()
                        } else {
                            finishRefresh()
                        }
                    } else {
                        // With no more pages, load-more shows its end state, and a refresh is also
                        // finished.
                        finishLoadMoreWithNoMoreData()
                        if (result.loadType == MessageLoadType.REFRESH) {
                            finishRefresh()
                        }
                    }
                }
            }

            is MessageLoadResult.Error -> {
                mBinding.refresh.apply {
                    if (result.loadType == MessageLoadType.LOAD_MORE) {
                        finishLoadMore()
                    } else {
                        // `false` reports the refresh as failed.
                        finishRefresh(false)
                    }
                }
                // A null or blank server message falls back to the generic failure string.
                result.message.takeIf { !it.isNullOrBlank() }?.let {
                    showToast(it)
                } ?: run {
                    showToastById(R.string.login_message_load_failed)
                }
            }
        }
    }

    private fun onMessageClick(message: MessageBean.Record) {
        // A message counts as read if everything was marked read, the server says so, or the
        // shared id set holds it; only unread ones trigger a mark-read request.
        val isRead = allMessagesRead || message.read || messageCenterViewModel.readMessageIds.value.orEmpty().contains(message.messageId)
        if (!isRead) {
            messageCenterViewModel.markMessageRead(message.messageId, message.msgType)
        }
        // The link opens whether or not the message was already read.
        if (MessageLinks.hasLink(message)) {
            openLink(message)
        }
    }

    private fun openLink(message: MessageBean.Record) {
        ActivityRouter.openByLinkType(requireContext(), message.linkType, message.msgLink)
    }

    companion object {
        const val ARG_CATEGORY = "category"

        /**
         * The enum is stored by name, and `category` parses it back.
         */
        fun newInstance(category: MessageCategory) = MessageListFragment().apply {
            arguments = bundleOf(ARG_CATEGORY to category.name)
        }
    }
}
