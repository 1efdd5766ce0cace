/*
 * The phone is read from the current session and shown masked. The second-verify code type is set
 * so the shared send button asks for that code. Confirm requires a non-empty trimmed code and
 * passes it to smsVerify. That call's callback reports success, a message, and whether to close,
 * and the two are independent: a failure can still close the screen, and a success may leave it
 * open.
 */
package com.ld.login.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.login.R
import com.ld.login.databinding.LoginActivitySafetyVerifyBinding
import com.ld.login.viewmodel.LoginViewModel
import com.ld.sdk.account.entry.VerifyCodeType

/**
 * 安全验证：a login whose session asks for a second verification (SafetyVerifier.needsSafetyVerify)
 * is held back in UserManager until the SMS code sent to the account's phone is confirmed here;
 * LoginViewModel.smsVerify then makes that session the logged-in user and the screen closes.
 * Nothing in the code says what skipping would do, so tv_skip stays hidden.
 */
@Route(path = "/module_login/login_safety_verify")
class SafetyVerifyActivity :
    ViewBindingActivity<LoginViewModel, LoginActivitySafetyVerifyBinding>(LoginActivitySafetyVerifyBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.verifyCodeType = VerifyCodeType.TYPE_SECOND_VERIFY
        // This is null without a session or a mobile, and the masked text is then empty.
        viewModel.phone = viewModel.accountApi.curSession?.mobile
        binding.tvPhone.text = SmsCodeWiring.maskPhone(viewModel.phone)
        binding.tvSkip.visibility = View.GONE
        binding.toolbar.setNavigationOnClickListener { finish() }
        SmsCodeWiring.sendCodeOnClick(viewModel, binding.tvGot)
        binding.btnConfirm.setOnClickListener { onConfirmClick() }
    }

    override fun initViewObservable() {
    }

    override fun initData() {
    }

    private fun onConfirmClick() {
        // The code is trimmed, so a code made only of spaces counts as empty.
        val code = binding.verification.text?.toString()?.trim() ?: ""
        if (code.isEmpty()) {
            showToast(R.string.login_please_input_verification_code)
            return
        }
        viewModel.smsVerify(code) { success, msg, finishAct ->
            if (!success) {
                // The message is shown only on failure; on success the callback shows nothing
                // here.
                showToast(msg)
            }
            if (finishAct) {
                finish()
            }
        }
    }
}
