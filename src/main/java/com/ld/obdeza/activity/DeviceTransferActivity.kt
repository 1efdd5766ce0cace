/*
 * Moves the picked cloud phones to another account. initView wires the buttons and starts on the
 * empty-selection prompt. initData asks the view model for the global data, and its trade-password
 * flag switches between the password field and the set-password link. The picker's answer is
 * filtered and stored in viewModel.selectTransferDevice. The transfer button checks the agreement
 * box, then lets the view model check the account and password, and only then shows the loading
 * dialog and sends the request; the outcome comes back through transferDeviceLiveData and goes to
 * done.
 */
package com.ld.obdeza.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.device.util.DeviceNameFormatter
import app.device.util.TransferEligibility
import app.navigation.ActivityRouter
import appconfig.IntentKeys
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.PhoneRsp
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ActDeviceTransferBinding
import com.ld.obdeza.viewmodel.DeviceTransferViewModel
import util.ToastUtil

/**
 * Transfer phones to another account (/module_yun_phone/device_transfer): the phones picked in
 * the device picker (those TransferEligibility allows), the receiving account, the trade password
 * (or a link to set one when the account has none) and the agreement; the warning popup counts
 * down before the transfer can be confirmed, and the result page follows.
 */
@Route(path = "/module_yun_phone/device_transfer")
class DeviceTransferActivity :
    ViewBindingActivity<DeviceTransferViewModel, ActDeviceTransferBinding>(ActDeviceTransferBinding::inflate) {

    companion object {
        /**
         * The request code is matched in onActivityResult, where the result of any other request
         * is ignored.
         */
        const val REQUEST_SELECT_DEVICE = 0x51
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Setting a password and recovering a forgotten one both open the same security-password
        // page with a null argument.
        binding.ivTransferRecord.setOnClickListener { ActivityRouter.navigator.openTransferHistory() }
        binding.selectedDevice.root.setOnClickListener { openDevicePicker() }
        binding.settingSecurityPassword.setOnClickListener { ActivityRouter.navigator.openSecurityPwd(null) }
        binding.forgetSecurityPwd.setOnClickListener { ActivityRouter.navigator.openSecurityPwd(null) }
        binding.tvTransfer.setOnClickListener { onTransferClick() }
        // A null list shows the "choose a device" prompt until the picker returns something.
        showSelected(null)
    }

    override fun initData() {
        viewModel.getGlobalData()
    }

    override fun initViewObservable() {
        // With a trade password set, the password field shows and the set-password link hides;
        // without one, the reverse.
        viewModel.hasTradePwdLiveData.observe(this) { has ->
            binding.settingSecurityPassword.visibility = if (has) View.GONE else View.VISIBLE
            binding.rfSecurityPwd.visibility = if (has) View.VISIBLE else View.GONE
        }
        viewModel.transferDeviceLiveData.observeState(this) {
            // onComplete hides the loading dialog that onTransferClick showed, whatever the
            // outcome.
            onComplete { cancelLoadingDialog() }
            onSuccess { done(0, null) }
            // An empty body counts as success, code 0, the same as a success with data.
            onDataEmpty { done(0, null) }
            onFailed { code, msg -> done(code, msg) }
            // A thrown error is reported with code -1 and the exception message.
            onError { done(-1, it.message) }
        }
    }

    /**
     * Every outcome passes through dealTransferDeviceResult. Only code 0 closes the page, so after
     * a failure the user can correct the account or password and try again.
     */
    private fun done(code: Int, msg: String?) {
        viewModel.dealTransferDeviceResult(code, msg)
        if (code == 0) finish()
    }

    private fun openDevicePicker() {
        // The picker checks transferability itself when its page title is the transfer title.
        val intent = Intent(this, SelectDeviceActivity::class.java)
            .putExtra("skip_key_page_title", getString(R.string.common_choose_transfer_device))
            .putExtra(IntentKeys.SKIP_IS_SHOW_LEND_DEVICES_KEY, false)
            .putExtra(IntentKeys.SKIP_IS_SHOW_AUTHORIZED_DEVICES_KEY, false)
        // Lent and authorized phones are left out of the picker's list through the two false
        // extras.
        startActivityForResult(intent, REQUEST_SELECT_DEVICE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_SELECT_DEVICE || resultCode != Activity.RESULT_OK) return
        // A missing extra becomes an empty list. The selection then clears and the prompt shows
        // again.
        val picked: List<PhoneRsp.RecordsBean> = data?.getParcelableArrayListExtra("yunList") ?: emptyList()
        // Phones that cannot be transferred say why and stay out.
        val allowed = picked.filter { TransferEligibility.canTransfer(it, true) }
        // The filtered list replaces any earlier selection rather than adding to it.
        viewModel.selectTransferDevice = allowed
        showSelected(allowed)
    }

    private fun showSelected(list: List<PhoneRsp.RecordsBean>?) {
        with(binding.selectedDevice) {
            if (list.isNullOrEmpty()) {
                selectedGroup.visibility = View.GONE
                leftSelectText.visibility = View.VISIBLE
                multiDeviceText.visibility = View.GONE
                return
            }
            leftSelectText.visibility = View.GONE
            selectedGroup.visibility = View.VISIBLE
            // Only the first phone is shown in full; the rest appear only as a count.
            val first = list[0]
            deviceIdText.text = first.deviceId.toString()
            deviceNameText.text = DeviceNameFormatter.getDisplayName(first.note, first.alias, first.deviceId)
            // remainTime is divided by 60 to give hours, so 180 shows 剩余3小时.
            remainingDurationText.text = "剩余${first.remainTime / 60}小时"
            // For 3 phones the text reads 等3台. It shows only when more than one phone is selected.
            multiDeviceText.visibility = if (list.size > 1) View.VISIBLE else View.GONE
            multiDeviceText.text = "等${list.size}台"
        }
    }

    private fun onTransferClick() {
        // The agreement box is checked before anything else, so an unchecked box never reaches the
        // view model's checks.
        if (!binding.cbButton.isChecked) {
            ToastUtil.show("请先阅读并同意转移协议")
            return
        }
        // The account and password are trimmed, and a null text becomes an empty string. The
        // callback runs only once the view model accepts the input, so the loading dialog is never
        // shown for a rejected form.
        viewModel.transferDevice(
            this,
            binding.etPhone.text?.toString()?.trim() ?: "",
            binding.securityPassword.text?.toString()?.trim() ?: ""
        ) { phones, account, pwd ->
            showLoadingDialog("", true, false)
            viewModel.requestTransferDevice(phones, account, pwd)
        }
    }
}
