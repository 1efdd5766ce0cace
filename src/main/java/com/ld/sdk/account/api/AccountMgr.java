/*
 * AccountMgr is a process-wide account hub that keeps the SDK's shared state in public fields: the
 * game, channel and sub-channel ids, the server sid, the live login Session and several cached
 * lists (messages, packages, reservations, strategies). Init runs init, then an optional oaid
 * lookup, then initSdk, which resolves the ids, then requestServerSid, and for most games
 * initBusiness. Login runs login, then getOaid, then onLogin, then getUserInfo, then loginResult,
 * which builds, stores and persists the Session. Most other public methods check isInit or
 * isLogin, send mLoginSession's uid and token through AccountApi2 or AccountApi, and turn replies
 * into listener codes such as 1000 for success and 1001 for failure. Only getInstance,
 * requestServerSid, restoreLastLoginSession and the sign-refresh fields use any locking.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.brinonex.net.NetGatewayInfo;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ld.sdk.account.VerifyManager;
import com.ld.sdk.account.channel.ChannelReader;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.api.result.BespeakResult;
import com.ld.sdk.account.api.result.BubbleBean;
import com.ld.sdk.account.api.result.CheckRiskBean;
import com.ld.sdk.account.api.result.CheckThirdAccountBean;
import com.ld.sdk.account.api.result.CouponResultInfo;
import com.ld.sdk.account.api.result.DetailsResult;
import com.ld.sdk.account.api.result.GameInfoBean;
import com.ld.sdk.account.api.result.GetFaceAuthResultBean;
import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.account.api.result.LDQInfoResult;
import com.ld.sdk.account.api.result.LdBitResultInfo;
import com.ld.sdk.account.api.result.LoginResultInfo;
import com.ld.sdk.account.api.result.MsgDataBean;
import com.ld.sdk.account.api.result.NetGatewayListener;
import com.ld.sdk.account.api.result.NoticeBean;
import com.ld.sdk.account.api.result.PackageResultInfo;
import com.ld.sdk.account.api.result.PlugBean;
import com.ld.sdk.account.api.result.RequestFaceAuthBean;
import com.ld.sdk.account.api.result.ServerSidResult;
import com.ld.sdk.account.api.result.StrategyBean;
import com.ld.sdk.account.api.result.TrustDeviceBean;
import com.ld.sdk.account.api.result.UploadFileConfigBean;
import com.ld.sdk.account.api.result.UploadFileInfo;
import com.ld.sdk.account.api.result.UserResultInfo;
import com.ld.sdk.account.api.result.VerifyCardIdResultInfo;
import com.ld.sdk.account.bean.ManMachineVerifyBean;
import com.ld.sdk.account.db.UserDataBase;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.GameInfo;
import com.ld.sdk.account.entry.info.InitInfo;
import com.ld.sdk.account.entry.info.LoginInfo;
import com.ld.sdk.account.entry.info.PublicUserInfo;
import com.ld.sdk.account.entry.info.QQWXLoginInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.entry.info.UserBirthdayInfo;
import com.ld.sdk.account.entry.info.VipInfo;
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
import com.ld.sdk.account.listener.VerifyActionListener;
import com.ld.sdk.account.listener.VerifyCodeCallback;
import com.ld.sdk.account.listener.VipInfoListener;
import com.ld.sdk.account.oaid.OaidCallback;
import com.ld.sdk.account.oaid.SAOaidHelper;
import com.ld.sdk.account.utils.AlarmHelper;
import com.ld.sdk.account.utils.ChannelUtil;
import com.ld.sdk.account.utils.ProviderUtils;
import com.ld.sdk.account.utils.SpChannelUtil;
import com.ld.sdk.account.utils.Utils;
import com.ld.sdk.common.tools.pref.UserPreference;

import app.net.channel.NetChannelManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class AccountMgr {
    public static final String TAG = "AccountMgr";
    /**
     * Created lazily by getInstance, which is the only place in this class that assigns it.
     */
    public static AccountMgr instance;
    /**
     * The three ids start empty and are filled by initSdk from InitInfo, manifest meta-data or a
     * "channel-sub" string. Many methods call gameId.equals(...) against fixed ids, so the
     * non-null empty default keeps those checks from throwing before init.
     */
    public String gameId = "";
    public String channel = "";
    public String sunChannel = "";
    /**
     * Set true in requestServerSid and initSdk for configurations that isLdApp accepts, otherwise
     * in resultInitData after initSdk2 succeeds; this class never sets it back to false.
     */
    public boolean isInit = false;
    public Context mContext;
    /**
     * Stored by loginResult only for game ids outside its fixed list and when init was not
     * automatic; logoutPage sends its exit broadcast only when this is non-null.
     */
    public LoginListener mLoginListener;
    /**
     * Business config from initSdk2. It stays null until that succeeds, so its getters
     * (getLdStoreGameId, getRealAuth, isShowCoupon and others) fall back to 0 or false.
     */
    public InitResult mInitResult;
    /**
     * The live session. getCurSession and restoreLastLoginSession hand out copies, but bind,
     * profile and verify callbacks change this object in place.
     */
    public Session mLoginSession;
    public AccountApi2 mNewApiClient;
    /**
     * Uid of the last register, login or restore. After registerAccount it can differ from
     * getUserId(), which reads mLoginSession.sessionId. bindPhone, delTrustDevice, getTrustDevice,
     * verifyIdCard and sendSms use this field instead.
     */
    public String mUserId;
    /**
     * The four verify fields are written by the listener that manMachine installs: submit sets
     * success plus the captcha id and code, cancel sets the cancel flag. resetSuccessStatus clears
     * all four, and onLogin reads the success flag when a login reply arrives.
     */
    public boolean isVerifyInputSuccess;
    public boolean isVerifyInputCancel;
    public String mCaptchaId;
    public String mCaptchaCode;
    /**
     * Set from getServerSid2 and also stored in device preferences under "serverSid".
     * getNewDeviceId appends it to the device info, and each Session built in loginResult or
     * loginByOtherBusiness copies it.
     */
    public String mServerSid;

    /**
     * State for refreshSignSync. The lock guards the running flag and the latch; the first caller
     * creates the latch and the login callback counts it down. volatile lets waiting threads read
     * signRefreshResult once the latch opens.
     */
    public final Object signRefreshLock = new Object();
    public volatile CountDownLatch signRefreshLatch;
    public volatile boolean signRefreshRunning = false;
    public volatile String signRefreshResult = "";

    /**
     * Listeners waiting for init to finish. initSdk adds to it while a load is in flight, and
     * notifyInitListeners or initCallback drain it. It is a plain ArrayList with no locking.
     */
    public List<RequestListener> mInitListeners = new ArrayList<>();
    /**
     * Written by setRequestHeaders, read by getRequestHeaders and removed by removeRequestHeaders;
     * ConcurrentHashMap lets different threads do this without extra locking.
     */
    public final Map<String, String> eventTimestamps = new ConcurrentHashMap<>();

    /**
     * Requests a new captcha for captcha_id and passes it to the open verify dialog. A null reply
     * sends a fixed network-error message with null data; a reply sends an empty message with its
     * data.
     */
    private void refreshCode(final String captcha_id) {
        getNewApiClient().refreshCaptcha(captcha_id, new RequestCallback<ManMachineVerifyBean>() {
            @Override
            public void callback(ManMachineVerifyBean data) {
                String message = "";
                if (data == null) {
                    message = "网络错误";
                }
                VerifyManager.getInstance().refreshResult(message, data == null ? null : data.data);
            }
        });
    }

    /**
     * Final step of bindQQ and bindWX. For game id 2703 it first runs a silent auto login with the
     * current uid and token, and the listener is called in that login's callback whatever its
     * result. Other games answer at once. In both cases the listener gets 1000 with the isbindwxqq
     * number as text, e.g. "3".
     */
    private void autoLogin(final RequestListener listener) {
        if (gameId.equals("2703")) {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.uid = getUserId();
            loginInfo.auth = getLoginToken();
            loginInfo.loginmode = "auto";
            login(loginInfo, new LoginListener() {
                @Override
                public void callback(int code, String desc, Session session) {
                    listener.callback(1000, "" + mLoginSession.isbindwxqq);
                }
            });
        } else
            listener.callback(1000, "" + mLoginSession.isbindwxqq);
    }

    /**
     * Returns false without a callback when listener is null. Otherwise it reports 2002 before
     * init or 3000 before login. Callers stop when it returns false.
     */
    private boolean checkLogin(RequestListener listener) {
        if (listener == null)
            return false;
        if (!isInit()) {
            listener.callback(2002, "用户未初始化！");
            return false;
        }
        if (!isLogin()) {
            listener.callback(3000, "用户未登录！");
            return false;
        }
        return true;
    }

    /**
     * Only code 200 counts as success here, not isSuccess(). On failure it reports 1001 with the
     * server message, or with a fixed network-error text when the reply is null. A null listener
     * still makes it return false.
     */
    private boolean checkResult(ApiResponse apiResponse, RequestListener listener) {
        if (apiResponse == null || apiResponse.code != 200) {
            if (listener != null) {
                listener.callback(1001, apiResponse == null ? "网络异常！" : apiResponse.message);
            }
            return false;
        }
        return true;
    }

    /**
     * Drops the cached messages and received packages. Called from logoutPage and from loginResult
     * when a different uid logs in.
     */
    private void clearData() {
        msgInfos = null;
        mReceivedListBeans = null;
    }

    /**
     * Deletes the persisted session JSON so restoreLastLoginSession finds nothing; does nothing
     * without a usable context.
     */
    private void clearLastLoginSession(Context context) {
        Context appContext = getSafeContext(context);
        if (appContext == null) {
            return;
        }
        UserPreference.getUserPreference().clearKey(appContext, PREF_LAST_LOGIN_SESSION);
    }

    /**
     * Shared by bindPhone, modifyPhone and unBindPhone. On a code-200 reply it marks hasPhone,
     * stores the given phone in the live session (when there is one) and then reports 1000.
     */
    private void dealVerifyResult(ApiResponse apiResponse, String phone, RequestListener listener) {
        if (checkResult(apiResponse, listener)) {
            if (mLoginSession != null) {
                mLoginSession.hasPhone = true;
                mLoginSession.mobile = phone;
            }
            listener.callback(1000, apiResponse.message);
        }
    }

    public static synchronized AccountMgr getInstance() {
        if (instance == null) {
            instance = new AccountMgr();
        }
        return instance;
    }

    /**
     * The loginInfo field holds the server token set from data.token in loginResult; empty when
     * there is no session, so it can be passed straight into requests.
     */
    private String getLoginToken() {
        return mLoginSession != null && mLoginSession.loginInfo != null ? mLoginSession.loginInfo : "";
    }

    /**
     * The value passed on is the helper's oaid or an empty string. init and login ignore it and
     * only use the callback as the signal to go on.
     */
    private void getOaid(Context context, final RequestCallback<String> callback) {
        String pre_oaid = DeviceInfo2.getOaid(context);
        boolean fetched = SAOaidHelper.hasFetchedForCurrentDevice(context);
        // only ask the helper when nothing was fetched for this device and no cached value exists
        if (!fetched && Utils.isEmptyStr(pre_oaid)) {
            SAOaidHelper.getOaid(context, new OaidCallback() {
                @Override
                public void onResult(String oaid) {
                    callback.callback(oaid);
                }
            });
        } else {
            callback.callback("");
        }
    }

    /**
     * Prefers the application context so the singleton keeps a context not tied to an activity.
     * Falls back to the given context when getApplicationContext returns null; returns null only
     * for null input.
     */
    private Context getSafeContext(Context context) {
        if (context == null) {
            return null;
        }
        Context appContext = context.getApplicationContext();
        return appContext != null ? appContext : context;
    }

    /**
     * Returns null when nothing is saved, when the pref is empty, or when parsing throws; the
     * exception is logged and not passed on.
     */
    private Session getSavedLastLoginSession(Context context) {
        Context appContext = getSafeContext(context);
        if (appContext == null) {
            return null;
        }
        try {
            String saved = UserPreference.getUserPreference().getPrefString(appContext, PREF_LAST_LOGIN_SESSION, "");
            if (Utils.isEmptyStr(saved)) {
                return null;
            }
            return new Gson().fromJson(saved, Session.class);
        } catch (Throwable e) {
            Log.w(TAG, "read last login session failed", e);
            return null;
        }
    }

    /**
     * Maps each verify purpose to the type string the SMS endpoints expect. Two enum values share
     * "login", and any value not listed gives "". A null argument throws NullPointerException from
     * the switch.
     */
    private String getType(VerifyCodeType verifyCodeType) {
        String type = "";

        switch (verifyCodeType) {
            case TYPE_BANG_PHONE_CODE:
                type = "bindphone";
                break;
            case TYPE_UNBIND_PHONE_CODE:
                type = "modifyphone";
                break;
            case TYPE_FIND_PASSWORD_CODE:
                type = "pwd";
                break;
            case TYPE_USER_GET_VERIFY_SMS_PHONE:
            case TYPE_USER_GET_PHONE_LOGIN_VERIFY_SMS:
                type = "login";
                break;
            case TYPE_RECEIVE_PACKAGE:
                type = "package";
                break;
            case TYPE_LOGOFF_ACCOUNT:
                type = "cancel";
                break;
            case TYPE_SECOND_VERIFY:
                type = "secondVerify";
                break;
            case TYPE_BIND_WECHAT:
                type = "bindwechat";
                break;
            case TYPE_BIND_QQ:
                type = "bindqq";
                break;
        }

        return type;
    }

    /**
     * After a successful login, a second request (getUserInfo2) fills ldbit, msglist and viplevel
     * before loginResult runs. A null or failed login, or game ids 8888, 8787 and 9998, skip it.
     * If the second request fails, the login still goes through with the fields from the first
     * reply.
     */
    private void getUserInfo(LoginResultInfo resultInfo, String str, int loginWay, LoginListener loginListener) {
        if (resultInfo == null || resultInfo.code != 200 || gameId.equals("8888")
                || gameId.equals("8787") || gameId.equals("9998")) {
            loginResult(resultInfo, str, loginWay, loginListener);
        } else {
            getNewApiClient().getUserInfo2(resultInfo.data.uid, resultInfo.data.sign, new RequestCallback<UserResultInfo>() {

                @Override
                public void callback(UserResultInfo data) {
                    if (data != null && data.code == 200) {
                        resultInfo.data.ldbit = data.data.ldBit;
                        resultInfo.data.msglist = data.data.msgList;
                        resultInfo.data.viplevel = data.data.vipLevel;
                    }
                    AccountMgr.this.loginResult(resultInfo, str, loginWay, loginListener);
                }
            });
        }
    }

    /**
     * Uses the current gameId and isAutoInit fields, so the result can change once initSdk has set
     * them.
     */
    private boolean isLdApp() {
        return isLdApp(gameId, isAutoInit);
    }

    /**
     * True for a fixed set of game ids or for automatic init. For these configurations isInit is
     * set as soon as the server sid arrives, initCallback drops queued listeners, and onLogin and
     * the listener form of waitCode fetch a sid on demand.
     */
    private boolean isLdApp(String gameId, boolean isAutoInit) {
        return "58".equals(gameId) || "6666".equals(gameId) || "8888".equals(gameId) || "8787".equals(gameId)
                || "2703".equals(gameId) || "2406".equals(gameId) || "9998".equals(gameId) || isAutoInit;
    }

    /**
     * A session can be restored only when autoLogin is 1 and both the uid (sessionId) and the
     * token (loginInfo) are non-empty; the same test guards saving.
     */
    private boolean isRestorableSession(Session session) {
        return session != null
                && session.autoLogin == 1
                && !Utils.isEmptyStr(session.sessionId)
                && !Utils.isEmptyStr(session.loginInfo);
    }

    /**
     * REGISTER is reported at most once per uid while the process lives, tracked in reportUserUid.
     * Other keys such as LOGIN are reported on every call, and the reply is ignored.
     */
    private void ldDataReport(String registered_key) {
        if (registered_key.equals("REGISTER") && reportUserUid.contains(mUserId)) {
            return;
        }
        if (registered_key.equals("REGISTER")) {
            reportUserUid.add(mUserId);
        }
        AccountApi.getInstance(mContext).reportEvent(registered_key, mUserId, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse data) {

            }
        });
    }

    /**
     * Code 1008 repeats the request at once with a fresh callback; any other reply, including
     * null, goes to resultInitData.
     */
    private void initBusiness() {
        getNewApiClient().initSdk2(new RequestCallback<ApiResponse<InitResult>>() {
            @Override
            public void callback(ApiResponse<InitResult> data) {
                if (data != null && data.code == 1008) {
                    initBusiness();
                    return;
                }
                AccountMgr.this.resultInitData(data);

            }
        });
    }

    /**
     * For isLdApp configurations the queue is cleared without calling anyone, because initSdk
     * already reported 1000 to those listeners when the sid arrived. Other configurations report
     * to every queued listener and then clear the queue.
     */
    private void initCallback(int code, String message) {
        if (isLdApp()) {
            mInitListeners.clear();
            return;
        }
        if (mInitListeners != null && !mInitListeners.isEmpty()) {
            for (RequestListener listener : mInitListeners) {
                notifyRequestListener(listener, code, message);
            }
            mInitListeners.clear();
        }
    }

    /**
     * Copies and clears before calling back, so a listener that calls init again adds to the
     * emptied list instead of changing the one being iterated, which would throw
     * ConcurrentModificationException.
     */
    private void notifyInitListeners(int code, String message) {
        List<RequestListener> listeners = new ArrayList<>(mInitListeners);
        mInitListeners.clear();
        for (RequestListener queued : listeners) {
            notifyRequestListener(queued, code, message);
        }
    }

    /**
     * 初始化
     */
    private void initSdk(final Context context, InitInfo initInfo, final RequestListener listener) {
        // Missing context or InitInfo fails only this listener with 1004; the queue is left alone.
        Context appContext = getSafeContext(context);
        if (appContext == null || initInfo == null) {
            notifyRequestListener(listener, 1004, "参数错误！");
            return;
        }
        // mContext is set here only once; later init calls keep the first context, while
        // setContext can replace it.
        if (mContext == null) {
            mContext = appContext;
        }
        // isAdServing is taken from every call, including calls after init has already finished.
        isAdServing = initInfo.isAdServing;
        if (isInit()) {
            notifyRequestListener(listener, 1000, "初始化成功");
            return;
        }
        // The listener is queued before the in-flight check. When a load is already running, this
        // call returns and the listener is answered when that load ends.
        if (listener != null) {
            mInitListeners.add(listener);
        }
        if (isLoadInitData) {
            return;
        }
        // An empty or null appSecret fails every queued listener with 1004 and leaves
        // isLoadInitData false, so a later call can try again.
        if (initInfo.appSecret == null || initInfo.appSecret.equals("")) {
            notifyInitListeners(1004, "参数错误！");
            return;
        }
        mAppKey = initInfo.appSecret;
        UserDataBase.getInstance(context);
        ApiConfig.getInstance().setApiConfig(initInfo);
        // With automatic init and a game id, the ids come straight from InitInfo. Otherwise they
        // are read from manifest meta-data, trying the LD_-prefixed key before the plain one.
        if (initInfo.gameId != null && !initInfo.gameId.equals("") && initInfo.isAutoInit) {
            gameId = initInfo.gameId;
            channel = initInfo.channel;
            sunChannel = initInfo.sunChannel;
            isAutoInit = true;
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
                    if (appInfo != null && appInfo.metaData != null) {
                        // Integer reads come first. When any of the three is missing as an int
                        // (-1), all three are read again as strings. Example: LD_GAME_ID=12 and
                        // LD_CHANNEL_ID=34 as ints but SUN_CHANNEL_ID missing gives sunChannel "",
                        // so every queued listener gets 2000.
                        Integer iGameId = appInfo.metaData.getInt("LD_GAME_ID", -1);
                        if (iGameId == -1) {
                            iGameId = appInfo.metaData.getInt("GAME_ID", -1);
                        }
                        Integer iChannelId = appInfo.metaData.getInt("LD_CHANNEL_ID", -1);
                        if (iChannelId == -1) {
                            iChannelId = appInfo.metaData.getInt("CHANNEL_ID", -1);
                        }
                        Integer iSunChannelId = appInfo.metaData.getInt("SUN_CHANNEL_ID", -1);

                        if (iGameId != -1 && iChannelId != -1 && iSunChannelId != -1) {
                            gameId = String.valueOf(iGameId);
                            channel = String.valueOf(iChannelId);
                            sunChannel = String.valueOf(iSunChannelId);
                        } else {
                            gameId = appInfo.metaData.getString("LD_GAME_ID", "");
                            if (gameId.equals(""))
                                gameId = appInfo.metaData.getString("GAME_ID", "");
                            channel = appInfo.metaData.getString("LD_CHANNEL_ID", "");
                            if (channel.equals(""))
                                channel = appInfo.metaData.getString("CHANNEL_ID", "");
                            sunChannel = appInfo.metaData.getString("SUN_CHANNEL_ID", "");
                        }

                        // Any empty id fails the queue with 2000. An exception, such as the
                        // package not being found, fails it with 2001 instead. When the meta-data
                        // bundle is null, the ids keep their previous values and init goes on.
                        if (gameId.equals("") || channel.equals("") || sunChannel.equals("")) {
                            notifyInitListeners(2000, "游戏渠道配置错误！");
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                notifyInitListeners(2001, "游戏渠道配置异常！");
                return;
            }
        }

        // A "channel-sub" string can override the ids. The ChannelReader result replaces the first
        // ChannelUtil value unless it throws; when empty, SpChannelUtil and then ChannelUtil are
        // tried. Example: "100-101" sets channel 100 and sunChannel 101, while "100" or "-101"
        // changes nothing.
        try {
            String spchannel = ChannelUtil.getChannel(context);
            try {
                spchannel = ChannelReader.readChannel(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (spchannel == null || spchannel.isEmpty()) {
                spchannel = SpChannelUtil.getSpChannel(context, context.getPackageName());
            }
            if (spchannel == null || spchannel.isEmpty()) {
                spchannel = ChannelUtil.getChannel(context);
            }
            if (spchannel != null && !spchannel.isEmpty()) {
                String[] data = spchannel.split("-");
                if (data.length >= 2) {
                    if (data[0] != null && !data[0].isEmpty() && data[1] != null && !data[1].isEmpty()) {
                        channel = data[0];
                        sunChannel = data[1];
                    }
                }

            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Log.d(TAG, "gameId:" + gameId);
        Log.d(TAG, "channelId:" + channel);
        Log.d(TAG, "sunChannelId:" + sunChannel);
        // Game 6666 gets fixed defaults for non-numeric ids. For every game, if either id is still
        // non-numeric, both fall back to InitInfo's values together.
        if (gameId.equals("6666") && !Utils.isDigit(channel)) {
            channel = "14600";
        }
        if (gameId.equals("6666") && !Utils.isDigit(sunChannel)) {
            sunChannel = "14601";
        }
        if (!Utils.isDigit(channel) || !Utils.isDigit(sunChannel)) {
            channel = initInfo.channel;
            sunChannel = initInfo.sunChannel;
        }
        // The API layer gets the final ids and secret here, before the sid request, which
        // therefore already uses them.
        AccountApi.getInstance(context).configure(gameId, channel, sunChannel, initInfo.appSecret, initInfo.isNewHot);

        if (!DeviceInfo2.hasLdUtilsLib()) {
            AccountFileSystem.getInstance().loadAppAccount(mContext);
        }

        // Marks the load as in flight. Every result of the sid request, and resultInitData, sets
        // it back to false.
        isLoadInitData = true;

        // The server sid comes first, and a failure reports 1001 to the queue. For isLdApp
        // configurations init is declared done as soon as the sid arrives, and game 58 stops
        // there; the rest still run initBusiness, whose result initCallback then drops for isLdApp
        // configurations.
        requestServerSid(new RequestListener() {
            @Override
            public void callback(int code, String desc) {
                if (code != 1000) {
                    Log.d(TAG, "getServerId error : code = " + code + "，desc = " + desc);
                    isLoadInitData = false;
                    notifyInitListeners(1001, desc);
                } else {
                    if (isLdApp()) {
                        isLoadInitData = false;
                        isInit = true;
                        notifyInitListeners(1000, desc);
                        if (gameId.equals("58")) {
                            return;
                        }
                    }
                    initBusiness();
                }
            }
        });
    }

    /**
     * Server-side logout whose reply is ignored; skipped for game 58 and when there is no session.
     * The uid and token are read when it is called, so logoutPage calls it before clearing the
     * token.
     */
    private void loginOut() {
        if (gameId.equals("58")) {
            return;
        }
        if (mLoginSession != null) {
            getNewApiClient().loginOut(getUserId(), getLoginToken(), new RequestCallback<ApiResponse>() {

                @Override
                public void callback(ApiResponse data) {
                }
            });
        }
    }

    /**
     * Shared by findPassword and modifyPwdByOldPwd. A code-200 reply becomes 1000 with the server
     * message; failures are reported by checkResult.
     */
    private void modifyPassword(ApiResponse apiResponse, RequestListener listener) {
        if (checkResult(apiResponse, listener)) {
            listener.callback(1000, apiResponse.message);
        }
    }

    /**
     * Ignores a null listener and catches anything it throws, so one failing listener does not
     * stop the rest of a queue from being notified.
     */
    private void notifyRequestListener(RequestListener listener, int code, String message) {
        if (listener == null) {
            return;
        }
        try {
            listener.callback(code, message);
        } catch (Throwable e) {
            Log.w(TAG, "request listener callback failed", e);
        }
    }

    /**
     * Gives one bill-details result, which may be null, to every listener queued by
     * getActiveDetails and then empties the queue, so the next call sends a new request.
     */
    private void resultDetailsData(DetailsResult result) {
        if (ldBitDetailsListeners != null) {
            for (LdBitDetailsListener listener : ldBitDetailsListeners) {
                if (listener != null) {
                    listener.detailsInfo(result);
                }
            }
            ldBitDetailsListeners.clear();
        }
    }

    /**
     * Clears the loading flag first so a later init can retry after a failure. A null reply maps
     * to 1001, a non-success reply passes the server code on, and success sets isInit and
     * mInitResult before reporting 1000.
     */
    private void resultInitData(ApiResponse<InitResult> data) {
        isLoadInitData = false;
        if (data == null) {
            Log.d(TAG, "initSdk error : result data = null");
            String msg = "网络异常！";
            initCallback(1001, msg);
            return;
        }
        if (!data.isSuccess()) {
            String msg = data.message;
            Log.d(TAG, "initSdk error : code = " + data.code + "，desc = " + data.message);
            initCallback(data.code, msg);
        } else {
            Log.d(TAG, "initSdk success");

            isInit = true;
            mInitResult = data.data;
            initCallback(1000, data.message);
        }
    }

    /**
     * Stores a JSON copy for restoreLastLoginSession, only when the session is restorable. In the
     * copy, password and error fields are blanked, isLogin is forced true and isRestoredLogin
     * false, so the stored form does not depend on the live flags.
     */
    private void saveLastLoginSession(Context context, Session session) {
        Context appContext = getSafeContext(context);
        if (appContext == null || !isRestorableSession(session)) {
            return;
        }
        try {
            Session storedSession = new Session(session);
            storedSession.isLogin = true;
            storedSession.isRestoredLogin = false;
            storedSession.password = "";
            storedSession.newPassword = "";
            storedSession.errorMessage = null;
            storedSession.errorType = null;
            storedSession.errorTitle = null;
            UserPreference.getUserPreference().setPrefString(appContext, PREF_LAST_LOGIN_SESSION,
                    new Gson().toJson(storedSession));
        } catch (Throwable e) {
            Log.w(TAG, "save last login session failed", e);
        }
    }

    /**
     * Reads the game id and auto flag from InitInfo rather than the fields, since on the first
     * init they are not set yet. An empty game id means no oaid lookup.
     */
    private boolean shouldGetOaidOnInit(InitInfo initInfo) {
        if (initInfo == null || Utils.isEmptyStr(initInfo.gameId)) {
            return false;
        }
        return isLdApp(initInfo.gameId, initInfo.isAutoInit);
    }

    /**
     * As bindWX and bindQQ set it, isbindwxqq is 1 for WeChat only, 2 for QQ only and 3 for both.
     * Unbinding WX from 3 leaves 2 and from any other value leaves 0; QQ from 3 leaves 1. Other
     * type strings change nothing.
     */
    private void updateBindStatus(String type) {
        if (type.equals("WX") || type.equals("wx")) {
            mLoginSession.isbindwxqq = mLoginSession.isbindwxqq == 3 ? 2 : 0;
        } else if (type.equals("QQ") || type.equals("qq")) {
            mLoginSession.isbindwxqq = mLoginSession.isbindwxqq == 3 ? 1 : 0;
        }
    }

    public String getRequestHeaders(String key) {
        return eventTimestamps.get(key);
    }

    /**
     * Stores the two parts joined by a dash: data "123" and sign "ab" give "123-ab".
     * getRequestHeaders returns that joined string, or null for an unknown key.
     */
    public void setRequestHeaders(String key, String data, String sign) {
        eventTimestamps.put(key, data + "-" + sign);
    }

    public void removeRequestHeaders(String key) {
        eventTimestamps.remove(key);
    }

    /**
     * Created lazily on first use, with no locking.
     */
    public AccountApi2 getNewApiClient() {
        if (mNewApiClient == null) {
            mNewApiClient = new AccountApi2();
        }
        return mNewApiClient;
    }

    /**
     * Set from InitInfo.appSecret in initSdk; null before that.
     */
    public String mAppKey;

    public boolean isInit() {
        return isInit;
    }

    public boolean isLogin() {
        return mLoginSession != null && mLoginSession.isLogin;
    }


    /**
     * Returns "" rather than null when no one is logged in, so callers can put it into requests
     * without checks.
     */
    public String getUserId() {
        return mLoginSession != null && mLoginSession.sessionId != null ? mLoginSession.sessionId : "";
    }

    public String getUserName() {
        return mLoginSession != null && mLoginSession.userName != null ? mLoginSession.userName : "";
    }

    public String getUserToken() {
        return mLoginSession != null && mLoginSession.sign != null ? mLoginSession.sign : "";
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getDeviceId() {
        return DeviceInfo2.getStableId();
    }

    public Session getCurSession() {
        return getCurSession(mContext);
    }

    /**
     * With no live session, falls back to the newest stored user from AccountFileSystem. It always
     * returns a copy, so callers cannot change the live session through it.
     */
    public Session getCurSession(Context context) {
        Session currentSession = mLoginSession != null ? mLoginSession :
                AccountFileSystem.getInstance().getUpToDataUserInfo(context);
        return currentSession != null ? new Session(currentSession) : null;
    }

    public String getSign() {
        return mLoginSession != null && mLoginSession.sign != null ? mLoginSession.sign : "";
    }

    public static final String PREF_LAST_LOGIN_SESSION = "last_login_session";
    public String getGameId() {
        return gameId;
    }

    public String getChannelId() {
        return channel;
    }

    public String getSunChannelId() {
        return sunChannel;
    }

    public InitResult getInitResult() {
        return mInitResult;
    }

    /**
     * Passes the store-info reply on unchanged, including null.
     */
    public void getLDQVersionInfo(final RequestCallback<LDQInfoResult> callback) {
        AccountApi.getInstance(mContext).getPhoneStoreInfo(new RequestCallback<LDQInfoResult>() {
            @Override
            public void callback(LDQInfoResult infoResult) {
                callback.callback(infoResult);
            }
        });
    }

    /**
     * On success the reply data is cast to String and passed on with 1000; a null or failed reply
     * gives 1001 with a fixed text or the server message.
     */
    public void getLoginQRCode(final RequestListener listener) {
        getNewApiClient().loginQrCode(new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse data) {
                if (data == null || !data.isSuccess()) {
                    listener.callback(1001, data == null ? "获取二维码失败" : data.message);
                } else {
                    listener.callback(1000, (String) data.data);
                }
            }
        });
    }

    /**
     * 0 when init data is missing; getGiftData uses this value when its gameId argument is 0.
     */
    public int getLdStoreGameId() {
        return mInitResult != null ? mInitResult.ldStoreGameId : 0;
    }

    public int getRealAuth() {
        return mInitResult != null ? mInitResult.isRealAuth : 0;
    }

    /**
     * Device info and server sid joined by a comma; before a sid arrives the second part is the
     * text "null".
     */
    public String getNewDeviceId() {
        return DeviceInfo2.getDeviceInfo(mContext) + ',' + mServerSid;
    }

    public String getServerSid() {
        return mServerSid;
    }

    /**
     * getSignBody signs through AccountApi, while the getSignHeader overloads sign through
     * AccountApi2.
     */
    public String getSignBody(String jsonBody) {
        return AccountApi.getInstance(mContext).signRequestJson(jsonBody);
    }

    public String getSignHeader(String strBody) {
        return getNewApiClient().buildSignedBody(strBody);
    }

    public String getSignHeader(String strBody, String eventName, String appVer, String deviceid, String userId, String timestamp) {
        return getNewApiClient().buildSignedBodyFor(strBody, eventName, appVer, deviceid, userId, timestamp);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Public init entry. Missing arguments fail with 1004. For isLdApp configurations the oaid
     * lookup runs before initSdk, which continues in its callback; other configurations start
     * initSdk at once.
     */
    public void init(final Context context, final InitInfo initInfo, final RequestListener listener) {
        if (context == null || initInfo == null) {
            notifyRequestListener(listener, 1004, "参数错误！");
            return;
        }
        if (shouldGetOaidOnInit(initInfo)) {
            getOaid(context, new RequestCallback<String>() {
                @Override
                public void callback(String data) {
                    initSdk(context, initInfo, listener);
                }
            });
        } else {
            initSdk(context, initInfo, listener);
        }
    }

    /**
     * Every login first goes through getOaid using mContext, which init or setContext must have
     * set, and onLogin runs in its callback.
     */
    public void login(LoginInfo info, LoginListener listener) {
        getOaid(mContext, new RequestCallback<String>() {
            @Override
            public void callback(String data) {
                AccountMgr.this.onLogin(info, listener);
            }
        });
    }

    /**
     * With isDelay the verify dialog is closed as well. The flags and captcha fields are reset in
     * both cases, so a stale submit cannot affect the next login reply.
     */
    public void resetSuccessStatus(boolean isDelay) {
        if (isDelay) {
            VerifyManager.getInstance().closeVerify();
        }
        isVerifyInputSuccess = false;
        isVerifyInputCancel = false;
        mCaptchaId = "";
        mCaptchaCode = "";
    }

    public Session restoreLastLoginSession() {
        return restoreLastLoginSession(mContext);
    }

    /**
     * Rebuilds the live session from the saved JSON without contacting the server and marks it
     * restored and auto-login. mUserId is set to match. It returns a copy, or null when nothing
     * restorable is saved or no context is available.
     */
    public synchronized Session restoreLastLoginSession(Context context) {
        Context appContext = getSafeContext(context != null ? context : mContext);
        if (appContext == null) {
            return null;
        }
        Session savedSession = getSavedLastLoginSession(appContext);
        if (!isRestorableSession(savedSession)) {
            return null;
        }
        if (mContext == null) {
            mContext = appContext;
        }
        mLoginSession = new Session(savedSession);
        mLoginSession.isLogin = true;
        mLoginSession.isRestoredLogin = true;
        mLoginSession.autoLogin = 1;
        mUserId = mLoginSession.sessionId;
        return new Session(mLoginSession);
    }

    /**
     * Runs only while logged in. Close types 2, 90, 5 and 4 also delete the saved last session, so
     * it cannot be restored later; other types keep it.
     */
    public void logoutPage(int closeType) {
        if (isLogin()) {
            try {
                boolean needClearLastSession = closeType == 2 || closeType == 90
                        || closeType == 5 || closeType == 4;
                // isLogin is cleared first, so a second logoutPage call does nothing.
                mLoginSession.isLogin = false;
                mLoginSession.isRestoredLogin = false;
                if (needClearLastSession) {
                    clearLastLoginSession(mContext);
                }
                msgInfos = null;
                mReceivedListBeans = null;
                mGiftListBeans = null;
                bespeakList = null;

                if (gameId != null && (gameId.equals("58") || gameId
                        .equals("12345")) && mContext != null) {
                    Intent intent = new Intent("com.ld.sdk.USER_LOGOUT");
                    intent.setPackage(mContext.getPackageName());
                    mContext.sendBroadcast(intent);
                }

                // Every close type resets the net channel, cancels the login-renewal alarm and
                // drops the cached lists.
                NetChannelManager.getInstance().reset();
                AlarmHelper.cancelAlarm(mContext);
                clearData();

                // Type 2 logs out on the server and saves the user with autoLogin 0, keeping the
                // token when there is one. Type 90 does the same but wipes the token before
                // saving, and is then handled as type 2.
                if (closeType == 2) {
                    loginOut();
                    mLoginSession.autoLogin = 0;
                    if (mLoginSession.loginInfo != null && !mLoginSession.loginInfo.equals("")) {
                        AccountFileSystem.getInstance().syncSaveUserData(mContext, mLoginSession);
                    }
                } else if (closeType == 90) {
                    loginOut();
                    mLoginSession.autoLogin = 0;
                    mLoginSession.loginInfo = "";
                    AccountFileSystem.getInstance().syncSaveUserData(mContext, mLoginSession);
                    closeType = 2;
                }
                // The exit broadcast is sent when a login listener was stored and the type is not
                // 89. Type 5 is sent as code 2. Examples: 90 sends code 2 with the logout text, 4
                // sends code 4 with the account-cancel text, and 3 sends code 3 with the exit-game
                // text.
                if (mLoginListener != null && closeType != 89) {
                    String desc = "退出游戏";
                    if (closeType == 4) {
                        desc = "注销账号";
                    } else if (closeType == 2 || closeType == 5) {
                        desc = "退出登录";
                    }
                    int sendCode = closeType;
                    if (sendCode == 5) {
                        sendCode = 2;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("code", sendCode);
                    intent.putExtra("desc", desc);
                    intent.setPackage(mContext.getPackageName());
                    intent.setAction("ld_exit_login");
                    mContext.sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The JSON describes a captcha. With refresh, only the open dialog is updated. Otherwise a new
     * verify dialog starts whose listener writes the verify fields. A null parse result marks
     * cancel.
     */
    public void manMachine(String json, boolean refresh) {
        ManMachineVerifyBean data = new Gson().fromJson(json, ManMachineVerifyBean.class);
        if (refresh && data != null) {
            VerifyManager.getInstance().refreshResult(data.message, data.data);
            return;
        }

        if (data != null) {
            VerifyManager.getInstance().startVerify(mContext, data, new VerifyActionListener() {
                @Override
                public void refresh(String code, int size_type) {
                    refreshCode(code);
                }

                @Override
                public void submit(String captcha_id, String code) {
                    isVerifyInputSuccess = true;
                    mCaptchaId = captcha_id;
                    mCaptchaCode = code;
                }

                @Override
                public void cancel(String code) {
                    Log.i(TAG, "callback cancel");
                    isVerifyInputCancel = true;
                    isVerifyInputSuccess = false;
                }
            });
        } else {
            isVerifyInputCancel = true;
        }
    }

    /**
     * 渠道和子渠道号可能游戏修改
     *
     * @param newchannel    渠道号
     * @param newsunChannel 子渠道号
     */
    public void modifyChannelId(String newchannel, String newsunChannel) {
        // Later requests use the new ids, but the AccountApi configuration made in initSdk is not
        // updated here.
        channel = newchannel;
        sunChannel = newsunChannel;
    }

    /**
     * Compares the id with each cached bean's id as text; returns "" when nothing is cached or
     * nothing matches.
     */
    public String querGiftCode(String id) {
        String modeGifitCode = "";
        if (mReceivedListBeans != null) {
            for (PackageResultInfo.DataBean.ReceivedlistBean bean : mReceivedListBeans) {
                if (id.equals(bean.id + "")) {
                    modeGifitCode = bean.packageCode;
                    break;
                }
            }
        }
        return modeGifitCode;
    }

    public static final int INT_INVALID_VALUE = -1;

    public boolean isAdServing = false;

    public boolean isAdServing() {
        return isAdServing;
    }

    /**
     * isLoadInitData is true while initSdk's server requests are running; isAutoInit is set when
     * InitInfo requested automatic init with a game id.
     */
    public boolean isLoadInitData = false;
    public boolean isAutoInit = false;

    /**
     * 获取服务端生成游戏session sid
     */
    public synchronized void requestServerSid(RequestListener listener) {
        // Code 1008 repeats the request at once with the same listener. Failure reports 1001.
        // Success stores the sid in the field and in device preferences, sets isInit for isLdApp
        // configurations before calling the listener, and afterwards saves the sid to the provider
        // when the reply asks for it.
        getNewApiClient().getServerSid2(new RequestCallback<ApiResponse<ServerSidResult>>() {
            @Override
            public void callback(ApiResponse<ServerSidResult> data) {
                if (data != null && data.code == 1008) {
                    requestServerSid(listener);
                    return;
                }
                if (data == null || !data.isSuccess()) {
                    listener.callback(1001, data == null ? "网络异常！" : data.message);
                } else {
                    mServerSid = data.data.sid;
                    UserPreference.getDevicePreference().setPrefString(mContext, "serverSid", data.data.sid);
                    if (isLdApp()) {
                        isInit = true;
                    }
                    listener.callback(1000, data.message);
                    if (data.data.isRequestService) {
                        ProviderUtils.saveServiceSid(mContext, mServerSid);
                    }
                }
            }
        });
    }

    /**
     * VerifyDesc returns "" for acceptable input, otherwise a message sent with 1004. Success sets
     * only mUserId and creates no session; a REGISTER report follows the callback.
     */
    public void registerAccount(AccountInfo accountInfo, final RequestListener listener) {
        if (!isInit) {
            listener.callback(2002, "用户未初始化！");
            return;
        }
        String str = VerifyDesc.accountRegister(accountInfo.userName, accountInfo.password, accountInfo.confirmNewPwd);
        if (!str.equals("")) {
            listener.callback(1004, str);
            return;
        }

        getNewApiClient().register(accountInfo, new RequestCallback<LoginResultInfo>() {
            @Override
            public void callback(LoginResultInfo data) {
                if (data == null || data.code != 200 || data.data == null) {
                    listener.callback(1001, data == null ? "网络异常！" : data.message);
                } else {
                    mUserId = data.data.uid;
                    listener.callback(1000, data.message);
                    ldDataReport("REGISTER");
                }
            }
        });
    }

    /**
     * 登录
     */
    public void onLogin(final LoginInfo info, final LoginListener loginListener) {
        // Before init, isLdApp configurations fetch a server sid, which sets isInit, and then call
        // onLogin again; other configurations fail with 2002 and no session.
        if (!isInit()) {
            if (isLdApp()) {
                requestServerSid(new RequestListener() {
                    @Override
                    public void callback(int code, String desc) {
                        if (code == 1000) {
                            onLogin(info, loginListener);
                        } else {
                            loginListener.callback(2002, "用户未初始化！", null);
                        }
                    }
                });
            } else {
                loginListener.callback(2002, "用户未初始化！", null);
            }

            return;
        }
        // When the input is rejected this method sends nothing further.
        if (!VerifyDesc.checkLogin(info, loginListener)) {
            return;
        }
        getNewApiClient().login(info, new RequestCallback<LoginResultInfo>() {
            @Override
            public void callback(LoginResultInfo data) {
                // If a captcha was just submitted, the dialog is closed and the verify state
                // reset. One specific captcha-error reply text is then replaced with a generic
                // network text.
                if (isVerifyInputSuccess) {
                    getInstance().resetSuccessStatus(true);
                    if (data != null && data.message.equals("请输入正确的验证信息")) {
                        data.message = "网络异常";
                    }
                }
                // Login way: phone 2, qq 3, wechat 4, qrcode 5, anything else 1. For auto mode the
                // way stored for that uid is reused, e.g. uid "42" saved with login_way 2 keeps 2;
                // when no stored entry matches it stays 1.
                int loginWay = 1;
                if (info.loginmode.equals("phone")) {
                    loginWay = 2;
                } else if (info.loginmode.equals("qrcode")) {
                    loginWay = 5;
                } else if (info.loginmode.equals("wechat")) {
                    loginWay = 4;
                } else if (info.loginmode.equals("qq")) {
                    loginWay = 3;
                } else if (info.loginmode.equals("auto")) {
                    List<PublicUserInfo> list = AccountFileSystem.getInstance().getUserAccountList(mContext);
                    for (PublicUserInfo publicUserInfo : list) {
                        if (publicUserInfo != null && publicUserInfo.userid != null && publicUserInfo.userid.equals(info.uid)) {
                            loginWay = publicUserInfo.login_way;
                            break;
                        }
                    }
                }
                // Carries the refresh flag into the result so loginResult can skip its after-login
                // side effects for refreshSignSync's silent relogins.
                if (data != null && data.code == 200) {
                    data.isRefreshToken = info.isRefreshToken;
                }
                AccountMgr.this.getUserInfo(data, info.username, loginWay, loginListener);
            }
        });
    }

    /**
     * Logs in to a second, fixed game and channel using the current uid and token. The resulting
     * Session goes only to the listener and does not replace mLoginSession or mUserId.
     */
    public void loginByOtherBusiness(final LoginListener listener) {
        if (mLoginSession == null || !mLoginSession.isLogin) {
            listener.callback(1001, "未登录", null);
            return;
        }
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.uid = getUserId();
        loginInfo.auth = getLoginToken();
        loginInfo.loginmode = "login_by_other_business";
        loginInfo.gameId = "3264";
        loginInfo.channelId = "17800";
        loginInfo.sunChannelId = "17815";

        getNewApiClient().login(loginInfo, new RequestCallback<LoginResultInfo>() {
            @Override
            public void callback(LoginResultInfo data) {
                if (data != null && data.code == 200) {
                    Session session = new Session();
                    session.sessionId = data.data.uid;
                    session.sign = data.data.sign;
                    session.userName = data.data.username;
                    session.loginInfo = data.data.token;
                    session.mobile = data.data.phone;
                    session.deviceId = DeviceInfo2.getDeviceInfo(mContext);
                    session.sid = mServerSid;
                    listener.callback(1000, "登录成功", session);
                } else {
                    listener.callback(1001, "登录失败", null);
                }
            }
        });
    }

    /**
     * openId is sent both as auth and as outopenid. QQ gets an empty appid, and any loginType
     * other than "qq" is treated as WeChat.
     */
    public void qqWxLogin(QQWXLoginInfo qqLoginInfo, LoginListener loginListener) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.auth = qqLoginInfo.openId;
        if (qqLoginInfo.loginType.equals("qq")) {
            loginInfo.appid = "";
            loginInfo.loginmode = "qq";
        } else {
            loginInfo.appid = qqLoginInfo.appId;
            loginInfo.loginmode = "wechat";
        }

        loginInfo.nickname = qqLoginInfo.nickName;
        loginInfo.portraiturl = qqLoginInfo.portraitUrl;
        loginInfo.outopenid = qqLoginInfo.openId;
        if (qqLoginInfo.bindPhone != null || loginInfo.bindPhoneAuth != null) {
            loginInfo.bindPhone = qqLoginInfo.bindPhone;
            loginInfo.bindPhoneAuth = qqLoginInfo.bindPhoneAuth;
        }
        login(loginInfo, loginListener);
    }

    public void cancelLogin() {
        AccountApi.getInstance(mContext).cancelRequest("login");
    }

    /**
     * Turns a login reply into mLoginSession and a listener callback. A null listener does
     * nothing, and a null result reports 1001 with no session.
     */
    public void loginResult(LoginResultInfo result, String userName, int loginWay, LoginListener loginListener) {
        Log.d(TAG, "loginResult");
        if (loginListener == null) {
            return;
        }
        if (result == null) {
            loginListener.callback(1001, "网络错误", null);
            return;
        }
        // For the listed game ids and automatic init, mLoginListener keeps its previous value.
        // Only other games store the listener, which logoutPage needs before it sends the exit
        // broadcast.
        if (gameId.equals("8888") || gameId.equals("58") || gameId.equals("6666")
                || gameId.equals("2703")
                || gameId.equals("2406")
                || gameId.equals("9998")
                || isAutoInit) {

        } else {
            mLoginListener = loginListener;
        }
        // Starts from Session.getSession for the given user name and overwrites its fields from
        // the reply when reply data exists.
        Session session = Session.getSession(mContext, userName);
        LoginResultInfo.DataBean data = result.data;
        // The cached messages and packages belong to one uid, so a reply for a uid not contained
        // in mUserId drops them before the new session is built.
        if (mUserId != null && data != null && data.uid != null && !mUserId.contains(data.uid)) {
            clearData();
        }
        if (data != null) {
            session.sessionId = mUserId = data.uid;
            session.hasPhone = data.isbindphone == 1;
            session.sign = data.sign;
            session.userName = data.username;
            session.loginInfo = data.token;
            session.loginWay = loginWay;
            session.realName = data.realname;
            session.timestamp = data.timestamp;
            session.cardId = data.cardID;
            session.isAdult = data.isadult == 1;
            session.isRegister = data.isreg == 1;
            session.firstlogin = data.firstlogin == 1;
            // A nickname that fails to URL-decode keeps the value that Session.getSession
            // supplied.
            try {
                if (data.nickname != null) {
                    session.nickName = URLDecoder.decode(data.nickname, "UTF-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            session.avatarUrl = data.portraiturl;
            session.ldbit = data.ldbit + "";
            session.mobile = data.phone;
            session.notice = data.msglist;
            session.isbindwxqq = data.isbindwxqq;
            session.gametimes = data.gametimes;
            session.createTime = data.createTime;
            session.ldYunVerify = data.ldYunVerify;
            session.popupsType = result.popupsType;
            session.deviceId = DeviceInfo2.getDeviceInfo(mContext);
            session.sid = mServerSid;


            session.thirdAccountList = data.thirdAccountList;
            session.unsetPassword = data.unsetPassword;
            session.mustBindPhone = data.mustBindPhone;
            session.thirdAccountAccessToken = data.thirdAccountAccessToken;
            session.thirdAccountOpenId = data.thirdAccountOpenId;
            session.thirdAccountUnionId = data.thirdAccountUnionId;
            session.thirdPlatformRefreshToken = data.thirdPlatformRefreshToken;
            session.requiredFaceAuth = data.requiredFaceAuth;
            session.signExpireTime = data.signExpireTime;

            // mLoginSession is replaced only when the reply carries data; error replies without
            // data leave the previous session in place.
            mLoginSession = session;
            session.vipLevel = data.viplevel + "";
        }

        // Carries the server message, popup type and title for the failure callbacks below.
        Session session_error = new Session();
        session_error.errorMessage = result.message;
        session_error.errorType = result.popupsType;
        session_error.errorTitle = result.msgTitle;

        // Code 12 means an SMS check is needed and is reported as 3004, with the current session
        // or an empty session whose mobile is "". Code 1002 becomes 1006 with the error session.
        if (result.code == 12) {
            if (mLoginSession == null) {
                Session emptySession = new Session();
                emptySession.mobile = "";
                loginListener.callback(3004, "需要验证手机短信", emptySession);
            } else {
                loginListener.callback(3004, "需要验证手机短信", mLoginSession);
            }
        } else if (result.code == 1002) {
            loginListener.callback(1006, result.message, session_error);
        } else {

            // Codes 27 and 31 are treated as success with an extra flag (isForceVerifyCardId or
            // isShowNotice) and are turned into 200 so the success branch runs.
            if (result.code == 27) {
                result.code = 200;
                mLoginSession.isForceVerifyCardId = true;
            } else if (result.code == 31) {
                result.code = 200;
                mLoginSession.isShowNotice = true;
            }
            // On success the session is marked logged in and auto-login, saved both through
            // AccountFileSystem and as the last session, and the login time is recorded.
            if (result.code == 200 && mLoginSession != null) {
                mLoginSession.isLogin = true;
                mLoginSession.isRestoredLogin = false;
                mLoginSession.autoLogin = 1;
                AccountFileSystem.getInstance().syncSaveUserData(mContext, mLoginSession);
                saveLastLoginSession(mContext, mLoginSession);
                UserPreference.getUserPreference().setPrefBoolean(mContext, "user_is_login_record", true);
                UserPreference.getUserPreference().setPrefLong(mContext,
                        "need_alarm_login_time", System.currentTimeMillis());
                // The alarms that renew the login once it is two days old (AlarmReceiver).
                AlarmHelper.setTwoDaysAlarm(mContext);
                // A refresh for refreshSignSync returns here and skips the broadcasts, reservation
                // fetch, upload setup, package preload and report below.
                if (result.isRefreshToken) {
                    loginListener.callback(1000, result.message, new Session(mLoginSession));
                    return;
                }
                if (gameId != null && (gameId.equals("58") || gameId
                        .equals("12345")) && mContext != null) {
                    Intent intent = new Intent("com.ld.sdk.USER_LOGIN");
                    intent.setPackage(mContext.getPackageName());
                    mContext.sendBroadcast(intent);
                }
                // Warms the reservation cache with no listener, and sets up image uploads for the
                // new uid.
                getUserBespeakInfo(null);
                ImageUploadManager.getInstance().init(mContext, AccountMgr.getInstance().getUserId());
                if (gameId.equals("58") || gameId.equals("6666") || gameId.equals("8888")
                        || gameId.equals("8787") || gameId.equals("9998")) {
                    getPackageData(null);
                }
                // A first login is reported as REGISTER, which ldDataReport sends at most once per
                // uid.
                ldDataReport(session.firstlogin ? "REGISTER" : "LOGIN");
                loginListener.callback(1000, result.message, new Session(mLoginSession));
            } else {
                // The server message is used when present; otherwise code 0 gets a network-error
                // text and any other code a parse-error text.
                String message;
                if (result.code == 0) {
                    message = (result.message == null || result.message.isEmpty()) ? "网络异常！" : result.message;
                } else {
                    message = (result.message == null || result.message.isEmpty()) ? "数据解析异常" : result.message;
                }

                // Games 58 and 6666 get the raw server code and mLoginSession (created when
                // missing) with its popup type. Other games get 1001 with the error session,
                // except QR-code logins (way 5), which get the raw code.
                if (gameId.equals("58") || gameId.equals("6666")) {
                    if (mLoginSession == null) {
                        mLoginSession = new Session();
                    }
                    mLoginSession.popupsType = result.popupsType;
                    loginListener.callback(result.code, message, mLoginSession);
                } else {
                    Log.d(TAG, "login callback");
                    loginListener.callback(loginWay == 5 ? result.code : 1001, message, session_error);
                }
            }
        }
    }

    /**
     * Binds QQ to the current account. On success the bind state goes from 1 to 3 and from any
     * other value to 2, and autoLogin then reports 1000 with the new state.
     */
    public void bindQQ(String unionId, String appId, String accessToken, final RequestListener listener) {
        getNewApiClient().loginQq(getUserId(), getLoginToken(), unionId, appId, accessToken, new RequestCallback<ApiResponse>() {

            @Override
            public void callback(ApiResponse data) {
                if (checkResult(data, listener)) {
                    if (data.isSuccess()) {
                        mLoginSession.isbindwxqq = mLoginSession.isbindwxqq == 1 ? 3 : 2;
                    }
                    autoLogin(listener);
                }
            }

        });
    }

    /**
     * Binds WeChat. On success the bind state goes from 2 to 3 and from any other value to 1, then
     * autoLogin reports.
     */
    public void bindWX(String openId, String unionId, final RequestListener listener) {
        getNewApiClient().loginWx(getUserId(), getLoginToken(), openId, unionId, new RequestCallback<ApiResponse>() {

            @Override
            public void callback(ApiResponse data) {
                if (checkResult(data, listener)) {
                    if (data.isSuccess()) {
                        mLoginSession.isbindwxqq = mLoginSession.isbindwxqq == 2 ? 3 : 1;
                    }
                    autoLogin(listener);
                }
            }
        });
    }

    /**
     * Validates phone and code locally first; the request uses mUserId, not the session's uid.
     */
    public void bindPhone(final AccountInfo info, final RequestListener listener) {
        String str = VerifyDesc.phoneAndCodeValidation(info.phone, info.verifyCode);
        if (!str.equals("")) {
            listener.callback(1004, str);
            return;
        }
        getNewApiClient().bindPhone(mUserId, info.phone, info.verifyCode, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse data) {
                dealVerifyResult(data, info.phone, listener);
            }
        });
    }

    /**
     * With no session the callback gets null at once. Otherwise the reply, including null, is
     * passed on when the callback is non-null.
     */
    public void checkRisk(final RequestCallback<ApiResponse<CheckRiskBean>> callback) {
        if (mLoginSession == null) {
            callback.callback(null);
            return;
        }
        getNewApiClient().checkRisk(getUserId(), getLoginToken(), new RequestCallback<ApiResponse<CheckRiskBean>>() {

            @Override
            public void callback(ApiResponse<CheckRiskBean> data) {
                if (callback != null) {
                    callback.callback(data);
                }
            }
        });
    }

    /**
     * A fresh server sid is requested before every check. When that fails, the callback gets a
     * built bean with code 101 and an empty DataBean, so callers can read data without a null
     * check.
     */
    public void checkThirdAccount(final String token,
                                  final String code,
                                  final String thirdaccountid,
                                  final RequestCallback<CheckThirdAccountBean> callback) {
        requestServerSid(new RequestListener() {
            @Override
            public void callback(int i, String s) {
                if (i == 1000) {
                    getNewApiClient().checkThirdAccount(token,
                            code,
                            thirdaccountid,
                            new RequestCallback<CheckThirdAccountBean>() {
                                @Override
                                public void callback(CheckThirdAccountBean data) {
                                    callback.callback(data);
                                }
                            });
                } else {
                    CheckThirdAccountBean bean = new CheckThirdAccountBean();
                    bean.code = 101;
                    bean.message = "未初始化";
                    bean.data = new CheckThirdAccountBean.DataBean();
                    callback.callback(bean);
                }
            }
        });
    }

    /**
     * Needs a login; otherwise it reports 1001 without a request.
     */
    public void delTrustDevice(String deviceId, final RequestListener listener) {
        if (!isLogin()) {
            listener.callback(1001, "未登录");
            return;
        }
        getNewApiClient().deleteTrustDevice(mUserId, getLoginToken(), deviceId
                , new RequestCallback<ApiResponse>() {

                    @Override
                    public void callback(ApiResponse result) {
                        if (result != null && result.isSuccess()) {
                            listener.callback(1000, result.message);
                        } else {
                            listener.callback(1000, result != null ? result.message : "网络错误");
                        }
                    }
                });
    }

    /**
     * Success is reported with code 0, not 1000. The sign is read from mLoginSession directly, so
     * a session must exist before this is called.
     */
    public void entry_game(GameInfo gameInfo, final RequestListener listener) {
        getNewApiClient().uploadGameRole2(getUserId(), mLoginSession.sign, gameInfo, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse data) {
                if (checkResult(data, listener) && listener != null) {
                    listener.callback(0, data.message);
                }
            }
        });
    }

    /**
     * Local validation covers phone, new password and code; the reply goes through modifyPassword.
     */
    public void findPassword(AccountInfo info, final RequestListener listener) {
        String str = VerifyDesc.phoneAndCodePasswordValidation(info.phone, info.password, info.verifyCode);
        if (!str.equals("")) {
            listener.callback(1004, str);
            return;
        }
        getNewApiClient().forgetPwd(info.phone, info.password, info.verifyCode, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse data) {
                modifyPassword(data, listener);
            }
        });
    }

    /**
     * Uses its own codes: 0 with the generated name on success, 2 with the server message for
     * server code 44, and 1 otherwise, including the not-initialized case with an empty text.
     */
    public void generateUsername(final RequestListener listener) {
        if (!isInit()) {
            listener.callback(1, "");
            return;
        }
        getNewApiClient().generateUsername(new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse data) {
                try {
                    if (data != null && data.isSuccess()) {
                        listener.callback(0, (String) data.data);
                    } else if (data != null && data.code == 44) {
                        listener.callback(2, data.message);
                    } else {
                        listener.callback(1, data != null ? data.message : "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Listeners waiting for one shared bill-details reply; null until the first getActiveDetails
     * call.
     */
    public List<LdBitDetailsListener> ldBitDetailsListeners;

    /**
     * Joins concurrent requests: only a call that finds the queue empty sends a request, and later
     * callers wait for the same reply. Example: three calls before the reply give one request and
     * three callbacks.
     */
    public void getActiveDetails(LdBitDetailsListener listener) {
        if (ldBitDetailsListeners == null) {
            ldBitDetailsListeners = new ArrayList<>();
        }
        if (!ldBitDetailsListeners.isEmpty()) {
            ldBitDetailsListeners.add(listener);
            return;
        }
        ldBitDetailsListeners.add(listener);
        AccountApi.getInstance(mContext).getBillDetails(getUserId(), getLoginToken(), new RequestCallback<DetailsResult>() {
            @Override
            public void callback(DetailsResult result) {
                resultDetailsData(result);
            }
        });
    }

    /**
     * Every failure, including being logged out, yields an empty UserBirthdayInfo instead of null.
     */
    public void getBirthday(final BirthdayCardListener listener) {
        if (!isLogin()) {
            listener.callback(new UserBirthdayInfo());
            return;
        }
        AccountApi.getInstance(mContext).getBirthday(getUserId(), getLoginToken(), new RequestCallback<ApiResponse<UserBirthdayInfo>>() {
            @Override
            public void callback(ApiResponse<UserBirthdayInfo> data) {
                if (data == null || !data.isSuccess()) {
                    listener.callback(new UserBirthdayInfo());
                } else {
                    listener.callback(data.data);
                }
            }
        });
    }

    /**
     * The callback runs only on success. The sign is read from mLoginSession directly, so a
     * session must exist.
     */
    public void getBubble(final RequestCallback<BubbleBean> callback) {
        getNewApiClient().getBubble(getUserId(), mLoginSession.sign, new RequestCallback<ApiResponse<BubbleBean>>() {
            @Override
            public void callback(ApiResponse<BubbleBean> data) {
                if (data != null && data.isSuccess()) {
                    callback.callback(data.data);
                }
            }
        });
    }

    /**
     * A gameId of 0 means the store game id from the init result. Only the first entry is passed
     * on; an empty list, a failure or no init gives null.
     */
    public void getGiftData(int gameId, final GameInfoListener listener) {
        if (!isInit()) {
            listener.listener(null);
            return;
        }
        int _gameId = (gameId == 0) ? getLdStoreGameId() : gameId;
        AccountApi.getInstance(mContext).getGameInfo(_gameId, new RequestCallback<ApiResponse<List<GameInfoBean>>>() {
            @Override
            public void callback(ApiResponse<List<GameInfoBean>> data) {
                if (data == null || !data.isSuccess() || data.data.isEmpty()) {
                    listener.listener(null);
                } else {
                    listener.listener(data.data.get(0));
                }
            }
        });
    }

    /**
     * Nothing is reported when logged out. A failure reports 1001 with empty strings and a 0
     * discount.
     */
    public void getLdBitNum(final LdBitListener ldBitListener) {
        if (!isLogin()) {
            return;
        }

        AccountApi.getInstance(mContext).getLdBitInfo(getUserId(), getLoginToken(), new RequestCallback<LdBitResultInfo>() {
            @Override
            public void callback(LdBitResultInfo result) {
                if (ldBitListener != null) {
                    if (result != null && result.code == 200 && result.data != null) {
                        ldBitListener.ldBit(1000, result.message, result.data.ldbitnum, result.data.ldscore,
                                result.data.order_status, result.data.vipdiscount, result.data.ldbitcharge);
                    } else {
                        ldBitListener.ldBit(1001, result == null ? "网络异常！" : result.message, "", "", "", 0, "");
                    }
                }

            }
        });
    }

    /**
     * The callback runs only after a successful reply; being logged out or a failure gives no
     * callback.
     */
    public void getMsgData(int sourceType, final RequestCallback<List<MsgDataBean>> callback) {
        if (!isLogin()) {
            return;
        }
        getNewApiClient().getMsgData2(getUserId(), mLoginSession.sign, gameId, sourceType, new RequestCallback<ApiResponse<List<MsgDataBean>>>() {
            @Override
            public void callback(ApiResponse<List<MsgDataBean>> data) {
                if (data != null && data.isSuccess()) {
                    callback.callback(data.data);
                }
            }
        });
    }

    /**
     * Cached message list filled by getMsgList and cleared by clearData and logoutPage.
     */
    public List<AccountMsgInfo> msgInfos;

    public void getMsgList(final MsgListener listener) {
        // && binds tighter than ||, so the request runs when initialized and logged in, or when
        // the listener is null (a prefetch). A cached non-empty list is answered without a
        // request, while an empty one is fetched again.
        if (isInit() && isLogin() || listener == null) {
            if (msgInfos != null && !msgInfos.isEmpty() && listener != null) {
                listener.callback(msgInfos);
                return;
            }
            AccountApi.getInstance(mContext).getMessages(getUserId(), getLoginToken(), new RequestCallback<ApiResponse<List<AccountMsgInfo>>>() {
                @Override
                public void callback(ApiResponse<List<AccountMsgInfo>> data) {
                    if (data != null && data.isSuccess()) {
                        msgInfos = data.data;
                        if (msgInfos != null && !msgInfos.isEmpty()) {
                            // Only the first message with msgType 4 is removed. The break right
                            // after remove stops the for-each before its iterator can throw
                            // ConcurrentModificationException.
                            for (AccountMsgInfo msg : msgInfos) {
                                if (msg.msgType == 4) {
                                    msgInfos.remove(msg);
                                    break;
                                }
                            }
                        }
                        if (listener != null) {
                            listener.callback(msgInfos);
                        }
                    } else if (listener != null) {
                        listener.callback(null);
                    }
                }
            });
            return;
        }
        // Initialized-and-logged-in failed and a listener exists, so it gets null.
        listener.callback(null);
    }

    /**
     * Being logged out or a failure gives the callback null; a null callback is skipped only
     * inside the reply handler.
     */
    public void getMyCoupon(final CouponCallback couponCallback) {
        if (!isLogin()) {
            couponCallback.callback(null);
            return;
        }
        AccountApi.getInstance(mContext).getCoupons(getUserId(), getLoginToken(), new RequestCallback<ApiResponse<CouponResultInfo>>() {
            @Override
            public void callback(ApiResponse<CouponResultInfo> data) {
                if (data != null && data.isSuccess()) {
                    if (couponCallback != null) {
                        couponCallback.callback(data.data);
                    }
                } else {
                    if (couponCallback != null) {
                        couponCallback.callback(null);
                    }
                }
            }
        });
    }

    /**
     * 获取领取过的礼包
     */
    public void getMyPackage(PackageCallback callback) {
        // Returns only the cached received list, which is null until getPackageData or
        // addReceivePackage fills it; no request is made.
        callback.callback(mReceivedListBeans);
    }

    /**
     * Refreshes through getPackageData, then passes on the cached received list rather than the
     * unreceived list that getPackageData reports.
     */
    public void getNewMyPackage(final PackageCallback callback) {
        getPackageData(new PackageCallback() {

            @Override
            public void callback(List<PackageResultInfo.DataBean.ReceivedlistBean> receivedlist) {
                callback.callback(mReceivedListBeans);
            }
        });
    }

    public void getNotice(RequestCallback<NoticeBean> callback) {
        getNewApiClient().getNotice(callback);
    }

    /**
     * Same shape as getMyCoupon, but for the notify-coupon endpoint.
     */
    public void getNotifyCoupon(final CouponCallback couponCallback) {
        if (!isLogin()) {
            couponCallback.callback(null);
            return;
        }
        AccountApi.getInstance(mContext).getNotifyCoupons(getUserId(), getLoginToken(), new RequestCallback<ApiResponse<CouponResultInfo>>() {
            @Override
            public void callback(ApiResponse<CouponResultInfo> data) {
                if (data != null && data.isSuccess()) {
                    if (couponCallback != null) {
                        couponCallback.callback(data.data);
                    }
                } else {
                    if (couponCallback != null) {
                        couponCallback.callback(null);
                    }
                }
            }
        });
    }

    /**
     * Being logged out or a failed reply gives null; the data list is passed on as it arrives.
     */
    public void getNotifyMsg(final MsgListener listener) {
        if (!isLogin()) {
            listener.callback(null);
            return;
        }
        AccountApi.getInstance(mContext).getNotifications(getUserId(), getLoginToken(), new RequestCallback<ApiResponse<List<AccountMsgInfo>>>() {
            @Override
            public void callback(ApiResponse<List<AccountMsgInfo>> data) {
                if (data != null && data.isSuccess()) {
                    if (listener != null) {
                        listener.callback(data.data);
                    }
                } else {
                    if (listener != null) {
                        listener.callback(null);
                    }
                }
            }
        });
    }

    /**
     * Uids already reported as REGISTER by ldDataReport in this process.
     */
    public List<String> reportUserUid = new ArrayList<>();

    /**
     * Reports viewed messages and ignores the reply; does nothing when logged out.
     */
    public void reportMsgBrowse(JSONArray data, int scope) {
        if (!isLogin()) {
            return;
        }
        getNewApiClient().reportMsgBrowse2(getUserId(), gameId, data, scope, new RequestCallback<ApiResponse<Boolean>>() {
            @Override
            public void callback(ApiResponse<Boolean> data) {
                if (data != null && data.isSuccess()) {

                }
            }
        });
    }

    /**
     * Refreshes both package caches. The received list is reordered so entries for the store game
     * come first, in reverse arrival order: [A(other), B(store), C(store)] becomes [C, B, A]. When
     * receivedlist is null the previous cache stays.
     */
    public void getPackageData(final PackageCallback callback) {
        if (!isLogin()) {
            if (callback != null) {
                callback.callback(null);
            }
            return;
        }
        AccountApi.getInstance(mContext).getPackages(getUserId(), getLoginToken(), new RequestCallback<PackageResultInfo>() {
            @Override
            public void callback(PackageResultInfo data) {
                if (data == null) {
                    if (callback != null) {
                        callback.callback(null);
                    }
                    return;
                }
                if (data.isSuccess() && data.data.receivedlist != null) {
                    if (mInitResult != null) {
                        List<PackageResultInfo.DataBean.ReceivedlistBean> temp = new ArrayList<>();
                        for (PackageResultInfo.DataBean.ReceivedlistBean receivedlistBean : data.data.receivedlist) {
                            if (receivedlistBean.gameid == mInitResult.ldStoreGameId) {
                                temp.add(0, receivedlistBean);
                            } else {
                                temp.add(receivedlistBean);
                            }
                        }
                        mReceivedListBeans = temp;
                    } else {
                        mReceivedListBeans = data.data.receivedlist;
                    }
                }

                // The unreceived list becomes mGiftListBeans and is what the callback receives; a
                // failed reply gives null and leaves mGiftListBeans unchanged.
                if (data.isSuccess()) {
                    List<PackageResultInfo.DataBean.ReceivedlistBean> list = new ArrayList<>();

                    if (data.data.unreceivedlist != null) {
                        list.addAll(data.data.unreceivedlist);
                    }
                    mGiftListBeans = list;
                    if (callback != null) {
                        callback.callback(list);
                    }
                } else {
                    if (callback != null) {
                        callback.callback(null);
                    }
                }
            }
        });
    }

    /**
     * Returns -1 when logged out, on a failed reply, or when the reply text is not an integer.
     */
    public void getPlayTime(final PlayTimeListener listener) {
        if (!isLogin()) {
            listener.callback(-1);
            return;
        }
        getNewApiClient().getServerTime(getUserId(), new RequestCallback<ApiResponse<String>>() {

            @Override
            public void callback(ApiResponse<String> data) {
                try {
                    if (data != null && data.isSuccess()) {
                        listener.callback(Integer.parseInt(data.data));
                    } else {
                        listener.callback(-1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    listener.callback(-1);
                }
            }
        });
    }

    public void getPlugConfig(final RequestCallback<PlugBean> callback) {
        getNewApiClient().getPlugConfig(new RequestCallback<PlugBean>() {
            @Override
            public void callback(PlugBean data) {
                callback.callback(data);
            }
        });
    }

    /**
     * Both face-auth methods pass the reply on unchanged, including null, and skip a null
     * callback.
     */
    public void getFaceAuthResult(String requestId, final RequestCallback<ApiResponse<GetFaceAuthResultBean>> callback) {
        getNewApiClient().getFaceAuthResult(getUserId(), getLoginToken(), requestId, new RequestCallback<ApiResponse<GetFaceAuthResultBean>>() {

            @Override
            public void callback(ApiResponse<GetFaceAuthResultBean> data) {
                if (callback != null) {
                    callback.callback(data);
                }
            }
        });
    }

    public void requestFaceAuth(String ticket, final RequestCallback<ApiResponse<RequestFaceAuthBean>> callback) {
        getNewApiClient().requestFaceAuth(getUserId(), getLoginToken(), ticket, new RequestCallback<ApiResponse<RequestFaceAuthBean>>() {

            @Override
            public void callback(ApiResponse<RequestFaceAuthBean> data) {
                if (callback != null) {
                    callback.callback(data);
                }
            }
        });
    }

    /**
     * Received packages, newest first, and the unreceived list from the last fetch, which
     * addReceivePackage searches for a full bean.
     */
    public List<PackageResultInfo.DataBean.ReceivedlistBean> mReceivedListBeans;
    public List<PackageResultInfo.DataBean.ReceivedlistBean> mGiftListBeans;

    /**
     * The callback runs only on success; being logged out or a failure is silent.
     */
    public void getUploadAkSk(String fileType, final RequestCallback<UploadFileInfo> callback) {
        if (!isLogin()) {
            return;
        }

        getNewApiClient().getUploadAkSk2(getUserId(), mLoginSession.sign, gameId, fileType, new RequestCallback<ApiResponse<UploadFileInfo>>() {

            @Override
            public void callback(ApiResponse<UploadFileInfo> data) {
                if (data != null && data.isSuccess()) {
                    callback.callback(data.data);
                }
            }
        });
    }

    /**
     * Strategy cache: the first non-empty result is reused by later calls, and this class never
     * clears it, not even on logout.
     */
    public List<StrategyBean.StrategyListBean> list;

    public void getStrategyList(final StrategyListener listener) {
        if (list != null && !list.isEmpty()) {
            listener.callback(list);
            return;
        }
        AccountApi.getInstance(mContext).getStrategyList2(gameId, new RequestCallback<ApiResponse<StrategyBean>>() {
            @Override
            public void callback(ApiResponse<StrategyBean> data) {
                if (data != null && data.isSuccess()) {
                    list = data.data.strategyList;
                    listener.callback(list);
                } else {
                    listener.callback(null);
                }
            }
        });
    }

    public boolean isShowCoupon() {
        return mInitResult != null && mInitResult.isCoupon == 1 ? true : false;
    }

    /**
     * Being logged out or a failure gives an empty map, never null.
     */
    public void getTrustDevice(final RequestCallback<LinkedTreeMap<String, TrustDeviceBean>> callback) {
        if (!isLogin()) {
            LinkedTreeMap<String, TrustDeviceBean> map = new LinkedTreeMap<>();
            callback.callback(map);
            return;
        }
        getNewApiClient().getTrustDevice(mUserId, getLoginToken()
                , new RequestCallback<ApiResponse<LinkedTreeMap<String, TrustDeviceBean>>>() {

                    @Override
                    public void callback(ApiResponse<LinkedTreeMap<String, TrustDeviceBean>> result) {
                        if (result != null && result.isSuccess()) {
                            callback.callback(result.data);
                        } else {
                            LinkedTreeMap<String, TrustDeviceBean> map = new LinkedTreeMap<>();
                            callback.callback(map);
                        }
                    }
                });
    }

    /**
     * Reply code 0 updates the reservation cache. loginResult calls this with a null listener only
     * to warm the cache.
     */
    public void getUserBespeakInfo(final UploadImageListListener listener) {
        AccountApi.getInstance(mContext).getReserveList(getUserId(),
                getLoginToken(), new ResultCallback() {
                    @Override
                    public void onResult(String result) {
                        BespeakResult bespeakResult = BespeakResult.parse(result);
                        if (bespeakResult.code == 0) {
                            bespeakList = bespeakResult.list;
                        }
                        if (listener != null) {
                            listener.callBack(bespeakResult.code, bespeakResult.info, bespeakResult.list);
                        }
                    }
                });
    }

    /**
     * A null listener makes the reply handler return early; a failure gives null.
     */
    public void getVipInfo(final VipInfoListener listener) {
        if (!isLogin()) {
            listener.callback(null);
            return;
        }

        AccountApi.getInstance(mContext).getVipInfo(getUserId(), getLoginToken(), new RequestCallback<ApiResponse<VipInfo>>() {
            @Override
            public void callback(ApiResponse<VipInfo> data) {
                if (listener == null) {
                    return;
                }
                if (data != null && data.isSuccess()) {
                    listener.callback(data.data);
                } else {
                    listener.callback(null);
                }
            }
        });
    }

    /**
     * Checks the SMS code with type "cancel", the same string getType gives TYPE_LOGOFF_ACCOUNT.
     */
    public void cancelAccountVerify(String phone, String verifyCode, final RequestListener listener) {
        getNewApiClient().verifySmsCode(phone, verifyCode, "cancel", new RequestCallback<ApiResponse>() {

            @Override
            public void callback(ApiResponse data) {
                if (checkResult(data, listener)) {
                    listener.callback(1000, data.message);
                }
            }
        });
    }

    public boolean isOnHookShowObdeZa() {
        return mInitResult != null && mInitResult.cphOnHookLead == 1;
    }

    public boolean isOpenExitShowObdeZa() {
        return mInitResult != null && mInitResult.cphLead == 1;
    }

    public void verifyShowToast(String message) {
        VerifyManager.getInstance().showToast(message);
    }

    /**
     * Based on a non-empty mobile, not on the hasPhone flag.
     */
    public boolean isBindPhone() {
        return mLoginSession != null && mLoginSession.mobile != null && !mLoginSession.mobile.isEmpty();
    }

    /**
     * Three QR-code actions for a logged-in user. Refuse and scan succeed on code 200 through
     * checkResult, while verify succeeds only on code 21.
     */
    public void loginQRcodeRefuse(String qrcode_key, final RequestListener listener) {
        if (!isLogin()) {
            listener.callback(1001, "未登录");
            return;
        }
        getNewApiClient().loginQrCodeRefuse(getUserId(), getLoginToken(), qrcode_key,
                new RequestCallback<ApiResponse>() {
                    @Override
                    public void callback(ApiResponse result) {
                        if (checkResult(result, listener)) {
                            listener.callback(1000, result.message);
                        }
                    }
                });
    }

    public void loginQRcodeScan(String qrcode_key, final RequestListener listener) {
        if (!isLogin()) {
            listener.callback(1001, "未登录");
            return;
        }

        getNewApiClient().loginQrCodeScan(getUserId(), getLoginToken(), qrcode_key, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                if (checkResult(result, listener)) {
                    listener.callback(1000, result.message);
                }
            }
        });
    }

    public void loginQRcodeVerify(String qrcode_key, final RequestListener listener) {
        if (!isLogin()) {
            listener.callback(1001, "未登录");
            return;
        }
        getNewApiClient().loginQrCodeVerify(getUserId(), getLoginToken(), qrcode_key,
                new RequestCallback<ApiResponse>() {
                    @Override
                    public void callback(ApiResponse result) {
                        if (result == null || result.code != 21) {
                            listener.callback(1001, result == null ? "网络异常！" : result.message);
                        } else {
                            listener.callback(1000, result.message);
                        }
                    }
                });
    }

    public boolean isPayVerifyCard() {
        return mInitResult != null && mInitResult.ispaylimit == 1;
    }

    /**
     * Feeds a login reply given as JSON through loginResult with an empty user name and login way
     * 1, without a server request.
     */
    public void setLoginResult(String json, LoginListener loginListener) {
        LoginResultInfo info = new Gson().fromJson(json, LoginResultInfo.class);
        loginResult(info, "", 1, loginListener);
    }

    /**
     * Validates the new phone and code, sends both old and new phone, and on success stores the
     * new phone in the session.
     */
    public void modifyPhone(final AccountInfo info, final RequestListener listener) {
        String str = VerifyDesc.phoneAndCodeValidation(info.newPhone, info.verifyCode);
        if (!str.equals("")) {
            listener.callback(1004, str);
            return;
        }
        getNewApiClient().modifyPhone(getUserId(), getLoginToken(), info.phone, info.newPhone,
                info.verifyCode, new RequestCallback<ApiResponse>() {
                    @Override
                    public void callback(ApiResponse data) {
                        dealVerifyResult(data, info.newPhone, listener);
                    }
                });
    }

    /**
     * When passwordValidation returns false this method reports nothing itself.
     */
    public void modifyPwdByOldPwd(AccountInfo accountInfo, final RequestListener listener) {
        if (!checkLogin(listener)) {
            return;
        }
        if (!VerifyDesc.passwordValidation(mContext, accountInfo.password, accountInfo.confirmNewPwd)) {
            return;
        }
        getNewApiClient().modifyPwd(getUserId(), getLoginToken(), accountInfo.oldPassword, accountInfo.password,
                new RequestCallback<ApiResponse>() {
                    @Override
                    public void callback(ApiResponse data) {
                        modifyPassword(data, listener);
                    }
                });
    }

    /**
     * Passes on the server code and message with the first package code in the reply; a null reply
     * gives -2 and an empty code.
     */
    public void receivePackageCode(String id, String hikey, String vid, final ReceiveGiftCallback callback) {
        AccountApi.getInstance(mContext).receivePackage(id, hikey, vid, getUserId(), getLoginToken(), new RequestCallback<ApiResponse<List<PackageResultInfo.DataBean.ReceivedlistBean>>>() {
            @Override
            public void callback(ApiResponse<List<PackageResultInfo.DataBean.ReceivedlistBean>> data) {
                if (data != null) {
                    String gifitCode = "";
                    if (data.data != null && !data.data.isEmpty()) {
                        gifitCode = data.data.get(0).packageCode;
                    }
                    callback.callback(data.code, data.message, gifitCode);
                } else {
                    callback.callback(-2, "网络错误", "");
                }
            }
        });
    }

    /**
     * Reserved ids kept as strings; isBespeak compares with the id's decimal text, e.g. 7 matches
     * "7".
     */
    public List<String> bespeakList;

    public boolean isBespeak(int id) {
        if (bespeakList != null) {
            for (String s : bespeakList) {
                if (s.equals("" + id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Always false when logged out, even if the cache still has entries.
     */
    public boolean isReceivePackage(int id) {
        if (isLogin() && mReceivedListBeans != null) {
            for (PackageResultInfo.DataBean.ReceivedlistBean bean : mReceivedListBeans) {
                if (bean.id == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike checkResult, a failure here is reported even though a null listener would throw;
     * success is code 200.
     */
    public void smsVerify(String phone, String code, VerifyCodeType type, final RequestListener listener) {
        String _type = getType(type);
        getNewApiClient().verifySmsCode(phone, code, _type, new RequestCallback<ApiResponse>() {

            @Override
            public void callback(ApiResponse data) {
                if (data == null || data.code != 200) {
                    listener.callback(1001, data == null ? "网络异常！" : data.message);
                } else {
                    listener.callback(1000, data.message);
                }
            }
        });
    }

    /**
     * Checks an SMS code for the current phone with type "modifyphone"; dealVerifyResult then
     * stores that same phone again.
     */
    public void unBindPhone(AccountInfo accountInfo, final RequestListener listener) {
        if (!isLogin()) {
            listener.callback(2002, "用户未登录！");
            return;
        }
        String str = VerifyDesc.phoneAndCodeValidation(accountInfo.phone, accountInfo.verifyCode);
        if (!str.equals("")) {
            listener.callback(1004, str);
            return;
        }

        getNewApiClient().verifySmsCode(accountInfo.phone, accountInfo.verifyCode, "modifyphone", new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse data) {
                dealVerifyResult(data, accountInfo.phone, listener);
            }
        });
    }

    /**
     * On success only the local bind state is updated through updateBindStatus, using the type
     * string as given.
     */
    public void unBindQQWX(String type, final RequestListener listener) {
        getNewApiClient().unbindQqWx(getUserId(), getLoginToken(), type, new RequestCallback<ApiResponse>() {

            @Override
            public void callback(ApiResponse data) {
                if (checkResult(data, listener)) {
                    updateBindStatus(type);
                    listener.callback(1000, data.message);
                }
            }
        });
    }

    /**
     * Local-only update of the bind state, with no server request.
     */
    public void wenUnBindQQWX(String type) {
        updateBindStatus(type);
    }

    /**
     * modifyUser takes both avatar and nickname, so the current avatar is sent unchanged. When
     * nickname validation fails nothing is sent or reported here.
     */
    public void updateNickName(final AccountInfo info, final RequestListener listener) {
        if (!checkLogin(listener)) {
            return;
        }
        if (VerifyDesc.nickNameValidation(mContext, info.nickName)) {
            getNewApiClient().modifyUser(mLoginSession.avatarUrl, info.nickName, getUserId(),
                    getLoginToken(), new RequestCallback<ApiResponse>() {
                        @Override
                        public void callback(ApiResponse data) {
                            if (checkResult(data, listener)) {
                                mLoginSession.nickName = info.nickName;
                                listener.callback(1000, data.message);
                            }
                        }
                    });
        }

    }

    /**
     * Upload helpers hand straight to ImageUploadManager, which loginResult sets up for the
     * current uid; the string arguments choose the storage prefix.
     */
    public void onAvatarImageListUpload(List<String> urlList, String articleId,
                                        OSSProgressCallback<PutObjectRequest> ossProgressCallback,
                                        final UploadImageListListener imageListener) {
        ImageUploadManager.getInstance().uploadImageList(urlList, articleId, "appimg/article/", ossProgressCallback, imageListener);
    }

    public void onAvatarImageUpload(String url, OSSProgressCallback<PutObjectRequest> ossProgressCallback,
                                    final UploadImageListener imageListener) {
        ImageUploadManager.getInstance().uploadAvatar(url, ossProgressCallback, imageListener);
    }

    public void onArticleImageUpload(String url, String articleId,
                                     OSSProgressCallback<PutObjectRequest> ossProgressCallback,
                                     final UploadImageListener imageListener) {
        ImageUploadManager.getInstance().uploadArticleImage(url, articleId, ossProgressCallback, imageListener);
    }

    public void onFeedbackImageUpload(String url, OSSProgressCallback<PutObjectRequest> ossProgressCallback,
                                      final UploadImageListener imageListener) {
        ImageUploadManager.getInstance().uploadImage(url, ossProgressCallback, imageListener);
    }

    public void onFeedbackImageUpload(List<String> urlList,
                                      OSSProgressCallback<PutObjectRequest> ossProgressCallback,
                                      final UploadImageListListener imageListener) {
        // Feedback uploads use article id "0" with the feedback prefix.
        ImageUploadManager.getInstance().uploadImageList(urlList, "0", "appimg/feedback/", ossProgressCallback, imageListener);
    }

    public void onFeedbackVideoUpload(String url, OSSProgressCallback<PutObjectRequest> ossProgressCallback,
                                      final UploadImageListener imageListener) {
        ImageUploadManager.getInstance().uploadVideo(url, ossProgressCallback, imageListener);
    }

    /**
     * Does nothing when logged out. The upload config is requested for the tag taken from the file
     * name, and a failed config reply is reported as 1001 through checkResult.
     */
    public void uploadFile(final String filename, final RequestListener listener) {
        if (!isLogin()) {
            return;
        }
        final String fileTag = Utils.splitVideoName1(filename);
        getNewApiClient().getUploadConfigInfo(getUserId(), getLoginToken(), gameId, fileTag, new RequestCallback<ApiResponse<UploadFileConfigBean>>() {
            @Override
            public void callback(ApiResponse<UploadFileConfigBean> data) {
                if (data == null || !data.isSuccess()) {
                    checkResult(data, listener);
                } else {
                    // Only the latest upload is tracked; its OSS client is released in the
                    // completion callback, which clears the field if it still holds that upload.
                    final FileUpload fileUpload = new FileUpload();
                    mFileUpload = fileUpload;

                    fileUpload.init(mContext, filename, data.data, new UploadImageListener() {
                        @Override
                        public void callBack(int code, String url) {
                            listener.callback(code, url);
                            fileUpload.clearOSSClient();
                            if (mFileUpload == fileUpload) {
                                mFileUpload = null;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The upload started most recently, or null once its completion callback has run.
     */
    public FileUpload mFileUpload;

    /**
     * Sends the new portrait with the current nickname; the session's avatarUrl changes only after
     * a code-200 reply.
     */
    public void uploadPortrait( String portrait, final RequestListener listener) {
        if (!isLogin()) {
            listener.callback(3000, "用户未登录！");
            return;
        }

        getNewApiClient().modifyUser(portrait, mLoginSession.nickName, getUserId(),
                getLoginToken(), new RequestCallback<ApiResponse>() {
                    @Override
                    public void callback(ApiResponse data) {
                        if (checkResult(data, listener)) {
                            mLoginSession.avatarUrl = portrait;
                            listener.callback(1000, data.message);
                        }
                    }
                });
    }

    /**
     * The listener gets the server's authstatus as its code. For game 2703 the session gets the
     * card and name even when isSuccess() is false.
     */
    public void verifyIdCard(final AccountInfo info, final RequestListener listener) {
        if (!isLogin() || mUserId == null || mUserId.equals("")) {
            listener.callback(2002, "用户未登录！");
            return;
        }
        String str = VerifyDesc.verifyIdCard(info.card, info.realName);
        if (!str.equals("")) {
            listener.callback(1004, str);
            return;
        }
        getNewApiClient().verifyIdCard(mUserId, info.card, info.realName, new RequestCallback<VerifyCardIdResultInfo>() {

            @Override
            public void callback(VerifyCardIdResultInfo data) {
                if (data != null && data.code == 200) {
                    if (mLoginSession != null && (data.isSuccess() || gameId.equals("2703"))) {
                        mLoginSession.cardId = info.card;
                        mLoginSession.realName = info.realName;
                        mLoginSession.isAdult = data.data.isadult == 1;
                        mLoginSession.authstatus = data.data.authstatus;
                    }
                    listener.callback(data.data.authstatus, data.message);
                } else {
                    listener.callback(1001, data == null ? "网络异常！" : data.message);
                }
            }
        });
    }

    /**
     * Like onLogin, isLdApp configurations fetch a server sid before init and retry; a successful
     * send reports 1000.
     */
    public void waitCode(String phone, VerifyCodeType type, final RequestListener listener) {
        if (!isInit()) {
            if (isLdApp()) {
                requestServerSid(new RequestListener() {
                    @Override
                    public void callback(int i, String s) {
                        if (i == 1000) {
                            waitCode(phone, type, listener);
                        } else {
                            listener.callback(1001, "用户未初始化！");
                        }
                    }
                });
            } else {
                listener.callback(1001, "用户未初始化！");
            }

            return;
        }
        String message = VerifyDesc.phoneValidation(phone);
        if (!message.equals("")) {
            listener.callback(1004, message);
            return;
        }

        String _type = getType(type);

        getNewApiClient().sendSms(phone, _type, mUserId, new RequestCallback<ApiResponse>() {

            @Override
            public void callback(ApiResponse data) {
                if (data == null || data.code != 200) {
                    listener.callback(1001, data == null ? "网络异常！" : data.message);
                } else {
                    listener.callback(1000, data.message);
                }
            }
        });
    }

    /**
     * No on-demand sid here. The third argument is the reply data as text: a String is passed as
     * is, and a number that Gson parsed as Double becomes text such as "60.0".
     */
    public void waitCode(String phone, VerifyCodeType type, final VerifyCodeCallback callback) {
        if (!isInit()) {
            callback.callback(1001, "用户未初始化！", "");
            return;
        }
        String message = VerifyDesc.phoneValidation(phone);
        if (!message.equals("")) {
            callback.callback(1004, message, "");
            return;
        }
        String _type = getType(type);

        getNewApiClient().sendSms(phone, _type, mUserId, new RequestCallback<ApiResponse>() {
          @Override
            public void callback(ApiResponse data) {
              if (data == null || data.code != 200) {
                  callback.callback(1001, data == null ? "网络异常！" : data.message, "");
              } else {
                  if (data.data instanceof  String) {
                      callback.callback(1000, data.message, (String) data.data);
                  } else if (data.data instanceof  Double) {
                      callback.callback(1000, data.message, String.valueOf(data.data));
                  } else {
                      callback.callback(1000, data.message, "");
                  }

              }
          }
      });
    }

    /**
     * Prefers the full bean from the unreceived list with that id not already in the received
     * list; otherwise a bean is built from the arguments. New entries go to the front, and errors
     * are only logged.
     */
    public void addReceivePackage(int id, String gameName, String packageCode, String packageDesc) {
        try {
            if (mReceivedListBeans == null) {
                mReceivedListBeans = new ArrayList<>();
            }
            if (mGiftListBeans != null && !mGiftListBeans.isEmpty()) {
                for (PackageResultInfo.DataBean.ReceivedlistBean bean : mGiftListBeans) {
                    if (bean.id == id && !mReceivedListBeans.contains(bean)) {
                        mReceivedListBeans.add(0, bean);
                        return;
                    }
                }
            }
            PackageResultInfo.DataBean.ReceivedlistBean bean = new PackageResultInfo.DataBean.ReceivedlistBean();
            bean.id = id;
            bean.gameName = gameName;
            bean.packageCode = packageCode;
            bean.packageDesc = packageDesc;
            mReceivedListBeans.add(0, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addReceivePackage(PackageResultInfo.DataBean.ReceivedlistBean bean) {
        try {
            if (mReceivedListBeans == null) {
                mReceivedListBeans = new ArrayList<>();
            }
            mReceivedListBeans.add(0, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success is read from the raw reply by the substring "\"code\":0", e.g. "{\"code\":0,...}".
     * The id is added to the cache once, and the listener gets 0 or 1 with a fixed text.
     */
    public void onBespeak(final String bespeakId, final RequestListener listener) {
        AccountApi.getInstance(mContext).reserveGame(bespeakId, getUserId(), getLoginToken(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                if (listener != null) {
                    boolean success = result.contains("\"code\":0");
                    if (success) {
                        if (bespeakList == null) {
                            bespeakList = new ArrayList<>();
                        }
                        if (!bespeakList.contains(bespeakId)) {
                            bespeakList.add(bespeakId);
                        }
                    }
                    listener.callback(success ? 0 : 1, success ? "预约成功" : "预约失败");
                }
            }
        });
    }

    /**
     * Sends an empty user id or store game id when there is no session or init data; the listener
     * gets code 0 with the raw reply.
     */
    public void onFunnel(String funnelType, String funnelData, final RequestListener listener) {
        String userId = mLoginSession != null ? getUserId() : "";
        String storeGameId = mInitResult != null ? "" + mInitResult.ldStoreGameId : "";
        AccountApi.getInstance(mContext).reportFunnel(funnelType, funnelData, userId, storeGameId, new ResultCallback() {
            @Override
            public void onResult(String result) {
                listener.callback(0, result);
            }
        });
    }

    /**
     * Being logged out or a failure gives "", so the callback never gets null from this method.
     */
    public void quickVipInfo(final UserVipInfoCallback callback) {
        if (!isLogin()) {
            callback.callback("");
            return;
        }
        AccountApi.getInstance(mContext).getQuickVipInfo(getUserId(), mLoginSession.sign, new RequestCallback<ApiResponse<String>>() {
            @Override
            public void callback(ApiResponse<String> data) {
                if (callback == null) {
                    return;
                }
                if (data != null && data.isSuccess()) {
                    callback.callback(data.data);
                } else {
                    callback.callback("");
                }
            }
        });
    }

    /**
     * && binds tighter than ||, so the gateway is requested when init data has isOnlineNet 1, or
     * always for game 6666. Nothing is reported on failure.
     */
    public void startKeepAlive(final NetGatewayListener listener) {
        if (!isLogin()) {
            return;
        }
        if (mInitResult != null && mInitResult.isOnlineNet == 1 || gameId.equals("6666")) {
            AccountApi.getInstance(mContext).getGameNetGateway(getUserId(), getLoginToken(), new RequestCallback<ApiResponse<NetGatewayInfo>>() {
                @Override
                public void callback(ApiResponse<NetGatewayInfo> data) {
                    if (data != null && data.isSuccess()) {
                        listener.callback(data.data);
                    }
                }
            });
        }
    }

    /**
     * A null context, or one without a usable application context, leaves mContext unchanged.
     */
    public void setContext(Context context) {
        Context appContext = getSafeContext(context);
        if (appContext != null) {
            mContext = appContext;
        }
    }

    /**
     * The broadcast runs before the request, and any error while sending it is caught so the
     * request is still sent.
     */
    public void tovoidUser(final RequestListener listener) {
        if (mLoginSession == null) {
            listener.callback(1001, "未登录");
            return;
        }
        try {
            // broadcast the caller's stack trace together with the request
            Intent intent = new Intent();
            intent.putExtra("stack_trace_string", Log.getStackTraceString(new Throwable()));
            intent.setPackage(mContext.getPackageName());
            intent.setAction("ld.invoke.toVoidUser");
            mContext.sendBroadcast(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        getNewApiClient().convertToVoidUser(getUserId(), getLoginToken(), new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse data) {
                if (checkResult(data, listener)) {
                    listener.callback(1000, data.message);
                }
            }
        });
    }

    /**
     * Counts down in finally so a thread waiting on the latch is released even when the refresh
     * throws.
     */
    public void refreshSignSync(CountDownLatch latch) {
        try {
            refreshSignSync();
        } finally {
            if (latch != null) {
                latch.countDown();
            }
        }
    }

    /**
     * Re-logs in with the saved token and waits up to 5 seconds for the new sign.
     * Concurrent callers share the refresh already in progress.
     */
    public String refreshSignSync() {
        // Returns "" when there is no session or its uid or token is missing; any throwable also
        // ends in "".
        try {
            Session curSession = getCurSession();
            if (curSession == null || curSession.sessionId == null || curSession.loginInfo == null) {
                return "";
            }
            boolean startRefresh = false;
            CountDownLatch waitLatch;
            // Only the first caller creates the latch and starts the relogin; callers arriving
            // while it runs wait on the same latch.
            synchronized (signRefreshLock) {
                if (signRefreshRunning && signRefreshLatch != null) {
                    waitLatch = signRefreshLatch;
                } else {
                    signRefreshRunning = true;
                    signRefreshResult = "";
                    signRefreshLatch = new CountDownLatch(1);
                    waitLatch = signRefreshLatch;
                    startRefresh = true;
                }
            }
            if (startRefresh) {
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.uid = curSession.sessionId;
                loginInfo.auth = curSession.loginInfo;
                loginInfo.loginmode = "auto";
                // The refresh flag makes loginResult report right after saving the new session,
                // skipping the other after-login side effects.
                loginInfo.isRefreshToken = true;
                login(loginInfo, new LoginListener() {
                    @Override
                    public void callback(int code, String desc, Session session) {
                        try {
                            if (code == 1000 && session != null && session.sign != null && session.sign.length() > 0) {
                                signRefreshResult = session.sign;
                            } else {
                                signRefreshResult = "";
                            }
                        } finally {
                            // The flag and latch are reset under the lock after signRefreshResult
                            // is written, so waiters read the new sign and the next caller starts
                            // a fresh refresh.
                            synchronized (signRefreshLock) {
                                signRefreshRunning = false;
                                CountDownLatch pending = signRefreshLatch;
                                signRefreshLatch = null;
                                if (pending != null) {
                                    pending.countDown();
                                }
                            }
                        }
                    }
                });
            }
            try {
                // A waiter that times out after 5 seconds gets ""; the relogin keeps running, and
                // a caller arriving before it ends joins it.
                return waitLatch.await(5L, TimeUnit.SECONDS) ? signRefreshResult : "";
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return "";
            }
        } catch (Throwable e) {
            return "";
        }
    }

    public void unInitSdk() {
    }
}
