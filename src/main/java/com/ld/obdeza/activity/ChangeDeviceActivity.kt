/*
 * Keeps the phones to change in originalDevice and the card types by edition in editions, and
 * keeps the tabs, card list and phone header in step with both. The phones come from the intent or
 * later over RxBus, and the editions come once from queryCardTypes, so whichever arrives second
 * picks the edition tab. change checks the phones and the picked card, asks
 * ChangeDeviceConfigDialog for a gamePoolId, then sends the request. Its answer opens the result
 * page and closes this one.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.RxBus
import app.navigation.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.CardTypeBean
import com.ld.lib_common.bean.ChangeDeviceBean
import com.ld.lib_common.bean.ChangeDeviceResultBean
import com.ld.lib_common.bean.PhoneRsp
import com.ld.obdeza.R
import com.ld.obdeza.adapter.ChangeDeviceAdapter
import com.ld.obdeza.adapter.ChangeDeviceEditionAdapter
import com.ld.obdeza.databinding.ActChangeDeviceBinding
import com.ld.obdeza.dialog.ChangeDeviceConfigDialog
import com.ld.obdeza.viewmodel.ChangeDeviceViewModel
import io.reactivex.disposables.Disposable
import util.ToastUtil

/**
 * Change a phone's device or configuration (/module_discovery/change_device): the phones to
 * change (the phone of "skip_key_data", or those picked on the select page, which sends them on
 * RxBus code 39), the configurations by edition, and the change, confirmed in
 * ChangeDeviceConfigDialog; the answer opens the change result page (/module_discovery/change_result).
 */
@Route(path = "/module_discovery/change_device")
class ChangeDeviceActivity : ViewBindingActivity<ChangeDeviceViewModel, ActChangeDeviceBinding>(
    ActChangeDeviceBinding::inflate
) {

    private val editionAdapter = ChangeDeviceEditionAdapter()
    private val deviceAdapter = ChangeDeviceAdapter()
    private var editions: List<CardTypeBean.EditionType> = emptyList()
    private var originalDevice: ChangeDeviceBean? = null
    /**
     * Disposed in onDestroy, so the RxBus consumer stops once the page is gone.
     */
    private var selectSubscription: Disposable? = null

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.setNavigationOnClickListener { finish() }
        mBinding.rvEditionTab.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvEditionTab.adapter = editionAdapter
        editionAdapter.setOnItemClickListener { _, position -> selectEdition(position) }
        mBinding.rvDevice.layoutManager = LinearLayoutManager(this)
        mBinding.rvDevice.adapter = deviceAdapter
        // Passes the current phones' card type as text, or null when no phone is set.
        mBinding.layoutSelectDevice.clSelectDevice.setOnClickListener {
            // fromTo 2: the select page sends the picked phones back on code 39
            ActivityRouter.openSelect(2, originalDevice?.cardType?.toString(), false)
        }
        // Only ChangeDeviceBean events are taken, and setOriginalDevice runs on the main thread
        // whatever thread delivers the event.
        selectSubscription = RxBus.builderWithCode(39).setOnNextConsumer { picked ->
            if (picked is ChangeDeviceBean) {
                runOnUiThread { setOriginalDevice(picked) }
            }
        }.subscribe()
        mBinding.btnImmediatelyChange.setOnClickListener { change() }
        val record = intent.getParcelableExtra<PhoneRsp.RecordsBean>("skip_key_data")
        // The intent's single phone becomes a one-phone bean; without one, the page starts empty
        // and asks the user to pick.
        setOriginalDevice(record?.let { ChangeDeviceBean(listOf(it)) })
    }

    override fun initData() {
        viewModel.queryCardTypes()
    }

    override fun initViewObservable() {
        viewModel.cardTypeData.observe(this) { bean ->
            editions = bean.editionTypes.orEmpty()
            // The adapter gets every edition's card types, flattened, while the list shows one
            // edition at a time.
            deviceAdapter.setAllCards(editions.flatMap { it.types.orEmpty() })
            editionAdapter.setList(editions)
            // Picks the tab of the phones' card type now that the editions exist.
            selectEdition(editionOf(originalDevice?.cardType))
            showOriginalDevice()
        }
        viewModel.requestChangeDeviceLd.observe(this) { answer ->
            ARouter.getInstance().build("/module_discovery/change_result")
                .withParcelable("skip_key_data", ChangeDeviceResultBean(answer.code, answer.msg, answer.data?.failedPhoneList))
                .navigation()
            finish()
        }
        viewModel.dismissDialogLd.observe(this) { cancelLoadingDialog() }
    }

    private fun change() {
        val original = originalDevice
        // A bean with no phones counts as no phone picked.
        if (original == null || original.deviceIds.isEmpty()) {
            ToastUtil.showToast(R.string.common_toast_choose_device1)
            return
        }
        // With no card picked, the method returns without any message.
        val selected = deviceAdapter.getSelectedCard() ?: return
        ChangeDeviceConfigDialog.show(deviceAdapter.originalCardValues, selected, this) { gamePoolId ->
            showLoadingDialog("", true)
            viewModel.requestChangeDevice(deviceAdapter.getOriginalDeviceIds(), selected.cardType, gamePoolId) { _, msg ->
                ToastUtil.showToast(msg)
            }
        }
    }

    private fun setOriginalDevice(bean: ChangeDeviceBean?) {
        originalDevice = bean
        deviceAdapter.changeOriginalDevice(bean, bean != null)
        // Before the editions load, the tab is left alone; the cardTypeData observer picks it once
        // they arrive.
        if (editions.isNotEmpty()) {
            selectEdition(editionOf(bean?.cardType))
        }
        showOriginalDevice()
    }

    /** Index of the edition holding [cardType], the first edition when none does. */
    private fun editionOf(cardType: Int?): Int =
        editions.indexOfFirst { edition -> edition.types.orEmpty().any { it.cardType == cardType } }.coerceAtLeast(0)

    private fun selectEdition(position: Int) {
        editionAdapter.selectedIndex = position
        // getOrNull turns an out-of-range index into an empty card list instead of throwing.
        deviceAdapter.setList(editions.getOrNull(position)?.types.orEmpty())
    }

    private fun showOriginalDevice() {
        val phones = originalDevice?.deviceIds.orEmpty()
        mBinding.layoutSelectDevice.apply {
            tvPhoneTips.visibility = if (phones.isEmpty()) View.VISIBLE else View.GONE
            tvPhoneId.visibility = if (phones.isEmpty()) View.GONE else View.VISIBLE
            tvPhoneModel.visibility = tvPhoneId.visibility
            // With no phones, this returns from showOriginalDevice itself, leaving only the tip
            // visible.
            val first = phones.firstOrNull() ?: return
            ivSelectPhoneIcon.setImageResource(if (first.cardType == 3) R.drawable.common_ic_device_gvip else R.drawable.common_ic_device_vip)
            // One phone shows its note, or its alias when the note is null or empty; several
            // phones show their count.
            tvPhoneTitle.text = if (phones.size == 1) (first.note?.takeIf { it.isNotEmpty() } ?: first.alias) else "${phones.size}"
            tvPhoneId.text = phones.joinToString(",") { it.deviceId.toString() }
            tvPhoneModel.text = deviceAdapter.getCardPair().first?.model.orEmpty()
        }
    }

    override fun onDestroy() {
        selectSubscription?.dispose()
        super.onDestroy()
    }
}
