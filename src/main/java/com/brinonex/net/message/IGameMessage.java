/*
 * The contract EncodeHandler relies on: it stamps the header, calls body(), and writes a null body
 * as a header-only frame.
 */
package com.brinonex.net.message;

/**
 * A game message: a header plus a body that is read from and written to bytes.
 */
public interface IGameMessage {

    GameMessageHeader getHeader();

    void setHeader(GameMessageHeader header);

    /** Fills the message from a received body (may be null). */
    void read(byte[] body);

    /** The body to send, or null when the message has none. */
    byte[] body();
}
