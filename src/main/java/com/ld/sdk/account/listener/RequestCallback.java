/*
 * Generic over T, so one interface serves every request that returns a parsed object.
 */
package com.ld.sdk.account.listener;


/** Generic answer of an account-SDK request: the parsed result, or null when the request failed. */
public interface RequestCallback<T> {
    void callback(T data);
}
