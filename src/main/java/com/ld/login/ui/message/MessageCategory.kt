/*
 * Each constant pairs a server msgType with the string resource of its tab label, and ALL, which
 * has no type, stands for every message.
 */
package com.ld.login.ui.message

import androidx.annotation.StringRes
import com.ld.login.R

/**
 * The tabs of the message centre: every message, or one message type (msgType of the server).
 */
enum class MessageCategory(val msgType: Int?, @StringRes val labelRes: Int) {
    ALL(null, R.string.login_message_all),
    SYSTEM(1, R.string.login_message_system);

    /**
     * fromType skips ALL, so a null type gives null rather than ALL; for example, 1 gives SYSTEM
     * and 2 gives null.
     */
    companion object {
        /** The category of a message type; null for a type without a tab of its own. */
        @JvmStatic
        fun fromType(msgType: Int?): MessageCategory? = values().firstOrNull { it.msgType != null && it.msgType == msgType }
    }
}
