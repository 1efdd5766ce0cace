/*
 * Lends one phone to another account for a chosen number of hours. The phone record comes in the
 * intent and is stored as the view model's one-item selection. The hour picker's upper limit is
 * then read from the view model. Tapping share checks the agreement box before asking the view
 * model to lend. The request state then either opens the result page and closes this screen or
 * shows a toast.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.annotation.Route
import app.device.util.DeviceNameFormatter
import app.navigation.ActivityRouter
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.bean.ShareResultBean
import com.ld.obdeza.databinding.ActObdeZaAuthorizeBinding
import com.ld.obdeza.viewmodel.ObdeZaAuthorizeViewModel
import util.ToastUtil

/**
 * Lend a phone to another account for some hours (/module_yun_phone/yun_phone_share, extra
 * "authorize_manage_record_select"): the phone, the friend's account, the hours (at most what
 * the phone has left) and the agreement; then the lend request and, on success, the result page.
 */
@Route(path = "/module_yun_phone/yun_phone_share")
class ObdeZaAuthorizeActivity :
    ViewBindingActivity<ObdeZaAuthorizeViewModel, ActObdeZaAuthorizeBinding>(ActObdeZaAuthorizeBinding::inflate) {

    companion object {
        const val KEY_RECORD = "authorize_manage_record_select"
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.topBar.setNavigationOnClickListener { finish() }
        // Without a record there is nothing to lend, so the screen closes before any view is
        // filled.
        val record: PhoneRsp.RecordsBean? = intent.getParcelableExtra(KEY_RECORD)
        if (record == null) {
            finish()
            return
        }
        // Stored before the hour limit is read below, because the view model works on this
        // selection.
        viewModel.phoneRecordsSelect = listOf(record)
        with(binding.selectedDevice) {
            deviceIdText.text = record.deviceId.toString()
            deviceNameText.text = DeviceNameFormatter.getDisplayName(record.note, record.alias, record.deviceId)
            // Shows remainTime divided by 60 as hours, so 120 shows 2.
            remainingDurationText.text = "剩余${record.remainTime / 60}小时"
        }
        binding.adderView.min = 1
        // The picker runs from 1 up to the view model's limit, so the hours sent cannot exceed it.
        binding.adderView.max = viewModel.getSelectObdeZaMinHours()
        binding.etRecipientAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Kept trimmed on every edit, so the view model always holds the current account
                // text, or null when the editable is null.
                viewModel.recipientAccount = s?.toString()?.trim()
            }
        })
        binding.ivMenu.setOnClickListener { ActivityRouter.openAuthorizeRecord(null) }
        binding.btnShareNow.setOnClickListener { onShareClick() }
    }

    private fun onShareClick() {
        // The agreement box is the only check made here; with it unchecked nothing is sent.
        if (!binding.cbUseAgreement.isChecked) {
            ToastUtil.show("请先阅读并同意授权协议")
            return
        }
        // The view model gets the picked hours and the block that opens the loading dialog, so the
        // dialog appears only if the view model runs it.
        viewModel.toLendDevices(binding.adderView.getValue()) {
            showLoadingDialog("", true, false)
        }
    }

    override fun initViewObservable() {
        viewModel.lendDeviceLiveData.observeState(this) {
            // Runs on every outcome, so the loading dialog never stays open after the request
            // ends.
            onComplete { cancelLoadingDialog() }
            onSuccess {
                // An answer with or without data counts as success: both open the result page with
                // an empty ShareResultBean and close this screen.
                ActivityRouter.openShareResult(ShareResultBean())
                finish()
            }
            onDataEmpty {
                ActivityRouter.openShareResult(ShareResultBean())
                finish()
            }
            // A failure or error keeps the screen open with the server message, or a fixed text
            // when the message is null.
            onFailed { _, msg -> ToastUtil.show(msg ?: "授权失败") }
            onError { ToastUtil.show(it.message ?: "授权失败") }
        }
    }
}
