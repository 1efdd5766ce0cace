/*
 * A settings screen that wires each row to its action and keeps the account rows in step with the
 * login state. Deleting the account takes two steps. The popup's callback calls
 * HomeViewModel.cancelAccount. The answer on invalidUserLiveData, with or without data, then
 * dismisses the popup, logs out and closes the page. The preview switch writes its state straight
 * to MmkvHelper under key_real_time_preview.
 */
package com.ld.obdeza.activity

import account.AccountCenter
import account.UserManager
import android.os.Bundle
import android.view.View
import app.navigation.ActivityRouter
import app.storage.MmkvHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.obdeza.databinding.ObdeZaSettingBinding
import com.ld.obdeza.pop.ObdeZaDeleteAccountPopup
import com.ld.obdeza.viewmodel.HomeViewModel

/**
 * 设置：account and security, about, the real-time preview of the phone list (the key
 * HomeFragment reads), delete the account (HomeViewModel.cancelAccount, after the confirmation
 * popup) and log out. The account entries show only while someone is logged in.
 */
@Route(path = "/module_yun_phone/app_setting")
class AppSettingActivity :
    ViewBindingActivity<HomeViewModel, ObdeZaSettingBinding>(ObdeZaSettingBinding::inflate) {

    /** The delete-account confirmation while it is open. */
    var deletePopup: ObdeZaDeleteAccountPopup? = null
        /**
         * Kept so the deletion answer can dismiss the popup that asked for it.
         */
        private set

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            toolbar.setNavigationOnClickListener { finish() }
            rrAccountSafety.setOnClickListener { ActivityRouter.navigator.openAccountSafety() }
            tvAboutXd.setOnClickListener { ActivityRouter.openAboutUs() }
            // Defaults to on while the key has never been written.
            switchRealTimePreview.isChecked = MmkvHelper.getInstance().getBoolean("key_real_time_preview", true)
            switchRealTimePreview.setOnCheckedChangeListener { _, checked ->
                MmkvHelper.getInstance().putBoolean("key_real_time_preview", checked)
            }
            tvDeleteAccount.setOnClickListener { showDeleteAccount() }
            tvLogout.setOnClickListener {
                AccountCenter.logout(application, null)
                finish()
            }
        }
    }

    override fun initViewObservable() {
        viewModel.invalidUserLiveData.observeState(this) {
            onSuccess { onAccountDeleted() }
            // An answer without data also counts as a deletion, so both outcomes end the session.
            onDataEmpty { onAccountDeleted() }
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume rather than once in initView, so the rows appear after a login
        // made on another screen once the user returns here.
        val loggedIn = UserManager.getInstance().isLoggedIn
        binding.rrAccountSafety.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.tvDeleteAccount.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.tvLogout.visibility = if (loggedIn) View.VISIBLE else View.GONE
    }

    private fun showDeleteAccount() {
        deletePopup = ObdeZaDeleteAccountPopup(this, object : ObdeZaDeleteAccountPopup.DeleteAccountCallBack {
            override fun onDeleteAccount() {
                viewModel.cancelAccount()
            }
        })
        deletePopup?.showPopupWindow()
    }

    /** The server deleted the account: the session ends here too and the login screen opens. */
    private fun onAccountDeleted() {
        // Null-checked because deletePopup stays null until showDeleteAccount has run.
        deletePopup?.dismiss()
        showToast("账号已注销")
        AccountCenter.logout(application, null)
        finish()
    }
}
