package com.ld.lib_common.bean.message

/** One page of the user's messages (api/rest/sys/msg/page) with the paging counters. */
data class MessageBean(
    val records: List<Record>? = null,
    val total: Int = 0,
    val size: Int = 0,
    val current: Int = 0,
    val pages: Int = 0
) {
    /**
     * One message: its type (see MessageCategory), title, text, optional picture, time
     * ("yyyy-MM-dd HH:mm:ss"), where a tap leads (linkType + msgLink, as ActivityRouter.openByLinkType
     * reads them) and whether it has been read.
     */
    data class Record(
        val messageId: Int = 0,
        val msgType: Int = 0,
        val msgTitle: String? = null,
        val msgContent: String? = null,
        val msgImgUrl: String? = null,
        val createTime: String? = null,
        val linkType: Int = 0,
        val msgLink: String? = null,
        val read: Boolean = false
    )
}
