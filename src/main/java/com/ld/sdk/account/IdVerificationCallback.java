/*
 * Receives the three possible outcomes of an identity check: finished with a result, pending, or
 * failed with a message.
 */
package com.ld.sdk.account;


/** Result of an identity (real-name) verification. */
public interface IdVerificationCallback {
    void success(boolean passed);

    void needWait();

    void fail(String msg);
}
