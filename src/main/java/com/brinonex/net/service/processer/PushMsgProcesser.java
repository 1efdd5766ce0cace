/*
 * Forwards each server push message body to listeners as a PushMsgEvent through the configured
 * event system; messages without a body are dropped silently.
 */
package com.brinonex.net.service.processer;

import app.net.channel.NetChannelManager;

import com.brinonex.net.message.respone.PushMsgRespone;
import com.brinonex.net.service.GameMessageHandler;
import com.brinonex.net.service.GameMessageMapping;
import com.brinonex.net.service.event.PushMsgEvent;
import com.brinonex.net.service.impl.GameClientChannelContext;

import app.config5.GameClientConfig;

/**
 * 处理服务端返回消息
 */
@GameMessageHandler
public class PushMsgProcesser {

    @GameMessageMapping(PushMsgRespone.class)
    public void process(PushMsgRespone reqMsg,
                        GameClientChannelContext channel, GameClientConfig gameClientConfig) {
        try {
            // Because a null body produces no event, listeners never receive a PushMsgEvent with a
            // null body from this path.
            if (reqMsg.getBodyObj() != null)
            {
                PushMsgEvent pushMsgEvent = new PushMsgEvent(NetChannelManager.getInstance(), reqMsg.getBodyObj());
                pushMsgEvent.setMsgbody(pushMsgEvent.getMsgbody());
                gameClientConfig.getEventSystem().getDispatcher().dispatch(pushMsgEvent);
            }
        }
        catch (Exception ex) {
            // Exceptions from building or dispatching the event are printed, not rethrown.
            ex.printStackTrace();
        }
    }

}
