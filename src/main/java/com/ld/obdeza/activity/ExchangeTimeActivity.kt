/*
 * Moves a chosen package of hours onto one picked phone. initView builds a three-column grid of
 * packages from the view model and hides the phone row until a phone is picked. Both the phone and
 * the package are kept in the view model. initData loads the account's exchangeable hours into
 * inviteInfoLiveData. Confirming checks the phone first and then the package, shows the loading
 * dialog and calls exchange. exchangeLiveData then either opens the result screen and closes this
 * one, or toasts the server's message.
 */
package com.ld.obdeza.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.ExchangeTimeResultBean
import com.ld.lib_common.bean.PhoneRsp
import com.ld.obdeza.R
import com.ld.obdeza.adapter.ExchangeSetMealAdapter
import com.ld.obdeza.databinding.ObdeZaActExchangeTimeBinding
import com.ld.obdeza.viewmodel.ExchangeTimeViewModel
import app.device.util.DeviceNameFormatter
import app.navigation.ActivityRouter

/**
 * Exchanging hours onto a phone (route /module_yun_phone/exchange_time): shows the account's
 * exchangeable hours, the packages of hours, the picked phone, and on confirm asks the server to
 * move the package's hours onto the phone; the server's answer opens the result screen or is shown
 * as a toast (e.g. not enough hours).
 */
@Route(path = "/module_yun_phone/exchange_time")
class ExchangeTimeActivity :
    ViewBindingActivity<ExchangeTimeViewModel, ObdeZaActExchangeTimeBinding>(ObdeZaActExchangeTimeBinding::inflate) {

    private val setMealAdapter = ExchangeSetMealAdapter()

    /**
     * The launcher is registered as a field initializer because AndroidX requires registration
     * before the activity reaches STARTED.
     */
    private val pickPhone = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // Only the first phone of the returned list is used. A missing or empty list leaves the
        // earlier pick unchanged.
        val picked = result.data?.getParcelableArrayListExtra<PhoneRsp.RecordsBean>("yunList")
        if (!picked.isNullOrEmpty()) {
            viewModel.phoneRecord = picked[0]
            showPhone(picked[0])
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.topBar.setTitle("兑换时长")
        binding.topBar.setNavigationOnClickListener { finish() }
        binding.rvExchangeTimeSetMeal.layoutManager = GridLayoutManager(this, 3)
        binding.rvExchangeTimeSetMeal.adapter = setMealAdapter
        // The packages come from the view model's local list, not from a request.
        setMealAdapter.setList(viewModel.generateExchangeSetMealList())
        setMealAdapter.setOnSelectedListener {
            // The chosen package is stored for exchange(), and its hours are shown as the total.
            viewModel.selectExchangeSetMealBean = it
            binding.tvTotalExchangeTime.text = "${it.hour}小时"
        }
        binding.flDeviceItem.visibility = View.GONE
        binding.liSelectSingleDevice.setOnClickListener {
            pickPhone.launch(Intent(this, SelectExchangeTimeDeviceActivity::class.java))
        }
        binding.btnExchangeConfirm.setOnClickListener { exchange() }
    }

    private fun showPhone(phone: PhoneRsp.RecordsBean) {
        binding.flDeviceItem.visibility = View.VISIBLE
        binding.tvTypeName.text = DeviceNameFormatter.formatName(phone)
        binding.tvDeviceId.text = "ID: ${phone.deviceId}"
    }

    private fun exchange() {
        // The phone is checked before the package, so with neither chosen only the choose-device
        // toast appears.
        val phone = viewModel.phoneRecord
        if (phone == null) {
            showToast(getString(R.string.common_toast_choose_device1))
            return
        }
        val setMeal = viewModel.selectExchangeSetMealBean
        if (setMeal == null) {
            showToast("请选择兑换时长")
            return
        }
        // The loading dialog is shown only after both checks pass; onComplete in the observer
        // hides it.
        showLoadingDialog()
        viewModel.exchange(phone.deviceId.toString(), setMeal.hour)
    }

    override fun initViewObservable() {
        viewModel.inviteInfoLiveData.observeState(this) {
            // A null answer shows 0小时.
            onSuccess { binding.tvRemainTime.text = "${it?.hours ?: 0}小时" }
        }
        viewModel.exchangeLiveData.observeState(this) {
            onSuccess { onExchanged() }
            // An empty success body counts as a finished exchange too.
            onDataEmpty { onExchanged() }
            onFailed { _, msg -> showToast(msg) }
            onException { showToast(it.message) }
            onComplete { cancelLoadingDialog() }
        }
    }

    private fun onExchanged() {
        // A new ExchangeTimeResultBean is stored in the view model and passed to the result route.
        // finish() then takes this screen off the back stack, so going back from the result page
        // skips it.
        val result = ExchangeTimeResultBean()
        viewModel.exchangeTimeResultBean = result
        ActivityRouter.navigator.openExchangeTimeResult(result)
        finish()
    }

    override fun initData() {
        viewModel.inviteInfo()
    }
}
