/*
 * Implements the account API by handing every call on to a shared singleton, with no logic or
 * state of its own. Nearly all methods forward to AccountMgr.getInstance() with the same arguments
 * and return its result unchanged, so what happens on null, empty or failing input is decided
 * there. Only two methods reach other singletons: startKeepAlive drives NetChannelManager, and
 * getAccountCursor reads UserDataBase for the given context. The class holds no fields, so any
 * instance behaves the same, and any order of calls that is required, such as initialising first,
 * is enforced by the manager rather than here.
 */
package com.ld.sdk.account;

import android.content.Context;
import android.database.Cursor;

import app.net.channel.NetChannelManager;
import com.brinonex.net.service.event.OnlineEventListener;
import com.brinonex.net.service.event.PushMsgEventListener;
import com.google.gson.internal.LinkedTreeMap;
import com.ld.sdk.account.api.AccountMgr;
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
import com.ld.sdk.account.db.UserDataBase;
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
 * Has no fields and looks the manager singleton up again on every call, so no reference is cached
 * here and creating several instances changes nothing.
 */
public class AccountApiImpl2 implements IAccountApi {
    @Override
    public void init(Context context, InitInfo info, RequestListener listener) {
        // Returns nothing, so the outcome of initialisation reaches the caller only through the
        // listener.
        AccountMgr.getInstance().init(context, info, listener);
    }

    @Override
    public boolean isInit() {
        // Reads the manager's answer on each call with no caching here, so a call made after
        // unInitSdk reports whatever the manager reports at that moment.
        return AccountMgr.getInstance().isInit();
    }

    @Override
    public InitResult getInitResult() {
        // Returns the manager's object as it is, without a copy or null check at this layer.
        return AccountMgr.getInstance().getInitResult();
    }

    @Override
    public void unInitSdk() {
        // Nothing in this class needs resetting on uninit because it keeps no state.
        AccountMgr.getInstance().unInitSdk();
    }

    @Override
    public void login(final LoginInfo loginInfo, final LoginListener loginListener) {
        // The final modifiers on the parameters change nothing, because the values are only handed
        // on, and the listener is the only route for the login outcome.
        AccountMgr.getInstance().login(loginInfo, loginListener);
    }

    @Override
    public void onFeedbackVideoUpload(String videoPath, OSSProgressCallback<PutObjectRequest> ossProgressCallback, UploadImageListener uploadImageListener) {
        // The progress callback and the result listener are forwarded as separate arguments, so a
        // caller may supply different objects for progress and for the final result.
        AccountMgr.getInstance().onFeedbackVideoUpload(videoPath, ossProgressCallback, uploadImageListener);
    }

    @Override
    public void qqWxLogin(QQWXLoginInfo qqWXLoginInfo, final LoginListener loginListener) {
        // Uses the same LoginListener type as login, so one listener implementation can serve both
        // login paths.
        AccountMgr.getInstance().qqWxLogin(qqWXLoginInfo, loginListener);
    }

    @Override
    public void accountReg(AccountInfo accountInfo, final RequestListener requestListener) {
        // The public name accountReg maps to the manager's registerAccount, so a search for either
        // name has to cover both.
        AccountMgr.getInstance().registerAccount(accountInfo, requestListener);
    }

    @Override
    public void modifyPhone(AccountInfo accountInfo, final RequestListener requestListener) {
        // Like the other AccountInfo methods here, the whole AccountInfo object is passed on, and
        // the manager decides which of its fields are used.
        AccountMgr.getInstance().modifyPhone(accountInfo, requestListener);
    }

    @Override
    public void bindPhone(AccountInfo accountInfo, final RequestListener requestListener) {
        AccountMgr.getInstance().bindPhone(accountInfo, requestListener);
    }

    @Override
    public void findPassword(AccountInfo accountInfo, final RequestListener requestListener) {
        AccountMgr.getInstance().findPassword(accountInfo, requestListener);
    }

    @Override
    public void modifyPwdByOldPwd(AccountInfo accountInfo, final RequestListener requestListener) {
        AccountMgr.getInstance().modifyPwdByOldPwd(accountInfo, requestListener);
    }

    @Override
    public void tovoidUser(final RequestListener requestListener) {
        // Takes only a listener, so any user data this call needs has to come from the manager's
        // side.
        AccountMgr.getInstance().tovoidUser(requestListener);
    }

    @Override
    public void verifyIdCard(AccountInfo accountInfo, final RequestListener requestListener) {
        AccountMgr.getInstance().verifyIdCard(accountInfo, requestListener);
    }

    @Override
    public void getGiftData(GameInfoListener giftListener) {
        // Sends a fixed game id of 0 to getGiftData, so getGiftData(l) behaves exactly like
        // getGameInfo(0, l).
        AccountMgr.getInstance().getGiftData(0,giftListener);
    }

    @Override
    public void getGameInfo(int gameId, GameInfoListener giftListener) {
        // Calls the same manager method as getGiftData and differs only in the id:
        // getGameInfo(123, l) forwards 123 where getGiftData forwards 0.
        AccountMgr.getInstance().getGiftData(gameId,giftListener);
    }

    @Override
    public void getMsgList(MsgListener msgListener) {
        AccountMgr.getInstance().getMsgList(msgListener);
    }

    @Override
    public void getNotifyMsg(MsgListener msgListener) {
        AccountMgr.getInstance().getNotifyMsg(msgListener);
    }

    @Override
    public void reportMsgBrowse(JSONArray arry, int msgType) {
        // No listener is taken, so this layer gives the caller no sign of success or failure, and
        // the array object itself, not a copy, is handed over.
        AccountMgr.getInstance().reportMsgBrowse(arry, msgType);
    }

    @Override
    public void getStrategyList(StrategyListener strategyListener) {
        AccountMgr.getInstance().getStrategyList(strategyListener);
    }

    @Override
    public void waitCode(final String phoneNum, final VerifyCodeType type, final RequestListener requestListener) {
        // Of the two waitCode overloads, the static type of the third argument picks the manager
        // overload: this one reports through a RequestListener.
        AccountMgr.getInstance().waitCode(phoneNum, type, requestListener);
    }

    @Override
    public void waitCode(final String phoneNum, final VerifyCodeType type, final VerifyCodeCallback verifyCodeCallback) {
        // This overload reports through a VerifyCodeCallback instead, and the phone number and
        // type are passed in the same order as in the other overload.
        AccountMgr.getInstance().waitCode(phoneNum, type, verifyCodeCallback);
    }

    @Override
    public void getMyCoupon(final CouponCallback couponCallback) {
        AccountMgr.getInstance().getMyCoupon(couponCallback);
    }

    @Override
    public Session getCurSession() {
        return AccountMgr.getInstance().getCurSession();
    }

    @Override
    public void smsVerify(final String verifyCode, final String phoneNum, final VerifyCodeType type, final RequestListener requestListener) {
        // Here the code comes before the phone number, the reverse of waitCode's phone-first
        // order, and both are Strings, so swapping them still compiles.
        AccountMgr.getInstance().smsVerify(verifyCode, phoneNum, type, requestListener);
    }

    @Override
    public void onFeedbackImageUpload(String imgPath, OSSProgressCallback<PutObjectRequest> ossProgressCallback, UploadImageListener listener) {
        AccountMgr.getInstance().onFeedbackImageUpload(imgPath, ossProgressCallback, listener);
    }

    @Override
    public void onArticleImageUpload(String type, String imgPath, OSSProgressCallback<PutObjectRequest> ossProgressCallback, UploadImageListener uploadImageListener) {
        // The single-image article upload takes the type before the path, while the list overload
        // below takes the paths before the type.
        AccountMgr.getInstance().onArticleImageUpload(type, imgPath, ossProgressCallback, uploadImageListener);
    }

    @Override
    public void onArticleImageUpload(List<String> imgPaths, String type, OSSProgressCallback<PutObjectRequest> listener, UploadImageListListener uploadImageListener) {
        AccountMgr.getInstance().onAvatarImageListUpload(imgPaths, type, listener, uploadImageListener);
    }

    @Override
    public void onFeedbackImageUpload(List<String> imgPaths, OSSProgressCallback<PutObjectRequest> ossProgressCallback, UploadImageListListener listener) {
        // The list form reports through UploadImageListListener rather than UploadImageListener,
        // so callers need a different listener type for batches.
        AccountMgr.getInstance().onFeedbackImageUpload(imgPaths, ossProgressCallback, listener);
    }

    @Override
    public void onAvatarImageUpload(String imgPath, OSSProgressCallback<PutObjectRequest> ossProgressCallback, UploadImageListener uploadImageListener) {
        AccountMgr.getInstance().onAvatarImageUpload(imgPath, ossProgressCallback, uploadImageListener);
    }

    @Override
    public Session getCurSession(Context context) {
        // The Context overload forwards to a separate manager method and is not built on the
        // no-argument getCurSession.
        return AccountMgr.getInstance().getCurSession(context);
    }

    @Override
    public Session restoreLastLoginSession() {
        return AccountMgr.getInstance().restoreLastLoginSession();
    }

    @Override
    public Session restoreLastLoginSession(Context context) {
        // As with getCurSession, the Context and no-Context overloads each map to their own
        // manager method.
        return AccountMgr.getInstance().restoreLastLoginSession(context);
    }

    @Override
    public void getActiveDetails(final LdBitDetailsListener listener) {
        AccountMgr.getInstance().getActiveDetails(listener);
    }

    @Override
    public void getLdBitNum(final LdBitListener ldBitListener) {
        AccountMgr.getInstance().getLdBitNum(ldBitListener);
    }

    @Override
    public void getMyPackage(PackageCallback callback) {
        AccountMgr.getInstance().getMyPackage(callback);
    }

    @Override
    public void getNewMyPackage(PackageCallback callback) {
        AccountMgr.getInstance().getNewMyPackage(callback);
    }

    @Override
    public void receiveGift(String gameId, String gameCode, String gameName, ReceiveGiftCallback receiveGiftCallback) {
        // The public name receiveGift maps to receivePackageCode, and all three ids are Strings,
        // so keeping gameId, gameCode and gameName in order is up to the caller.
        AccountMgr.getInstance().receivePackageCode(gameId, gameCode, gameName, receiveGiftCallback);
    }

    @Override
    public String querGiftCode(String gameId) {
        // Takes the game id as a String, while isReceivePackage and isBespeak take an int, so
        // callers convert between the two forms.
        return AccountMgr.getInstance().querGiftCode(gameId);
    }

    @Override
    public void getPlayTime(final PlayTimeListener playTimeListener) {
        AccountMgr.getInstance().getPlayTime(playTimeListener);
    }

    @Override
    public boolean isShowCoupon() {
        return AccountMgr.getInstance().isShowCoupon();
    }

    @Override
    public boolean isLogin() {
        return AccountMgr.getInstance().isLogin();
    }

    @Override
    public boolean isReceivePackage(int gameId) {
        return AccountMgr.getInstance().isReceivePackage(gameId);
    }

    @Override
    public void setLoginResult(String result, final LoginListener loginListener) {
        // The result arrives as a String and is passed on untouched, and the listener receives the
        // login outcome just as it does for login.
        AccountMgr.getInstance().setLoginResult(result, loginListener);
    }

    @Override
    public void bindQQ(String unionId, String openId, String token, RequestListener requestListener) {
        // The unionId, openId and token are all Strings, so their order must match the manager's.
        AccountMgr.getInstance().bindQQ(unionId, openId, token, requestListener);
    }

    @Override
    public void bindWX(String code, String unionId, RequestListener requestListener) {
        // WeChat binding takes a code and a unionId, which differs from bindQQ's arguments, and
        // both go through a plain RequestListener.
        AccountMgr.getInstance().bindWX(code, unionId, requestListener);
    }

    @Override
    public void unBindPhone(AccountInfo accountInfo, RequestListener requestListener) {
        AccountMgr.getInstance().unBindPhone(accountInfo, requestListener);
    }

    @Override
    public void updateNickName(AccountInfo accountInfo, RequestListener requestListener) {
        AccountMgr.getInstance().updateNickName(accountInfo, requestListener);
    }

    @Override
    public boolean isPayVerifyCard() {
        return AccountMgr.getInstance().isPayVerifyCard();
    }

    @Override
    public void notice(final RequestCallback<NoticeBean> requestCallback) {
        // Maps to the manager's getNotice, and the callback receives a NoticeBean directly.
        AccountMgr.getInstance().getNotice(requestCallback);
    }

    @Override
    public void checkRisk(final RequestCallback<ApiResponse<CheckRiskBean>> requestCallback) {
        // Unlike notice, this callback's bean is wrapped in ApiResponse, so callers unwrap one
        // more level.
        AccountMgr.getInstance().checkRisk(requestCallback);
    }

    @Override
    public void entry_game(GameInfo gameInfo, RequestListener requestListener) {
        AccountMgr.getInstance().entry_game(gameInfo, requestListener);
    }

    @Override
    public void onBespeak(String gameId, RequestListener listener) {
        // Takes the game id as a String while isBespeak takes an int for the same kind of id.
        AccountMgr.getInstance().onBespeak(gameId, listener);
    }

    @Override
    public boolean isBespeak(int gameId) {
        return AccountMgr.getInstance().isBespeak(gameId);
    }

    @Override
    public void getBespeakData(UploadImageListListener listener) {
        // Maps to getUserBespeakInfo and reports through UploadImageListListener, the same
        // listener type used for batch uploads.
        AccountMgr.getInstance().getUserBespeakInfo(listener);
    }

    @Override
    public void getPackageData(PackageCallback packageCallback) {
        AccountMgr.getInstance().getPackageData(packageCallback);
    }

    @Override
    public void getMsgData(int pid, RequestCallback<List<MsgDataBean>> requestCallback) {
        AccountMgr.getInstance().getMsgData(pid, requestCallback);
    }

    @Override
    public void getNotifyCoupon(CouponCallback couponCallback) {
        AccountMgr.getInstance().getNotifyCoupon(couponCallback);
    }

    @Override
    public void onFunnel(String funnelId, String step, RequestListener requestListener) {
        AccountMgr.getInstance().onFunnel(funnelId, step, requestListener);
    }

    @Override
    public String getUserId() {
        // This getter and the ones after it read the manager's value on each call, so a value a
        // caller kept from before login or modifyChannelId can be out of date.
        return AccountMgr.getInstance().getUserId();
    }

    @Override
    public String getAppKey() {
        return AccountMgr.getInstance().getAppKey();
    }

    @Override
    public String getGameId() {
        return AccountMgr.getInstance().getGameId();
    }

    @Override
    public String getChannelId() {
        return AccountMgr.getInstance().getChannelId();
    }

    @Override
    public String getSunChannelId() {
        // Returns the second id set by modifyChannelId, which the manager also receives as the
        // sunChannelId argument there.
        return AccountMgr.getInstance().getSunChannelId();
    }

    @Override
    public int getLdStoreGameId() {
        return AccountMgr.getInstance().getLdStoreGameId();
    }

    @Override
    public String getUserToken() {
        return AccountMgr.getInstance().getUserToken();
    }

    @Override
    public String getUserName() {
        return AccountMgr.getInstance().getUserName();
    }

    @Override
    public void logoutPage(int type) {
        AccountMgr.getInstance().logoutPage(type);
    }

    @Override
    public void getBirthday(BirthdayCardListener listener) {
        AccountMgr.getInstance().getBirthday(listener);
    }

    @Override
    public void addReceivePackage(PackageResultInfo.DataBean.ReceivedlistBean receivedlistBean) {
        // This overload takes a whole received-list bean, while the overload below takes the game
        // id, codes and name as separate values.
        AccountMgr.getInstance().addReceivePackage(receivedlistBean);
    }

    @Override
    public String getSign() {
        return AccountMgr.getInstance().getSign();
    }

    @Override
    public void addReceivePackage(int gameId, String gameCode, String gamePackName, String code) {
        AccountMgr.getInstance().addReceivePackage(gameId, gameCode, gamePackName, code);
    }

    @Override
    public void getVipInfo(VipInfoListener vipInfoListener) {
        AccountMgr.getInstance().getVipInfo(vipInfoListener);
    }

    @Override
    public String getSignHeader(String temp) {
        // The header and body variants each pass their temp string to their own manager method,
        // and getSign takes no input at all.
        return AccountMgr.getInstance().getSignHeader(temp);
    }

    @Override
    public String getSignBody(String temp) {
        return AccountMgr.getInstance().getSignBody(temp);
    }

    @Override
    public void checkThirdAccount(String accessToken, String openId, String type, final RequestCallback<CheckThirdAccountBean> requestCallback) {
        AccountMgr.getInstance().checkThirdAccount(accessToken, openId, type, requestCallback);
    }

    @Override
    public void unBindQQWX(String type, RequestListener rl){
        // Reports through a listener, unlike webUnBindQQWX below, which gives the caller no
        // result.
        AccountMgr.getInstance().unBindQQWX(type, rl);
    }

    @Override
    public void startKeepAlive(PushMsgEventListener onlineEventListener1,OnlineEventListener onlineEventListener){
        // The PushMsgEventListener parameter is named onlineEventListener1 and is added after the
        // OnlineEventListener, and both go through the same addListener.
        NetChannelManager.getInstance().addListener(onlineEventListener);
        NetChannelManager.getInstance().addListener(onlineEventListener1);
        // Both listeners are registered before start() so that neither an online-state event nor
        // a pushed message raised as soon as the channel starts is missed.
        NetChannelManager.getInstance().start();
    }

    @Override
    public void webUnBindQQWX(String type) {
        // Forwards to the manager method named wenUnBindQQWX, and there is no listener or return
        // value.
        AccountMgr.getInstance().wenUnBindQQWX(type);
    }

    @Override
    public void cancelLogin() {
        AccountMgr.getInstance().cancelLogin();
    }

    @Override
    public void uploadFile(String fileUrl, RequestListener httpInterface) {
        // Only a file reference string and a listener are passed on, so the upload result comes
        // back through the listener.
        AccountMgr.getInstance().uploadFile(fileUrl,httpInterface);
    }

    @Override
    public int getRealAuth() {
        return AccountMgr.getInstance().getRealAuth();
    }

    @Override
    public String getNewDeviceId() {
        return AccountMgr.getInstance().getNewDeviceId();
    }

    @Override
    public void generateUsername(RequestListener requestListener) {
        AccountMgr.getInstance().generateUsername(requestListener);
    }

    @Override
    public void modifyChannelId(String channelId, String sunChannelId) {
        // Takes both ids together, so changing one means passing the current value of the other.
        AccountMgr.getInstance().modifyChannelId(channelId, sunChannelId);
    }

    @Override
    public void loginQRcodeVerify(String sn, RequestListener requestListener) {
        // The sn-taking QR calls for verify, scan and refuse have the same signature, so passing
        // an sn to the wrong one still compiles.
        AccountMgr.getInstance().loginQRcodeVerify(sn, requestListener);
    }

    @Override
    public void loginQRcodeScan(String sn, RequestListener requestListener) {
        AccountMgr.getInstance().loginQRcodeScan(sn, requestListener);
    }

    @Override
    public void loginQRcodeRefuse(String sn, RequestListener requestListener) {
        AccountMgr.getInstance().loginQRcodeRefuse(sn, requestListener);
    }

    @Override
    public void getLoginQRCode(RequestListener requestListener) {
        // Takes no sn, and whatever the request returns comes back through the listener.
        AccountMgr.getInstance().getLoginQRCode(requestListener);
    }

    @Override
    public void quickVipInfo(UserVipInfoCallback userVipInfoCallBack) {
        AccountMgr.getInstance().quickVipInfo(userVipInfoCallBack);
    }

    @Override
    public void getFaceAuthResult(String bizHost, RequestCallback<ApiResponse<GetFaceAuthResultBean>> requestCallback) {
        // The face-auth result and request calls both wrap their beans in ApiResponse, and this
        // one takes a bizHost string while requestFaceAuth takes a certId.
        AccountMgr.getInstance().getFaceAuthResult(bizHost, requestCallback);
    }

    @Override
    public void requestFaceAuth(String certId, RequestCallback<ApiResponse<RequestFaceAuthBean>> requestCallback) {
        AccountMgr.getInstance().requestFaceAuth(certId, requestCallback);
    }

    @Override
    public void cancelAccountVerify(String verifyType, String appOrderID, RequestListener requestListener) {
        AccountMgr.getInstance().cancelAccountVerify(verifyType, appOrderID, requestListener);
    }

    @Override
    public void getLDQVersionInfo(RequestCallback<LDQInfoResult> versionInfoCallBack) {
        AccountMgr.getInstance().getLDQVersionInfo(versionInfoCallBack);
    }

    @Override
    public void getPlugConfig(RequestCallback<PlugBean> pluginInfo) {
        AccountMgr.getInstance().getPlugConfig(pluginInfo);
    }

    @Override
    public void getBubble(RequestCallback<BubbleBean> requestCallback) {
        AccountMgr.getInstance().getBubble(requestCallback);
    }

    @Override
    public void getTrustDevice(RequestCallback<LinkedTreeMap<String, TrustDeviceBean>> requestCallback) {
        // The callback receives Gson's LinkedTreeMap with String keys, so callers get map entries
        // rather than a list of devices.
        AccountMgr.getInstance().getTrustDevice(requestCallback);
    }

    @Override
    public void delTrustDevice(String device, RequestListener requestListener) {
        // The device string is passed on as given, and the deletion outcome comes back through the
        // listener.
        AccountMgr.getInstance().delTrustDevice(device, requestListener);
    }

    @Override
    public boolean isBindPhone() {
        return AccountMgr.getInstance().isBindPhone();
    }

    @Override
    public void loginByOtherBusiness(LoginListener callback) {
        AccountMgr.getInstance().loginByOtherBusiness(callback);
    }

    @Override
    public Cursor getAccountCursor(Context context){
        // Goes straight to the database helper for the given context and bypasses the account
        // manager, and because this class keeps no reference to the Cursor, closing it is up to
        // the caller.
        return UserDataBase.getInstance(context).getSessions();
    }
}
