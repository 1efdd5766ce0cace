/*
 * Wraps an answer of any type T; the constructors let code build an answer locally, with or
 * without data.
 */
package com.ld.sdk.account.api.result;

/** Envelope of the account server's JSON answers: code (200 = success), message and the typed data. */
public class ApiResponse<T> {
    public int code;
    public String message;
    public T data;

    public ApiResponse() {
    }

    public ApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ApiResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * Only exactly 200 counts, so a fresh instance with code 0 reports failure.
     */
    public boolean isSuccess() {
        return code == 200;
    }
}
