/*
 * Turns a GameMessagePackage into the typed message for its message id: it asks GameMessageService
 * for an instance, copies the header onto it, lets it parse the body bytes and passes the result
 * to the next handler.
 */
package com.brinonex.net.handler.codec;

import com.brinonex.net.message.GameMessagePackage;
import com.brinonex.net.message.IGameMessage;
import com.brinonex.net.service.GameMessageService;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * 这个handler是用来将response的二进制数据根据类型反序列化成对象
 */
public class ResponseHandler extends ChannelInboundHandlerAdapter {
    public GameMessageService gameMessageService;

    public ResponseHandler(GameMessageService gameMessageService) {
        this.gameMessageService = gameMessageService;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        final GameMessagePackage gmp = (GameMessagePackage) msg;
        final int messageId = gmp.getHeader().getMessageId();
        // The message id alone selects the response type.
        final IGameMessage response = this.gameMessageService.getResponseInstanceByMessageId(messageId);
        // 反序列化消息
        response.setHeader(gmp.getHeader());
        // The body is null when the error code was nonzero or nothing followed the header, so read
        // receives null in those cases.
        response.read(gmp.getBody());
        // 触发读取消息
        ctx.fireChannelRead(response);
    }
}
