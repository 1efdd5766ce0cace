/*
 * Holds the code, the message and a data object that declares no fields.
 */
package com.ld.sdk.account.api.result;

/** Answer of the check whether a third-party (QQ/WeChat) account is bound. */
public class CheckThirdAccountBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
    }
}
