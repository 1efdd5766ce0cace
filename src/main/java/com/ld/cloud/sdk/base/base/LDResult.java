/*
 * Generic envelope for code, msg and data; the status checks store no codes but ask
 * LDApi.getInstance() on every call, so results are judged by whatever codes LDApi holds at that
 * moment.
 */
package com.ld.cloud.sdk.base.base;

import com.ld.cloud.sdk.base.net.LDApi;

import net.bravelin.ResultStatus;

/**
 * Envelope of every cloud drive API answer: a status code, a message and the payload.
 * Success and token expiry are judged against the codes configured in LDApi.
 */
public class LDResult<T> implements ResultStatus {
    private Integer code;
    private String msg;
    private T data;

    /**
     * Leaves code, msg and data null until the setters fill them.
     */
    public LDResult() {
    }

    public LDResult(Integer code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public boolean isSuccess() {
        // A null code is neither success nor token-invalid, so such a result matches neither
        // check.
        return code != null && code == LDApi.getInstance().getSuccessCode();
    }

    @Override
    public boolean isTokenInvalid() {
        return code != null && code == LDApi.getInstance().getTokenInvalidCode();
    }

    @Override
    public String toString() {
        return "LDResult{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
