/*
 * Plain enum with two values, so a when over it can cover every case.
 */
package com.ld.lib_common.bean

/** The way the login screen logs in: an SMS code sent to the phone, or the account password. */
enum class LoginType {
    VERIFICATION_LOGIN,
    PASSWORD_LOGIN
}
