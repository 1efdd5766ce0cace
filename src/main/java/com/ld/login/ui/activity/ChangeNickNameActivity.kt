/*
 * Lets the user edit their nickname. The field is prefilled from the current account session, and
 * saving sends the text to the view model, which reports success through a callback. A loading
 * dialog covers the request and is dismissed on either outcome. The screen closes only on success,
 * so after a failure the user stays here to retry.
 */
package com.ld.login.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.login.databinding.LoginChangeNickNameBinding
import com.ld.login.viewmodel.LoginViewModel
import com.ld.sdk.account.AccountApiImpl

/**
 * 编辑昵称
 */
@Route(path = "/module_login/change_nick_name")
class ChangeNickNameActivity : ViewBindingActivity<LoginViewModel, LoginChangeNickNameBinding>(LoginChangeNickNameBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            toolbar.setNavigationOnClickListener { onBackClick(it) }
            tvSave.setOnClickListener { onSaveClick(it) }
        }
        AccountApiImpl.getInstance().curSession?.let {
            // When the session nickname is null or empty, the user name is shown instead.
            val nickName = if (TextUtils.isEmpty(it.nickName)) it.userName else it.nickName
            binding.etNickName.setText(nickName)
            // Puts the cursor after the last character so typing continues the existing name.
            binding.etNickName.setSelection(nickName.length)
        }
    }

    override fun initViewObservable() {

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
     * 保存
     */
    private fun onSaveClick(view: View) {
        saveNickName()
    }

    /**
     * 保存昵称信息
     */
    private fun saveNickName() {
        val nickName = binding.etNickName.text.toString()
        // Empty input stops here with a toast, before any dialog or request.
        if (TextUtils.isEmpty(nickName)) {
            showToast("请输入昵称")
            return
        }
        showLoadingDialog()
        viewModel.updateNickName(nickName) {
            cancelLoadingDialog()
            // 昵称变更成功后，关闭当前界面
            if (it) {
                finish()
            }
        }
    }
}
