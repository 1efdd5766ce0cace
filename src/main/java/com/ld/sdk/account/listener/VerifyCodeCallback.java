/*
 * Single callback with result code, message and a data string; check the code before the data.
 */
package com.ld.sdk.account.listener;


/** Answers an SMS code request: result code, message and the extra data the server sent. */
public interface VerifyCodeCallback {
    void callback(int code, String msg, String data);
}
