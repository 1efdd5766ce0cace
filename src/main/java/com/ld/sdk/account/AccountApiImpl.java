/*
 * Exposes the account SDK as one process-wide facade. getInstance lazily builds a single
 * AccountApiImpl, whose constructor stores an AccountApiImpl2 in the static iAccountApi field, and
 * nearly every method forwards its arguments and listener unchanged to that object. The login
 * helpers first build a LoginInfo, setting only the fields a given mode needs plus a loginmode
 * string, and then funnel into login. getDeviceId reads DeviceInfo2 directly, and getInitResult
 * substitutes an empty result for null. Apart from these the class holds no logic, so behaviour,
 * threading and callback timing are decided by the delegate.
 */
package com.ld.sdk.account;

import android.content.Context;
import android.database.Cursor;

import com.brinonex.net.service.event.OnlineEventListener;
import com.brinonex.net.service.event.PushMsgEventListener;
import com.google.gson.internal.LinkedTreeMap;
import com.ld.sdk.account.api.DeviceInfo2;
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
 * 账号相关API，所有方法都委托给IAccountApi的实现
 */
public class AccountApiImpl {
    /**
     * Singleton slot filled by getInstance; it is public and non-final, so code that assigns it
     * replaces the object that later callers receive.
     */
    public static AccountApiImpl instance;

    /**
     * Static rather than per instance: every AccountApiImpl shares this delegate, and each
     * constructor call overwrites it with a fresh AccountApiImpl2, so whatever the previous
     * delegate held is no longer reached through this class.
     */
    public static IAccountApi iAccountApi;

    /**
     * Public constructor; constructing directly instead of through getInstance still swaps the
     * shared delegate that the singleton uses.
     */
    public AccountApiImpl() {
        iAccountApi = new AccountApiImpl2();
    }

    /**
     * Lazily creates the singleton on the first call; synchronized so two threads racing on that
     * first call cannot each construct an instance and replace iAccountApi twice.
     */
    public static synchronized AccountApiImpl getInstance() {
        if (instance == null) {
            instance = new AccountApiImpl();
        }
        return instance;
    }


    /**
     * Forwards the context and init parameters; isInit below asks the same delegate whether
     * initialisation has happened.
     */
    public void init(Context mContext, InitInfo info, final RequestListener listener) {
        iAccountApi.init(mContext, info, listener);
    }

    public void accountReg(AccountInfo info, final RequestListener listener) {
        iAccountApi.accountReg(info, listener);
    }

    public boolean isLogin() {
        return iAccountApi.isLogin();
    }

    /**
     * Password login sets only username, password and the mode string "username"; every other
     * LoginInfo field keeps its default, and the result reaches listener through login.
     */
    public void accountLogin(String account, String password, LoginListener listener) {
        LoginInfo info = new LoginInfo();
        info.username = account;
        info.password = password;
        info.loginmode = "username";
        login(info, listener);
    }

    /**
     * Token relogin: the uid plus the token, stored in the auth field, with mode "auto". For
     * example autoLogin("123", "t", l) sends uid=123, auth=t, loginmode=auto.
     */
    public void autoLogin(String uid, String token, LoginListener listener) {
        LoginInfo info = new LoginInfo();
        info.uid = uid;
        info.auth = token;
        info.loginmode = "auto";
        login(info, listener);
    }

    /**
     * The no-Context overload leaves the delegate to decide where the stored session comes from,
     * whereas the overload below passes an explicit Context.
     */
    public Session restoreLastLoginSession() {
        return iAccountApi.restoreLastLoginSession();
    }

    public Session restoreLastLoginSession(Context mContext) {
        return iAccountApi.restoreLastLoginSession(mContext);
    }

    /**
     * Builds the same request as autoLogin but also sets comparisonLastDevice to true; that flag
     * is the only difference between switching accounts and an automatic relogin here.
     */
    public void switchAccount(String uid, String auth, LoginListener listener) {
        LoginInfo info = new LoginInfo();
        info.uid = uid;
        info.auth = auth;
        info.loginmode = "auto";
        info.comparisonLastDevice = true;
         login(info, listener);
    }

    /**
     * 设置登录结果
     *
     * @param loginResult
     * @param listener
     */
    public void setLoginResult(String loginResult, LoginListener listener) {
        // Hands an already obtained login result string to the delegate along with listener,
        // instead of building a LoginInfo request.
        iAccountApi.setLoginResult(loginResult, listener);
    }

    /**
     * 二维码登录
     *
     * @param info
     * @param listener
     */
    public void qrCodeLoginQRCode(LoginInfo info, LoginListener listener) {
        // Calls the delegate's login directly rather than the login wrapper below; since that
        // wrapper only forwards, the effect is the same, and the caller must fill LoginInfo,
        // including loginmode, itself.
        iAccountApi.login(info, listener);
    }

    /**
     * The SMS code travels in the auth field, the same field autoLogin uses for a token; loginmode
     * "phone" is what tells them apart.
     */
    public void phoneLogin(String phone, String code, LoginListener listener) {
        LoginInfo info = new LoginInfo();
        info.phone = phone;
        info.auth = code;
        info.loginmode = "phone";
        login(info, listener);
    }

    /**
     * One-tap phone login sets only the token (in auth) and mode "oneclickphone"; no phone number
     * is sent from here.
     */
    public void oneTouchLogin(String token, LoginListener listener) {
        LoginInfo info = new LoginInfo();
        info.loginmode = "oneclickphone";
        info.auth = token;
        login(info, listener);
    }

    /**
     * Common sink for the helpers above. Changing this method affects all of them except
     * qrCodeLoginQRCode, which bypasses it.
     */
    public void login(LoginInfo info, final LoginListener listener) {
        iAccountApi.login(info, listener);
    }

    public void qqWxLogin(QQWXLoginInfo info, final LoginListener listener) {
        iAccountApi.qqWxLogin(info, listener);
    }

    public void findPassword(AccountInfo info, final RequestListener listener) {
        iAccountApi.findPassword(info, listener);
    }

    public void modifyPhone(AccountInfo info, final RequestListener listener) {
        iAccountApi.modifyPhone(info, listener);
    }

    public void unBindPhone(AccountInfo info, final RequestListener listener) {
        iAccountApi.unBindPhone(info, listener);
    }

    public void bindPhone(AccountInfo info, final RequestListener listener) {
        iAccountApi.bindPhone(info, listener);
    }

    public void verifyIdCard(AccountInfo info, final RequestListener listener) {
        iAccountApi.verifyIdCard(info, listener);
    }

    /**
     * These overloads mirror restoreLastLoginSession: one relies on the delegate's own context and
     * the other takes one explicitly.
     */
    public Session getCurSession() {
        return iAccountApi.getCurSession();
    }

    public Session getCurSession(Context mContext) {
        return iAccountApi.getCurSession(mContext);
    }

    /**
     * Returns whatever int the delegate reports for real-name authentication; no mapping or
     * default is applied here.
     */
    public int getRealAuth() {
        return iAccountApi.getRealAuth();
    }

    public void modifyPwdByOldPwd(AccountInfo info, final RequestListener listener) {
        iAccountApi.modifyPwdByOldPwd(info, listener);
    }

    public void tovoidUser(final RequestListener listener) {
        iAccountApi.tovoidUser(listener);
    }

    public void smsVerify(String phone, String verifyCode, VerifyCodeType type, final RequestListener listener) {
        iAccountApi.smsVerify(phone, verifyCode, type, listener);
    }

    /**
     * The two waitCode overloads differ only in callback type, RequestListener versus
     * VerifyCodeCallback; both forward phone and type unchanged.
     */
    public void waitCode(String phone, VerifyCodeType type, final RequestListener listener) {
        iAccountApi.waitCode(phone, type, listener);
    }

    public void waitCode(String phone, VerifyCodeType type, VerifyCodeCallback callback) {
        iAccountApi.waitCode(phone, type, callback);
    }

    public void uploadFile(String path, final RequestListener listener) {
        iAccountApi.uploadFile(path, listener);
    }

    public boolean isInit() {
        return iAccountApi.isInit();
    }

    public String getUserName() {
        return iAccountApi.getUserName();
    }

    public String getUserId() {
        return iAccountApi.getUserId();
    }

    public String getUserToken() {
        return iAccountApi.getUserToken();
    }

    public String getGameId() {
        return iAccountApi.getGameId();
    }

    public String getChannelId() {
        return iAccountApi.getChannelId();
    }


    /**
     * 获取子渠道号
     */
    public String getSunChannelId() {
        return iAccountApi.getSunChannelId();
    }


    public int getLdStoreGameId() {
        return iAccountApi.getLdStoreGameId();
    }

    /**
     * Does not go through iAccountApi; the id comes from DeviceInfo2.getStableId, so it can differ
     * from getNewDeviceId, which asks the delegate.
     */
    public String getDeviceId() {
        return DeviceInfo2.getStableId();
    }

    public String getSign() {
        return iAccountApi.getSign();
    }

    /**
     * getSignBody and getSignHeader hand the raw params string to the delegate and return its text
     * unchanged, while getSign takes no input at all.
     */
    public String getSignBody(String params) {
        return iAccountApi.getSignBody(params);
    }

    public String getSignHeader(String params) {
        return iAccountApi.getSignHeader(params);
    }

    public String getAppKey() {
        return iAccountApi.getAppKey();
    }

    public String getNewDeviceId() {
        return iAccountApi.getNewDeviceId();
    }


    /**
     * Never returns null: when the delegate has no result, a new default InitResult is returned.
     * Callers can read fields without a null check, but they cannot tell "no result" from an empty
     * one.
     */
    public InitResult getInitResult() {
        InitResult result = iAccountApi.getInitResult();
        if (result != null) {
            return result;
        }
        return new InitResult();
    }

    public void logoutPage(int gameId) {
        iAccountApi.logoutPage(gameId);
    }

    /**
     * 渠道id修改
     *
     * @param channelId    渠道号
     * @param sunChannelId 子渠道号
     */
    public void modifyChannelId(String channelId, String sunChannelId) {
        // Both channel ids are replaced in one call, and getChannelId and getSunChannelId read
        // through the same delegate.
        iAccountApi.modifyChannelId(channelId, sunChannelId);
    }

    /**
     * web用户注销回调
     *
     * @param gameId
     */
    public void webUnBindQQWX(String gameId) {
        iAccountApi.webUnBindQQWX(gameId);
    }

    /**
     * 设置vip信息回调
     *
     * @param vipCallback
     */
    public void getVipInfo(VipInfoListener vipCallback) {
        iAccountApi.getVipInfo(vipCallback);
    }

    /**
     * 获取LdBit数量
     *
     * @param callback
     */
    public void getLdBitNum(LdBitListener callback) {
        iAccountApi.getLdBitNum(callback);
    }

    /**
     * 设置活动详情回调
     *
     * @param callback
     */
    public void getActiveDetails(LdBitDetailsListener callback) {
        iAccountApi.getActiveDetails(callback);
    }

    /**
     *
     * @param callback 设置游戏信息列表的显示回调
     */
    public void getGameInfo(int num, GameInfoListener callback) {
        iAccountApi.getGameInfo(num, callback);
    }

    /**
     * 消息列表回调
     * @param callback
     */
    public void getMsgList(MsgListener callback) {
        iAccountApi.getMsgList(callback);
    }

    public void getStrategyList(StrategyListener callback) {
        iAccountApi.getStrategyList(callback);
    }


    /**
     * 我的礼包
     * @param listener
     */
    public void getMyPackage(PackageCallback listener) {
        iAccountApi.getMyPackage(listener);
    }

    /**
     * 礼包领取结果回调
     * @param callback
     */
    public void receiveGift(String giftId, String price, String gameName, ReceiveGiftCallback callback) {
        iAccountApi.receiveGift(giftId, price, gameName, callback);
    }

    /**
     * 礼包数量变更
     * @param packageId
     */
    public void addReceivePackage(int packageId, String packageName, String gameId, String gameName) {
        // Two overloads record a received package, one from separate id, name and game fields and
        // one from a ready ReceivedlistBean; isReceivePackage and querGiftCode look packages up by
        // id through the same delegate.
        iAccountApi.addReceivePackage(packageId, packageName, gameId, gameName);
    }

    /**
     * 礼包数量变更
     * @param newPackage
     */
    public void addReceivePackage(PackageResultInfo.DataBean.ReceivedlistBean newPackage) {
        iAccountApi.addReceivePackage(newPackage);
    }

    /**
     * 礼包是否已领取
     * @param packageId
     */
    public boolean isReceivePackage(int packageId) {
        return iAccountApi.isReceivePackage(packageId);
    }

    /**
     * 通过包ID查询实时的券码
     */
    public String querGiftCode(String packageId) {
       return iAccountApi.querGiftCode(packageId);
    }

    public void getNewMyPackage(PackageCallback callback) {
        iAccountApi.getNewMyPackage(callback);
    }

    /**
     * The callback receives a Gson LinkedTreeMap keyed by string, with one TrustDeviceBean per
     * entry; delTrustDevice below names the device to remove by its mac string.
     */
    public void getTrustDevice(final RequestCallback<LinkedTreeMap<String, TrustDeviceBean>> listener) {
        iAccountApi.getTrustDevice(listener);
    }

    public void delTrustDevice(String mac, final RequestListener listener) {
        iAccountApi.delTrustDevice(mac, listener);
    }

    public void getPlugConfig(RequestCallback<PlugBean> listener) {
        iAccountApi.getPlugConfig(listener);
    }


    public void onFunnel(String eventId, String gameId, final RequestListener listener) {
        iAccountApi.onFunnel(eventId, gameId, listener);
    }

    public void onBespeak(String gameId, final RequestListener listener) {
        iAccountApi.onBespeak(gameId, listener);
    }

    public void getGiftData(GameInfoListener callback) {
        iAccountApi.getGiftData(callback);
    }

    public void getBespeakData(UploadImageListListener callback) {
        iAccountApi.getBespeakData(callback);
    }

    public boolean isBespeak(int gameId) {
        return iAccountApi.isBespeak(gameId);
    }

    /**
     * Each upload takes two callbacks: an OSSProgressCallback that is typed on PutObjectRequest,
     * and a listener for the outcome; both are passed through untouched.
     */
    public void onAvatarImageUpload(final String image,
                                    OSSProgressCallback<PutObjectRequest> callback,
                                    UploadImageListener listener) {
        iAccountApi.onAvatarImageUpload(image, callback, listener);
    }

    public void onArticleImageUpload(final String articleId,
                                     final String image,
                                     OSSProgressCallback<PutObjectRequest> callback,
                                     final UploadImageListener listener) {

        iAccountApi.onArticleImageUpload(articleId, image, callback, listener);
    }

    /**
     * The list overload reports through UploadImageListListener, while the single-image overload
     * above uses UploadImageListener; the type string is forwarded as given.
     */
    public void onArticleImageUpload(final List<String> images,
                                     final String type,
                                     OSSProgressCallback<PutObjectRequest> callback,
                                     final UploadImageListListener listener) {
        iAccountApi.onArticleImageUpload(images, type, callback, listener);
    }

    /**
     * The feedback uploads follow the same split: a list of paths pairs with
     * UploadImageListListener, and a single path pairs with UploadImageListener.
     */
    public void onFeedbackImageUpload(List<String> paths, OSSProgressCallback<PutObjectRequest> callback, UploadImageListListener listener) {
        iAccountApi.onFeedbackImageUpload(paths, callback, listener);
    }

    public void onFeedbackImageUpload(String path, OSSProgressCallback<PutObjectRequest> callback, UploadImageListener listener) {
        iAccountApi.onFeedbackImageUpload(path, callback, listener);
    }

    public void onFeedbackVideoUpload(String path, OSSProgressCallback<PutObjectRequest> callback, UploadImageListener listener) {
        iAccountApi.onFeedbackVideoUpload(path, callback, listener);
    }

    public void loginByOtherBusiness(LoginListener listener) {
        iAccountApi.loginByOtherBusiness(listener);
    }

    public void updateNickName(AccountInfo accountInfo, RequestListener listener) {
        iAccountApi.updateNickName(accountInfo, listener);
    }

    public void generateUsername(RequestListener listener) {
        iAccountApi.generateUsername(listener);
    }

    public void entry_game(GameInfo gameInfo, RequestListener listener) {
        iAccountApi.entry_game(gameInfo, listener);
    }

    public void cancelAccountVerify(String appid, String appsecret, RequestListener listener) {
        iAccountApi.cancelAccountVerify(appid, appsecret, listener);
    }

    public boolean isBindPhone() {
        return iAccountApi.isBindPhone();
    }

    public boolean isPayVerifyCard() {
        return iAccountApi.isPayVerifyCard();
    }

    public void getLDQVersionInfo(RequestCallback<LDQInfoResult> callback) {
        iAccountApi.getLDQVersionInfo(callback);
    }

    /**
     * checkRisk takes no input, requestFaceAuth is given a callback URL, and getFaceAuthResult is
     * queried by transactionId; all three deliver ApiResponse-wrapped beans through
     * RequestCallback.
     */
    public void checkRisk(RequestCallback<ApiResponse<CheckRiskBean>> callback) {
        iAccountApi.checkRisk(callback);
    }

    public void requestFaceAuth(String appCallbackUrl, RequestCallback<ApiResponse<RequestFaceAuthBean>> callback) {
        iAccountApi.requestFaceAuth(appCallbackUrl, callback);
    }

    public void getFaceAuthResult(String transactionId, RequestCallback<ApiResponse<GetFaceAuthResultBean>> callback) {
        iAccountApi.getFaceAuthResult(transactionId, callback);
    }

    public void getBubble(RequestCallback<BubbleBean> callback) {
        iAccountApi.getBubble(callback);
    }

    public void getPackageData(PackageCallback callback) {
        iAccountApi.getPackageData(callback);
    }

    /**
     * Returns the delegate's Cursor directly; as with any Android Cursor, whoever receives it is
     * responsible for closing it.
     */
    public Cursor getAccountCursor(Context context) {
        return iAccountApi.getAccountCursor(context);
    }

    public void getBirthday(BirthdayCardListener callback) {
        iAccountApi.getBirthday(callback);
    }

    public void getPlayTime(PlayTimeListener callback) {
        iAccountApi.getPlayTime(callback);
    }

    public void getMyCoupon(CouponCallback callback) {
        iAccountApi.getMyCoupon(callback);
    }

    public void getNotifyCoupon(CouponCallback callback) {
        iAccountApi.getNotifyCoupon(callback);
    }

    /**
     * Forwards the JSONArray of messages and the game id without copying or checking them.
     */
    public void reportMsgBrowse(JSONArray msgArray, int game_id) {
       iAccountApi.reportMsgBrowse(msgArray,game_id);
    }

    public void getNotifyMsg(MsgListener callback){
        iAccountApi.getNotifyMsg(callback);
    }

    public boolean isShowCoupon(){
      return   iAccountApi.isShowCoupon();
    }


    /**
     * 获取公告
     */
    public void getNotice(RequestCallback<NoticeBean> callback){
        // The public name differs from the delegate's: getNotice forwards to notice.
        iAccountApi.notice(callback);
    }

    /**
     * Registers the push-message listener and the online-event listener with the delegate in a
     * single call.
     */
    public void startKeepAlive(PushMsgEventListener pushMsgEventListener, OnlineEventListener onlineEventListener) {
        iAccountApi.startKeepAlive(pushMsgEventListener, onlineEventListener);
    }

    /**
     * startId is passed straight through; which messages it selects is left to the delegate.
     */
    public void getMsgData(int startId, RequestCallback<List<MsgDataBean>> callback) {
        iAccountApi.getMsgData(startId, callback);
    }

    /**
     * Only the delegate is told to uninitialise; instance and iAccountApi stay set, so later calls
     * still reach the same delegate.
     */
    public void unInitSdk() {
        iAccountApi.unInitSdk();
    }


    /**
     * In the QR-code login calls, getLoginQRCode takes no code, while scan, verify and refuse each
     * act on a code string passed in by the caller.
     */
    public void getLoginQRCode(RequestListener listener) {
        iAccountApi.getLoginQRCode(listener);
    }
    public void loginQRcodeScan(String qrcode, RequestListener listener) {
        iAccountApi.loginQRcodeScan(qrcode, listener);
    }

    public void loginQRcodeVerify(String qrcode, RequestListener listener) {
        iAccountApi.loginQRcodeVerify(qrcode, listener);
    }

    public void loginQRcodeRefuse(String qrcode, RequestListener listener) {
        iAccountApi.loginQRcodeRefuse(qrcode, listener);
    }

    public void unBindQQWX(String type, RequestListener listener) {
        iAccountApi.unBindQQWX(type, listener);
    }


    /**
     * checkThirdAccount answers with a typed CheckThirdAccountBean, while bindQQ and bindWX below
     * report through RequestListener; only bindQQ also takes a unionid.
     */
    public void  checkThirdAccount(String openId, String accessToken,String type,RequestCallback<CheckThirdAccountBean> listener){
        iAccountApi.checkThirdAccount(openId, accessToken, type,listener);
    }

    public void bindQQ(String openId,String access_token,String unionid, RequestListener listener){
        iAccountApi.bindQQ(openId, access_token, unionid, listener);
    }

    public void bindWX(String openId,String access_token, RequestListener listener){
        iAccountApi.bindWX(openId, access_token, listener);
    }

    public void quickVipInfo(UserVipInfoCallback quickVipInfoCallback) {
        iAccountApi.quickVipInfo(quickVipInfoCallback);
    }
}
