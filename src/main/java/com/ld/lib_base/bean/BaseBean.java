/*
 * A generic JSON envelope. The code stays a string, so callers compare it as text, not as a
 * number. getRealMSg turns a missing message into an empty string.
 */
package com.ld.lib_base.bean;

import java.io.Serializable;

/**
 * Envelope of the older (RxJava) REST calls: {@code {"code": "0", "msg": "...", "data": ...}},
 * with the code kept as the text the server sends.
 */
public class BaseBean<T> implements Serializable {
    public String code;
    public String msg;
    public T data;

    /** The server's message, or an empty string when it sent none. */
    public String getRealMSg() {
        return msg == null ? "" : msg;
    }

    @Override
    public String toString() {
        return "BaseBean{code='" + code + "', msg='" + msg + "', data=" + data + "}";
    }
}
