/*
 * Completes the session setup after the server's confirm message: it decrypts the session key with
 * the client secret, sets it on both codec handlers, adds and enables a heartbeat handler, then
 * dispatches an online event.
 */
package com.brinonex.net.service.processer;

import app.net.channel.NetChannelManager;

import com.brinonex.net.handler.HeartbeatHandler;
import com.brinonex.net.handler.codec.DecodeHandler;
import com.brinonex.net.handler.codec.EncodeHandler;
import com.brinonex.net.message.respone.ConfirmMsgResponse;
import com.brinonex.net.service.GameMessageHandler;
import com.brinonex.net.service.GameMessageMapping;
import com.brinonex.net.service.event.OnlineEvent;
import com.brinonex.net.service.impl.GameClientChannelContext;

import crypto.CodecUtil2;
import crypto.CryptoUtil;

import app.config5.GameClientConfig;

/**
 * 处理服务端返回消息
 */
@GameMessageHandler
public class ConfirmProcesser {

    @GameMessageMapping(ConfirmMsgResponse.class)
    public void process(ConfirmMsgResponse reqMsg, 
            GameClientChannelContext channel, GameClientConfig gameClientConfig) {
        try {
            // The key arrives encoded; decoding it, then decrypting with the decoded client
            // secret, yields the key as UTF-8 text.
            byte[] clientRandomBytes = CodecUtil2.decode(reqMsg.getBodyObj().getSecretKey());
            byte[] clientKeyBytes = CryptoUtil.decrypt(clientRandomBytes, CodecUtil2.decode(gameClientConfig.getClientSecretKey()));
            String aesScreteKey = new String(clientKeyBytes, "utf-8");
            // Only the last 16 characters are used; shorter text throws, and the catch below
            // swallows it, so no online event is sent.
            String key = aesScreteKey.substring(aesScreteKey.length() - 16);
            // A handler missing from the pipeline returns null here and fails with an exception;
            // the heartbeat step also needs a handler named "responseHandler" to exist.
            DecodeHandler decodeHandler = channel.getChannel().pipeline().get(DecodeHandler.class);
            decodeHandler.setAesScreteKey(key);
            EncodeHandler encodeHandler = channel.getChannel().pipeline().get(EncodeHandler.class);
            encodeHandler.setAesScreteKey(key);
            /*在pipleline中加入心跳处理器*/
            channel.getChannel().pipeline().addAfter("responseHandler", "HeartbeatHandler", new HeartbeatHandler());
            /*开启心跳*/
            channel.getChannel().pipeline().get(HeartbeatHandler.class).setEnabled(true);

            /*发送上线事件*/
            OnlineEvent onlineEvent = new OnlineEvent(NetChannelManager.getInstance());
            // Status 1 marks the client online; OutOnlineProcesser sends 0.
            onlineEvent.setOnlineStatus(1);
            gameClientConfig.getEventSystem().getDispatcher().dispatch(onlineEvent);
        }
        catch (Exception ex) {
            // A failure midway leaves earlier steps applied, for example keys set with no
            // heartbeat, and only prints the trace.
            ex.printStackTrace();
        }
    }

}
