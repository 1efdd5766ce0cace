/*
 * Sets or changes the trade password with an SMS code. The bound phone is shown masked. The
 * send-code button asks the view model for a code, and a sent code starts the button's countdown.
 * Confirm passes both password entries and the trimmed code to setSecurityPwd. Saving, with or
 * without data, shows a toast and closes the screen.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.obdeza.databinding.ObdeZaSecurityPwdBinding
import com.ld.obdeza.viewmodel.SecurityPwdViewModel

/**
 * 安全密码（交易密码）：set or change the trade password with an SMS code sent to the account's
 * phone. The title says whether the account has one already (global data hasPwd2nd).
 */
@Route(path = "/module_yun_phone/security_pwd")
class SecurityPwdActivity :
    ViewBindingActivity<SecurityPwdViewModel, ObdeZaSecurityPwdBinding>(ObdeZaSecurityPwdBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        val phone = viewModel.phone
        // Only an 11-character number is masked, keeping its first 3 and last 4 characters, so
        // 12345678901 becomes 123****8901. Other lengths show as they are, and null shows empty.
        binding.bindPhoneText.text = if (phone != null && phone.length == 11) {
            phone.substring(0, 3) + "****" + phone.substring(7)
        } else {
            phone ?: ""
        }
        binding.backIcon.setOnClickListener { finish() }
        binding.verificationCodeButton.setOnClickListener { viewModel.sendCode() }
        binding.confirmButton.setOnClickListener {
            // Both entries go to the view model as typed, so matching and length checks happen
            // there; only the code is trimmed.
            viewModel.setSecurityPwd(
                binding.securityPasswordInput.text?.toString(),
                binding.verifySecurityPasswordInput.text?.toString(),
                binding.codeInput.text?.toString()?.trim(),
                SecurityPwdActivityInvoke(this)
            )
        }
    }

    override fun initViewObservable() {
        viewModel.hasTradePwdLiveData.observe(this) { has ->
            binding.titleText.text = if (has == true) "修改安全密码" else "设置安全密码"
        }
        viewModel.sendCodeLiveData.observeState(this) {
            // The countdown starts only once sending succeeds, so after a failure the button can
            // be tapped again at once.
            onSuccess { binding.verificationCodeButton.startCountDown() }
            onDataEmpty { binding.verificationCodeButton.startCountDown() }
        }
        viewModel.setSecurityPwdLiveData.observeState(this) {
            onSuccess { handleSecurityPwdAction() }
            onDataEmpty { handleSecurityPwdAction() }
        }
    }

    /**
     * Loads the account data that the title observer above waits for.
     */
    override fun initData() {
        viewModel.getGlobalData()
    }

    /** The trade password is saved: say so and close. */
    fun handleSecurityPwdAction() {
        showToast("安全密码设置成功")
        finish()
    }
}
