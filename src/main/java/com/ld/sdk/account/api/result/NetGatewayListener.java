/*
 * A single-method callback that hands over a NetGatewayInfo.
 */
package com.ld.sdk.account.api.result;

import com.brinonex.net.NetGatewayInfo;

/** Receives the long-connection gateway address the account server hands out. */
public interface NetGatewayListener {
    void callback(NetGatewayInfo gatewayInfo);
}
