/*
 * Reports code 1, with a message made of a fixed prefix and the given detail joined without a
 * separator.
 */
package com.ld.pay.api;

/** A pay request whose parameters are missing (no uid, game id, channel or app secret). */
public class PayParamExecption extends PayExecption {
    public PayParamExecption(String mess) {
        super(1, "支付参数错误" + mess);
    }
}
