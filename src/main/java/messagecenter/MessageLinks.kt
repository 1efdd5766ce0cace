/*
 * Decides whether a message record can be opened by asking ActivityRouter to resolve its link type
 * and link.
 */
package messagecenter

import app.navigation.ActivityRouter
import com.ld.lib_common.bean.message.MessageBean

/** Whether a message leads somewhere: its link type and link must be one openByLinkType opens. */
object MessageLinks {
    @JvmStatic
    fun hasLink(message: MessageBean.Record): Boolean = ActivityRouter.canResolve(message.linkType, message.msgLink)
}
