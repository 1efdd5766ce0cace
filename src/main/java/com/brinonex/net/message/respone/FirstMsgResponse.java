/*
 * A response message whose body is a single server time, carried as an 8-byte big-endian long
 * through Netty buffers.
 */
package com.brinonex.net.message.respone;

import com.brinonex.net.message.AbstractGameMessage;
import com.brinonex.net.message.EnumMesasageType;
import com.brinonex.net.message.GameMessageMetadata;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

@GameMessageMetadata(messageId = 10002, messageType = EnumMesasageType.RESPONSE, serviceId = 1)
public class FirstMsgResponse extends AbstractGameMessage {

	public Long serverTime;

	@Override
	public void decode(byte[] body) {
		ByteBuf buf = Unpooled.wrappedBuffer(body);
		// Reads only the first 8 bytes, and a body shorter than 8 makes readLong throw
		// IndexOutOfBoundsException.
		this.serverTime = buf.readLong();
	}

	@Override
	public byte[] encode() {
		// Sized to exactly 8 bytes so that array() returns just the written long; a null
		// serverTime fails unboxing here.
		ByteBuf buf = Unpooled.buffer(8);
		buf.writeLong(this.serverTime);
		return buf.array();
	}

	public Long getServerTime() {
		return serverTime;
	}

	@Override
	public boolean isBodyMsgNull() {
		return serverTime == null;
	}

	public void setServerTime(Long serverTime) {
		this.serverTime = serverTime;
	}

}
