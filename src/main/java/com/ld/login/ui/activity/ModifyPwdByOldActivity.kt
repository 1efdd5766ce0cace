/*
 * The password is changed through the account API directly, without the view model's SMS state.
 * The three inputs go into one AccountInfo, and modifyPwdByOldPwd answers with a code and a
 * message. Only code 1000 counts as success here. Any other code shows the returned msg and leaves
 * the screen open.
 */
package com.ld.login.ui.activity

import android.os.Bundle
import app.event.RxBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.AlterPasswordBean
import com.ld.login.databinding.LoginActivityModifyPwdByOldBinding
import com.ld.login.viewmodel.LoginViewModel
import com.ld.sdk.account.entry.info.AccountInfo

/**
 * 原密码修改登录密码：old password, new password twice. On success RxBus code 60 carries the
 * account and the new password, and ModifyLoginPwdActivity logs in again with them.
 */
@Route(path = "/module_login/login_modify_pwd_by_old")
class ModifyPwdByOldActivity :
    ViewBindingActivity<LoginViewModel, LoginActivityModifyPwdByOldBinding>(LoginActivityModifyPwdByOldBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.confirmText.setOnClickListener { onConfirmClick() }
    }

    override fun initViewObservable() {
    }

    override fun initData() {
    }

    private fun onConfirmClick() {
        val oldPwd = binding.oldPwdInput.text?.toString() ?: ""
        val newPwd = binding.newPwdInput.text?.toString() ?: ""
        val confirm = binding.confirmNewPwdInput.text?.toString() ?: ""
        // Only the old password is checked locally; the new password and its confirmation go to
        // the API as typed, even when they differ.
        if (oldPwd.isEmpty()) {
            showToast("请输入原密码")
            return
        }
        val info = AccountInfo()
        info.oldPassword = oldPwd
        info.password = newPwd
        info.confirmNewPwd = confirm
        viewModel.accountApi.modifyPwdByOldPwd(info) { code, msg ->
            if (code == 1000) {
                val session = viewModel.accountApi.curSession
                // The session's mobile is preferred, with the user name as the fallback when the
                // mobile is null or empty, so the re-login gets whichever identifier exists; if
                // both are null, the account is null.
                val account = session?.mobile?.takeIf { it.isNotEmpty() } ?: session?.userName
                RxBus.getInstance().send(60, AlterPasswordBean(account, newPwd))
                showToast("密码修改成功")
                finish()
            } else {
                showToast(msg)
            }
        }
    }
}
