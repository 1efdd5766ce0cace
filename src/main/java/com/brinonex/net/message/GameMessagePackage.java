/*
 * Pairs a received header with its body, so that the body can later be passed to an IGameMessage's
 * read; both fields are public and mutable.
 */
package com.brinonex.net.message;

/**
 * One decoded frame: its header and the plain body (already decrypted and decompressed; null when
 * the frame had none or carried an error code).
 */
public class GameMessagePackage {

    public GameMessageHeader header;
    public byte[] body;

    public GameMessageHeader getHeader() {
        return header;
    }

    public void setHeader(GameMessageHeader header) {
        this.header = header;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
