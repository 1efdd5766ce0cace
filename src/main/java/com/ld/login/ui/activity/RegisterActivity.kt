/*
 * initView puts the view model in registration mode with the registration SMS code type, so that
 * getVerificationCode sends the right code. The agreement links open the review route with a
 * title. "Next" requires the checkbox and stores the typed phone. Only after the code is sent does
 * it pass the phone to the password screen, with the register flag set, and close this screen.
 */
package com.ld.login.ui.activity

import android.os.Bundle
import app.navigation.ActivityRouter
import common.AgreementConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.login.R
import com.ld.login.databinding.LoginActivityRegisterBinding
import com.ld.login.viewmodel.LoginViewModel
import com.ld.sdk.account.entry.VerifyCodeType

/**
 * 注册第一步：输入手机号。"Next" sends the registration SMS code and opens the screen that sets the
 * password with that code.
 */
@Route(path = "/module_login/register")
class RegisterActivity : ViewBindingActivity<LoginViewModel, LoginActivityRegisterBinding>(LoginActivityRegisterBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.isRegister = true
        viewModel.verifyCodeType = VerifyCodeType.TYPE_USER_GET_VERIFY_SMS_PHONE
        binding.run {
            toolbar.setNavigationOnClickListener { finish() }
            // The whole row toggles the box, not just the box itself.
            checkLayout.setOnClickListener { checkBox.isChecked = !checkBox.isChecked }
            userAgreementText.setOnClickListener {
                ActivityRouter.openReviewWithTitle(AgreementConfig.getAgreement(), getString(R.string.login_web_user_agreement))
            }
            privacyText.setOnClickListener {
                ActivityRouter.openReviewWithTitle(AgreementConfig.getPrivacy(), getString(R.string.login_web_privacy))
            }
            nextText.setOnClickListener { onNextClick() }
        }
    }

    override fun initViewObservable() {
    }

    override fun initData() {
    }

    private fun onNextClick() {
        // Nothing is sent until the agreement box is ticked.
        if (!binding.checkBox.isChecked) {
            showToast("请先阅读并同意用户协议和隐私政策")
            return
        }
        val phone = binding.phoneInput.text?.toString()?.trim()
        viewModel.phone = phone
        viewModel.getVerificationCode { sent ->
            if (sent && phone != null) {
                ActivityRouter.openRegisterFindPwdSetting(phone, true)
                finish()
            }
        }
    }
}
