/*
 * Parsed from JSON into ResponseBody. An empty body leaves getBodyObj null, and a JSON body
 * without serverTime leaves it at 0, the default for a long.
 */
package com.brinonex.net.message.respone;

import com.brinonex.net.message.AbstractJsonGameMessage;
import com.brinonex.net.message.EnumMesasageType;
import com.brinonex.net.message.GameMessageMetadata;

/**
 * Answer to HeartbeatMsgRequest with the server's current time.
 */
@GameMessageMetadata(messageId = 2, messageType = EnumMesasageType.RESPONSE, serviceId = 0)
public class HeartbeatMsgResponse extends AbstractJsonGameMessage<HeartbeatMsgResponse.ResponseBody> {

	public static class ResponseBody {

		// 服务器当前时间
		public long serverTime;

		public long getServerTime() {
			return serverTime;
		}

		public void setServerTime(long serverTime) {
			this.serverTime = serverTime;
		}
	}

	@Override
	public Class<ResponseBody> getBodyObjClass() {
		return ResponseBody.class;
	}

}
