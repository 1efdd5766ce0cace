package com.ld.lib_common.bean

/** RxBus code 60: the password of [phone] was changed to [password]. */
data class AlterPasswordBean(val phone: String?, val password: String?)
