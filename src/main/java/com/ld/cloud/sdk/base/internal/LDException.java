/*
 * Unchecked, so it passes through callers without throws clauses; the message-only constructor
 * leaves the code null, so getCode() must be checked for null before unboxing.
 */
package com.ld.cloud.sdk.base.internal;

/**
 * Error of the cloud drive SDK: a server status code (or -10000 for a transport failure) and its
 * message.
 */
public class LDException extends RuntimeException {
    private final Integer code;

    public LDException(String message) {
        this(null, message);
    }

    public LDException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
