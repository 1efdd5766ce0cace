/*
 * Carries one server push as JSON: an int msgType, a string content and the server time. Fields
 * missing from the JSON keep Java defaults (0 or null), and an empty body leaves getBodyObj null.
 * This class does not interpret msgType, so reading content by type is up to the listeners.
 */
package com.brinonex.net.message.respone;

import com.brinonex.net.message.AbstractJsonGameMessage;
import com.brinonex.net.message.EnumMesasageType;
import com.brinonex.net.message.GameMessageMetadata;

/**
 * A message pushed by the server; PushMsgProcesser hands its body to the push listeners.
 */
@GameMessageMetadata(messageId = 3, messageType = EnumMesasageType.RESPONSE, serviceId = 0)
public class PushMsgRespone extends AbstractJsonGameMessage<PushMsgRespone.ResponseBody> {

	public static class ResponseBody {

		// 消息类型
		public int msgType;
		// 消息内容
		public String content;
		// 服务器当前时间
		public long serverTime;

		public int getMsgType() {
			return msgType;
		}

		public void setMsgType(int msgType) {
			this.msgType = msgType;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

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
