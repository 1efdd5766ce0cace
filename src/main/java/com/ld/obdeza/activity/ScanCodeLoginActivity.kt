/*
 * Confirms or rejects a scan-code login for the URL passed in the "url" extra, leaving the work to
 * ScanCodeViewModel. The login, cancel and back buttons each make a view-model call whose callback
 * finishes the activity. finish is overridden so that any exit before authorisation succeeds first
 * calls loginQrcodeRefuse.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.view.View
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ActScanCodeBinding
import com.ld.obdeza.viewmodel.ScanCodeViewModel

class ScanCodeLoginActivity :
    ViewBindingActivity<ScanCodeViewModel, ActScanCodeBinding>(ActScanCodeBinding::inflate) {
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.setTitle(getString(R.string.yun_phone_login))
        mBinding.topBar.addLeftBackImageButton()
            .setOnClickListener(this::onBackClick)
        mBinding.login.setOnClickListener(this::onLoginClick)
        mBinding.cancel.setOnClickListener(this::onCancelClick)
    }
    override fun finish() {
        // Runs on every finish, including those from the login and cancel callbacks, unless
        // isAuthSuccess already reports true.
        if (!viewModel.isAuthSuccess()) {
            viewModel.loginQrcodeRefuse()
        }
        super.finish()
    }

    private fun onBackClick(view: View) {
        viewModel.cancelLogin {
            finish()
        }
    }
    private fun onLoginClick(view: View) {
        viewModel.login(mBinding.login) {
            finish()
        }
    }
    private fun onCancelClick(view: View) {
        viewModel.cancelLogin {
            finish()
        }
    }

    override fun initData() {
        // getStringExtra returns null when the extra is absent, and that null is passed to setUrl
        // as is.
        val url = intent.getStringExtra("url")
        viewModel.setUrl(url)
    }

    override fun initViewObservable() {

    }
}
