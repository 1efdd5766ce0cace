/*
 * Acts as a singleton front door for account, login and payment features. Most public methods
 * forward to the AccountApiImpl singleton, and several turn its integer RequestListener result
 * into a CZRequestCallback boolean, where 1000 means success. One-key phone login runs through the
 * shared mPhoneNumberAuthHelper. Both initOneKeyLogin and checkLoginWay replace that helper's auth
 * listener, so whichever runs last decides what happens to token events. QQ and WeChat flows start
 * with LoginSession.startLogin, and getWXQQInfo then picks login, binding or an account check by
 * which callback is non-null. The check path keeps the third-party identity in mQQWXLoginInfo for
 * a later wxQQLogin call. doPay builds a ChargeInfo from the session and LdPayInfo, then maps
 * PayListener statuses onto PayCallback.
 */
package com.ld.sdk.account;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.brinonex.net.service.event.OnlineEventListener;
import com.brinonex.net.service.event.PushMsgEventListener;
import com.ld.sdk.account.api.AccountMgr;
import com.ld.sdk.account.api.ApiConfig;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.api.result.BubbleBean;
import com.ld.sdk.account.api.result.CheckRiskBean;
import com.ld.sdk.account.api.result.CheckThirdAccountBean;
import com.ld.sdk.account.api.result.GetFaceAuthResultBean;
import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.account.api.result.LDQInfoResult;
import com.ld.sdk.account.api.result.PackageResultInfo;
import com.ld.sdk.account.api.result.PlugBean;
import com.ld.sdk.account.api.result.RequestFaceAuthBean;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.GameInfo;
import com.ld.sdk.account.entry.info.InitInfo;
import com.ld.sdk.account.entry.info.LoginInfo;
import com.ld.sdk.account.entry.info.QQWXLoginInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.imagecompress.oss.callback.OSSProgressCallback;
import com.ld.sdk.account.imagecompress.oss.model.PutObjectRequest;
import com.ld.sdk.account.listener.BirthdayCardListener;
import com.ld.sdk.account.listener.CouponCallback;
import com.ld.sdk.account.listener.GameInfoListener;
import com.ld.sdk.account.listener.LdBitDetailsListener;
import com.ld.sdk.account.listener.LdBitListener;
import com.ld.sdk.account.listener.LoginListener;
import com.ld.sdk.account.listener.MsgListener;
import com.ld.sdk.account.listener.PackageCallback;
import com.ld.sdk.account.listener.PlayTimeListener;
import com.ld.sdk.account.listener.ReceiveGiftCallback;
import com.ld.sdk.account.listener.RequestCallback;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.account.listener.StrategyListener;
import com.ld.sdk.account.listener.UploadImageListListener;
import com.ld.sdk.account.listener.UploadImageListener;
import com.ld.sdk.account.listener.UserVipInfoCallback;
import com.ld.sdk.account.listener.VipInfoListener;
import com.ld.sdk.account.utils.Utils;
import com.ld.sdk.charge.PayApiImpl;
import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.listener.PayListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import app.login.LoginSession;

import thirdcallback.LoginResultCallback;

import thirdinfo.ThirdLoginInfo;

public class CZLoginPayMgr {

    public static final String TAG = "AccountMgr";
    /**
     * Fetched lazily through PhoneNumberAuthHelper.getInstance with AccountMgr's context. It is
     * shared by initOneKeyLogin, checkLoginWay and accelerateLoginPage, and each of them installs
     * or uses its auth listener. It is public, so outside code can reach the same helper and its
     * listener.
     */
    public PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    /**
     * One-shot flag for initOneKeyLogin. Once it is true, every later initOneKeyLogin call returns
     * null at the first check instead of handing back the helper.
     */
    public boolean isInitOkL = false;
    /**
     * Most recent QQ/WeChat identity. Only the authCallback branch of getWXQQInfo writes it, which
     * is reached through getQQAuthAndCheck and getWXAuthAndCheck. wxQQLogin reads it and also
     * mutates it. It stays until the next check flow replaces it, so a later wxQQLogin reuses the
     * same identity object.
     */
    public QQWXLoginInfo mQQWXLoginInfo;

    /**
     * Public and non-final, so code outside getInstance can read or replace it directly.
     */
    public static CZLoginPayMgr instance = null;

    /**
     * The lock on the class makes concurrent first calls share one instance. Direct writes to the
     * public field bypass this lock.
     */
    public static synchronized CZLoginPayMgr getInstance() {
        if (instance == null) {
            instance = new CZLoginPayMgr();
        }
        return instance;
    }

    /**
     * 初始化一键登录
     */
    public PhoneNumberAuthHelper initOneKeyLogin(String authSdkInfo) {
        // Returns null on an LD player device (per Utils.isLdPlayer) or once initialisation has
        // already started. In practice, at most the first qualifying call gets the helper back.
        if (isInitOkL || Utils.isLdPlayer()) {
            return null;
        }
        // A null or empty SDK info string returns before the flag is set. A later call with a real
        // string can therefore still initialise.
        if (authSdkInfo == null || authSdkInfo.isEmpty()) {
            return null;
        }
        // The flag is set before the helper is known to exist. From here on, later calls stop at
        // the first check whatever happens below, including the null return when getInstance
        // yields nothing.
        isInitOkL = true;
        if (mPhoneNumberAuthHelper == null) {
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(AccountMgr.getInstance().getContext(), null);
        }

        if (mPhoneNumberAuthHelper == null) {
            return null;
        }

        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);

        // The SDK info must be set on the helper before the environment check further down is
        // issued.
        mPhoneNumberAuthHelper.setAuthSDKInfo(authSdkInfo);

        // This listener reacts only to success strings containing "600024". It answers them by
        // pre-loading the login page with a 5000 ms timeout, and it ignores failures.
        // checkLoginWay later swaps in its own listener, so this behaviour lasts only until a
        // login or bind starts.
        mPhoneNumberAuthHelper.setAuthListener(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                if (s.contains("600024")) {
                    accelerateLoginPage(5000);
                }
            }

            @Override
            public void onTokenFailed(String s) {

            }
        });

        // The listener is installed first so that a success string produced after this check can
        // trigger accelerateLoginPage.
        mPhoneNumberAuthHelper.checkEnvAvailable(2);

        return mPhoneNumberAuthHelper;
    }

    /**
     * Pre-loads the one-key login page, with the timeout passed through in milliseconds. Both
     * callbacks are empty, so nobody learns the outcome. It needs mPhoneNumberAuthHelper to be
     * non-null. Its only caller is the listener set in initOneKeyLogin, which runs after the
     * helper was obtained.
     */
    private void accelerateLoginPage(int timeout) {
        mPhoneNumberAuthHelper.accelerateLoginPage(timeout, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String s) {
            }

            @Override
            public void onTokenFailed(String s, String s1) {
            }
        });
    }

    /**
     * Chooses the bind request by the qqWx string. "wx" sends openId and appId. "qq" sends openId,
     * nickname and portrait URL. Any other value sends nothing and never calls callback. Its only
     * caller is getWXQQInfo, which passes "qq" or "wx" from bindQQ and bindWX. A result of 1000
     * becomes true.
     */
    private void bindQQWX(String qqWx, ThirdLoginInfo thirdLoginInfo, CZRequestCallback callback) {
        if (qqWx.equals("wx")) {
            AccountApiImpl.getInstance().bindWX(thirdLoginInfo.openId, thirdLoginInfo.appId, new RequestListener() {
                @Override
                public void callback(int result, String msg) {
                    callback.callback(result == 1000, msg);
                }
            });
        } else if (qqWx.equals("qq")) {
            AccountApiImpl.getInstance().bindQQ(thirdLoginInfo.openId, thirdLoginInfo.nickName, thirdLoginInfo.portraitUrl, new RequestListener() {
                @Override
                public void callback(int result, String msg) {
                    callback.callback(result == 1000, msg);
                }
            });
        }
    }

    /**
     * Shared by authBind (isBind true) and authLogin (false). It installs a token listener and
     * then asks for a login token. It returns silently, without calling loginListener, on an LD
     * player or when no helper can be obtained.
     */
    private void checkLoginWay(Activity activity, boolean isBind, LoginListener loginListener) {
        if (Utils.isLdPlayer()) {
            return;
        }
        if (mPhoneNumberAuthHelper == null) {
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(AccountMgr.getInstance().getContext(), null);
        }
        if (mPhoneNumberAuthHelper == null) {
            return;
        }
        mPhoneNumberAuthHelper.setAuthListener(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // Acts only on success strings that hold both "600000" and the "token obtained"
                // text. Any other success string is ignored, and the listener stays installed
                // waiting for the next event.
                if (s.contains("600000") && s.contains("获取token成功")) {
                    try {
                        TokenRet tokenRet = TokenRet.fromJson(s);
                        // Bind path. The token goes to wxQQLogin as the bind code with an empty
                        // phone, so the flow depends on mQQWXLoginInfo from an earlier
                        // auth-and-check call. If that field is null, loginListener gets 1001. The
                        // page is closed and the listener cleared right away, without waiting for
                        // the login reply.
                        if (isBind) {
                            wxQQLogin("", tokenRet.getToken(), loginListener);
                            mPhoneNumberAuthHelper.quitLoginPage();
                            mPhoneNumberAuthHelper.setAuthListener(null);
                        } else {
                            // Login path. Mode "oneclickphone" is sent with the token as auth. The
                            // page is closed and the listener cleared only after the server
                            // replies and the result has been passed on.
                            LoginInfo loginInfo = new LoginInfo();
                            loginInfo.loginmode = "oneclickphone";
                            loginInfo.auth = tokenRet.getToken();
                            AccountApiImpl.getInstance().login(loginInfo, new LoginListener() {
                                @Override
                                public void callback(int result, String msg, Session session) {
                                    loginListener.callback(result, msg, session);
                                    mPhoneNumberAuthHelper.quitLoginPage();
                                    mPhoneNumberAuthHelper.setAuthListener(null);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any exception from parsing the token JSON or starting the request is
                        // reported as 1001 with a parse-failure message. The login page and
                        // listener are left as they were.
                        loginListener.callback(1001, "解析失败", null);
                    }
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // Every failure clears the listener and the loading indicator first, ending this
                // flow. "700000" reports 1007 (cancelled), closes the page and returns. "700001"
                // closes the page and then falls through. Every other code, and "700001" after the
                // close, reports 1001 with the raw string appended. For codes other than these
                // two, the page is left open.
                mPhoneNumberAuthHelper.setAuthListener(null);
                mPhoneNumberAuthHelper.hideLoginLoading();
                if (s.contains("700000")) {
                    loginListener.callback(1007, "取消登录", null);
                    mPhoneNumberAuthHelper.quitLoginPage();
                    return;
                }
                if (s.contains("700001")) {
                    mPhoneNumberAuthHelper.quitLoginPage();
                }
                loginListener.callback(1001, "获取Token失败: " + s, null);
            }
        });
        // Requests the token with a 5000 ms timeout. The outcome arrives asynchronously in the
        // listener installed just above, which is why it is set before this call.
        mPhoneNumberAuthHelper.getLoginToken(activity, 5000);
    }


    /**
     * Builds the third-party login request from AccountMgr's app key, game id, channel and
     * sub-channel ids and the caller's package name. Callers pass exactly one non-null callback.
     * Precedence is loginListener, then callback, then authCallback. If all three are null, the
     * outcome is dropped.
     */
    private void getWXQQInfo(Context context, String loginType, LoginListener loginListener, CZRequestCallback callback, RequestCallback<CheckThirdAccountBean> authCallback) {
        com.android.accountmanager.entity.LoginInfo loginInfo = new com.android.accountmanager.entity.LoginInfo();
        loginInfo.appSecret = AccountMgr.getInstance().getAppKey();
        loginInfo.game_id = AccountMgr.getInstance().getGameId();
        loginInfo.channel_id = AccountMgr.getInstance().getChannelId();
        loginInfo.sun_channel_id = AccountMgr.getInstance().getSunChannelId();
        // Test server off and isNew on are fixed for every flow that goes through here.
        loginInfo.isTestServer = false;
        loginInfo.package_name = context.getPackageName();
        loginInfo.login_type = loginType;
        loginInfo.isNew = true;
        LoginSession.getInstance().startLogin(context, loginInfo, new LoginResultCallback() {
            @Override
            public void loginFail(String s) {
                // Failure mapping. Login gets 1001 with the message, binding gets false with the
                // message, and the account check gets a bean with code 0 and the message.
                if (loginListener != null) {
                    loginListener.callback(1001, s, null);
                } else {
                    if (callback != null) {
                        callback.callback(false, s);
                    } else if (authCallback != null) {
                        CheckThirdAccountBean checkThirdAccountBean = new CheckThirdAccountBean();
                        checkThirdAccountBean.code = 0;
                        checkThirdAccountBean.message = s;
                        authCallback.callback(checkThirdAccountBean);
                    }
                }
            }

            @Override
            public void loginSuccess(ThirdLoginInfo thirdLoginInfo) {
                // Success mapping. Login goes to loginQQWX, binding goes to bindQQWX with the same
                // loginType, and the check path stores the identity and then calls
                // checkThirdAccount.
                if (loginListener != null) {
                    loginQQWX(thirdLoginInfo, loginListener);
                } else {
                    if (callback != null) {
                        bindQQWX(loginType, thirdLoginInfo, callback);
                    } else if (authCallback != null) {
                        // Replaces any previously stored identity. The bind-phone fields are left
                        // unset here; wxQQLogin fills them later.
                        mQQWXLoginInfo = new QQWXLoginInfo();
                        mQQWXLoginInfo.appId = thirdLoginInfo.appId;
                        mQQWXLoginInfo.loginType = thirdLoginInfo.loginType;
                        mQQWXLoginInfo.openId = thirdLoginInfo.openId;
                        mQQWXLoginInfo.nickName = thirdLoginInfo.nickName;
                        mQQWXLoginInfo.portraitUrl = thirdLoginInfo.portraitUrl;
                        // Passes the third party's appId as the authorCode argument.
                        checkThirdAccount(loginType, thirdLoginInfo.openId, thirdLoginInfo.appId, authCallback);
                    }
                }
            }
        });
    }

    /**
     * Copies the five identity fields into a fresh QQWXLoginInfo and logs in through AccountMgr
     * without phone binding. mQQWXLoginInfo is left untouched.
     */
    private void loginQQWX(ThirdLoginInfo thirdLoginInfo, LoginListener loginListener) {
        QQWXLoginInfo qQWXLoginInfo = new QQWXLoginInfo();
        qQWXLoginInfo.appId = thirdLoginInfo.appId;
        qQWXLoginInfo.loginType = thirdLoginInfo.loginType;
        qQWXLoginInfo.openId = thirdLoginInfo.openId;
        qQWXLoginInfo.nickName = thirdLoginInfo.nickName;
        qQWXLoginInfo.portraitUrl = thirdLoginInfo.portraitUrl;
        AccountMgr.getInstance().qqWxLogin(qQWXLoginInfo, loginListener);
    }

    /**
     * This and most of the one-line methods below forward their arguments unchanged to
     * AccountApiImpl. Their result codes and callbacks are whatever that class reports, with no
     * 1000-to-boolean mapping.
     */
    public void accountLogin(String username, String password, LoginListener loginListener) {
        AccountApiImpl.getInstance().accountLogin(username, password, loginListener);
    }

    public void accountReg(AccountInfo regInfo, RequestListener requestListener) {
        AccountApiImpl.getInstance().accountReg(regInfo, requestListener);
    }

    public void addReceivePackage(int gameId, String packageName, String packageCode, String gameName) {
        AccountApiImpl.getInstance().addReceivePackage(gameId, packageName, packageCode, gameName);
    }

    /**
     * 通过一键登录绑定手机号
     */
    public void authBind(Activity activity, LoginListener loginListener) {
        // Relies on a prior getQQAuthAndCheck or getWXAuthAndCheck, because the bind path in
        // checkLoginWay logs in with the stored mQQWXLoginInfo.
        checkLoginWay(activity, true, loginListener);
    }

    /**
     * 授权登录
     */
    public void authLogin(Activity activity, LoginListener loginListener) {
        checkLoginWay(activity, false, loginListener);
    }

    /**
     * Calls the server only when a current session exists with autoLogin equal to 1. A null
     * session gets 1001 with an "empty login info" message and no session. A session with
     * auto-login off gets 1001 with an "expired" message and the session itself.
     */
    public void autoLogin(LoginListener loginListener) {
        Session session = AccountApiImpl.getInstance().getCurSession();
        if (session != null && session.autoLogin == 1) {
            AccountApiImpl.getInstance().autoLogin(session.sessionId, session.loginInfo, loginListener);
        } else {
            if (session == null) {
                loginListener.callback(1001, "登录信息为空", null);
            } else {
                loginListener.callback(1001, "登录信息已失效", session);
            }
        }
    }

    /**
     * Packs phone and verification code into an AccountInfo, and maps result 1000 to true.
     */
    public void bindPhone(String phone, String code, CZRequestCallback callback) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.phone = phone;
        accountInfo.verifyCode = code;
        AccountApiImpl.getInstance().bindPhone(accountInfo, new RequestListener() {
            @Override
            public void callback(int result, String msg) {
                callback.callback(result == 1000, msg);
            }
        });
    }

    /**
     * QQ authorisation runs first. Binding happens only after a successful third-party login,
     * through bindQQWX.
     */
    public void bindQQ(Context context, CZRequestCallback callback) {
        getWXQQInfo(context, "qq", null, callback, null);
    }

    public void bindWX(Context context, CZRequestCallback callback) {
        getWXQQInfo(context, "wx", null, callback, null);
    }

    /**
     * Account cancellation goes through tovoidUser, and 1000 maps to true.
     */
    public void cancelAccount(CZRequestCallback callback) {
        AccountApiImpl.getInstance().tovoidUser(new RequestListener() {
            @Override
            public void callback(int result, String msg) {
                callback.callback(result == 1000, msg);
            }
        });
    }

    public void cancelAccountVerify(String gameId, String sessionId, RequestListener requestListener) {
        AccountApiImpl.getInstance().cancelAccountVerify(gameId, sessionId, requestListener);
    }

    public void checkRisk(RequestCallback<ApiResponse<CheckRiskBean>> requestCallback) {
        AccountApiImpl.getInstance().checkRisk(requestCallback);
    }

    /**
     * Also used internally by getWXQQInfo's check path, which passes the third party's appId as
     * authorCode.
     */
    public void checkThirdAccount(String type, String openId, String authorCode, RequestCallback<CheckThirdAccountBean> authCallback) {
        AccountApiImpl.getInstance().checkThirdAccount(type, openId, authorCode, authCallback);
    }

    public void delTrustDevice(String deviceId, RequestListener requestListener) {
        AccountApiImpl.getInstance().delTrustDevice(deviceId, requestListener);
    }

    /**
     * 充值
     */
    public void doPay(Activity activity, LdPayInfo ldPayInfo, PayCallback payCallback) {
        // Without a login, payFail is called with a "not logged in" message and no payment UI
        // opens.
        if (!AccountApiImpl.getInstance().isLogin()) {
            payCallback.payFail("未登录");
            return;
        }
        ChargeInfo chargeInfo = new ChargeInfo();
        // The session is read as non-null once isLogin is true. The username and uid set here are
        // assigned again further down, so those later values are what reach showPay.
        Session session = AccountApiImpl.getInstance().getCurSession();
        chargeInfo.username = session.userName;
        chargeInfo.uid = session.sessionId;
        // A non-empty gameId in LdPayInfo means the caller's game, channels and secret are used
        // and isObdeZaPay is set. Otherwise the SDK's own ids are used, and isRechargeLdCoin swaps
        // in fixed values for the game id and secret.
        if (ldPayInfo.gameId != null && !ldPayInfo.gameId.isEmpty()) {
            chargeInfo.gameId = ldPayInfo.gameId;
            chargeInfo.channel = ldPayInfo.channel;
            chargeInfo.sunChannel = ldPayInfo.sunChannel;
            chargeInfo.appSecret = ldPayInfo.appSecret;
            chargeInfo.isObdeZaPay = true;
        } else {
            // For example, with isRechargeLdCoin true the gameId becomes "10086" whatever game is
            // configured; with false it is getGameId(). originalGameId is always the SDK's game
            // id, so the two can differ.
            chargeInfo.gameId = ldPayInfo.isRechargeLdCoin ? "10086" : AccountApiImpl.getInstance().getGameId();
            chargeInfo.channel = AccountApiImpl.getInstance().getChannelId();
            chargeInfo.sunChannel = AccountApiImpl.getInstance().getSunChannelId();
            chargeInfo.appSecret = ldPayInfo.isRechargeLdCoin ? "YOUR_LD_COIN_APP_SECRET" : AccountApiImpl.getInstance().getAppKey();
        }
        chargeInfo.orderId = ldPayInfo.orderId;
        chargeInfo.amount = ldPayInfo.amount;
        chargeInfo.productId = ldPayInfo.productId;
        chargeInfo.productDesc = ldPayInfo.productDesc;
        chargeInfo.productName = ldPayInfo.productName;
        chargeInfo.roleId = ldPayInfo.roleId;
        chargeInfo.roleName = ldPayInfo.roleName;
        chargeInfo.serverId = ldPayInfo.serverId;
        chargeInfo.serverName = ldPayInfo.serverName;
        // Hosts come from ApiConfig. A non-empty testHost overrides only payHost, while payH5Host
        // stays from ApiConfig.
        chargeInfo.payHost = ApiConfig.getInstance().getPayHost();
        chargeInfo.payH5Host = ApiConfig.getInstance().getPayH5Host();
        if (ldPayInfo.testHost != null && !ldPayInfo.testHost.isEmpty()) {
            chargeInfo.payHost = ldPayInfo.testHost;
        }
        //登录token,充值需要
        chargeInfo.token = AccountApiImpl.getInstance().getUserToken();
        // Two separate device fields are sent: deviceId from getNewDeviceId and device_id from
        // getDeviceId.
        chargeInfo.deviceId = AccountApiImpl.getInstance().getNewDeviceId();
        // A non-empty userId in LdPayInfo takes priority over the session id as uid.
        if (ldPayInfo.userId != null && !ldPayInfo.userId.isEmpty()) {
            chargeInfo.uid = ldPayInfo.userId;
        } else {
            chargeInfo.uid = AccountApiImpl.getInstance().getCurSession().sessionId;
        }
        chargeInfo.username = AccountApiImpl.getInstance().getCurSession().userName;
        chargeInfo.device_id = AccountApiImpl.getInstance().getDeviceId();
        // Parses a constant literal, so app_sdk_version is always 2534.
        chargeInfo.app_sdk_version = Integer.parseInt("2534");
        chargeInfo.originalGameId = AccountApiImpl.getInstance().getGameId();
        chargeInfo.payWay = ldPayInfo.payMethod;
        chargeInfo.callbackUrl = ldPayInfo.payCallback;
        chargeInfo.attach = ldPayInfo.attach;
        chargeInfo.userCouponId = ldPayInfo.userCouponId;
        // Status mapping. -4 gives payFail with a "real-name verification needed" message, 0 gives
        // paySuccess, 1 gives payFail with msg, and 2 or 3 give payCancel. Any other status calls
        // nothing on payCallback.
        PayApiImpl.getInstance().showPay(activity, chargeInfo, new PayListener() {
            @Override
            public void callback(int status, String orderId, String productId, String amount, String msg) {
                if (status == -4) {
                    payCallback.payFail("需要实名认证");
                } else if (status == 0) {
                    payCallback.paySuccess(orderId, productId, amount);
                } else if (status == 1) {
                    payCallback.payFail(msg);
                } else if (status == 2) {
                    payCallback.payCancel();
                } else if (status == 3) {
                    payCallback.payCancel();
                }
            }
        });
    }

    public void entry_game(GameInfo gameInfo, RequestListener requestListener) {
        AccountApiImpl.getInstance().entry_game(gameInfo, requestListener);
    }

    public void findPassword(AccountInfo accountInfo, RequestListener findPasswordListener) {
        AccountApiImpl.getInstance().findPassword(accountInfo, findPasswordListener);
    }

    public void generateUsername(RequestListener requestListener) {
        AccountApiImpl.getInstance().generateUsername(requestListener);
    }

    /**
     * Hands back the Cursor produced by AccountApiImpl; closing it falls to the caller.
     */
    public Cursor getAccountCursor(Context context) {
        return AccountApiImpl.getInstance().getAccountCursor(context);
    }

    public void getActiveDetails(LdBitDetailsListener ldBitDetailsListener) {
        AccountApiImpl.getInstance().getActiveDetails(ldBitDetailsListener);
    }

    public String getAppKey() {
        return AccountApiImpl.getInstance().getAppKey();
    }

    public void getBespeakData(UploadImageListListener uploadImageListListener) {
        AccountApiImpl.getInstance().getBespeakData(uploadImageListListener);
    }

    public void getBirthday(BirthdayCardListener listener) {
        AccountApiImpl.getInstance().getBirthday(listener);
    }

    public void getBubble(RequestCallback<BubbleBean> requestCallback) {
        AccountApiImpl.getInstance().getBubble(requestCallback);
    }

    public String getChannelId() {
        return AccountApiImpl.getInstance().getChannelId();
    }

    public Session getCurSession() {
        return AccountApiImpl.getInstance().getCurSession();
    }

    public String getDeviceId() {
        return AccountApiImpl.getInstance().getDeviceId();
    }

    public void getFaceAuthResult(String realName, RequestCallback<ApiResponse<GetFaceAuthResultBean>> getFaceAuthResultBeanRequestCallback) {
        AccountApiImpl.getInstance().getFaceAuthResult(realName, getFaceAuthResultBeanRequestCallback);
    }

    public String getGameId() {
        return AccountApiImpl.getInstance().getGameId();
    }

    public void getGameInfo(int gameId, GameInfoListener gameInfoListener) {
        AccountApiImpl.getInstance().getGameInfo(gameId, gameInfoListener);
    }

    public void getGiftData(GameInfoListener gameInfoListener) {
        AccountApiImpl.getInstance().getGiftData(gameInfoListener);
    }

    public InitResult getInitResult() {
        return AccountApiImpl.getInstance().getInitResult();
    }

    public void getLDQVersionInfo(RequestCallback<LDQInfoResult> ldqInfoResultRequestCallback) {
        AccountApiImpl.getInstance().getLDQVersionInfo(ldqInfoResultRequestCallback);
    }

    public void getLdBitNum(LdBitListener listener) {
        AccountApiImpl.getInstance().getLdBitNum(listener);
    }

    public void getLoginQRCode(RequestListener requestListener) {
        AccountApiImpl.getInstance().getLoginQRCode(requestListener);
    }

    public void getMsgList(MsgListener msgListener) {
        AccountApiImpl.getInstance().getMsgList(msgListener);
    }

    public void getMyCoupon(CouponCallback couponCallback) {
        AccountApiImpl.getInstance().getMyCoupon(couponCallback);
    }

    public void getMyPackage(PackageCallback packageCallback) {
        AccountApiImpl.getInstance().getMyPackage(packageCallback);
    }

    public String getNewDeviceId() {
        return AccountApiImpl.getInstance().getNewDeviceId();
    }

    public void getNewMyPackage(PackageCallback packageCallback) {
        AccountApiImpl.getInstance().getNewMyPackage(packageCallback);
    }

    public void getNotifyCoupon(CouponCallback couponCallback) {
        AccountApiImpl.getInstance().getNotifyCoupon(couponCallback);
    }

    public void getNotifyMsg(MsgListener msgListener) {
        AccountApiImpl.getInstance().getNotifyMsg(msgListener);
    }

    public void getPackageData(PackageCallback packageCallback) {
        AccountApiImpl.getInstance().getPackageData(packageCallback);
    }

    public void getPlayTime(PlayTimeListener playTimeListener) {
        AccountApiImpl.getInstance().getPlayTime(playTimeListener);
    }

    public void getPlugConfig(RequestCallback<PlugBean> plugBeanRequestCallback) {
        AccountApiImpl.getInstance().getPlugConfig(plugBeanRequestCallback);
    }

    /**
     * QQ authorisation followed by an account check. On success the identity is stored in
     * mQQWXLoginInfo for a later wxQQLogin or authBind.
     */
    public void getQQAuthAndCheck(Context context, RequestCallback<CheckThirdAccountBean> authCallback) {
        getWXQQInfo(context, "qq", null, null, authCallback);
    }

    /**
     * Returns AccountApiImpl's real-name status as an int, unchanged.
     */
    public int getRealAuth() {
        return AccountApiImpl.getInstance().getRealAuth();
    }

    public String getSign() {
        return AccountApiImpl.getInstance().getSign();
    }

    public String getSignBody(String body) {
        return AccountApiImpl.getInstance().getSignBody(body);
    }

    public String getSignHeader(String header) {
        return AccountApiImpl.getInstance().getSignHeader(header);
    }

    public void getStrategyList(StrategyListener strategyListener) {
        AccountApiImpl.getInstance().getStrategyList(strategyListener);
    }

    public String getSunChannelId() {
        return AccountApiImpl.getInstance().getSunChannelId();
    }

    public String getUserId() {
        return AccountApiImpl.getInstance().getUserId();
    }

    public String getUserName() {
        return AccountApiImpl.getInstance().getUserName();
    }

    public String getUserToken() {
        return AccountApiImpl.getInstance().getUserToken();
    }

    public void getVipInfo(VipInfoListener vipInfoListener) {
        AccountApiImpl.getInstance().getVipInfo(vipInfoListener);
    }

    /**
     * WeChat version of getQQAuthAndCheck, with the same storage of the identity for a later
     * wxQQLogin.
     */
    public void getWXAuthAndCheck(Context context, RequestCallback<CheckThirdAccountBean> authCallback) {
        getWXQQInfo(context, "wx", null, null, authCallback);
    }

    /**
     * Uses its own result codes, not 1000. 1 gives success(true), 4 gives success(false), 2 gives
     * needWait, and any other value gives fail with the message.
     */
    public void identityVerify(String realName, String card, IdVerificationCallback idVerificationCallback) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.realName = realName;
        accountInfo.card = card;
        AccountApiImpl.getInstance().verifyIdCard(accountInfo, new RequestListener() {
            @Override
            public void callback(int result, String msg) {
                if (result == 1 || result == 4) {
                    idVerificationCallback.success(result == 1);
                } else if (result == 2) {
                    idVerificationCallback.needWait();
                } else {
                    idVerificationCallback.fail(msg);
                }
            }
        });
    }

    /**
     * Maps init result 1000 to true and passes the data string on unchanged.
     */
    public void init(Context context, InitInfo initInfo, CZRequestCallback callback) {
        AccountApiImpl.getInstance().init(context, initInfo, new RequestListener() {
            @Override
            public void callback(int result, String data) {
                callback.callback(result == 1000, data);
            }
        });
    }

    /**
     * 是否自动登录
     */
    public boolean isAutoLogin() {
        // Same check autoLogin uses, so true here means autoLogin will send the server request
        // instead of failing locally.
        Session session = AccountApiImpl.getInstance().getCurSession();
        return session != null && session.autoLogin == 1;
    }

    public boolean isBespeak(int gameId) {
        return AccountApiImpl.getInstance().isBespeak(gameId);
    }

    public boolean isBindPhone() {
        return AccountApiImpl.getInstance().isBindPhone();
    }

    public boolean isInit() {
        return AccountApiImpl.getInstance().isInit();
    }

    public boolean isLogin() {
        return AccountApiImpl.getInstance().isLogin();
    }

    public boolean isPayVerifyCard() {
        return AccountApiImpl.getInstance().isPayVerifyCard();
    }

    public boolean isReceivePackage(int packageId) {
        return AccountApiImpl.getInstance().isReceivePackage(packageId);
    }

    public boolean isShowCoupon() {
        return AccountApiImpl.getInstance().isShowCoupon();
    }

    /**
     * 登录
     */
    public void login(LoginInfo loginInfo, LoginListener loginListener) {
        // qrCodeLoginQRCode below makes this same call.
        AccountApiImpl.getInstance().login(loginInfo, loginListener);
    }

    public void loginQRcodeRefuse(String gameId, RequestListener requestListener) {
        AccountApiImpl.getInstance().loginQRcodeRefuse(gameId, requestListener);
    }

    public void loginQRcodeScan(String gameId, RequestListener requestListener) {
        AccountApiImpl.getInstance().loginQRcodeScan(gameId, requestListener);
    }

    public void loginQRcodeVerify(String gameId, RequestListener requestListener) {
        AccountApiImpl.getInstance().loginQRcodeVerify(gameId, requestListener);
    }

    public void logoutPage(int timeout) {
        AccountApiImpl.getInstance().logoutPage(timeout);
    }

    public void modifyChannelId(String oldChannelId, String newChannelId) {
        AccountApiImpl.getInstance().modifyChannelId(oldChannelId, newChannelId);
    }

    public void modifyPhone(String oldPhone, String newPhone, String code, CZRequestCallback callback) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.phone = oldPhone;
        accountInfo.newPhone = newPhone;
        accountInfo.verifyCode = code;
        AccountApiImpl.getInstance().modifyPhone(accountInfo, new RequestListener() {
            @Override
            public void callback(int result, String msg) {
                callback.callback(result == 1000, msg);
            }
        });
    }

    public void modifyPwdByOldPwd(AccountInfo accountInfo, RequestListener requestListener) {
        AccountApiImpl.getInstance().modifyPwdByOldPwd(accountInfo, requestListener);
    }

    public void onArticleImageUpload(String gameId, String imagePath, OSSProgressCallback<PutObjectRequest> ossProgressCallback, UploadImageListener uploadAvatarListener) {
        AccountApiImpl.getInstance().onArticleImageUpload(gameId, imagePath, ossProgressCallback, uploadAvatarListener);
    }

    public void onBespeak(String gameId, RequestListener requestListener) {
        AccountApiImpl.getInstance().onBespeak(gameId, requestListener);
    }

    public void onFeedbackImageUpload(List<String> imageList, OSSProgressCallback<PutObjectRequest> ossProgressCallback, UploadImageListListener uploadImageListListener) {
        AccountApiImpl.getInstance().onFeedbackImageUpload(imageList, ossProgressCallback, uploadImageListListener);
    }

    public void onFeedbackVideoUpload(String videoPaths, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener uploadAvatarListener) {
        AccountApiImpl.getInstance().onFeedbackVideoUpload(videoPaths, progressCallback, uploadAvatarListener);
    }

    public void onFunnel(String gameId, String step, RequestListener requestListener) {
        AccountApiImpl.getInstance().onFunnel(gameId, step, requestListener);
    }

    public void phoneLogin(String phone, String vericode, LoginListener loginListener) {
        AccountApiImpl.getInstance().phoneLogin(phone, vericode, loginListener);
    }

    /**
     * qq登录
     */
    public void qqLogin(Context context, LoginListener loginListener) {
        getWXQQInfo(context, "qq", loginListener, null, null);
    }

    /**
     * Identical to login: the QR-code result is expected to arrive already packed in loginInfo.
     */
    public void qrCodeLoginQRCode(LoginInfo loginInfo, LoginListener loginListener) {
        AccountApiImpl.getInstance().login(loginInfo, loginListener);
    }

    public String querGiftCode(String giftId) {
        return AccountApiImpl.getInstance().querGiftCode(giftId);
    }

    public void quickVipInfo(UserVipInfoCallback userVipInfoCallback) {
        AccountApiImpl.getInstance().quickVipInfo(userVipInfoCallback);
    }

    public void receiveGift(String giftId, String gameId, String gameTitle, ReceiveGiftCallback receiveGiftCallback) {
        AccountApiImpl.getInstance().receiveGift(giftId, gameId, gameTitle, receiveGiftCallback);
    }

    /**
     * Goes through AccountMgr rather than AccountApiImpl, and returns the refreshed sign
     * synchronously.
     */
    public String refreshSignSync() {
        return AccountMgr.getInstance().refreshSignSync();
    }

    public void requestFaceAuth(String realName, RequestCallback<ApiResponse<RequestFaceAuthBean>> requestFaceAuthBeanRequestCallback) {
        AccountApiImpl.getInstance().requestFaceAuth(realName, requestFaceAuthBeanRequestCallback);
    }

    public Session restoreLastLoginSession() {
        return AccountApiImpl.getInstance().restoreLastLoginSession();
    }

    /**
     * Sending a code goes through waitCode, and 1000 maps to true.
     */
    public void sendSms(String username, VerifyCodeType verifyCodeType, CZRequestCallback callback) {
        AccountApiImpl.getInstance().waitCode(username, verifyCodeType, new RequestListener() {
            @Override
            public void callback(int result, String data) {
                callback.callback(result == 1000, data);
            }
        });
    }

    public void setLoginResult(String loginResult, LoginListener loginListener) {
        AccountApiImpl.getInstance().setLoginResult(loginResult, loginListener);
    }

    /**
     * Verifies a received code for the given type, and 1000 maps to true.
     */
    public void smsVerify(String phone, String code, VerifyCodeType type, CZRequestCallback callback) {
        AccountApiImpl.getInstance().smsVerify(phone, code, type, new RequestListener() {
            @Override
            public void callback(int result, String data) {
                callback.callback(result == 1000, data);
            }
        });
    }

    public void startKeepAlive(PushMsgEventListener pushMsgEventListener, OnlineEventListener onlineEventListener) {
        AccountApiImpl.getInstance().startKeepAlive(pushMsgEventListener, onlineEventListener);
    }

    public void switchAccount(String username, String password, LoginListener loginListener) {
        AccountApiImpl.getInstance().switchAccount(username, password, loginListener);
    }

    public void unBindPhone(AccountInfo accountInfo, RequestListener unBindPhoneListener) {
        AccountApiImpl.getInstance().unBindPhone(accountInfo, unBindPhoneListener);
    }

    public void unBindQQWX(String loginType, RequestListener requestListener) {
        AccountApiImpl.getInstance().unBindQQWX(loginType, requestListener);
    }

    /**
     * Only nickName is set on the AccountInfo sent.
     */
    public void updateNickName(String nickName, CZRequestCallback callback) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.nickName = nickName;
        AccountApiImpl.getInstance().updateNickName(accountInfo, new RequestListener() {
            @Override
            public void callback(int result, String msg) {
                callback.callback(result == 1000, msg);
            }
        });
    }

    /**
     * Progress-reporting avatar upload through onAvatarImageUpload. The overload without progress
     * takes a different path, uploadFile.
     */
    public void uploadAvatar(String imagePath, OSSProgressCallback<PutObjectRequest> ossProgressCallback, CZRequestCallback callback) {
        AccountApiImpl.getInstance().onAvatarImageUpload(imagePath, ossProgressCallback, new UploadImageListener() {
            @Override
            public void callBack(int result, String msg) {
                callback.callback(result == 1000, msg);
            }
        });
    }

    public void webUnBindQQWX(String loginType) {
        AccountApiImpl.getInstance().webUnBindQQWX(loginType);
    }

    /**
     * WeChat counterpart of qqLogin; success logs in through loginQQWX.
     */
    public void wxLogin(Context context, LoginListener loginListener) {
        getWXQQInfo(context, "wx", loginListener, null, null);
    }

    /**
     * WeChat payment results go to PayApiImpl, not to the account API.
     */
    public void wxPayResult(BaseResp resp) {
        PayApiImpl.getInstance().wxPayResult(resp);
    }

    /**
     * Writes the phone and code into the stored identity object itself, so they stay on it for any
     * later call, then logs in through AccountMgr. Without a stored identity, the listener gets
     * 1001 with an "empty login info" message.
     */
    public void wxQQLogin(String bindPhone, String bindPhoneCode, LoginListener loginListener) {
        if (mQQWXLoginInfo != null) {
            mQQWXLoginInfo.bindPhone = bindPhone;
            mQQWXLoginInfo.bindPhoneAuth = bindPhoneCode;
            AccountMgr.getInstance().qqWxLogin(mQQWXLoginInfo, loginListener);
        } else {
            loginListener.callback(1001, "登录信息为空", null);
        }
    }

    /**
     * Overload that records a received package from a server list entry instead of separate
     * fields.
     */
    public void addReceivePackage(PackageResultInfo.DataBean.ReceivedlistBean receivedlistBean) {
        AccountApiImpl.getInstance().addReceivePackage(receivedlistBean);
    }

    public void onArticleImageUpload(List<String> imageUrls, String packageName, OSSProgressCallback<PutObjectRequest> ossProgressCallback, UploadImageListListener listener) {
        AccountApiImpl.getInstance().onArticleImageUpload(imageUrls, packageName, ossProgressCallback, listener);
    }

    /**
     * Single-path feedback upload that reports through UploadImageListener, unlike the list
     * overload.
     */
    public void onFeedbackImageUpload(String videoPaths, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener uploadAvatarListener) {
        AccountApiImpl.getInstance().onFeedbackImageUpload(videoPaths, progressCallback, uploadAvatarListener);
    }

    /**
     * Overload that restores the last session using the given Context.
     */
    public Session restoreLastLoginSession(Context context) {
        return AccountApiImpl.getInstance().restoreLastLoginSession(context);
    }

    /**
     * Avatar upload without progress, through uploadFile, with 1000 mapped to true.
     */
    public void uploadAvatar(String imagePath, CZRequestCallback callback) {
        AccountApiImpl.getInstance().uploadFile(imagePath, new RequestListener() {
            @Override
            public void callback(int result, String data) {
                callback.callback(result == 1000, data);
            }
        });
    }

}
