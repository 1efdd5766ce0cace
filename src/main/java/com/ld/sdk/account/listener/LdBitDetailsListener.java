/*
 * Single-method callback handing a DetailsResult to the caller.
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.api.result.DetailsResult;

/** Receives the platform coin (bit) activity details when they arrive. */
public interface LdBitDetailsListener {
    void detailsInfo(DetailsResult result);
}
