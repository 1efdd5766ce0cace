/*
 * Sends a heartbeat every 60 seconds while its channel is active and, when enabled, consumes
 * heartbeat responses and prints a latency figure. Scheduling starts when the handler is added to
 * a pipeline, and each send schedules the next one.
 */
package com.brinonex.net.handler;

import com.brinonex.net.message.GatewayMessageCode;
import com.brinonex.net.message.IGameMessage;
import com.brinonex.net.message.request.HeartbeatMsgRequest;
import com.brinonex.net.message.respone.HeartbeatMsgResponse;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.concurrent.TimeUnit;

/**
 * 定时发送心跳，开启后打印心跳响应的网络延时
 */
public class HeartbeatHandler extends ChannelInboundHandlerAdapter {
    /**
     * 上次发送心跳的时间
     */
    public long lastPingTime;

    /**
     * When false, heartbeat responses pass through to later handlers like any other message.
     */
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void handlerAdded(ChannelHandlerContext ctx) throws Exception {
        // One request object is reused for every ping on this channel.
        schedulePing(ctx, new HeartbeatMsgRequest());
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // 开启时处理心跳响应，其余消息交给后续 handler
        if (enabled && ((IGameMessage) msg).getHeader().getMessageId() == GatewayMessageCode.Heartbeat.getMessageId()) {
            // The message-id check is what makes this cast rely on the response type, and
            // heartbeat responses handled here are not passed on.
            HeartbeatMsgResponse response = (HeartbeatMsgResponse) msg;
            Long c = System.currentTimeMillis();
            Long s = response.getBodyObj().getServerTime();
            System.out.println("心跳客户端时间:" + System.currentTimeMillis());
            System.out.println("心跳服务器端时间:" + response.getBodyObj().getServerTime());
            // The figure is client receive time minus the server's time, so it also includes any
            // clock difference between the hosts: client 1000500 and server 1000450 print 50ms.
            System.out.println("网络延时:" + (c - s) + "ms");
        }
        else {
            ctx.fireChannelRead(msg);
        }
    }

    /**
     * 60 秒后发送心跳，并调度下一次发送
     */
    public void schedulePing(ChannelHandlerContext ctx, final HeartbeatMsgRequest msg) {
        ctx.executor().schedule(new Runnable() {
            @Override
            public void run() {
                // Once the channel is inactive the task is not rescheduled, so the ping chain ends
                // with the connection.
                if (ctx.channel().isActive()) {
                    ctx.writeAndFlush(msg);
                    schedulePing(ctx, msg);
                    // lastPingTime is written after the send is queued and the next ping is
                    // scheduled.
                    lastPingTime = System.currentTimeMillis();
                }
            }
        }, 60, TimeUnit.SECONDS);
    }
}
