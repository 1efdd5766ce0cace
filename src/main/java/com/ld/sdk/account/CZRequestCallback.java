/*
 * One call per request, carrying the outcome flag and the server's message.
 */
package com.ld.sdk.account;

/** Boolean result of a CZLoginPayMgr request (success = SDK code 1000) with the server text. */
public interface CZRequestCallback {
    void callback(boolean success, String msg);
}
