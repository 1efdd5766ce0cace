/*
 * Single-method callback; an implementation receives the PushMsgEvent for each push delivered to
 * it.
 */
package com.brinonex.net.service.event;

/**
 * Receives messages pushed by the server over the gateway connection.
 */
public interface PushMsgEventListener {

	void pushmsgEvent(PushMsgEvent event);
}
