/*
 * Before any click, initView sets LoginViewModel up for a password reset by SMS code: it is not a
 * registration, it uses the find-password code type, and it takes the phone of the current
 * session, shown masked. The send button and the confirm button both act through that one view
 * model, so initView must run before either is pressed. On confirm, the code and the new password
 * are stored in the view model and the reset is called. Only that call's callback decides whether
 * the event goes out and the screen closes.
 */
package com.ld.login.ui.activity

import android.os.Bundle
import app.event.RxBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.AlterPasswordBean
import com.ld.login.databinding.LoginActivityModifyPwdByCodeBinding
import com.ld.login.viewmodel.LoginViewModel
import com.ld.sdk.account.entry.VerifyCodeType

/**
 * 验证码修改登录密码：an SMS code sent to the bound phone, then the new password twice. The
 * password is reset with the code (LoginViewModel.registerAccountOrFindAccount, not a
 * registration); on success RxBus code 60 carries the phone and the new password, and
 * ModifyLoginPwdActivity logs in again with them.
 */
@Route(path = "/module_login/login_modify_pwd_by_code")
class ModifyPwdByCodeActivity :
    ViewBindingActivity<LoginViewModel, LoginActivityModifyPwdByCodeBinding>(LoginActivityModifyPwdByCodeBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.isRegister = false
        viewModel.verifyCodeType = VerifyCodeType.TYPE_FIND_PASSWORD_CODE
        // This is null when there is no session or the session has no mobile, and maskPhone then
        // shows an empty string.
        viewModel.phone = viewModel.accountApi.curSession?.mobile
        binding.phoneNumberText.text = SmsCodeWiring.maskPhone(viewModel.phone)
        binding.toolbar.setNavigationOnClickListener { finish() }
        SmsCodeWiring.sendCodeOnClick(viewModel, binding.getCodeText)
        binding.confirmText.setOnClickListener { onConfirmClick() }
    }

    override fun initViewObservable() {
    }

    override fun initData() {
    }

    private fun onConfirmClick() {
        val newPwd = binding.newPwdInput.text?.toString() ?: ""
        val confirm = binding.confirmNewPwdInput.text?.toString() ?: ""
        // The match check runs only for a non-empty new password, so an empty one goes on to the
        // view model unchecked; for example, "" against "abc" passes here.
        if (newPwd.isNotEmpty() && newPwd != confirm) {
            showToast("两次输入的密码不一致")
            return
        }
        // The code is trimmed, but the new password is stored exactly as typed.
        viewModel.code = binding.verificationCodeInput.text?.toString()?.trim()
        viewModel.pwd = newPwd
        // On failure nothing happens here, and the screen stays open with its inputs.
        viewModel.registerAccountOrFindAccount { success ->
            if (success) {
                RxBus.getInstance().send(60, AlterPasswordBean(viewModel.phone, newPwd))
                showToast("密码修改成功")
                finish()
            }
        }
    }
}
