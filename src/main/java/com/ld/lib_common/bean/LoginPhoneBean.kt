package com.ld.lib_common.bean

/** Phone and password of the last phone login, cached (as JSON) under key_login_phone_cache. */
data class LoginPhoneBean(val phone: String?, val password: String?)
