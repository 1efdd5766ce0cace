/*
 * Sends the code to the session's current mobile, which is shown masked. unBindPhone checks the
 * entered code, and only a true result opens the second step and closes this screen. An empty code
 * stops at a toast without calling the view model.
 */
package com.ld.login.ui.activity

import android.os.Bundle
import app.navigation.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.login.databinding.LoginChangeBindOneBinding
import com.ld.login.viewmodel.LoginViewModel
import com.ld.sdk.account.entry.VerifyCodeType

/**
 * 更换手机号第一步：an SMS code to the phone bound now proves the owner
 * (LoginViewModel.unBindPhone); then the second step asks for the new phone.
 */
@Route(path = "/module_login/change_bind_one")
class ChangeBindOneActivity :
    ViewBindingActivity<LoginViewModel, LoginChangeBindOneBinding>(LoginChangeBindOneBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.verifyCodeType = VerifyCodeType.TYPE_UNBIND_PHONE_CODE
        // Taken from the session so the send-code click targets the bound phone; it is null when
        // there is no session.
        viewModel.phone = viewModel.accountApi.curSession?.mobile
        binding.tvPhone.text = SmsCodeWiring.maskPhone(viewModel.phone)
        binding.toolbar.setNavigationOnClickListener { finish() }
        SmsCodeWiring.sendCodeOnClick(viewModel, binding.tvGot)
        binding.btnNext.setOnClickListener { onNextClick() }
    }

    override fun initViewObservable() {
    }

    override fun initData() {
    }

    private fun onNextClick() {
        val code = binding.verification.text?.toString()?.trim() ?: ""
        if (code.isEmpty()) {
            showToast("请输入验证码")
            return
        }
        viewModel.unBindPhone(code) { verified ->
            if (verified) {
                // On false nothing happens here, so the user stays on this screen to retry.
                ActivityRouter.openChangeBindTwo()
                finish()
            }
        }
    }
}
