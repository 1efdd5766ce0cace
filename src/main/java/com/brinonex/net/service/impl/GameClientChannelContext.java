/*
 * Ties a Netty channel to the message it delivered and the client config, so processors can read
 * that request, look up the peer address and write replies on the same channel.
 */
package com.brinonex.net.service.impl;

import android.util.Log;

import com.brinonex.net.message.IGameMessage;
import com.brinonex.net.service.IGameChannelContext;

import app.config5.GameClientConfig;

import io.netty.channel.Channel;

import java.net.InetSocketAddress;

public class GameClientChannelContext implements IGameChannelContext {

    public IGameMessage request;
    public Channel channel;
    public GameClientConfig gameClientConfig;

    public GameClientChannelContext(Channel channel, IGameMessage request, GameClientConfig gameClientConfig) {
        this.channel = channel;
        this.request = request;
        this.gameClientConfig = gameClientConfig;
    }

    @Override
    public String getPlayerId() {
        // No lookup is done; every context reports the id "0".
        return "0";
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getRequest() {
        // Unchecked cast to whatever type the caller expects; a mismatch fails with
        // ClassCastException at the caller.
        return (T) request;
    }

    @Override
    public String getRemoteHost() {
        InetSocketAddress inetSocket = (InetSocketAddress) this.channel.remoteAddress();
        return inetSocket.getAddress().getHostAddress();
    }

    public GameClientConfig getGameClientConfig() {
        return gameClientConfig;
    }

    @Override
    public void sendMessage(IGameMessage message) {
        // Messages for an inactive or closed channel are dropped after a debug log, not queued or
        // retried.
        if (channel.isActive() && channel.isOpen()) channel.writeAndFlush(message);
        else Log.d("channel","channel 已失效，发消息失败");
    }

    public Channel getChannel() {
        return channel;
    }

}
