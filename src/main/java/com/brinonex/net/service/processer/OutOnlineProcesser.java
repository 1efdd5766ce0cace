/*
 * Turns the server's offline notice into an OnlineEvent with status 0 and the server's
 * description, dispatched through the configured event system with the channel manager as source.
 */
package com.brinonex.net.service.processer;

import app.net.channel.NetChannelManager;

import com.brinonex.net.message.respone.OutOnlineMsgRespone;
import com.brinonex.net.service.GameMessageHandler;
import com.brinonex.net.service.GameMessageMapping;
import com.brinonex.net.service.event.OnlineEvent;
import com.brinonex.net.service.impl.GameClientChannelContext;

import app.config5.GameClientConfig;

/**
 * 处理服务端返回消息
 */
@GameMessageHandler
public class OutOnlineProcesser {

    @GameMessageMapping(OutOnlineMsgRespone.class)
    public void process(OutOnlineMsgRespone reqMsg,
                        GameClientChannelContext channel, GameClientConfig gameClientConfig) {
        try {
            OnlineEvent onlineEvent = new OnlineEvent(NetChannelManager.getInstance());
            onlineEvent.setOnlineStatus(0);
            // The description is read straight from the message body; a null body throws and is
            // caught, so no event is dispatched.
            onlineEvent.setOfflineDesc(reqMsg.getBodyObj().getOfflineDesc());
            gameClientConfig.getEventSystem().getDispatcher().dispatch(onlineEvent);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
