/*
 * Ends the inbound pipeline for decoded messages and reports connection events. Messages other
 * than heartbeats are wrapped with the channel and config in a GameClientChannelContext and handed
 * to the dispatch service, and heartbeats are passed further along the pipeline. On channel loss
 * or an exception it finds the ConnectionListener through the config's back-reference to the
 * GameClient.
 */
package com.brinonex.net.handler;

import com.brinonex.net.ConnectionListener;
import com.brinonex.net.GameClient;
import com.brinonex.net.message.GatewayMessageCode;
import com.brinonex.net.message.IGameMessage;
import com.brinonex.net.service.DispatchGameMessageService;
import com.brinonex.net.service.impl.GameClientChannelContext;

import app.config5.GameClientConfig;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.concurrent.TimeUnit;

public class DispatchHandler extends ChannelInboundHandlerAdapter {
    /**
     * 直接消息处理服务
     */
    public DispatchGameMessageService dispatchService;
    public GameClientConfig config;

    public DispatchHandler(final DispatchGameMessageService dispatchService, GameClientConfig config) {
        this.dispatchService = dispatchService;
        this.config = config;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        System.out.println("连接断开 " + ctx.channel().isActive());

        // 关闭连接
        ctx.channel().close();

        // 通知连接关闭事件
        if (this.config != null) {
            // Any link in the chain from config to client to listener may be null, and a null link
            // just skips the notification.
            GameClient gameClient = this.config.getNetClient();
            if (gameClient != null) {
                ConnectionListener listener = gameClient.getConnectionListener();
                if (listener != null) {
                    listener.onDisconnected();
                }
            }
        }

        System.out.println("连接断开 " + ctx.executor().toString());
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // 心跳消息交给后续 handler，其余消息直接分发处理
        final IGameMessage m = (IGameMessage) msg;
        // The cast relies on ResponseHandler, earlier in the pipeline, having turned the frame
        // into an IGameMessage.
        if (m.getHeader().getMessageId() == GatewayMessageCode.Heartbeat.getMessageId()) {
            ctx.fireChannelRead(msg);
            return;
        }

        // A new context is created per message, pairing the channel with that message and the
        // config.
        GameClientChannelContext channelContext = new GameClientChannelContext(ctx.channel(), m, config);
        dispatchService.callMethod(m, channelContext, config);
    }

    @Override
    public void exceptionCaught(final ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The exception is not passed on and the channel is not closed here; it is logged and then
        // handled only by the delayed check below.
        System.out.println("服务异常: " + cause + "  ctx " + ctx.handler().toString());

        // 3 秒后连接仍未恢复则通知监听器
        ctx.executor().schedule(new Runnable() {
            @Override
            public void run() {
                // After 3 s onConnectionError fires only if the channel is still inactive, and if
                // it is active by then the listener hears nothing.
                if (!ctx.channel().isActive()) {
                    // 通知连接异常事件
                    if (config != null) {
                        GameClient gameClient = config.getNetClient();
                        if (gameClient != null) {
                            ConnectionListener listener = gameClient.getConnectionListener();
                            if (listener != null) {
                                listener.onConnectionError();
                            }
                        }
                    }
                }
            }
        }, 3, TimeUnit.SECONDS);
    }
}
