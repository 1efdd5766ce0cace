/*
 * Maps the gateway's fixed message names to numeric ids, which must equal the messageId values in
 * the matching request and response annotations, since EncodeHandler compares against them.
 */
package com.brinonex.net.message;

/**
 * Message ids handled by the gateway itself (service 0); the game services use ids from 10001 up.
 * Id 1 is the identity confirmation that carries the session key, so its body is never AES
 * encrypted (see DecodeHandler/EncodeHandler).
 */
public enum GatewayMessageCode {

    /** 连接确认: token up, encrypted session key down */
    ConnectConfirm(1),

    /** 心跳 */
    Heartbeat(2),

    /** 服务器推送消息 */
    PushMsg(3);

    public final int messageId;

    GatewayMessageCode(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }
}
