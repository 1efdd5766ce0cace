package com.brinonex.net.service.event;

/**
 * Receives online state changes of the gateway connection.
 */
public interface OnlineEventListener {

	/** Status 1: the connection is confirmed and online. */
	void onlineEvent(OnlineEvent event);

	/** Any other status: offline, with the server's reason when it gave one. */
	void outlineEvent(OnlineEvent event);
}
