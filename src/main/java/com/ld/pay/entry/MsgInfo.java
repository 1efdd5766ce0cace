/*
 * Holds the Chinese messages shown to users during payment, as constants. They cover a missing app
 * or network, bad charge parameters, server errors, payment results, and a recharge limit notice.
 * Interface fields are implicitly public static final, so any code can use them as MsgInfo.NAME.
 */
package com.ld.pay.entry;

public interface MsgInfo {

    String MSG_NOT_GET_INSTALLER_APPS = "未安装微信，请检查后重试";
    String MSG_NETWORK_ERROR = "网络连接失败，请检查网络设置";
    String MSG_WX_PLUGIN_NOT_FOUND = "找不到星河支付插件，微信支付失败！";
    //-----------------------充值接口传参错误------------------------------
    //服务器反馈错误信息
    String MSG_SERVER_ERROR = "对不起，服务器数据错误，如需帮助请联系客服!";
    //订单错误信息
    String MSG_ORDER_ERROR = "对不起，订单错误，如需帮助请联系客服!";
    //订单参数 不合法
    String MSG_PARAM_INVALID = "订单参数不合法";
    //-----------------------充值状态信息------------------------------
    //微信支付版本不支持
    String MSG_WX_NOT_SUPPORT = "对不起，你的微信版本不支持，请更新后重试！";
    //微信支付 请求异常
    String MSG_WX_REQ_ERROR = "建议你稍后重试，或者选择其他支付方式！";
    //微信支付 签名异常
    String MSG_WX_REQ_SIGNATURE = "请使用正式版APK，微信签名错误！";
    //微信支付 未安装
    String MSG_WX_NOT_INSTALL = "对不起，请你先安装或启动微信客户端再尝试支付！";
    //支付失败
    String MSG_PAY_FAILED = "本次订单支付失败，请尝试重新支付";
    //扫码超时
    String MSG_SCAN_REQ_TIMEOUT = "扫码支付超时，请重新请求二维码订单。";
    //支付取消
    String MSG_PAY_CANCEL = "本次支付已取消，即将返回上一个页面";
    //支付成功，可返回首页查看设备
    String MSG_PAY_SUCCESS_DEVICE = "本次订单已支付成功，可返回首页查看设备";
    //支付成功
    String MSG_PAY_SUCCESS = "本次订单已支付成功";

    /**
     * Message for a server-side order error. It differs from MSG_ORDER_ERROR, which also asks the
     * user to contact support.
     */
    String MSG_BILL_NO_ERROR = "服务器订单错误！";
    //对一些政策等进行限制
    String MSG_CHARGE_QUOTA_ALREADY_FULL = "响应国家 \"青少年防沉迷\" 政策号召，对未成年人充值行为进行限制，你当前订单额度已超过限制！";


}
