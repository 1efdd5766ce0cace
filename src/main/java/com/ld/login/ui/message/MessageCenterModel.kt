/*
 * Wraps the login API's message calls for paged fetching, unread counting and marking messages
 * read, each run through the base model's executeHttp. Only the unread-count request passes false
 * to executeHttp.
 */
package com.ld.login.ui.message

import com.ld.lib_common.bean.message.MessageBean
import com.ld.lib_common.bean.message.MessageUnreadCountBean
import com.ld.login.base.BaseLoginModel
import com.ld.network.entity.ApiResponse
import util.MessageRequestParams

class MessageCenterModel : BaseLoginModel() {

    suspend fun requestMessagePage(
        current: Int,
        size: Int,
        msgType: Int?,
    ): ApiResponse<MessageBean> {
        return executeHttp {
            loginApi().requestMessagePage(MessageRequestParams.messagePage(current, size, msgType))
        }
    }

    suspend fun requestUnreadCount(): ApiResponse<MessageUnreadCountBean> {
        return executeHttp(false) {
            loginApi().requestUnreadCount()
        }
    }

    /**
     * The default null is passed unchanged into MessageRequestParams.markRead.
     */
    suspend fun markMessagesRead(messageId: Int? = null): ApiResponse<Any> {
        return executeHttp {
            loginApi().markMessagesRead(MessageRequestParams.markRead(messageId))
        }
    }
}
