/*
 * Holds the form input of a phone-based account screen (phone, password, verification code) and
 * turns each user action into a call on AccountApiImpl or AccountCenter after checking that input,
 * reporting results through Boolean callbacks and toasts. The screen must fill phone, code, pwd
 * and flags such as isRegister or verifyCodeType before calling an action, because the methods
 * read these fields instead of taking arguments. Update checks and account cancellation run in
 * viewModelScope through the model and publish their results on LiveData for the screen to
 * observe, after which update decides whether to show a dialog.
 */
package com.ld.login.viewmodel

import account.AccountCenter
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.os.Bundle
import app.storage.MmkvHelper
import tools.PhoneUtil
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.LoginPhoneBean
import com.ld.lib_common.bean.LoginType
import com.ld.lib_common.bean.UpdateRsp
import com.ld.lib_common.ui.fragment.UpdateDialogFragment
import com.ld.login.R
import com.ld.login.model.LoginModel
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.entry.VerifyCodeType
import com.ld.sdk.account.entry.info.AccountInfo
import kotlinx.coroutines.launch
import logging.Logger2
import com.blankj.utilcode.util.StringUtils as ResourceUtil
import util.ToastUtil

class LoginViewModel : BaseViewModel<LoginModel>() {
    var phone: String? = null
    var pwd: String? = null
    var code: String? = null

    var loginWay: String? = null
    var loginPhoneBean: LoginPhoneBean? = null

    var logOutType: String? = null
    var accountApi: AccountApiImpl = AccountApiImpl.getInstance()

    //true注册  false找回密码（重置密码）
    var isRegister: Boolean = true

    /**
     * Decides which kind of SMS code getVerificationCode requests, so a screen must set it before
     * asking for a code.
     */
    var verifyCodeType: VerifyCodeType = VerifyCodeType.TYPE_USER_GET_PHONE_LOGIN_VERIFY_SMS
    val checkUpdateLiveData = MutableLiveData<UpdateRsp>()
    val invalidUserLiveData = MutableLiveData<Any>()

    var mType = "wx"

    var loginType: LoginType = LoginType.VERIFICATION_LOGIN


    /**
     * 获取验证码
     */
    fun getVerificationCode(listener: (getStatus: Boolean) -> Unit) {
        // A null phone counts as length 0, and this check runs before the format check, so a short
        // input such as "1380013" (7 characters) gets the eleven-digit message rather than the
        // generic one.
        if ((phone?.length ?: 0) < 11) {
            ToastUtil.show(ResourceUtil.getString(R.string.login_please_input_eleven_phone))
            return
        }
        if (!PhoneUtil.isPhoneNumber(phone)) {
            ToastUtil.show(ResourceUtil.getString(R.string.login_please_input_correct_phone_number))
            return
        }
        // The reply arrives asynchronously; only result code 1000 counts as sent, and any other
        // code passes false and shows the server's msg.
        accountApi.waitCode(
            phone,
            verifyCodeType,
        ) { code, msg ->
            if (code == 1000) {
                ToastUtil.showMessage(ResourceUtil.getString(R.string.login_verification_send_success))
                listener.invoke(true)
            } else {
                listener.invoke(false)
                ToastUtil.showMessage(msg)
            }
        }
    }

    /**
     * 注册账号或找回密码
     */
    fun registerAccountOrFindAccount(listener: (status: Boolean) -> Unit) {
        if ((phone?.length ?: 0) < 11) {
            ToastUtil.show(ResourceUtil.getString(R.string.login_please_input_eleven_phone))
            return
        }
        if (!PhoneUtil.isPhoneNumber(phone)) {
            ToastUtil.show(ResourceUtil.getString(R.string.login_please_input_correct_phone_number))
            return
        }
        if (code.isNullOrEmpty()) {
            ToastUtil.show(ResourceUtil.getString(R.string.login_please_input_verification_code))
            return
        }
        if (pwd.isNullOrEmpty()) {
            ToastUtil.show(ResourceUtil.getString(R.string.login_please_input_pwd))
            return
        }
        // The non-null assertion relies on the isNullOrEmpty check above having returned on null;
        // a 5-character password such as "12345" stops here.
        if (pwd!!.length < 6) {
            ToastUtil.show(ResourceUtil.getString(R.string.login_pwd_need_6_20_digits))
            return
        }
        // isRegister picks between registration and password reset; both receive the same three
        // fields and hand their result straight to listener.
        if (isRegister) {
            AccountCenter.register(phone, code, pwd) {
                listener.invoke(it)
            }
        } else {
            AccountCenter.findPassword(phone, code, pwd) { listener.invoke(it) }
        }
    }

    /**
     * 更新昵称
     */
    fun updateNickName(nickName: String, listener: (success: Boolean) -> Unit) {
        val info = AccountInfo()
        info.nickName = nickName
        // The toast with msg is shown in both branches, so the user sees the server's text on
        // success as well as on failure.
        accountApi.updateNickName(info) { code, msg ->
            if (code == 1000) {
                listener.invoke(true)
            } else {
                listener.invoke(false)
            }
            ToastUtil.show(msg)
        }
    }

    /**
     * 校验短信验证码
     */
    fun smsVerify(code: String, smsVerifyListener: (success: Boolean, msg: String, finishAct: Boolean) -> Unit) {
        // The current session is read when verification starts and passed to smsVerifyCallback
        // together with the listener.
        val session = AccountApiImpl.getInstance().curSession
        AccountCenter.smsVerify(phone, code, AccountCenter.smsVerifyCallback(session, smsVerifyListener))
    }

    /**
     * 验证码登录
     */
    fun verificationLogin(listener: (status: Boolean) -> Unit) {
        if ((phone?.length ?: 0) < 11) {
            ToastUtil.show(ResourceUtil.getString(R.string.login_please_input_eleven_phone))
            return
        }
        if (!PhoneUtil.isPhoneNumber(phone)) {
            ToastUtil.show(ResourceUtil.getString(R.string.login_please_input_correct_phone_number))
            return
        }
        if (code.isNullOrEmpty()) {
            ToastUtil.show(ResourceUtil.getString(R.string.login_please_input_verification_code))
            return
        }
        // Unlike registration, no password is required; the checked phone and code go straight to
        // phoneLogin.
        AccountCenter.phoneLogin(phone, code, { listener.invoke(it) })
    }

    /**
     * 解绑手机号
     */
    fun unBindPhone(code: String, listener: (getStatus: Boolean) -> Unit) {
        // Neither phone nor code is checked here, and both go to unBindPhone as given.
        AccountCenter.unBindPhone(phone, code) { listener.invoke(it) }
    }

    /**
     * 发起第三方登录 绑定手机号
     */
    fun bindPhone(isFromLogin: Boolean, listener: (status: Boolean) -> Unit) {
        // Unlike the other validators here, this one also calls listener with false on bad input,
        // so a caller waiting on the callback is always answered.
        if ((phone?.length ?: 0) < 11) {
            ToastUtil.show(ResourceUtil.getString(R.string.login_please_input_eleven_phone))
            listener.invoke(false)
            return
        }
        if (!PhoneUtil.isPhoneNumber(phone)) {
            listener.invoke(false)
            ToastUtil.show(ResourceUtil.getString(R.string.login_please_input_correct_phone_number))
            return
        }

        // phone!! relies on the length check above having returned on null; code is not checked
        // and is passed as it stands, possibly null.
        if (isFromLogin) {
            AccountCenter.realThirdLogin(phone!!, code, {listener.invoke(it) })
        } else{
            AccountCenter.bindPhone(phone!!, code, { listener.invoke(it) })
        }
    }

    /**
     * 修改手机号
     */
    fun modifyPhone(listener: (status: Boolean) -> Unit) {
        if ((phone?.length ?: 0) < 11) {
            ToastUtil.show(ResourceUtil.getString(R.string.login_please_input_eleven_phone))
            return
        }
        if (!PhoneUtil.isPhoneNumber(phone)) {
            ToastUtil.show(ResourceUtil.getString(R.string.login_please_input_correct_phone_number))
            return
        }
        if (code.isNullOrEmpty()) {
            ToastUtil.show(ResourceUtil.getString(R.string.login_please_input_verification_code))
            return
        }
        AccountCenter.modifyPhone(phone, code, { listener.invoke(it) })
    }

    /**
     * 注销用户
     */
    fun cancelAccount() {
        // The model call is tied to viewModelScope, so it is cancelled with the ViewModel; if
        // mModel is null the LiveData receives null.
        viewModelScope.launch {
            invalidUserLiveData.value = mModel?.invalidUser()
        }
    }

    /**
     * 缓存上次使用的登录方式
     */
    fun cacheLoginWay() {
        //缓存上一次登录方式
        Logger2.log("LoginViewModel", "cacheLoginWay: loginWay=$loginWay")
        // Nothing is written when loginWay is null, so any value saved earlier under key_login_way
        // stays.
        loginWay?.let { MmkvHelper.getInstance().putEncodedString("key_login_way", it) }
    }

    /**
     * Sends the same request as checkUpdate but without the BaseApplication.isCheckUpdate guard,
     * so it queries every time it is called.
     */
    fun aboutCheckUpdate() {
        viewModelScope.launch () {
            checkUpdateLiveData.value = mModel?.checkUpdate(0)
        }
    }

    /**
     * 检测更新
     */
    fun checkUpdate() {
        // update sets BaseApplication.isCheckUpdate once it shows the dialog, so later calls skip
        // the request while that app-wide flag stays true.
        if (!BaseApplication.isCheckUpdate) {
            viewModelScope.launch () {
                checkUpdateLiveData.value = mModel?.checkUpdate(0)
            }
        }
    }

    fun update(manage: FragmentManager, updateRsp: UpdateRsp?, isShowToast: Boolean = false) {
        if (updateRsp != null) {
            // A version_code above 104 opens the dialog: 105 does, while 104 falls to the else
            // branch, which only toasts when isShowToast is true. A null updateRsp does nothing.
            // The flag is set before the dialog is shown, so checkUpdate will not query again.
            if (updateRsp.version_code > 104) {
                BaseApplication.isCheckUpdate = true
                val bundle = Bundle()
                bundle.putSerializable("update", updateRsp)
                UpdateDialogFragment.newInstance(bundle).show(manage, "update")
            }else{
                if (isShowToast) {
                    ToastUtil.showMessage("已是最新版本")
                }
            }
        }
    }

}
