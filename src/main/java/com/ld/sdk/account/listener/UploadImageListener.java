/*
 * A single result string carries either the url or the error text, depending on status.
 */
package com.ld.sdk.account.listener;


/** Answers a single upload: status (1 = success) and the url, or an error message. */
public interface UploadImageListener {
    void callBack(int status, String result);
}
