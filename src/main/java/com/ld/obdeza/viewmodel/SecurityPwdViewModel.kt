/*
 * Backs a security-password screen: it checks whether a second password already exists, requests
 * an SMS code for the session's mobile number, and submits a new password with that code. Each
 * call runs in viewModelScope through mModel and posts its result to a LiveData that the view
 * observes.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.GlobalData
import com.ld.network.entity.ApiResponse
import com.ld.network.observer.StateLiveData
import com.ld.sdk.account.AccountApiImpl
import com.ld.obdeza.R
import com.ld.obdeza.model.SecurityPwdModel
import kotlinx.coroutines.launch
import util.ResourceUtil
import util.ToastUtil

class SecurityPwdViewModel : BaseViewModel<SecurityPwdModel>() {
    /**
     * Read once when the view model is created, so it is null without a session, and sendCode
     * passes it on unchanged.
     */
    val phone = AccountApiImpl.getInstance().curSession?.mobile
    val sendCodeLiveData = StateLiveData<Any?>()
    val setSecurityPwdLiveData = StateLiveData<Any?>()
    val hasTradePwdLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun getGlobalData() {
        viewModelScope.launch {
            val data: ApiResponse<GlobalData>? = mModel?.getGlobalData()
            // True only when data exists and hasPwd2nd equals 1; a null model or response, or any
            // other value, gives false.
            hasTradePwdLiveData.value = !(data?.data == null || data.data?.hasPwd2nd != 1)
        }
    }

    fun sendCode() {
        viewModelScope.launch {
            sendCodeLiveData.value = mModel?.sendCode(phone, 4)
        }
    }

    fun setSecurityPwd(
        securityPassword: String?,
        verifySecurityPassword: String?,
        code: String?,
        listener: () -> Unit
    ) {
        // Checks stop at the first failure with a single toast; for example, an empty code is
        // reported even when both passwords are also empty.
        if (code.isNullOrEmpty()) {
            ToastUtil.show("未填写短信验证码")
            return
        }
        if (securityPassword.isNullOrEmpty()) {
            ToastUtil.show("未填写安全密码")
            return
        }
        if (TextUtils.isEmpty(verifySecurityPassword)) {
            ToastUtil.show("未填写再次确认的安全密码")
            return
        }
        if (securityPassword != verifySecurityPassword) {
            ToastUtil.show("两次填写的安全密码不一致")
            return
        }
        // This runs after the equality check, so "12345" entered twice still fails for being under
        // 6 characters.
        if (securityPassword.length < 6) {
            ToastUtil.show(
                ResourceUtil.getString(
                    R.string.common_security_wrong_format
                )
            )
            return
        }
        viewModelScope.launch {
            val params: MutableMap<String, String> = LinkedHashMap()
            params["uid"] = UserManager.getInstance().userId.toString()
            params["token"] = UserManager.getInstance().token.toString()
            // The checks above rule out null here.
            params["pwd2nd"] = securityPassword
            params["smsCode"] = code
            setSecurityPwdLiveData.value = mModel?.setSecurityPwd(params)
        }
    }
}
