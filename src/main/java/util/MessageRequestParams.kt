/*
 * Each call starts from a fresh ordered map holding uid and token, adds its own fields and returns
 * it, so maps are never shared between requests.
 */
package util

import account.UserManager

/** Request bodies of the message-centre calls; each carries the logged-in user's uid and token. */
object MessageRequestParams {

    @JvmStatic
    fun messagePage(current: Int, size: Int, msgType: Int?): Map<String, Any> {
        val body = user()
        body["current"] = current
        body["size"] = size
        // No type asks for messages of every type.
        if (msgType != null) body["msgType"] = msgType
        return body
    }

    @JvmStatic
    fun markRead(messageId: Int?): Map<String, Any> {
        val body = user()
        // No id marks every message read.
        if (messageId != null) body["messageId"] = messageId
        return body
    }

    private fun user(): MutableMap<String, Any> {
        val user = UserManager.getInstance()
        // A missing id or token is sent as an empty string rather than left out; messagePage(1,
        // 20, null) gives uid, token, current 1 and size 20, in that order.
        return linkedMapOf("uid" to (user.userId ?: ""), "token" to (user.token ?: ""))
    }
}
