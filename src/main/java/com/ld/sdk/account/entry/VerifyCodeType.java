/*
 * Lists the purposes an SMS code can be requested for, one constant each.
 */
package com.ld.sdk.account.entry;

/** Purpose of an SMS code; AccountMgr maps it to the server's type string. */
public enum VerifyCodeType {
    TYPE_BANG_PHONE_CODE,
    TYPE_UNBIND_PHONE_CODE,
    TYPE_FIND_PASSWORD_CODE,
    TYPE_USER_GET_VERIFY_SMS_PHONE,
    TYPE_USER_GET_PHONE_LOGIN_VERIFY_SMS,
    TYPE_RECEIVE_PACKAGE,
    TYPE_LOGOFF_ACCOUNT,
    TYPE_SECOND_VERIFY,
    TYPE_BIND_WECHAT,
    TYPE_BIND_QQ
}
