/*
 * Handlers reply through sendMessage; the type T of getRequest is picked by the caller, so
 * choosing the wrong type fails with ClassCastException where the result is used.
 */
package com.brinonex.net.service;

import com.brinonex.net.message.IGameMessage;

/**
 * What a message handler sees of the connection a message arrived on.
 */
public interface IGameChannelContext {

    /** Sends a message back on the same connection. */
    void sendMessage(IGameMessage message);

    /** The received message being handled. */
    <T> T getRequest();

    String getRemoteHost();

    String getPlayerId();
}
