/*
 * A single-method callback that hands the unparsed answer text to the caller.
 */
package com.ld.sdk.account.api;


/** A request answer as the raw string. */
public interface ResultCallback {
    void onResult(String result);
}
