/*
 * Shows a fixed success state after an exchange of hours. The result bean passed in the intent is
 * read into the view model, the status and hint are set, and two buttons lead home or to customer
 * service.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.ExchangeTimeResultBean
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ObdeZaActExchangeTimeResultBinding
import com.ld.obdeza.viewmodel.ExchangeTimeViewModel
import app.device.util.ServiceLauncher
import app.navigation.ActivityRouter

/**
 * The answer of an exchange of hours (ActivityRouter's openExchangeTimeResult, opened once the
 * server has taken the exchange): success, a way home and a way to customer service.
 */
@Route(path = "/module_yun_phone/exchange_time_result")
class ExchangeTimeResultActivity :
    ViewBindingActivity<ExchangeTimeViewModel, ObdeZaActExchangeTimeResultBinding>(ObdeZaActExchangeTimeResultBinding::inflate) {

    override fun initView(savedInstanceState: Bundle?) {
        // The bean is read from the key_exchange_time_result extra. It is null when the extra is
        // missing, and the rest of the page does not depend on it.
        viewModel.exchangeTimeResultBean = intent.getParcelableExtra<ExchangeTimeResultBean>("key_exchange_time_result")
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.igResult.setImageResource(R.drawable.common_ic_operate_success)
        binding.tvStatus.text = "兑换成功"
        binding.tvHint.text = getString(R.string.common_transfer_back_home_refresh)
        // The home page is opened first and this page then finishes, so it does not stay on the
        // back stack.
        binding.tvReturnHome.setOnClickListener {
            ActivityRouter.openHome()
            finish()
        }
        binding.tvContactUs.setOnClickListener { ServiceLauncher.openCustomerService(this) }
    }

    override fun initViewObservable() {
    }

    override fun initData() {
    }
}
