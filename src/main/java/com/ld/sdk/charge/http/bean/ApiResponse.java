/*
 * data's type is each endpoint's bean, and callers check isSuccess before reading data.
 */
package com.ld.sdk.charge.http.bean;

/** Envelope of the pay server's answers: code (200 = success), msg and data. */
public class ApiResponse<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }
}
