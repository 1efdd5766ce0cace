/*
 * Shows the about screen: initView wires the agreement, privacy, back and check-update controls
 * and fills in the version label. Tapping check-update asks the view model for update info. The
 * result arrives through checkUpdateLiveData, which initViewObservable observes. It is then passed
 * back to the view model with the fragment manager so the view model can present it. Both the
 * click handler and the observer must be registered for an update to appear.
 */
package com.ld.login.ui.activity

import android.os.Bundle
import android.view.View
import app.navigation.ActivityRouter
import common.AgreementConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.UpdateRsp
import com.ld.login.R
import com.ld.login.databinding.LoginAboutUsBinding
import com.ld.login.viewmodel.LoginViewModel

/**
 * 关于我们
 */
@Route(path = "/module_login/about_us")
class AboutUsActivity : ViewBindingActivity<LoginViewModel, LoginAboutUsBinding>(LoginAboutUsBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            tvUserAgreement.setOnClickListener { onAgreementClick(it) }
            tvPhonePrivacy.setOnClickListener { onPrivacyClick(it) }
            toolbar.setNavigationOnClickListener { onBackClick(it) }
            rvCheckUpdate.setOnClickListener { onCheckUpdateClick(it) }
        }
        // 显示当前版本
        setCurrentVersion()
    }

    override fun initViewObservable() {
        viewModel.checkUpdateLiveData.observe(this) { update ->
            onUpdateResult(update)
        }
    }

    override fun initData() {

    }

    /**
     * 用户协议
     */
    private fun onAgreementClick(view: View) {
        // Opens the agreement address from AgreementConfig as a titled page, using the localized
        // title string.
        ActivityRouter.navigator.openReviewWithTitle(AgreementConfig.getAgreement(), getString(R.string.login_web_user_agreement))
    }

    /**
     * 隐私政策
     */
    private fun onPrivacyClick(view: View) {
        ActivityRouter.navigator.openReviewWithTitle(AgreementConfig.getPrivacy(), getString(R.string.login_web_privacy))
    }

    /**
     * 返回
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 检查更新
     */
    private fun onCheckUpdateClick(view: View) {
        viewModel.aboutCheckUpdate()
    }

    private fun onUpdateResult(update: UpdateRsp) {
        viewModel.update(supportFragmentManager, update, true)
    }

    /**
     * 设置当前版本信息
     */
    private fun setCurrentVersion() {
        val builder = StringBuilder()
        // The version is the fixed literal 2.4.0, not read at runtime, so the label always reads
        // 当前版本：V2.4.0 until this string is edited.
        builder.append("当前版本：")
            .append("V")
            .append("2.4.0")
        binding.tvCurrentVersion.text = builder.toString()
    }
}
