/*
 * Each row opens its related screen through ActivityRouter. The bind-phone row chooses between
 * binding and changing by whether the current session has a mobile. Statuses are refreshed in
 * onResume, so returning from a bind or change screen shows the new state.
 */
package com.ld.login.ui.activity

import android.os.Bundle
import app.navigation.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.login.databinding.LoginAccountSafetyBinding
import com.ld.login.viewmodel.LoginViewModel

/**
 * 账号与安全：the bound phone (bind one, or change it), the login password, the trusted devices,
 * the trade password, and whether QQ and WeChat are bound (Session.isbindwxqq: 1 WeChat, 2 QQ,
 * 3 both).
 */
@Route(path = "/module_login/login_account_safety")
class AccountSafetyActivity : ViewBindingActivity<LoginViewModel, LoginAccountSafetyBinding>(LoginAccountSafetyBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            toolbar.setNavigationOnClickListener { finish() }
            rlBindPhone.setOnClickListener {
                // Read at click time, so a phone bound since the screen opened leads to the change
                // flow.
                if (currentPhone().isNullOrEmpty()) {
                    ActivityRouter.openBindPhone(false, false)
                } else {
                    ActivityRouter.openChangeBindOne()
                }
            }
            rlModifyLoginPwd.setOnClickListener { ActivityRouter.openModifyLoginPwd() }
            rlLoginDevicesManage.setOnClickListener { ActivityRouter.openDevicesManage() }
            rlSecurityPwd.setOnClickListener { ActivityRouter.openSecurityPwd(null) }
        }
    }

    override fun initViewObservable() {
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        showStatus()
    }

    private fun currentPhone(): String? = viewModel.accountApi.curSession?.mobile

    private fun showStatus() {
        val phone = currentPhone()
        // The phone is shown masked by SmsCodeWiring.maskPhone. No session counts as unbound.
        binding.tvBindPhoneStatus.text = if (phone.isNullOrEmpty()) "未绑定" else SmsCodeWiring.maskPhone(phone)
        // No session, or no value, counts as 0, so both rows show unbound. A value of 3 marks both
        // as bound.
        val bound = viewModel.accountApi.curSession?.isbindwxqq ?: 0
        binding.tvWxStatus.text = if (bound == 1 || bound == 3) "已绑定" else "未绑定"
        binding.tvQqStatus.text = if (bound == 2 || bound == 3) "已绑定" else "未绑定"
    }
}
