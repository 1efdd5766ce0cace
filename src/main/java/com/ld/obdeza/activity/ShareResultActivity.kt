/*
 * Shows a fixed success message for lending phones with a single button that closes it. Nothing is
 * loaded, and the services block is hidden.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_base.ui.BaseModel
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ActShareResultBinding

/**
 * The result of lending phones (/module_yun_phone/share_result): the friend can use them from
 * their cloud phones tab until the hours end.
 */
@Route(path = "/module_yun_phone/share_result")
class ShareResultActivity :
    ViewBindingActivity<ShareResultActivity.ResultViewModel, ActShareResultBinding>(ActShareResultBinding::inflate) {

    /** The page shows a fixed result; it requests nothing. */
    class ResultViewModel : BaseViewModel<BaseModel>()

    override fun initView(savedInstanceState: Bundle?) {
        /**
         * Both the back arrow and the bottom button close the page, returning to the screen below
         * it.
         */
        binding.topBar.setNavigationOnClickListener { finish() }
        binding.icon.setImageResource(R.drawable.common_ic_operate_success)
        binding.tvResult.text = "授权成功"
        binding.tvResultBottomHint.text = "好友可在云手机列表中使用已授权的设备，到期后自动收回"
        /**
         * The services block from the shared layout is not used here.
         */
        binding.llServices.visibility = View.GONE
        binding.toHome.setOnClickListener { finish() }
    }
}
