/*
 * MessageCenterModel is called in viewModelScope for pages, the unread count and read marks, and
 * results are published through LiveData and a SharedFlow. The paging state is currentPage and
 * pages. A refresh asks for page 1, a load-more asks for currentPage + 1, and only a successful
 * response moves either value. Every successful single or bulk read mark is followed by a fresh
 * unread request, and the new count also goes out on RxBus.
 */
package com.ld.login.ui.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.RxBus
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.message.MessageBean
import com.ld.network.entity.ApiFailedResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import messagecenter.MessageLoadResult

/**
 * The message centre. Each tab's list (one instance per MessageListFragment) pages through the
 * messages of its type; the screen's instance (shared by its tabs) keeps the unread count, the ids
 * read in this visit and the mark-all-read requests.
 */
class MessageCenterViewModel : BaseViewModel<MessageCenterModel>() {

    /**
     * This is the accumulated list: it is replaced on refresh, extended on load-more, and stays
     * null until the first success.
     */
    val messageListLiveData = MutableLiveData<List<MessageBean.Record>?>()

    /**
     * The extra buffer of 8 lets emit return without suspending while up to 8 events wait for slow
     * collectors, and events emitted with no collector are not kept.
     */
    private val _messageLoadEvents = MutableSharedFlow<MessageLoadResult>(extraBufferCapacity = 8)
    val messageLoadEvents: SharedFlow<MessageLoadResult> = _messageLoadEvents

    /**
     * These are the ids marked read through this instance, so a tab can show them as read without
     * reloading.
     */
    private val _readMessageIds = MutableLiveData<Set<Int>>(emptySet())
    val readMessageIds: LiveData<Set<Int>> = _readMessageIds

    /** Goes up by one on each successful mark-all-read, so each tab handles it once. */
    private val _markAllReadVersion = MutableLiveData(0L)
    val markAllReadVersion: LiveData<Long> = _markAllReadVersion

    val unreadCount = MutableLiveData<Int>()

    /**
     * Pages start at 1, and pages holds the server's page count from the last success.
     */
    private var currentPage = 1
    private var pages = 1

    fun refreshMessages(msgType: Int?) = load(msgType, MessageLoadType.REFRESH)

    fun loadMoreMessages(msgType: Int?) = load(msgType, MessageLoadType.LOAD_MORE)

    private fun load(msgType: Int?, loadType: MessageLoadType) {
        // The page number is fixed before the launch; for example, after page 2 has loaded,
        // load-more asks for page 3 and refresh asks for page 1.
        val page = if (loadType == MessageLoadType.REFRESH) 1 else currentPage + 1
        viewModelScope.launch {
            val response = mModel.requestMessagePage(page, PAGE_SIZE, msgType)
            if (!response.isSuccess) {
                // The errMsg of a server failure is preferred; otherwise the envelope's msg is
                // used, which for an ApiErrorResponse is the exception message.
                val msg = (response as? ApiFailedResponse<*>)?.errMsg ?: response.msg
                _messageLoadEvents.emit(MessageLoadResult.Error(loadType, msg))
                return@launch
            }
            val data = response.data
            // Missing data counts as an empty page.
            val records = data?.records ?: emptyList()
            currentPage = page
            // Without a page count from the server, pages falls back to the page just loaded, so
            // no further page is reported.
            pages = data?.pages ?: page
            messageListLiveData.value =
                if (loadType == MessageLoadType.REFRESH) records else (messageListLiveData.value ?: emptyList()) + records
            // The flag tells whether more pages exist; for example, page 2 of 5 gives true and
            // page 5 of 5 gives false.
            _messageLoadEvents.emit(MessageLoadResult.Success(loadType, currentPage < pages))
        }
    }

    /** Asks for the unread count and tells the launcher (its Mine tab dot). */
    fun requestUnreadCount() {
        viewModelScope.launch {
            val response = mModel.requestUnreadCount()
            if (response.isSuccess) {
                // A success without data counts as zero.
                val count = response.data?.count ?: 0
                unreadCount.value = count
                RxBus.getInstance().send(UNREAD_COUNT_CODE, count)
            }
        }
    }

    /** Marks one message read; on success it joins the read ids and the unread count is asked again. */
    fun markMessageRead(messageId: Int, msgType: Int) {
        viewModelScope.launch {
            if (mModel.markMessagesRead(messageId).isSuccess) {
                // A new set is assigned so that observers see a change, and marking an id twice
                // keeps one entry.
                _readMessageIds.value = (_readMessageIds.value ?: emptySet()) + messageId
                requestUnreadCount()
            }
        }
    }

    fun markAllRead() {
        viewModelScope.launch {
            if (mModel.markMessagesRead(null).isSuccess) {
                // This is a counter rather than a boolean, so every success is a new value even
                // when the previous one was already handled.
                _markAllReadVersion.value = (_markAllReadVersion.value ?: 0L) + 1
                requestUnreadCount()
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20

        /** RxBus code of the unread count, which HomeActivity shows as the Mine tab's dot. */
        const val UNREAD_COUNT_CODE = 80
    }
}
