package com.brinonex.net;

import com.brinonex.net.service.event.OnlineEvent;
import com.brinonex.net.service.event.PushMsgEvent;

/**
 * Callbacks of a {@link GameClient} connection: closing, loss, online state changes, server
 * pushes and connection errors. Online and push events reach it through the config's event system.
 */
public interface ConnectionListener {

    /** The client closed its connection. */
    void onClosed();

    /** The channel became inactive (the server or the network dropped it). */
    void onDisconnected();

    /** Online state changed (status 1 online, 0 offline). */
    void onOnline(OnlineEvent event);

    /** The server pushed a message. */
    void onPushMsg(PushMsgEvent event);

    /** A channel error left the connection inactive; nothing to do by default. */
    default void onConnectionError() {
    }
}
