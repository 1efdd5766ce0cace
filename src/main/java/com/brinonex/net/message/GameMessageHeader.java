/*
 * Carries one message's metadata between the message classes and the codec. Only seven of the
 * fields travel on the wire: serviceId and messageType come from GameMessageMetadata and stay
 * local, and EncodeHandler writes clientSendTime into the time slot but never serverSendTime.
 */
package com.brinonex.net.message;

/**
 * Header of a game message. On the wire (both directions, see EncodeHandler/DecodeHandler):
 * messageSize(int, whole frame), clientSeqId(int), messageId(int), send time(long),
 * version(int), compress flag(byte), errorCode(int) = 29 bytes, then the body.
 */
public class GameMessageHeader {

    /** Length of the fixed header in bytes. */
    public static final int HEADER_LENGTH = 4 + 4 + 4 + 8 + 4 + 1 + 4;

    /**
     * The full frame length including the header, set by EncodeHandler just before it writes the
     * frame.
     */
    public int messageSize;
    /**
     * Overwritten from the encoder's counter on every send.
     */
    public int clientSeqId;
    public int messageId;
    public int serviceId;
    public long clientSendTime;
    public long serverSendTime;
    public int version;
    /**
     * A non-zero value on a received frame means its body was dropped, as GameMessagePackage
     * notes.
     */
    public int errorCode;
    public EnumMesasageType messageType;

    public int getMessageSize() {
        return messageSize;
    }

    public void setMessageSize(int messageSize) {
        this.messageSize = messageSize;
    }

    public int getClientSeqId() {
        return clientSeqId;
    }

    public void setClientSeqId(int clientSeqId) {
        this.clientSeqId = clientSeqId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public long getClientSendTime() {
        return clientSendTime;
    }

    public void setClientSendTime(long clientSendTime) {
        this.clientSendTime = clientSendTime;
    }

    public long getServerSendTime() {
        return serverSendTime;
    }

    public void setServerSendTime(long serverSendTime) {
        this.serverSendTime = serverSendTime;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public EnumMesasageType getMessageType() {
        return messageType;
    }

    public void setMessageType(EnumMesasageType messageType) {
        this.messageType = messageType;
    }
}
