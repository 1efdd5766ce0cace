/*
 * Checked exception for payment failures that carries an integer code, which stays -1 unless set
 * by the two-argument constructor or setCode.
 */
package com.ld.pay.api;

/**
 * 支付异常
 */
public class PayExecption extends Exception{
    public int code = -1;//-1未定义异常

    public PayExecption() {
        super("支付异常");
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    public PayExecption(String mess) {
        super(mess);
    }


    public PayExecption(int code,String mess) {
        super(mess);
        this.code = code;
    }
}
