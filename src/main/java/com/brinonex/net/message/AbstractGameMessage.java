/*
 * Every message gets a filled header as soon as it is constructed, so subclasses only supply the
 * body conversion. read stores the raw bytes and decodes only when bytes are present. body()
 * checks isBodyMsgNull first, so encode never runs for an empty message, and null tells the
 * encoder to send a header-only frame.
 */
package com.brinonex.net.message;

/**
 * Base of all messages: builds the header from the class's {@link GameMessageMetadata} and
 * converts the body with the subclass's encode/decode.
 */
public abstract class AbstractGameMessage implements IGameMessage {

    public GameMessageHeader header;
    public byte[] body;

    public AbstractGameMessage() {
        // Reflection on the runtime class, so a subclass without the annotation fails at
        // construction rather than at send time.
        GameMessageMetadata metadata = this.getClass().getAnnotation(GameMessageMetadata.class);
        if (metadata == null) {
            throw new IllegalArgumentException("消息没有添加元数据注解: " + this.getClass().getName());
        }
        header = new GameMessageHeader();
        header.setMessageId(metadata.messageId());
        header.setServiceId(metadata.serviceId());
        header.setMessageType(metadata.messageType());
        header.setVersion(metadata.version());
    }

    @Override
    public GameMessageHeader getHeader() {
        return header;
    }

    @Override
    public void setHeader(GameMessageHeader header) {
        this.header = header;
    }

    @Override
    public void read(byte[] body) {
        this.body = body;
        if (body != null) {
            this.decode(body);
        }
    }

    @Override
    public byte[] body() {
        if (this.isBodyMsgNull()) {
            return null;
        }
        return this.encode();
    }

    /** Body bytes of this message; called only when isBodyMsgNull() is false. */
    public abstract byte[] encode();

    /** Fills the fields from a received body. */
    public abstract void decode(byte[] body);

    /** True when there is no body to send. */
    public abstract boolean isBodyMsgNull();
}
