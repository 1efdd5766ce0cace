/*
 * The flow's state is rebuilt from the intent, because this screen gets its own LoginViewModel:
 * the phone, the register flag and the matching code type. The flag also picks the PwdSettingView
 * that binds the layout and receives the phone. The countdown starts at once, and later taps
 * resend through the shared wiring. On submit, the code and password are stored in the view model
 * and registerAccountOrFindAccount is called. Its result picks either the result screen or a
 * toast, and then the screen closes.
 */
package com.ld.login.ui.activity

import android.os.Bundle
import app.login.view.PwdSettingView
import app.login.view.RegisterPwdView
import app.login.view.ResetPwdView
import app.navigation.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.login.databinding.LoginActivityRegisterSettingPwdBinding
import com.ld.login.viewmodel.LoginViewModel
import com.ld.sdk.account.entry.VerifyCodeType

/**
 * 设置密码：the SMS code sent to the phone (extra key_login_phone_number) and the password. With
 * key_login_is_register it registers the account ([RegisterPwdView]; on success the register
 * result screen opens), otherwise it resets the password ([ResetPwdView]).
 */
@Route(path = "/module_login/login_register_find_pwd_setting_pwd")
class RegisterSettingPwdActivity :
    ViewBindingActivity<LoginViewModel, LoginActivityRegisterSettingPwdBinding>(LoginActivityRegisterSettingPwdBinding::inflate) {

    /**
     * This is assigned once in initView before any other use; lateinit throws if it is read
     * earlier.
     */
    private lateinit var pwdView: PwdSettingView

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.phone = intent.getStringExtra("key_login_phone_number")
        // The default is true, so a caller that omits the flag gets registration.
        viewModel.isRegister = intent.getBooleanExtra("key_login_is_register", true)
        // The code type must follow the flag so that a resend asks for the same kind of code as
        // the first send.
        viewModel.verifyCodeType = if (viewModel.isRegister) {
            VerifyCodeType.TYPE_USER_GET_VERIFY_SMS_PHONE
        } else {
            VerifyCodeType.TYPE_FIND_PASSWORD_CODE
        }
        pwdView = if (viewModel.isRegister) RegisterPwdView() else ResetPwdView()
        pwdView.bindRegisterPwd(binding)
        pwdView.onPhoneChanged(viewModel.phone)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The code was sent by the screen before this one.
        binding.tvGot.startCountDown()
        SmsCodeWiring.sendCodeOnClick(viewModel, binding.tvGot)
        binding.tvSubmit.setOnClickListener { onSubmitClick() }
    }

    override fun initViewObservable() {
    }

    override fun initData() {
    }

    private fun onSubmitClick() {
        // The agreement box matters only for registration; a reset ignores it.
        if (viewModel.isRegister && !binding.cbCheck.isChecked) {
            showToast("请先阅读并同意用户协议和隐私政策")
            return
        }
        viewModel.code = binding.etCode.text?.toString()?.trim()
        // The password is stored as typed, untrimmed; only the code is trimmed.
        viewModel.pwd = binding.etPwd.text?.toString()
        viewModel.registerAccountOrFindAccount { success ->
            if (!success) {
                // On failure the screen stays open with its inputs.
                return@registerAccountOrFindAccount
            }
            if (viewModel.isRegister) {
                ActivityRouter.openRegisterResult()
            } else {
                showToast("密码已重置，请使用新密码登录")
            }
            finish()
        }
    }
}
