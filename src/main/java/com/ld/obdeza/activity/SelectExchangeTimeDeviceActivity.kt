/*
 * Picks one phone for the exchange-hours screen. The list loads on start and on pull-to-refresh. A
 * tap makes that row the only selection. Confirming with no selection shows a toast and keeps the
 * screen open; otherwise the chosen phone is returned under "yunList" with RESULT_OK.
 */
package com.ld.obdeza.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.R
import com.ld.obdeza.adapter.ExchangeTimeDeviceAdapter
import com.ld.obdeza.databinding.ActSelectExchangeTimeDeviceBinding
import com.ld.obdeza.viewmodel.HomeViewModel

/**
 * The phone picker of the exchange-hours screen: lists the account's phones, one can be picked,
 * and confirming returns it under "yunList" (as the other phone pickers do) with RESULT_OK.
 */
class SelectExchangeTimeDeviceActivity :
    ViewBindingActivity<HomeViewModel, ActSelectExchangeTimeDeviceBinding>(ActSelectExchangeTimeDeviceBinding::inflate) {

    private val deviceAdapter = ExchangeTimeDeviceAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        binding.topBar.setTitle("选择设备")
        binding.topBar.setNavigationOnClickListener { finish() }
        binding.rvDevice.layoutManager = LinearLayoutManager(this)
        binding.rvDevice.adapter = deviceAdapter
        // Each tap replaces any earlier choice with this row.
        deviceAdapter.setOnItemClickListener { _, position -> deviceAdapter.selectOnly(position) }
        // Only the first page is ever loaded, so loading more is turned off and refreshing reloads
        // that page.
        binding.refresh.setEnableLoadMore(false)
        binding.refresh.setOnRefreshListener { viewModel.getAllObdeZaList(1, 0) }
        binding.sure.setOnClickListener {
            // Copied into an ArrayList because putParcelableArrayListExtra needs one.
            val selected = ArrayList(deviceAdapter.selected())
            if (selected.isEmpty()) {
                showToast(getString(R.string.common_toast_choose_device1))
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putParcelableArrayListExtra("yunList", selected)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initViewObservable() {
        viewModel.getObdeZaLiveData.observeCallback(this, object : StateLiveData2.StateCallback<PhoneRsp?> {
            override fun onSuccess(data: PhoneRsp?) {
                // A null answer or null records are passed on to setList as they are.
                deviceAdapter.setList(data?.records)
            }

            override fun onComplete() {
                // Stops the refresh spinner whatever the outcome, since a load can come from a
                // pull or from initData.
                binding.refresh.finishRefresh()
            }

            // On error the list keeps its earlier rows.
            override fun onError(code: Int, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }

    override fun initData() {
        viewModel.getAllObdeZaList(1, 0)
    }
}
