/*
 * Checked, so callers must catch or declare it; the code is a String and stays null when only a
 * message is given.
 */
package com.ld.cloud.sdk.base.net;

/**
 * Failure of an object-storage transfer: the storage error or HTTP status code and a message.
 */
public class SmileException extends Exception {
    private final String code;

    public SmileException(String message) {
        this(null, message);
    }

    public SmileException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
