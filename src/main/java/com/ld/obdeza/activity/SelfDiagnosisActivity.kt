/*
 * Runs a self-check of one phone and fills its rows as each check answers. The ping runs on its
 * own thread and the device query through DeviceOperationChain; both hop back to the main thread
 * and skip the update once the activity is destroyed. Every view model update hands back the full
 * row list through showRows. When the view model's count reaches DEVICE_ALL_ARGS_COUNT, the
 * timeout is cancelled and the verdict is set on the status row; otherwise the timeout marks the
 * unanswered rows as failed. The status row's buttons hand restart or change-device to the view
 * model.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network2.PingTool
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.ld.lib_base.bean.NetWorkDetailBean
import com.ld.lib_base.bean.ResourceDetailBean
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.DeviceAllArgsBeanKt
import com.ld.lib_common.bean.DeviceArgBean
import com.ld.lib_common.bean.DeviceArgBeanKt
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.ui.view.CommonDiagnosisArgsView.RightDiagnosisTextColor
import com.ld.lib_common.ui.view.CommonDiagnosisCheckStatusView.DiagnosisStatus
import com.ld.lib_sdk.bean.DeviceInfo
import com.ld.lib_sdk.chain.DeviceOperationChain
import com.ld.obdeza.databinding.ObdeZaDeviceArgsItemBinding
import com.ld.obdeza.databinding.ObdeZaDiagnosisCheckStatusBinding
import com.ld.obdeza.databinding.ObdeZaSelfDiagnosisBinding
import com.ld.obdeza.viewmodel.SelfDiagnosisViewModel
import logging.Logger2

/**
 * Self-diagnosis of one phone (/module_yun_phone/self_diagnosis, extra
 * "self_diagnosis_phone_record"): the rows of SelfDiagnosisViewModel start as loading and are
 * filled as the checks answer (this client's address, the ping to the phone, the phone's status
 * and resources from its device); rows still loading after [TIMEOUT_MS] fail. The closing row
 * gives the verdict and, when something is wrong, offers to restart or change the phone.
 */
@Route(path = "/module_yun_phone/self_diagnosis")
class SelfDiagnosisActivity :
    ViewBindingActivity<SelfDiagnosisViewModel, ObdeZaSelfDiagnosisBinding>(ObdeZaSelfDiagnosisBinding::inflate) {

    companion object {
        const val TAG = "SelfDiagnosisActivity"
        const val KEY_RECORD = "self_diagnosis_phone_record"
        const val TIMEOUT_MS = 15_000L
    }

    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val adapter = DiagnosisAdapter()
    /**
     * Posted once when the checks start; it is removed when all answers arrive or when the
     * activity is destroyed.
     */
    private val timeout = Runnable { viewModel.updateTimeoutException(::showRows) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { finish() }
        val record: PhoneRsp.RecordsBean? = intent.getParcelableExtra(KEY_RECORD)
        // Stored before getDeviceInfo and row generation so the view model works on this phone.
        viewModel.record = record
        viewModel.getDeviceInfo()
        binding.deviceArgsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.deviceArgsRecyclerView.adapter = adapter
        // The rows are filled before the null check, so the list is populated even when the screen
        // then closes.
        adapter.rows = viewModel.generateSelfDiagnosisData()
        if (record == null) {
            finish()
            return
        }
        startChecks(record)
    }

    override fun initViewObservable() {
        viewModel.devicesAllArgsBeanLiveData.observe(this) { all ->
            if (all.count >= DeviceAllArgsBeanKt.DEVICE_ALL_ARGS_COUNT) {
                handler.removeCallbacks(timeout)
                showVerdict()
            }
        }
    }

    private fun startChecks(record: PhoneRsp.RecordsBean) {
        // Started before any request so that slow answers are covered by the timeout.
        handler.postDelayed(timeout, TIMEOUT_MS)
        viewModel.updateIPAddress(::showRows)
        val ip = record.publicIp
        // The ping runs off the main thread; no address or no answer counts as failed.
        Thread {
            // A null or empty address skips the ping and counts as -1.
            val rtt = if (ip.isNullOrEmpty()) -1 else PingTool.pingAverage(ip)
            // Any rtt of 0 or more counts as an answer, with a loss of 0.0; a negative rtt passes
            // null, which marks the check as failed.
            val detail = if (rtt >= 0) NetWorkDetailBean(rtt = rtt, loss = 0.0) else null
            runOnUiThread {
                // The ping can finish after the screen is closed, so a destroyed activity is left
                // alone.
                if (!isDestroyed) viewModel.updateNetWorkDetail("ping $ip: $rtt", detail, ::showRows)
            }
        }.start()
        // A missing or non-numeric port becomes null.
        val port = record.accessPort?.toIntOrNull()
        DeviceOperationChain.execute(DeviceInfo(record.deviceId.toString(), ip, port)) { device ->
            device.getResourceDetail { code, msg, json ->
                val detail = try {
                    // Unparsable JSON gives a null detail rather than an exception, so the status
                    // still updates below.
                    Gson().fromJson(json, ResourceDetailBean::class.java)
                } catch (e: Exception) {
                    null
                }
                runOnUiThread {
                    if (isDestroyed) return@runOnUiThread
                    // Status and resources come from the same answer and are updated in that
                    // order, with an empty text when msg is null.
                    viewModel.updateDeviceStatus(msg ?: "", code.toInt(), ::showRows)
                    viewModel.updateResourceDetail(msg ?: "", detail, ::showRows)
                }
            }
        }
    }

    private fun showRows(rows: List<DeviceArgBean>) {
        // Callbacks may arrive off the main thread, so the adapter is always updated on the UI
        // thread.
        runOnUiThread { adapter.rows = rows }
    }

    /** Red anywhere means the phone needs attention. */
    private fun showVerdict() {
        val rows = adapter.rows
        val abnormal = rows.any {
            // Only rows of the device-args type count; red on other row types does not affect the
            // verdict.
            it.titleType == DeviceArgBeanKt.DIAGNOSIS_DEVICE_ARGS && it.rightTextColor == RightDiagnosisTextColor.RED
        }
        // Only the last status row gets the verdict; with no status row nothing changes.
        rows.lastOrNull { it.titleType == DeviceArgBeanKt.DIAGNOSIS_DEVICE_STATUS }?.diagnosisStatus =
            if (abnormal) DiagnosisStatus.ABNORMAL else DiagnosisStatus.NORMAL
        // The same list is assigned again so the setter redraws it with the new status.
        adapter.rows = rows
    }

    /** Restart: the checks of the view model, the confirm dialog, then the reboot request. */
    private fun onRestartClick() {
        viewModel.restartPhone(SelfDiagnosisFinishAction(this), SelfDiagnosisRecordAction(this))
    }

    /** Change the phone: the checks of the view model, then the change-device page for it. */
    private fun onChangeClick() {
        viewModel.changeDevices(SelfDiagnosisFinishAction(this), SelfDiagnosisOpenTransferResult)
    }

    override fun onDestroy() {
        handler.removeCallbacks(timeout)
        super.onDestroy()
    }

    private inner class DiagnosisAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Assigning the list always redraws everything, even the same list.
         */
        var rows: List<DeviceArgBean> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = rows.size

        /**
         * Each row's titleType is its view type, so status rows and all other rows get different
         * holders.
         */
        override fun getItemViewType(position: Int) = rows[position].titleType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Only the status type gets the status layout; every other type is drawn as an
            // argument row.
            return if (viewType == DeviceArgBeanKt.DIAGNOSIS_DEVICE_STATUS) {
                StatusHolder(ObdeZaDiagnosisCheckStatusBinding.inflate(inflater, parent, false))
            } else {
                ArgsHolder(ObdeZaDeviceArgsItemBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            when (holder) {
                is ArgsHolder -> holder.binding.argsView.setContent(row.leftTitle, row.rightTitle, row.rightTextColor, row.argsStatus)
                is StatusHolder -> {
                    val abnormal = row.diagnosisStatus == DiagnosisStatus.ABNORMAL
                    holder.binding.checkStatus.setStatus(
                        row.diagnosisStatus,
                        if (abnormal) "可尝试重启云手机或更换云手机" else null
                    )
                    // The listeners are set again on each bind, so a rebound row keeps working
                    // buttons.
                    holder.binding.checkStatus.restartButton.setOnClickListener { onRestartClick() }
                    holder.binding.checkStatus.changeButton.setOnClickListener { onChangeClick() }
                }
            }
        }
    }

    private class ArgsHolder(val binding: ObdeZaDeviceArgsItemBinding) : RecyclerView.ViewHolder(binding.root)

    private class StatusHolder(val binding: ObdeZaDiagnosisCheckStatusBinding) : RecyclerView.ViewHolder(binding.root)
}
