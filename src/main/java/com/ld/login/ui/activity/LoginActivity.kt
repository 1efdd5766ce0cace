/*
 * Lets the user log in by SMS code, by password, or by QQ/WeChat, and requires the agreement
 * checkbox before any attempt. Code login goes through the view model, while password and
 * third-party login call AccountCenter directly. No call is awaited: initViewObservable subscribes
 * to the login-success RxBus event, and onLoginSuccess then caches the login way and phone and
 * closes, routing to safety verification when SafetyVerifier asks. The phone field is pre-filled
 * from the JSON cached under key_login_phone_cache.
 */
package com.ld.login.ui.activity

import account.AccountCenter
import android.os.Bundle
import android.view.View
import app.event.RxBus
import app.login.onekey.OneKeyLoginManager
import app.manager.SafetyVerifier
import app.navigation.ActivityRouter
import app.storage.MmkvHelper
import common.AgreementConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.LoginPhoneBean
import com.ld.lib_common.bean.LoginType
import com.ld.login.R
import com.ld.login.databinding.LoginActivityLoginBinding
import com.ld.login.viewmodel.LoginViewModel
import com.ld.sdk.account.entry.VerifyCodeType
import com.ld.sdk.account.entry.info.Session
import tools.PhoneUtil
import util.JsonUtils

/**
 * 登录：手机号 + 短信验证码，或手机号 + 密码，或微信/QQ。A successful login arrives as RxBus code 32 (sent by
 * AccountCenter); the screen then caches the login way and closes, opening the safety verification
 * first when the session asks for it.
 */
@Route(path = "/module_login/login")
class LoginActivity : ViewBindingActivity<LoginViewModel, LoginActivityLoginBinding>(LoginActivityLoginBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.logOutType = intent.getStringExtra("key_logout_type")
        viewModel.verifyCodeType = VerifyCodeType.TYPE_USER_GET_PHONE_LOGIN_VERIFY_SMS
        binding.run {
            llCheck.setOnClickListener { cbCheck.isChecked = !cbCheck.isChecked }
            tvChangeLoginType.setOnClickListener { onChangeLoginTypeClick() }
            tvLogin.setOnClickListener { onLoginClick() }
            ivLoginWx.setOnClickListener { onThirdLoginClick("wx") }
            ivLoginQq.setOnClickListener { onThirdLoginClick("qq") }
            tvRegisterNewUser.setOnClickListener { ActivityRouter.openRegister() }
            // The phone typed so far, trimmed, pre-fills the find-password screen.
            tvForgetPwd.setOnClickListener { ActivityRouter.openLoginFindPwd(etPhone.text?.toString()?.trim() ?: "", false) }
            tvUserAgreement.setOnClickListener {
                ActivityRouter.openReviewWithTitle(AgreementConfig.getAgreement(), getString(R.string.login_web_user_agreement))
            }
            tvPhonePrivacy.setOnClickListener {
                ActivityRouter.openReviewWithTitle(AgreementConfig.getPrivacy(), getString(R.string.login_web_privacy))
            }
        }
        // The phone of the last phone login, as cached by the login screens.
        val cached = MmkvHelper.getInstance().getString("key_login_phone_cache")
        if (!cached.isNullOrEmpty()) {
            // A cached value that fails to parse is ignored and leaves the field empty, rather
            // than crashing the screen.
            runCatching { JsonUtils.fromJson(cached, LoginPhoneBean::class.java) }.getOrNull()?.phone?.let {
                binding.etPhone.setText(it)
            }
        }
        // The lambda reads the phone at click time, since the field may change after initView.
        SmsCodeWiring.sendCodeOnClick(viewModel, binding.tvGetVerification) { binding.etPhone.text?.toString()?.trim() }
        showLoginType()
    }

    override fun initViewObservable() {
        // The subscription is held through addDisposable. A payload that is not a Session arrives
        // as null.
        addDisposable(RxBus.builderWithCode(32).setOnNextConsumer { onLoginSuccess(it as? Session) }.subscribe())
    }

    override fun initData() {
        // The carrier's one-key login is offered first; where it is not available the screen stays as it is.
        OneKeyLoginManager.instance.checkCanOneKeyLogin(this)
    }

    private fun showLoginType() {
        // Code mode shows the code panel and hides the password panel and the forgot link. The
        // switch text names the other mode.
        val byCode = viewModel.loginType == LoginType.VERIFICATION_LOGIN
        binding.clVerification.visibility = if (byCode) View.VISIBLE else View.GONE
        binding.clPwd.visibility = if (byCode) View.GONE else View.VISIBLE
        binding.tvForgetPwd.visibility = if (byCode) View.GONE else View.VISIBLE
        binding.tvChangeLoginType.text = if (byCode) "密码登录" else "验证码登录"
    }

    private fun onChangeLoginTypeClick() {
        // Any type other than code login switches to code login, so the toggle always lands on one
        // of the two modes.
        viewModel.loginType = if (viewModel.loginType == LoginType.VERIFICATION_LOGIN) {
            LoginType.PASSWORD_LOGIN
        } else {
            LoginType.VERIFICATION_LOGIN
        }
        showLoginType()
    }

    private fun onLoginClick() {
        if (!binding.cbCheck.isChecked) {
            showToast("请先阅读并同意用户协议和隐私政策")
            return
        }
        // Stored before either branch so that onLoginSuccess can cache it.
        val phone = binding.etPhone.text?.toString()?.trim()
        viewModel.phone = phone
        if (viewModel.loginType == LoginType.VERIFICATION_LOGIN) {
            viewModel.code = binding.etVerification.text?.toString()?.trim()
            viewModel.loginWay = "phone_login"
            // Code login runs no length or format check here; the phone and code go to the view
            // model as entered.
            viewModel.verificationLogin { }
        } else {
            val pwd = binding.etPwd.text?.toString()
            // Length is checked before format, so a 10-digit entry gets the eleven-digit message.
            // A null phone counts as length 0.
            if ((phone?.length ?: 0) < 11) {
                showToast(StringUtils.getString(R.string.login_please_input_eleven_phone))
                return
            }
            if (!PhoneUtil.isPhoneNumber(phone)) {
                showToast(StringUtils.getString(R.string.login_please_input_correct_phone_number))
                return
            }
            if (pwd.isNullOrEmpty()) {
                showToast(StringUtils.getString(R.string.login_please_input_pwd))
                return
            }
            viewModel.pwd = pwd
            viewModel.loginWay = "account_login"
            AccountCenter.loginByPassword(phone, pwd)
        }
    }

    /** WeChat ("wx") or QQ ("qq") login, once the agreements are accepted. */
    private fun onThirdLoginClick(type: String) {
        if (!binding.cbCheck.isChecked) {
            showToast("请先阅读并同意用户协议和隐私政策")
            return
        }
        // mType and loginWay are set before the SDK call, so they are in place when the success
        // event arrives.
        viewModel.mType = type
        viewModel.loginWay = if (type == "qq") "qq_login" else "wx_login"
        AccountCenter.thirdLogin(this, type)
    }

    /**
     * A session that still needs the safety verification (SafetyVerifier) is not logged in yet:
     * the safety-verify screen finishes it with an SMS code.
     */
    private fun onLoginSuccess(session: Session?) {
        viewModel.cacheLoginWay()
        val phone = viewModel.phone
        // Only a non-empty phone is cached, so a third-party login without a phone keeps the
        // earlier cache. The bean's second field is stored as null.
        if (!phone.isNullOrEmpty()) {
            MmkvHelper.getInstance().putEncodedString("key_login_phone_cache",
                JsonUtils.toJson(LoginPhoneBean(phone, null)))
        }
        // This screen closes in both cases; when verification is needed, its screen opens first.
        if (SafetyVerifier.getInstance().needsSafetyVerify(session)) {
            ActivityRouter.openSafetyVerify()
        }
        finish()
    }
}
