/*
 * Lets the user pick devices, grouped into one tab per edition, then hands the selection on.
 * initData asks for the VIP list, and its observer builds the tabs and pages from that list. In
 * the isStatus3Again mode it first queries the phone list and keeps only the card types that
 * phones actually have. A grid of tabs and a ViewPager2 of DeviceSelectPage fragments stay in step
 * through their click and page callbacks. Each page reports its selection count back through
 * onSelectCountChanged, which drives the bottom bar and the select-all checkbox. The confirm
 * button reads the current page's devices and either broadcasts them, returns them as a result, or
 * routes onward.
 */
package com.ld.obdeza.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.bean.VipListBean
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.ChangeDeviceBean
import com.ld.lib_common.bean.MealDeviceInfoBean
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.helper.resColor
import com.ld.lib_common.vip.VipViewModel
import com.ld.obdeza.R
import com.ld.obdeza.adapter.PayVipTypeAdapter
import com.ld.obdeza.adapter.SelectDevicePagerAdapter
import com.ld.obdeza.databinding.ActSelectChangeDeviceBinding
import contract.YunPhoneListContract
import com.ld.obdeza.viewmodel.RenewViewModel
import com.ld.obdeza.viewmodel.ObdeZaViewModel

import appconfig.IntentKeys

import app.device.util.StatusCodes
import app.event.RxBus
import app.navigation.ActivityRouter

import selector.DeviceSelectPage

import logging.Logger2

import phone.list.GroupListPresenter

/**
 * @Discription 更换套餐选择设备
 */
@Route(path = "/module_yun_phone/select")
class SelectChangeDeviceActivity :
    ViewBindingActivity<RenewViewModel, ActSelectChangeDeviceBinding>(ActSelectChangeDeviceBinding::inflate),
    YunPhoneListContract.View, IDeviceSelector {
    /**
     * Supplies the edition list; generateTabs reads its current value again later, so it must have
     * loaded before the phone list arrives.
     */
    private val vipViewModel by viewModels<VipViewModel>()
    /**
     * Only queried in the isStatus3Again path, where its phone list decides which card types
     * appear.
     */
    private val ypViewModel by viewModels<ObdeZaViewModel>()
    private val tabAdapter = PayVipTypeAdapter()
    private val pagerAdapter = SelectDevicePagerAdapter(this)

    /**
     * Mode flag from the intent (default 0), tested through StatusCodes to choose how tabs are
     * built and what confirm does.
     */
    private var fromTo = 0

    //已选套餐型号
    private var oldCardType: String? = null
    /**
     * When true, confirm returns the selection to the caller instead of opening the next screen.
     */
    private var isReselectRenew = false


    override fun initView(savedInstanceState: Bundle?) {
        presenterManager.add(GroupListPresenter(this))
        mBinding.toolbar.setNavigationOnClickListener { finish() }
        mBinding.defaultIp.setOnClickListener(this::onViewClicked)
        mBinding.sure.setOnClickListener(this::onViewClicked)
        val rvTab = mBinding.rvTab
        // Clicking a tab only moves the pager; the highlight is updated by onPageSelected, so both
        // swipes and clicks go through the same path.
        tabAdapter.setOnItemClickListener { _, position ->
            mBinding.viewPager.setCurrentItem(position)
        }
        rvTab.adapter = tabAdapter
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                (pagerAdapter.getFragment(position) as DeviceSelectPage).onSelected()
                tabAdapter.setSelectedPosition(position)
            }
        })
    }

    // White while the bottom bar is shown, otherwise the window background color
    override fun navigationBarColorInt(): Int {
        // The visibility is read at call time, so callers must set llBottom before re-applying the
        // bar color.
        return if (mBinding.llBottom.visibility == View.VISIBLE) -1
        else resColor(R.color.window_background_color)
    }

    override fun initParams() {
        intent?.let {
            // Missing extras leave the defaults: mode 0, no old card type, not a reselect.
            fromTo = it.getIntExtra("skip_key_int", 0)
            oldCardType = it.getStringExtra("skip_key_string")
            isReselectRenew = it.getBooleanExtra("skip_key_boolean", false)
        }
    }

    override fun initViewObservable() {
        // Closes the screen when an event with code 11 carries the value 2.
        addDisposable(
            RxBus.builderWithCode(11)
                .setOnNextConsumer { o ->
                    if (o.toString().toInt() == 2) {
                        finish()
                    }
                }
                .subscribe()
        )
        vipViewModel.vipList.observe(this) {
            // An empty list builds nothing, so the pager stays without pages.
            if (it.isNotEmpty()) {
                if (StatusCodes.isStatus3Again(fromTo)) {
                    ypViewModel.queryGroupPhoneList(-1, "")
                } else {
                    initTab(it)
                    initPager(it)
                }
            }
        }
        ypViewModel.phoneList.observe(this) {
            val tabs = generateTabs(it)
            // If no edition keeps a matching card type, no tabs or pages are built.
            if (tabs.isNotEmpty()) {
                initTab(tabs)
                initPager(tabs)
            }
        }
    }

    override fun onSelectCountChanged(
        count: Int,
        totalCount: Int,
        position: Int
    ) {
        // Counts from pages that are not on screen are only logged, so the bottom bar always
        // reflects the visible page.
        if (mBinding.viewPager.currentItem != position) {
            Logger2.w(TAG, "onSelectCountChanged: no current item pos=$position")
        } else {
            Logger2.i(TAG, "onSelectCountChanged: pos=$position")
            mBinding.llBottom.visibility =
                if (totalCount > 0) View.VISIBLE else View.GONE
            if (count > 0) {
                mBinding.tvDefaultNum.text = "($count)"
            } else {
                mBinding.tvDefaultNum.text = ""
            }
            // Checked only when something is selected and everything is: 3 of 3 checks it, 2 of 3
            // or 0 of 0 leaves it unchecked.
            mBinding.defaultIp.isChecked =
                count > 0 && count == totalCount
            // Runs after llBottom's visibility changes, so the navigation bar color follows the
            // bar being shown or hidden.
            applyNavigationBarColor()
        }

    }

    override fun initData() {
        vipViewModel.queryVipList()
    }

    /**
     * Keeps each edition's types whose cardType occurs among the phones and drops editions left
     * empty. With phones of types {5, 7}, an edition with [5, 6] becomes [5], and one with [8]
     * disappears. A null VIP list gives an empty result.
     */
    private fun generateTabs(list: List<PhoneRsp.RecordsBean>): List<VipListBean.EditionType> {
        val target = list.map { it.cardType }.toSet()
        return vipViewModel.vipList.value?.mapNotNull {
            val filtered = it.types.filter { sub ->
                target.contains(sub.cardType)
            }
            if (filtered.isEmpty()) null else it.copy(types = filtered)
        }?: emptyList()
    }

    private fun initPager(list: List<VipListBean.EditionType>) {
        // Each page gets its tab index, so its count callbacks can be matched against the pager's
        // current item. An oldCardType that is not numeric is passed as null.
        val map = list.mapIndexed { index, item ->
            SelectDeviceFragment.newInstance(
                item.editionType,
                index,
                StatusCodes.isStatus2(fromTo),
                oldCardType?.toIntOrNull(),
                item.types.map { sub -> sub.cardType }.toMutableList()
            )
        }
        pagerAdapter.setFragments(map)
        setSelectedPage(list)

    }

    /**
     * Opens on the first edition containing the previously chosen card type, comparing string
     * forms; with no match the pager stays on its first page.
     */
    private fun setSelectedPage(list: List<VipListBean.EditionType>) {
        val index = list.indexOfFirst {
            it.types.any { sub ->
                sub.cardType.toString() == oldCardType
            }
        }
        if (index >= 0) {
            mBinding.viewPager.setCurrentItem(index, false)
        }
    }

    private fun initTab(list: List<VipListBean.EditionType>) {
        val tabList = mBinding.rvTab
        val size = list.size
        // The span count equals the tab count, so all tabs share one row. Both callers pass only
        // non-empty lists, which keeps the span count above zero.
        tabList.layoutManager = object : GridLayoutManager(this, size) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        tabAdapter.setList(list)

    }

    private fun onViewClicked(view: View) {
        when (view.id) {
            R.id.default_ip -> {
                val fragment =
                    pagerAdapter.getFragment(mBinding.viewPager.currentItem) as DeviceSelectPage
                // The checkbox has already toggled by the time the click arrives, so its new state
                // decides between selecting and clearing everything.
                if (mBinding.defaultIp.isChecked) {
                    fragment.selectAll()
                } else {
                    fragment.unselectAll()
                }
            }
            R.id.sure -> {
                val currentFragment =
                    pagerAdapter.getFragment(mBinding.viewPager.currentItem) as DeviceSelectPage
                val selected = currentFragment.getSelectedDevices()
                val size = selected.size
                if (size > 0) {
                    // In this mode the whole selection is posted as event 39 for another screen to
                    // handle, and nothing is returned.
                    if (StatusCodes.isStatus2(fromTo)) {
                        val changeDeviceBean = ChangeDeviceBean(selected)
                        RxBus.getInstance().send(39, changeDeviceBean)
                        finish()
                    } else {
                        // The first selected device supplies the card type, alias, note and end
                        // time; the others contribute only their IDs.
                        val recordsBean = selected[0]
                        val stringBuilder = StringBuilder()
                        for (bean in selected) {
                            stringBuilder.append(bean.deviceId)
                                .append(",")
                        }
                        if (!TextUtils.isEmpty(stringBuilder)) {
                            // Drops the trailing comma, so IDs 12 and 34 become "12,34".
                            val deviceIdList =
                                stringBuilder.substring(0, stringBuilder.length - 1)

                            if (isReselectRenew) {
                                setResult(Activity.RESULT_OK,Intent().apply {
                                    putExtra(IntentKeys.SKIP_MEAL_DEVICE_INFO_KEY,
                                        MealDeviceInfoBean(
                                            recordsBean.cardType,
                                            recordsBean.deviceId,
                                            recordsBean.alias,
                                            recordsBean.note,
                                            recordsBean.formatDeviceEndTime,
                                            deviceIdList,
                                            size
                                        )
                                    )
                                })
                                finish()
                                // The early return stops the routing below from also opening the
                                // selected-devices screen.
                                return
                            }
                            ActivityRouter.openSelectedDevices(recordsBean,  deviceIdList, size)
                            finish()
                        }
                    }
                } else {
                    showToast(getString(R.string.common_toast_choose_device1))
                }
            }
        }
    }

}
