/*
 * Distinguishes client-to-server request messages from server-to-client response messages.
 */
package com.brinonex.net.message;

public enum EnumMesasageType {

	/**
	 * 请求消息(发给服务器)
	 */
	REQUEST,

	/**
	 * 响应消息(服务器发给客户端)
	 */
	RESPONSE;

}
