/*
 * The body is always plain JSON because id 1 is exempt from AES. A missing body leaves getBodyObj
 * null, so readers must check it before they read secretKey.
 */
package com.brinonex.net.message.respone;

import com.brinonex.net.message.AbstractJsonGameMessage;
import com.brinonex.net.message.EnumMesasageType;
import com.brinonex.net.message.GameMessageMetadata;

/**
 * Answer to ConfirmMesgRequest: the session key, encrypted for the client (Base64), from which
 * ConfirmProcesser derives the AES key of the connection.
 */
@GameMessageMetadata(messageId = 1, messageType = EnumMesasageType.RESPONSE, serviceId = 0)
public class ConfirmMsgResponse extends AbstractJsonGameMessage<ConfirmMsgResponse.ResponseBody> {

	public static class ResponseBody {

		// 加密后的会话密钥
		public String secretKey;

		public String getSecretKey() {
			return secretKey;
		}

		public void setSecretKey(String secretKey) {
			this.secretKey = secretKey;
		}
	}

	@Override
	public Class<ResponseBody> getBodyObjClass() {
		return ResponseBody.class;
	}

}
