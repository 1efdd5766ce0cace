package app.login.events;

/**
 * Interface fields are implicitly public static final constants that get inlined into callers.
 * Changing a value needs those callers recompiled.
 */
public interface LoginEvents {
    //网络状态
    String netStatus = "net_status";

    //手机号注册
    String phoneReg = "phone_reg";
    //手机号登录
    String phoneLogin = "phone_login";

    //微信登录
    String wxLogin = "wx_login";
    //QQ登录
    String qqLogin = "qq_login";
    //QQ微信
    String qqWxLogin = "qq_wx_login";

    //支付
    String ldPay = "ld_pay";
    //续费支付
    String ldRenewPay = "ld_renew_pay";

    //账户初始化
    String accountInit = "account_init";

    //账户注册
    String accountReg = "account_reg";

    //账户登录
    String accountLogin = "account_login";

    //账户注销
    String accountCancel = "account_cancel";


}
