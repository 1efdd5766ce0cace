package account

import android.app.Activity
import android.app.Application
import app.event.RxBus
import app.host.HostConfig
import app.util.ConfigUtil
import app.manager.SafetyVerifier
import app.navigation.ActivityRouter
import app.net.channel.NetChannelManager
import com.blankj.utilcode.util.ThreadUtils
import com.brinonex.net.service.event.OnlineEvent
import com.brinonex.net.service.event.OnlineEventListener
import com.brinonex.net.service.event.PushMsgEventListener
import com.ld.lib_base.application.BaseApplication
import com.blankj.utilcode.util.ToastUtils
import com.ld.sdk.account.CZLoginPayMgr
import com.ld.sdk.account.CZRequestCallback
import com.ld.sdk.account.entry.VerifyCodeType
import com.ld.sdk.account.entry.info.AccountInfo
import com.ld.sdk.account.entry.info.InitInfo
import com.ld.sdk.account.entry.info.Session
import com.ld.sdk.account.listener.LoginListener
import com.ld.sdk.account.listener.RequestListener
import logging.Logger2
import util.ToastUtil

/**
 * The app's facade over the account SDK. Every call goes through [CZLoginPayMgr], the fullest of
 * the SDK entry points (it wraps AccountApiImpl and adds the bool callbacks, auto login and the
 * pending third-party login). Result code 1000 is success throughout the SDK.
 *
 * A successful login is handled in one place ([onLoginResult]): the session is stored in
 * [UserManager] (or parked there when a safety verification is still due), the register/login is
 * reported and RxBus code 32 carries the session to the screens.
 */
object AccountCenter {
    private const val TAG = "AccountCenter"
    private const val SUCCESS = 1000

    /** Logout type of AccountMgr.logoutPage: 2 = user logout, the account stays in the saved list. */
    private const val LOGOUT_TYPE_USER = 2

    /**
     * Initialises the account SDK. Game and channel ids come from the manifest meta-data
     * (LD_GAME_ID/GAME_ID, LD_CHANNEL_ID/CHANNEL_ID, SUN_CHANNEL_ID, read by AccountMgr.init), the
     * app secret from the meta-data LD_APP_SECRET (the SDK takes it only from InitInfo.appSecret;
     * without it AccountMgr.init answers 1004 "参数错误"). When the app is pointed at another REST
     * server (HostConfig's system property xd.api.base), the account platform is that server too.
     * [callback] runs once the SDK has answered, whatever the result.
     */
    @JvmStatic
    fun initSdk(application: Application, callback: () -> Unit) {
        val info = InitInfo()
        info.isAutoInit = false
        info.appSecret = ConfigUtil.getString(application, "LD_APP_SECRET")
        if (!System.getProperty(HostConfig.PROPERTY_API_BASE).isNullOrBlank()) {
            info.hostUrl = HostConfig.getBaseUrl()
        }
        CZLoginPayMgr.getInstance().init(application, info, CZRequestCallback { success, msg ->
            Logger2.i(TAG, "initSdk: success=$success, msg=$msg")
            callback.invoke()
        })
    }

    /**
     * Logs the user out locally and in the SDK, then opens the login screen with [code] as the logout
     * type ("-3" when the server declared the token invalid, null otherwise).
     */
    @JvmStatic
    fun logout(application: Application, code: String?) {
        Logger2.i(TAG, "logout: code=$code")
        UserManager.getInstance().logout()
        CZLoginPayMgr.getInstance().logoutPage(LOGOUT_TYPE_USER)
        ActivityRouter.openLoginWithLogoutType(code)
    }

    /**
     * The gateway connection of a session (NetChannelManager, through the SDK's keep-alive): put
     * offline by the gateway, the user is logged out and its reason is shown.
     */
    private val onlineListener = object : OnlineEventListener {
        override fun onlineEvent(event: OnlineEvent) {
            Logger2.i(TAG, "gateway: online")
        }

        override fun outlineEvent(event: OnlineEvent) {
            Logger2.i(TAG, "gateway: put offline, ${event.offlineDesc}")
            // Heard on the connection's thread, while the channel walks its listeners.
            ThreadUtils.getMainHandler().post {
                logout(BaseApplication.instance, null)
                ToastUtil.show(event.offlineDesc)
            }
        }
    }

    /** No code acts on a pushed message: it is logged. */
    private val pushListener = PushMsgEventListener { event ->
        Logger2.i(TAG, "gateway push: type=${event.msgbody?.msgType}, content=${event.msgbody?.content}")
    }

    /**
     * Starts the gateway connection of the logged-in user, once per session (the SDK's logout resets
     * the channel and its listeners). A session restored at start is the SDK's saved last login.
     */
    @JvmStatic
    fun startKeepAlive() {
        if (!UserManager.getInstance().isLoggedIn
            || NetChannelManager.getInstance().onlineListeners.contains(onlineListener)) {
            return
        }
        if (!CZLoginPayMgr.getInstance().isLogin) {
            CZLoginPayMgr.getInstance().restoreLastLoginSession()
        }
        CZLoginPayMgr.getInstance().startKeepAlive(pushListener, onlineListener)
    }

    /**
     * Renews the sign with the SDK's saved auto-login data when the user is logged in; a failure only
     * logs (the request interceptors decide what happens to an invalid token).
     */
    @JvmStatic
    fun autoLoginIfNeeded() {
        if (!UserManager.getInstance().isLoggedIn) {
            Logger2.w(TAG, "autoLoginIfNeeded: not logged in")
            return
        }
        CZLoginPayMgr.getInstance().autoLogin(LoginListener { code, msg, session ->
            Logger2.i(TAG, "autoLoginIfNeeded: code=$code, msg=$msg")
            if (code == SUCCESS && session != null) {
                UserManager.getInstance().updateUserInfo(session)
            }
        })
    }

    /**
     * QQ ("qq") or WeChat ("wx") login: the login SDK's own screen (com.android.accountmanager.
     * LoginActivity) gets the third-party authorisation, then the account platform logs in with it.
     * The result is handled as every other login ([onLoginResult]); a failure shows its message.
     */
    @JvmStatic
    fun thirdLogin(activity: Activity, type: String) {
        if (type == "qq") {
            CZLoginPayMgr.getInstance().qqLogin(activity, loginListener(null))
        } else {
            CZLoginPayMgr.getInstance().wxLogin(activity, loginListener(null))
        }
    }

    @JvmStatic
    fun loginByPassword(phone: String?, pwd: String?) {
        CZLoginPayMgr.getInstance().accountLogin(phone, pwd, loginListener(null))
    }

    /**
     * Registration with phone, SMS code and password: the code is checked first, then the account is
     * created with the phone as user name and logged in with the new password.
     */
    @JvmStatic
    fun register(phone: String?, code: String?, pwd: String?, callback: (Boolean) -> Unit) {
        CZLoginPayMgr.getInstance().smsVerify(phone, code, VerifyCodeType.TYPE_USER_GET_VERIFY_SMS_PHONE,
            CZRequestCallback { verified, verifyMsg ->
                if (!verified) {
                    showFailure(verifyMsg)
                    callback.invoke(false)
                    return@CZRequestCallback
                }
                val info = AccountInfo()
                info.userName = phone
                info.phone = phone
                info.verifyCode = code
                info.password = pwd
                info.confirmNewPwd = pwd
                CZLoginPayMgr.getInstance().accountReg(info, RequestListener { result, msg ->
                    if (result == SUCCESS) {
                        CZLoginPayMgr.getInstance().accountLogin(phone, pwd, loginListener(callback))
                    } else {
                        showFailure(msg)
                        callback.invoke(false)
                    }
                })
            })
    }

    /** Resets the password of [phone] with an SMS code. */
    @JvmStatic
    fun findPassword(phone: String?, code: String?, pwd: String?, callback: (Boolean) -> Unit) {
        val info = AccountInfo()
        info.phone = phone
        info.verifyCode = code
        info.password = pwd
        info.confirmNewPwd = pwd
        CZLoginPayMgr.getInstance().findPassword(info, requestListener(callback))
    }

    /** Checks the SMS code of the second (safety) verification. */
    @JvmStatic
    fun smsVerify(phone: String?, code: String?, callback: CZRequestCallback) {
        CZLoginPayMgr.getInstance().smsVerify(phone, code, VerifyCodeType.TYPE_SECOND_VERIFY, callback)
    }

    /**
     * Callback for [smsVerify]: once the code is accepted, the session that waited for the safety
     * verification becomes the logged-in user. [listener] gets (success, message, finish screen).
     */
    @JvmStatic
    fun smsVerifyCallback(
        session: Session?,
        listener: (success: Boolean, msg: String, finishAct: Boolean) -> Unit
    ): CZRequestCallback = CZRequestCallback { success, msg ->
        if (success && session != null) {
            UserManager.getInstance().updateUserInfo(session)
            RxBus.getInstance().send(32, session)
        }
        listener.invoke(success, msg ?: "", success)
    }

    @JvmStatic
    fun phoneLogin(phone: String?, code: String?, callback: (Boolean) -> Unit) {
        CZLoginPayMgr.getInstance().phoneLogin(phone, code, loginListener(callback))
    }

    @JvmStatic
    fun unBindPhone(phone: String?, code: String?, callback: (Boolean) -> Unit) {
        val info = AccountInfo()
        info.phone = phone
        info.verifyCode = code
        CZLoginPayMgr.getInstance().unBindPhone(info, requestListener(callback))
    }

    /** Finishes a QQ/WeChat login that waits for a bound phone (stored by the SDK's auth check). */
    @JvmStatic
    fun realThirdLogin(phone: String, code: String?, callback: (Boolean) -> Unit) {
        CZLoginPayMgr.getInstance().wxQQLogin(phone, code, loginListener(callback))
    }

    @JvmStatic
    fun bindPhone(phone: String, code: String?, callback: (Boolean) -> Unit) {
        CZLoginPayMgr.getInstance().bindPhone(phone, code, boolCallback(callback))
    }

    /** Replaces the bound phone of the current account with [phone]. */
    @JvmStatic
    fun modifyPhone(phone: String?, code: String?, callback: (Boolean) -> Unit) {
        val oldPhone = CZLoginPayMgr.getInstance().curSession?.mobile
        CZLoginPayMgr.getInstance().modifyPhone(oldPhone, phone, code, boolCallback(callback))
    }

    private fun loginListener(callback: ((Boolean) -> Unit)?): LoginListener =
        LoginListener { code, msg, session -> onLoginResult(code, msg, session, callback) }

    private fun requestListener(callback: (Boolean) -> Unit): RequestListener =
        RequestListener { result, msg ->
            if (result != SUCCESS) {
                showFailure(msg)
            }
            callback.invoke(result == SUCCESS)
        }

    private fun boolCallback(callback: (Boolean) -> Unit): CZRequestCallback =
        CZRequestCallback { success, msg ->
            if (!success) {
                showFailure(msg)
            }
            callback.invoke(success)
        }

    private fun onLoginResult(code: Int, msg: String?, session: Session?, callback: ((Boolean) -> Unit)?) {
        Logger2.i(TAG, "onLoginResult: code=$code, msg=$msg")
        if (code != SUCCESS || session == null) {
            showFailure(msg)
            callback?.invoke(false)
            return
        }
        if (!SafetyVerifier.getInstance().needsSafetyVerify(session)) {
            UserManager.getInstance().updateUserInfo(session)
        } else {
            UserManager.getInstance().session = session
        }
        if (session.isRegister) {
            AdReporter.reportRegister(session.createTime, session.sessionId)
        } else {
            AdReporter.reportLogin(session.createTime, session.sessionId)
        }
        RxBus.getInstance().send(32, session)
        callback?.invoke(true)
    }

    private fun showFailure(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            ToastUtils.showShort(msg)
        }
    }
}
