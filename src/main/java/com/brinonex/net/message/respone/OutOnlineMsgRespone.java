/*
 * A response whose body is a JSON object with an offline reason text and the server time, typed
 * through the generic base class.
 */
package com.brinonex.net.message.respone;

import com.brinonex.net.message.AbstractJsonGameMessage;
import com.brinonex.net.message.EnumMesasageType;
import com.brinonex.net.message.GameMessageMetadata;

/**
 * Shares messageId 10001 with FirstMsgRequest; the two annotations differ only in messageType.
 */
@GameMessageMetadata(messageId = 10001, messageType = EnumMesasageType.RESPONSE, serviceId = 1)
public class OutOnlineMsgRespone extends AbstractJsonGameMessage<OutOnlineMsgRespone.ResponseBody> {

	public static class ResponseBody {

		// 掉线原因描述
		public String offlineDesc;
		// 服务器当前时间
		public long serverTime;

		public String getOfflineDesc() {
			return offlineDesc;
		}

		public long getServerTime() {
			return serverTime;
		}

		public void setOfflineDesc(String offlineDesc) {
			this.offlineDesc = offlineDesc;
		}

		public void setServerTime(long serverTime) {
			this.serverTime = serverTime;
		}

	}

	/**
	 * Gives the generic JSON base the concrete class that the body maps to.
	 */
	@Override
	public Class<ResponseBody> getBodyObjClass() {
		return ResponseBody.class;
	}

}
