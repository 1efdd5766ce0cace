/*
 * A Netty encoder that turns each outgoing IGameMessage into one length-prefixed frame. Each call
 * stamps the header with the next sequence number and the current time. It then compresses before
 * it encrypts, so the receiver must decrypt before it decompresses. The handler keeps
 * per-connection state (seqId and the AES key), so an instance belongs to one channel. Frames sent
 * before setAesScreteKey is called go out unencrypted.
 */
package com.brinonex.net.handler.codec;

import app.config5.GameClientConfig;

import com.brinonex.net.message.GameMessageHeader;
import com.brinonex.net.message.GatewayMessageCode;
import com.brinonex.net.message.IGameMessage;

import util.AesUtil2;
import util.CompressUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * Writes a game message as one frame in the layout DecodeHandler reads: size (whole frame),
 * seq, id, send time, version, compress flag, error code, then the body, compressed when large
 * and AES-encrypted with the session key once it is known (never for the confirm message, id 1).
 */
public class EncodeHandler extends MessageToByteEncoder<IGameMessage> {

    /** Bodies larger than this are compressed. */
    public static final int COMPRESS_THRESHOLD = 2 * 1024;

    public GameClientConfig gameClientConfig;

    public String aesScreteKey;

    /** 客户端消息序列号 */
    public int seqId;

    public EncodeHandler(GameClientConfig gameClientConfig) {
        this.gameClientConfig = gameClientConfig;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, IGameMessage msg, ByteBuf out) throws Exception {
        GameMessageHeader header = msg.getHeader();
        // Pre-increment, so the first frame carries sequence 1.
        header.setClientSeqId(++seqId);
        header.setClientSendTime(System.currentTimeMillis());

        byte[] body = msg.body();
        byte isCompress = 0;
        if (body != null) {
            // 压缩
            if (body.length > COMPRESS_THRESHOLD) {
                body = CompressUtil.compress(body);
                isCompress = 1;
            }
            // 加密
            if (this.aesScreteKey != null && header.getMessageId() != GatewayMessageCode.ConnectConfirm.getMessageId()) {
                body = AesUtil2.encrypt(this.aesScreteKey, body);
            }
        }

        // Counts the header plus the final, possibly compressed and encrypted body; for example, a
        // 100-byte final body gives 129.
        int messageSize = GameMessageHeader.HEADER_LENGTH + (body == null ? 0 : body.length);
        header.setMessageSize(messageSize);

        // serviceId, messageType and serverSendTime are not written, and this write order must
        // match the header layout the decoder reads.
        out.writeInt(messageSize);
        out.writeInt(header.getClientSeqId());
        out.writeInt(header.getMessageId());
        out.writeLong(header.getClientSendTime());
        out.writeInt(header.getVersion());
        out.writeByte(isCompress);
        out.writeInt(header.getErrorCode());
        if (body != null) {
            out.writeBytes(body);
        }
    }

    public void setAesScreteKey(String aesScreteKey) {
        this.aesScreteKey = aesScreteKey;
    }
}
