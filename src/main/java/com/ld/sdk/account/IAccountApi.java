/*
 * Declares every operation the account SDK offers: setup and teardown, the login ways (account,
 * QQ/WeChat, QR code, other business), account edits such as phone binding and passwords, queries
 * for gifts, messages, coupons and VIP data, file and image uploads, and accessors for the current
 * session and ids. Nearly every operation returns void and reports its outcome only through the
 * listener or callback passed in. Only the is*, get*Id, get*Token style accessors and a few
 * lookups return a value directly. Inputs travel in the entry.info types, and answers in the
 * api.result beans.
 */
package com.ld.sdk.account;

import android.content.Context;
import android.database.Cursor;
import com.brinonex.net.service.event.OnlineEventListener;
import com.brinonex.net.service.event.PushMsgEventListener;
import com.google.gson.internal.LinkedTreeMap;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.api.result.BubbleBean;
import com.ld.sdk.account.api.result.CheckRiskBean;
import com.ld.sdk.account.api.result.CheckThirdAccountBean;
import com.ld.sdk.account.api.result.GetFaceAuthResultBean;
import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.account.api.result.LDQInfoResult;
import com.ld.sdk.account.api.result.MsgDataBean;
import com.ld.sdk.account.api.result.NoticeBean;
import com.ld.sdk.account.api.result.PackageResultInfo;
import com.ld.sdk.account.api.result.PlugBean;
import com.ld.sdk.account.api.result.RequestFaceAuthBean;
import com.ld.sdk.account.api.result.TrustDeviceBean;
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
import com.ld.sdk.account.listener.VerifyCodeCallback;
import com.ld.sdk.account.listener.VipInfoListener;
import java.util.List;
import org.json.JSONArray;

/**
 * The account SDK's API: what AccountApiImpl2 implements over the AccountMgr singleton.
 */
public interface IAccountApi {
    /**
     * Takes the host Context, the app's InitInfo and a listener for the outcome; the InitResult
     * bean is then available as a plain return value from getInitResult.
     */
    void init(Context context, InitInfo info, RequestListener listener);

    boolean isInit();

    InitResult getInitResult();

    void unInitSdk();

    /**
     * Account, quick and phone logins share this entry; LoginInfo.loginmode selects the way, and
     * VerifyDesc.checkLogin shows which fields each way needs.
     */
    void login(LoginInfo loginInfo, LoginListener loginListener);

    /**
     * Uploads take two callbacks: an OSSProgressCallback typed on PutObjectRequest for progress,
     * and a separate listener for the final result.
     */
    void onFeedbackVideoUpload(String videoPath, OSSProgressCallback<PutObjectRequest> ossProgressCallback, UploadImageListener uploadImageListener);

    void qqWxLogin(QQWXLoginInfo qqWXLoginInfo, LoginListener loginListener);

    void accountReg(AccountInfo accountInfo, RequestListener requestListener);

    void modifyPhone(AccountInfo accountInfo, RequestListener requestListener);

    void bindPhone(AccountInfo accountInfo, RequestListener requestListener);

    void findPassword(AccountInfo accountInfo, RequestListener requestListener);

    void modifyPwdByOldPwd(AccountInfo accountInfo, RequestListener requestListener);

    /**
     * The name is used as it stands; the method takes only a RequestListener, so it acts on the
     * current account and needs no other input.
     */
    void tovoidUser(RequestListener requestListener);

    void verifyIdCard(AccountInfo accountInfo, RequestListener requestListener);

    void getGiftData(GameInfoListener giftListener);

    void getGameInfo(int gameId, GameInfoListener giftListener);

    void getMsgList(MsgListener msgListener);

    void getNotifyMsg(MsgListener msgListener);

    void reportMsgBrowse(JSONArray arry, int msgType);

    void getStrategyList(StrategyListener strategyListener);

    /**
     * There are two overloads for sending a code, one reporting through the generic
     * RequestListener and one through VerifyCodeCallback; the VerifyCodeType selects which flow
     * the code is for.
     */
    void waitCode(String phoneNum, VerifyCodeType type, RequestListener requestListener);

    void waitCode(String phoneNum, VerifyCodeType type, VerifyCodeCallback verifyCodeCallback);

    void getMyCoupon(CouponCallback couponCallback);

    /**
     * Also has an overload that takes an explicit Context; both return the Session directly rather
     * than through a listener.
     */
    Session getCurSession();

    /**
     * Takes the code the user typed together with the same phone number and VerifyCodeType that
     * waitCode was called with.
     */
    void smsVerify(String verifyCode, String phoneNum, VerifyCodeType type, RequestListener requestListener);

    void onFeedbackImageUpload(String imgPath, OSSProgressCallback<PutObjectRequest> ossProgressCallback, UploadImageListener listener);

    void onArticleImageUpload(String type, String imgPath, OSSProgressCallback<PutObjectRequest> ossProgressCallback, UploadImageListener uploadImageListener);

    /**
     * The argument order differs between overloads: here imgPaths comes before type, while the
     * single-image form takes type before imgPath.
     */
    void onArticleImageUpload(List<String> imgPaths, String type, OSSProgressCallback<PutObjectRequest> listener, UploadImageListListener uploadImageListener);

    void onFeedbackImageUpload(List<String> imgPaths, OSSProgressCallback<PutObjectRequest> ossProgressCallback, UploadImageListListener listener);

    void onAvatarImageUpload(String imgPath, OSSProgressCallback<PutObjectRequest> ossProgressCallback, UploadImageListener uploadImageListener);

    Session getCurSession(Context context);

    /**
     * Returns the last login's Session synchronously, with or without an explicit Context.
     */
    Session restoreLastLoginSession();

    Session restoreLastLoginSession(Context context);

    void getActiveDetails(LdBitDetailsListener listener);

    void getLdBitNum(LdBitListener ldBitListener);

    void getMyPackage(PackageCallback callback);

    void getNewMyPackage(PackageCallback callback);

    /**
     * gameId is a String here and in querGiftCode, but an int in isReceivePackage, getGameInfo and
     * isBespeak, so callers convert between the two.
     */
    void receiveGift(String gameId, String gameCode, String gameName, ReceiveGiftCallback receiveGiftCallback);

    String querGiftCode(String gameId);

    void getPlayTime(PlayTimeListener playTimeListener);

    boolean isShowCoupon();

    boolean isLogin();

    boolean isReceivePackage(int gameId);

    /**
     * Hands an already obtained raw result string to the same LoginListener path that the login
     * calls use.
     */
    void setLoginResult(String result, LoginListener loginListener);

    void bindQQ(String unionId, String openId, String token, RequestListener requestListener);

    void bindWX(String code, String unionId, RequestListener requestListener);

    void unBindPhone(AccountInfo accountInfo, RequestListener requestListener);

    void updateNickName(AccountInfo accountInfo, RequestListener requestListener);

    boolean isPayVerifyCard();

    void notice(RequestCallback<NoticeBean> requestCallback);

    /**
     * Answers wrapped in ApiResponse must be checked with isSuccess (code 200) before data is
     * read.
     */
    void checkRisk(RequestCallback<ApiResponse<CheckRiskBean>> requestCallback);

    void entry_game(GameInfo gameInfo, RequestListener requestListener);

    void onBespeak(String gameId, RequestListener listener);

    boolean isBespeak(int gameId);

    void getBespeakData(UploadImageListListener listener);

    void getPackageData(PackageCallback packageCallback);

    void getMsgData(int pid, RequestCallback<List<MsgDataBean>> requestCallback);

    void getNotifyCoupon(CouponCallback couponCallback);

    void onFunnel(String funnelId, String step, RequestListener requestListener);

    /**
     * The String and int accessors down to getUserName answer synchronously from the SDK's current
     * state, with no request or listener.
     */
    String getUserId();

    String getAppKey();

    String getGameId();

    String getChannelId();

    String getSunChannelId();

    int getLdStoreGameId();

    String getUserToken();

    String getUserName();

    void logoutPage(int type);

    void getBirthday(BirthdayCardListener listener);

    /**
     * There are two ways to record a received package: a parsed ReceivedlistBean, or its game id,
     * code, package name and code passed separately.
     */
    void addReceivePackage(PackageResultInfo.DataBean.ReceivedlistBean receivedlistBean);

    String getSign();

    void addReceivePackage(int gameId, String gameCode, String gamePackName, String code);

    void getVipInfo(VipInfoListener vipInfoListener);

    /**
     * Both take the same temp string and return the signed form, one for request headers and one
     * for request bodies.
     */
    String getSignHeader(String temp);

    String getSignBody(String temp);

    void checkThirdAccount(String accessToken, String openId, String type, RequestCallback<CheckThirdAccountBean> requestCallback);

    void unBindQQWX(String type, RequestListener rl);

    /**
     * The PushMsgEventListener comes first and the OnlineEventListener second; the parameter names
     * do not match their types.
     */
    void startKeepAlive(PushMsgEventListener onlineEventListener1,OnlineEventListener onlineEventListener);

    void webUnBindQQWX(String type);

    void cancelLogin();

    void uploadFile(String fileUrl, RequestListener httpInterface);

    int getRealAuth();

    String getNewDeviceId();

    void generateUsername(RequestListener requestListener);

    void modifyChannelId(String channelId, String sunChannelId);

    /**
     * The QR-code login steps all take the same sn string that identifies the code; getLoginQRCode
     * obtains a new one.
     */
    void loginQRcodeVerify(String sn, RequestListener requestListener);

    void loginQRcodeScan(String sn, RequestListener requestListener);

    void loginQRcodeRefuse(String sn, RequestListener requestListener);

    void getLoginQRCode(RequestListener requestListener);

    void quickVipInfo(UserVipInfoCallback userVipInfoCallBack);

    /**
     * requestFaceAuth takes a certId and getFaceAuthResult takes a bizHost; both answer in
     * ApiResponse, so isSuccess applies.
     */
    void getFaceAuthResult(String bizHost, RequestCallback<ApiResponse<GetFaceAuthResultBean>> requestCallback);

    void requestFaceAuth(String certId, RequestCallback<ApiResponse<RequestFaceAuthBean>> requestCallback);

    void cancelAccountVerify(String verifyType, String appOrderID, RequestListener requestListener);

    void getLDQVersionInfo(RequestCallback<LDQInfoResult> versionInfoCallBack);

    void getPlugConfig(RequestCallback<PlugBean> pluginInfo);

    void getBubble(RequestCallback<BubbleBean> requestCallback);

    /**
     * The answer maps a String key to each TrustDeviceBean; delTrustDevice removes one device by
     * its string.
     */
    void getTrustDevice(RequestCallback<LinkedTreeMap<String, TrustDeviceBean>> requestCallback);

    void delTrustDevice(String device, RequestListener requestListener);

    boolean isBindPhone();

    void loginByOtherBusiness(LoginListener callback);

    /**
     * As with any Cursor, the caller owns the returned one and must close it.
     */
    Cursor getAccountCursor(Context context);
}
