/*
 * ChargeManager reads orderInfo for Alipay. For WeChat it copies appId through sign one-to-one
 * into a PayReq and also uses appId to register.
 */
package com.ld.sdk.charge.http.bean;

/**
 * The third-party (WeChat/Alipay) order of a direct payment: for Alipay the signed order string,
 * for WeChat the fields of a WeChat PayReq.
 */
public class CreateOtherOrderBean {
    public String orderId;
    public String orderInfo;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
