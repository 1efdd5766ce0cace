package com.ld.lib_common.bean

/** A device change answer with the server's message and code kept beside its data. */
data class WrapMsgChangeDeviceRsp(val msg: String?, val code: Int, val data: ChangeDeviceRsp?)
