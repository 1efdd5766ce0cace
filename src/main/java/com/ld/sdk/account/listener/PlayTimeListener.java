/*
 * Callers must treat a negative value as no answer rather than a time.
 */
package com.ld.sdk.account.listener;


/** Answers the play time; -1 when not logged in or on failure. */
public interface PlayTimeListener {
    void callback(int playTime);
}
