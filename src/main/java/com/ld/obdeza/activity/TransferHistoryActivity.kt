/*
 * Shows the account's transfer history as a vertical list. initView wires the toolbar's back
 * button to finish and attaches the adapter, initData asks the view model for the history, and
 * initViewObservable fills the adapter with the answer's records or toasts the failure.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.obdeza.adapter.TransferHistoryAdapter
import com.ld.obdeza.databinding.ObdeZaTransferHistoryBinding
import com.ld.obdeza.viewmodel.TransferHistoryViewModel
import util.ToastUtil

/** The account's transfers of phones, newest first (/module_yun_phone/transfer_history). */
@Route(path = "/module_yun_phone/transfer_history")
class TransferHistoryActivity :
    ViewBindingActivity<TransferHistoryViewModel, ObdeZaTransferHistoryBinding>(ObdeZaTransferHistoryBinding::inflate) {

    val adapter = TransferHistoryAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.rcyHistory.layoutManager = LinearLayoutManager(this)
        binding.rcyHistory.adapter = adapter
    }

    override fun initData() {
        viewModel.transferHistory()
    }

    override fun initViewObservable() {
        viewModel.transferHistoryLiveData.observeState(this) {
            // A null answer hands null to setList.
            onSuccess { adapter.setList(it?.records) }
            // A failure without a message shows the fixed loading-failed text instead.
            onFailed { _, msg -> ToastUtil.show(msg ?: "加载失败") }
        }
    }
}
