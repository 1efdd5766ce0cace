/*
 * Reads the two flags from the intent and sets the bind-type verify code.
 * SmsCodeWiring.phoneCodeForm then wires the phone, code, send and submit views. Submission calls
 * bindPhone with the from-login flag, and onBound is passed as the form's completion callback.
 */
package com.ld.login.ui.activity

import android.os.Bundle
import app.navigation.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.login.databinding.LoginActivityBindPhoneBinding
import com.ld.login.viewmodel.LoginViewModel
import com.ld.sdk.account.entry.VerifyCodeType

/**
 * 绑定手机号：phone and SMS code. From a QQ/WeChat login that waits for a phone
 * (key_is_from_login) the bind finishes that login; otherwise the phone is bound to the logged-in
 * account. With key_is_launcher_home the home screen opens afterwards.
 */
@Route(path = "/module_login/login_bind_phone")
class BindPhoneActivity :
    ViewBindingActivity<LoginViewModel, LoginActivityBindPhoneBinding>(LoginActivityBindPhoneBinding::inflate) {

    /**
     * Both are read once in initView from the intent extras and default to false.
     */
    private var isFromLogin = false
    private var isLauncherHome = false

    override fun initView(savedInstanceState: Bundle?) {
        isFromLogin = intent.getBooleanExtra("key_is_from_login", false)
        isLauncherHome = intent.getBooleanExtra("key_is_launcher_home", false)
        // Set before the form is wired, so codes sent from it are of the bind type.
        viewModel.verifyCodeType = VerifyCodeType.TYPE_BANG_PHONE_CODE
        binding.toolbar.setNavigationOnClickListener { finish() }
        SmsCodeWiring.phoneCodeForm(viewModel, binding.etPhone, binding.etCode, binding.tvGot, binding.tvSubmit,
            { done -> viewModel.bindPhone(isFromLogin, done) }) { onBound() }
    }

    override fun initViewObservable() {
    }

    override fun initData() {
    }

    private fun onBound() {
        showToast("绑定成功")
        // Home opens only when asked; either way this screen then finishes.
        if (isLauncherHome) {
            ActivityRouter.openHome()
        }
        finish()
    }
}
