/*
 * Holds a welfare-code answer: isSuccess tests the code for 0, and getMessage returns the text,
 * which carries the refusal reason when there is one.
 */
package com.ld.obdeza.bean;

/**
 * The activity service's answer to a redeemed welfare code (no ApiResponse envelope): code 0 is a
 * success, anything else a refusal whose reason is in message.
 */
public class ExchangeWelfareBean {
    public int code;
    public String message;

    public ExchangeWelfareBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }
}
