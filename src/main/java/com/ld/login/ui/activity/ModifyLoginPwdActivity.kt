/*
 * Offers two ways to change the login password, by old password or by verification code, each
 * opening another screen. It also subscribes to RxBus codes 60 and 32. A code 60 event carrying a
 * phone and new password primes the view model and starts a password login. A code 32 event caches
 * the login way and, if the phone bean was set, writes it to storage. The second step depends on
 * state left by the first.
 */
package com.ld.login.ui.activity

import account.AccountCenter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.event.RxBus
import app.navigation.ActivityRouter
import app.storage.MmkvHelper
import util.JsonUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.AlterPasswordBean
import com.ld.lib_common.bean.LoginPhoneBean
import com.ld.login.databinding.LoginActivityModifyLoginPwdBinding
import com.ld.login.viewmodel.LoginViewModel

/**
 *  修改登录密码
 */
@Route(path = "/module_login/login_modify_login_pwd")
class ModifyLoginPwdActivity : ViewBindingActivity<LoginViewModel, LoginActivityModifyLoginPwdBinding>(LoginActivityModifyLoginPwdBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        initListener()
    }

    override fun initViewObservable() {
        // 修改密码成功后，自动登录
        addDisposable(RxBus.builderWithCode(60)
            .setOnNextConsumer { any: Any? ->
                onAlterPasswordEvent(any)
            }.subscribe())

        addDisposable(RxBus.builderWithCode(32)
            .setOnNextConsumer { any: Any? ->
                onPhoneCacheEvent(any)
            }.subscribe())
    }

    override fun initData() {

    }

    /**
     * 返回
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 原密码修改
     */
    private fun onAgreementClick(view: View) {
        ActivityRouter.navigator.openModifyPwdByOld()
    }

    /**
     * 验证码修改
     */
    private fun onPrivacyClick(view: View) {
        ActivityRouter.navigator.openModifyPwdByCode()
    }

    /**
     * 修改密码成功，使用新密码登录
     */
    private fun onAlterPasswordEvent(any: Any?) {
        // Payloads of any other type are ignored.
        if (any !is AlterPasswordBean) {
            return
        }
        // 修改密码后，自动登录
        val phone = any.phone
        val newPwd = any.password
        // Login is skipped when either the phone or the new password is empty.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(newPwd)) {
            return
        }
        // The view model fields are set before loginByPassword. This way onPhoneCacheEvent later
        // finds the phone bean and login way already in place.
        viewModel.pwd = newPwd
        viewModel.loginPhoneBean = LoginPhoneBean(phone, newPwd)
        viewModel.loginWay = "account_login"
        AccountCenter.loginByPassword(phone, newPwd)
    }

    private fun initListener() {
        binding.run {
            toolbar.setNavigationOnClickListener { onBackClick(it) }
            tvUseOldPwd.setOnClickListener { onAgreementClick(it) }
            tvUseVerCode.setOnClickListener { onPrivacyClick(it) }
        }
    }

    /**
     * 缓存登录方式及手机号登录信息
     */
    private fun onPhoneCacheEvent(any: Any?) {
        viewModel.cacheLoginWay()
        // The bean is saved only when it exists: it is serialized to JSON and stored encoded under
        // key_login_phone_cache.
        viewModel.loginPhoneBean?.let { phoneBean ->
            MmkvHelper.getInstance().putEncodedString("key_login_phone_cache", JsonUtils.toJson(phoneBean))
        }
    }
}
