/*
 * Set once through the constructor; with no setters the values stay as built unless the public
 * fields are written directly, and getters and fields read the same values.
 */
package com.ld.cloud.sdk.base.bean;

/**
 * A push notification outcome posted on the event bus: status code, the pushed URL and a message.
 */
public class NotifyPushBean {
    public int code;
    public String url;
    public String msg;

    public NotifyPushBean(int code, String url, String msg) {
        this.code = code;
        this.url = url;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }
}
