/*
 * A sealed result of one message-list load. Both outcomes carry the load type, so a receiver can
 * tell which load ended.
 */
package messagecenter

import com.ld.login.ui.message.MessageLoadType

/** How a load of the message list ended: a page arrived (and whether more follow) or it failed. */
sealed class MessageLoadResult {
    abstract val loadType: MessageLoadType

    data class Success(override val loadType: MessageLoadType, val hasMore: Boolean) : MessageLoadResult()

    data class Error(override val loadType: MessageLoadType, val message: String?) : MessageLoadResult()
}
