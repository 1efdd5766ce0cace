/*
 * Takes the register flag and the phone from the intent. Pressing next stores the trimmed phone on
 * the view model and requests a find-password code. Only when that reports sent does it open the
 * setting screen with the phone and the flag, then close.
 */
package com.ld.login.ui.activity

import android.os.Bundle
import app.navigation.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.login.databinding.LoginActivityChangePwdBinding
import com.ld.login.viewmodel.LoginViewModel
import com.ld.sdk.account.entry.VerifyCodeType

/**
 * 找回密码第一步：输入手机号（extra key_login_phone_number pre-fills it）。"Next" sends the
 * find-password SMS code and opens the screen that sets the new password with that code.
 */
@Route(path = "/module_login/login_find_pwd_pwd")
class FindPwdActivity : ViewBindingActivity<LoginViewModel, LoginActivityChangePwdBinding>(LoginActivityChangePwdBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        // Only carried forward to the setting screen here.
        viewModel.isRegister = intent.getBooleanExtra("key_login_is_register", false)
        viewModel.verifyCodeType = VerifyCodeType.TYPE_FIND_PASSWORD_CODE
        intent.getStringExtra("key_login_phone_number")?.let { binding.etPhone.setText(it) }
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvNext.setOnClickListener { onNextClick() }
    }

    override fun initViewObservable() {
    }

    override fun initData() {
    }

    private fun onNextClick() {
        val phone = binding.etPhone.text?.toString()?.trim()
        viewModel.phone = phone
        viewModel.getVerificationCode { sent ->
            if (sent && phone != null) {
                ActivityRouter.openRegisterFindPwdSetting(phone, viewModel.isRegister)
                finish()
            }
        }
    }
}
