/*
 * Lists the user's orders through BuyRecordViewModel and reloads them after each change. The load
 * answer on consumeRecordsLivaData fills the list and switches progressLayout between its content,
 * empty and error states. A cancel from a row goes to cancelPayOrder, and its answer on
 * cancelOrderLd reloads the list. Every load outcome stops the pull indicator first.
 */
package com.ld.obdeza.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter
import com.ld.lib_common.bean.OrderItemThis
import com.ld.obdeza.databinding.ActBuyRecordLayoutBinding
import com.ld.obdeza.databinding.ObdeZaRechargeAdapterItemBinding
import com.ld.obdeza.viewmodel.BuyRecordViewModel
import android.os.Bundle

/**
 * My orders (/module_yun_phone/buy_record): the user's orders, newest first, pulled down to
 * reload; an unpaid order can be cancelled from its row.
 */
@Route(path = "/module_yun_phone/buy_record")
class BuyRecordActivity : ViewBindingActivity<BuyRecordViewModel, ActBuyRecordLayoutBinding>(
    ActBuyRecordLayoutBinding::inflate
) {

    /**
     * Created with the page; on cancel it passes the row's order id to the view model.
     */
    private val recordAdapter = RecordAdapter { order -> viewModel.cancelPayOrder(order.id) }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.setNavigationOnClickListener { finish() }
        mBinding.rvBuyRecord.layoutManager = LinearLayoutManager(this)
        mBinding.rvBuyRecord.adapter = recordAdapter
        mBinding.refresh.setOnRefreshListener { viewModel.getConsumeRecords(true) }
        // Load more is off, so only the pull refresh and the retry buttons reload the list.
        mBinding.refresh.setEnableLoadMore(false)
    }

    override fun initViewObservable() {
        viewModel.consumeRecordsLivaData.observeState(this) {
            onSuccess { rsp ->
                mBinding.refresh.finishRefresh()
                val records = rsp?.records.orEmpty()
                recordAdapter.setList(records)
                // A success with no records shows the same empty state as an empty answer.
                if (records.isEmpty()) {
                    mBinding.progressLayout.showEmpty(0, "暂无订单", null)
                } else {
                    mBinding.progressLayout.showContent()
                }
            }
            onDataEmpty {
                mBinding.refresh.finishRefresh()
                recordAdapter.setList(emptyList())
                mBinding.progressLayout.showEmpty(0, "暂无订单", null)
            }
            onFailed { _, msg ->
                mBinding.refresh.finishRefresh()
                // The retry button repeats the same full load.
                mBinding.progressLayout.showError(0, msg, null, "重试") { viewModel.getConsumeRecords(true) }
            }
            onError {
                mBinding.refresh.finishRefresh()
                mBinding.progressLayout.showError(0, "网络连接失败，请检查网络设置", null, "重试") { viewModel.getConsumeRecords(true) }
            }
        }
        viewModel.cancelOrderLd.observeState(this) {
            // Either success form reloads the list, so the list shows the cancel.
            onSuccess { viewModel.getConsumeRecords(true) }
            onDataEmpty { viewModel.getConsumeRecords(true) }
            onFailed { _, msg -> showToast(msg) }
        }
    }

    override fun initData() {
        // The loading view shows only for this first load; pulls rely on the refresh indicator.
        mBinding.progressLayout.showLoading()
        viewModel.getConsumeRecords(true)
    }

    /** One row per order: name, amount, time, number, and the cancel button of an unpaid order. */
    class RecordAdapter(private val onCancel: (OrderItemThis) -> Unit) :
        ViewBindingRecyclerAdapter<ObdeZaRechargeAdapterItemBinding, OrderItemThis>(ObdeZaRechargeAdapterItemBinding::inflate) {

        override fun ObdeZaRechargeAdapterItemBinding.onBindViewBinding(data: OrderItemThis, position: Int) {
            tvPayName.text = data.name
            tvAmount.text = "¥" + data.amount
            tvDate.text = data.createTime
            tvOrderNumber.text = "订单号：" + data.id + "（" + statusText(data.status) + "）"
            // Only status 0 shows the cancel button; setting GONE on other rows also clears it
            // from a recycled view.
            btnCancelOrder.visibility = if (data.status == STATUS_UNPAID) View.VISIBLE else View.GONE
            // Set on every bind, so a recycled row cancels the order it currently shows.
            btnCancelOrder.setOnClickListener { onCancel(data) }
        }

        /**
         * Example: status 0 reads as unpaid, 1 or 2 as paid, and 3 or any other value as
         * cancelled.
         */
        private fun statusText(status: Int): String = when (status) {
            STATUS_UNPAID -> "待支付"
            1, 2 -> "已支付"
            else -> "已取消"
        }
    }

    companion object {
        /** An order not paid yet (status 0): only such an order can be cancelled. */
        const val STATUS_UNPAID = 0
    }
}
