package com.ld.lib_common.bean.message

/** Number of unread messages of the user (the message centre and the Mine tab badge). */
data class MessageUnreadCountBean(val count: Int = 0)
