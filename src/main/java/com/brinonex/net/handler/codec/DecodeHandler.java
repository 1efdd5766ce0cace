/*
 * Turns one length-delimited frame into a GameMessagePackage of header fields and an optional body
 * byte array. It reads a fixed 29-byte header, and for a successful message copies out the
 * remaining bytes, decrypts them when an AES key is set and decompresses them when flagged. The
 * package is passed to the next inbound handler and the frame buffer is released in every case.
 */
package com.brinonex.net.handler.codec;

import com.brinonex.net.message.GameMessageHeader;
import com.brinonex.net.message.GameMessagePackage;

import util.AesUtil2;
import util.CompressUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.ReferenceCountUtil;

public class DecodeHandler extends ChannelInboundHandlerAdapter {

    /**
     * Null until setAesScreteKey is called, and while it is null bodies are not decrypted.
     */
    public String aesScreteKey;

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        ByteBuf b = (ByteBuf) msg;
        try {
            // Field order must match the sender: 4 bytes size, 4 client sequence, 4 message id, 8
            // send time, 4 version, 1 compress flag, 4 error code, 29 bytes in all; the size is
            // readable here because the frame decoder strips nothing.
            int messageSize = b.readInt();
            int clientSeq = b.readInt();
            int messageId = b.readInt();
            long serverSendTime = b.readLong();
            int version = b.readInt();
            byte isCompress = b.readByte();
            int errorCode = b.readInt();

            byte[] body = null;
            // 错误码为 0 时才处理body
            if (errorCode == 0 && b.readableBytes() > 0) {
                body = new byte[b.readableBytes()];
                b.readBytes(body);

                // 解密
                if (this.aesScreteKey != null && messageId != 1) {
                    // Message id 1 is never decrypted, even when a key is set.
                    body = AesUtil2.decrypt(this.aesScreteKey, body);
                }

                // 解压缩
                if (isCompress == 1) {
                    // Decryption runs first so the decompressor receives decrypted bytes, and only
                    // flag value 1 triggers decompression.
                    body = CompressUtil.decompress(body);
                }
            }

            // 构建消息头数据
            GameMessageHeader header = new GameMessageHeader();
            header.setClientSeqId(clientSeq);
            header.setErrorCode(errorCode);
            header.setMessageId(messageId);
            header.setServerSendTime(serverSendTime);
            header.setVersion(version);
            header.setMessageSize(messageSize);

            // 构建消息数据
            GameMessagePackage messagePackage = new GameMessagePackage();
            messagePackage.setHeader(header);
            messagePackage.setBody(body);

            // 触发读取消息
            ctx.fireChannelRead(messagePackage);
        }
        finally {
            // 释放存储数据的缓存，避免造成内存泄漏
            ReferenceCountUtil.release(b);
        }
    }

    public void setAesScreteKey(String aesScreteKey) {
        this.aesScreteKey = aesScreteKey;
    }
}
