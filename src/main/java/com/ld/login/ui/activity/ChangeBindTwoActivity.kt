/*
 * Uses the same form wiring as binding a phone, with the bind-type code, but submission calls
 * modifyPhone. The completion callback shows a toast and closes the screen, which ends the
 * two-step change.
 */
package com.ld.login.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.login.databinding.LoginChangeBindTwoBinding
import com.ld.login.viewmodel.LoginViewModel
import com.ld.sdk.account.entry.VerifyCodeType

/**
 * 更换手机号第二步：the new phone and its SMS code; the account's phone becomes the new one
 * (LoginViewModel.modifyPhone).
 */
@Route(path = "/module_login/change_bind_two")
class ChangeBindTwoActivity :
    ViewBindingActivity<LoginViewModel, LoginChangeBindTwoBinding>(LoginChangeBindTwoBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        // The new phone receives a bind-type code, unlike step one's unbind type.
        viewModel.verifyCodeType = VerifyCodeType.TYPE_BANG_PHONE_CODE
        binding.toolbar.setNavigationOnClickListener { finish() }
        SmsCodeWiring.phoneCodeForm(viewModel, binding.etPhone, binding.etCode, binding.tvGot, binding.tvSubmit,
            { done -> viewModel.modifyPhone(done) }) {
            showToast("手机号更换成功")
            finish()
        }
    }

    override fun initViewObservable() {
    }

    override fun initData() {
    }
}
