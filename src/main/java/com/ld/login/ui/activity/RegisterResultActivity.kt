/*
 * Shows the registration result and closes itself after a countdown, rewriting a return-home label
 * each second. The back and login-now buttons close it at once. A CountDownTimer runs for time
 * milliseconds with one-second ticks, writes the remaining whole seconds into the label, and
 * finishes the activity at the end. onDestroy cancels the timer so a pending tick or finish does
 * not run after the screen is destroyed. Sizing is scaled by width against a 375 dp design.
 */
package com.ld.login.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.login.R
import com.ld.login.databinding.LoginActivityRegisterResultBinding
import com.ld.login.viewmodel.LoginViewModel
import me.jessyan.autosize.internal.CustomAdapt

/**
 *  注册结果界面
 */
@Route(path = "/module_login/login_register_result")
class RegisterResultActivity : ViewBindingActivity<LoginViewModel, LoginActivityRegisterResultBinding>(LoginActivityRegisterResultBinding::inflate), CustomAdapt {

    /**
     * 倒计时定时器
     */
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * 倒计时总时长（毫秒）
     */
    private var time = 5000

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            toolbar.setNavigationOnClickListener { onBackClick(it) }
            immediatelyLoginText.setOnClickListener { onHomeClick(it) }
        }
        // 启动倒计时
        binding.returnHomeText.text = String.format(getString(R.string.login_common_5_seconds_return_home), 5)
        startCountDownTimer()
    }

    override fun onDestroy() {
        mCountDownTimer?.cancel()
        super.onDestroy()
    }

    override fun initViewObservable() {

    }

    override fun initData() {

    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        // Layout sizes are computed as if the screen were 375 dp wide.
        return 375f
    }

    /**
     * 返回
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 立即登录，关闭当前界面
     */
    private fun onHomeClick(view: View) {
        finish()
    }

    /**
     * 开始倒计时，倒计时结束后退出该界面
     */
    private fun startCountDownTimer() {
        mCountDownTimer = object : CountDownTimer(time.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.returnHomeText.text =
                    String.format(getString(R.string.login_common_5_seconds_return_home), millisUntilFinished.div(1000))
            }

            override fun onFinish() {
                this@RegisterResultActivity.finish()
            }
        }
        mCountDownTimer?.start()
    }
}
