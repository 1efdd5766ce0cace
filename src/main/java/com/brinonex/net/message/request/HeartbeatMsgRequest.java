/*
 * isBodyMsgNull always returns true, so body() returns null and encode is never reached, which
 * makes every heartbeat a 29-byte frame with only a header.
 */
package com.brinonex.net.message.request;

import com.brinonex.net.message.AbstractGameMessage;
import com.brinonex.net.message.EnumMesasageType;
import com.brinonex.net.message.GameMessageMetadata;

/**
 * Heartbeat ping; header only, no body. The server answers with HeartbeatMsgResponse.
 */
@GameMessageMetadata(messageId = 2, messageType = EnumMesasageType.REQUEST, serviceId = 0)
public class HeartbeatMsgRequest extends AbstractGameMessage {

	@Override
	public byte[] encode() {
		return null;
	}

	@Override
	public void decode(byte[] body) {
	}

	@Override
	public boolean isBodyMsgNull() {
		return true;
	}

}
