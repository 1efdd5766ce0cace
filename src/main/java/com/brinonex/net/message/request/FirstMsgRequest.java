/*
 * A request message whose body is a single string, turned into and out of bytes with the platform
 * default charset.
 */
package com.brinonex.net.message.request;

import com.brinonex.net.message.AbstractGameMessage;
import com.brinonex.net.message.EnumMesasageType;
import com.brinonex.net.message.GameMessageMetadata;

@GameMessageMetadata(messageId = 10001, messageType = EnumMesasageType.REQUEST, serviceId = 1)
public class FirstMsgRequest extends AbstractGameMessage {

	public String value;

	@Override
	public void decode(byte[] body) {
		// Decodes with the default charset, as encode does, so both ends must share it to
		// round-trip text.
		value = new String(body);

	}

	@Override
	public byte[] encode() {
		// Throws NullPointerException if value was never set, the case isBodyMsgNull reports.
		return value.getBytes();
	}

	public String getValue() {
		return value;
	}

	@Override
	public boolean isBodyMsgNull() {
		return value == null;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
