/*
 * For requests that return no data, only an outcome code and a message.
 */
package com.ld.sdk.account.listener;

/** Result of an account request: code 1000 is success, msg the server text. */
public interface RequestListener {
    void callback(int code, String msg);
}
