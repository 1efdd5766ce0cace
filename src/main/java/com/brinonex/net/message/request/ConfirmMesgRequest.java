/*
 * A request with the single JSON field token; because its id is 1, EncodeHandler sends it
 * unencrypted even when a session key is already set.
 */
package com.brinonex.net.message.request;

import com.brinonex.net.message.AbstractJsonGameMessage;
import com.brinonex.net.message.EnumMesasageType;
import com.brinonex.net.message.GameMessageMetadata;

/**
 * First message on a new connection: confirms the client's identity with the gateway token.
 * Answered by ConfirmMsgResponse with the session key.
 */
@GameMessageMetadata(messageId = 1, messageType = EnumMesasageType.REQUEST, serviceId = 0)
public class ConfirmMesgRequest extends AbstractJsonGameMessage<ConfirmMesgRequest.RequestBody> {

	/**
	 * A public static class with a no-argument constructor, which AbstractJsonGameMessage needs
	 * for newInstance.
	 */
	public static class RequestBody {

		// 网关分配的身份令牌
		public String token;

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}
	}

	@Override
	public Class<RequestBody> getBodyObjClass() {
		return RequestBody.class;
	}

}
