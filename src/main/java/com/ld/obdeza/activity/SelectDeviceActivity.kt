/*
 * Shows a refreshable list of devices for picking one or several and returns the picked records to
 * the calling screen. initParams reads the title and the filter and single-select flags from the
 * intent, initView wires the list, refresh, confirm and select-all controls, and initData starts
 * the first load. With groupId at -1 the view model's LiveData delivers the page to getObdeZa;
 * otherwise GroupListPresenter loads it through the contract callbacks. Selection lives in each
 * record's isSelected flag, and updateSelectedCount keeps the counter and the select-all box in
 * step with it.
 */
package com.ld.obdeza.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import appconfig.IntentKeys
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.DeviceOrderBy
import com.ld.lib_common.bean.DeviceOrderByUtils
import com.ld.lib_common.bean.GroupRsps
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.decoration.LinearItemMarginDecoration
import com.ld.obdeza.R
import com.ld.obdeza.adapter.CommonDeviceAdapter
import com.ld.obdeza.databinding.ActSelectDeviceBinding
import com.ld.obdeza.viewmodel.HomeViewModel
import contract.YunPhoneListContract
import com.blankj.utilcode.util.SizeUtils
import app.device.util.DeviceAuthCheck
import app.device.util.TransferEligibility
import phone.list.GroupListPresenter
import com.blankj.utilcode.util.ScreenUtils

class SelectDeviceActivity :
    ViewBindingActivity<HomeViewModel, ActSelectDeviceBinding>(ActSelectDeviceBinding::inflate) ,
    YunPhoneListContract.View {

    private var commonDeviceAdapter: CommonDeviceAdapter? = null
    private var presenter: GroupListPresenter? = null
    private var pageTitle: String? = null
    private var isSingleSelect = false
    /**
     * Size of the filtered list from the last all-devices load, shown as deviceNum of the
     * synthetic first group built in getYunGroup.
     */
    private var borrowAndAllDeviceNumber = 0
    private var currentPage = 1
    private var isShowAuthorizedDevices = true
    private var isShowLendDevices = true
    private val deviceOrderBy = DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
    /**
     * -1 stands for the all-devices entry and decides which loading path loadDevices takes.
     */
    private var groupId = -1
    private val groupList = ArrayList<GroupRsps.DataBean>()

    override fun navigationBarColorInt(): Int {
        return Color.WHITE
    }


    /**
     * With groupId -1 the view model fetches everything and the answer arrives through
     * initViewObservable; otherwise the presenter is created once on first use and reused by later
     * loads.
     */
    private fun loadDevices(resetGroup: Boolean) {
        if (groupId == -1) {
            viewModel.getAllObdeZaList(1, 0)
        } else {
            if (presenter == null) {
                presenter = GroupListPresenter(this@SelectDeviceActivity)
            }
            presenter!!.loadList(
                currentPage, groupId, 0,
                DeviceOrderByUtils.getDeviceOrderBy(deviceOrderBy), resetGroup
            )
        }
    }

    /**
     * 左上角返回箭头
     */
    fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * 下拉刷新
     */
    fun onRefresh(refreshLayout: Any) {
        // Back to the first page so a pull-to-refresh reloads from the start rather than the next
        // page.
        currentPage = 1
        loadDevices(false)
    }

    /**
     * 点击事件监听
     */
    @Suppress("UNUSED_PARAMETER")
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = commonDeviceAdapter!!.data
        val obdeZa = data[position]
        val title = getString(R.string.common_choose_transfer_device)
        // Transfer mode is recognised only when the caller passes a title equal to this string
        // resource, so any other title skips the eligibility check.
        val isTransfer = title == pageTitle
        // In transfer mode a click on an ineligible device does nothing, and the selection stays
        // as it was.
        if (isTransfer && !TransferEligibility.canTransfer(obdeZa, true)) {
            return
        }
        if (isSingleSelect) {
            // Single-select clears every other row and selects only the clicked one, so the whole
            // list is redrawn.
            for (i in data.indices) {
                if (data[i] != null) {
                    data[i]!!.isSelected = i == position
                }
            }
            commonDeviceAdapter!!.notifyDataSetChanged()
        } else {
            obdeZa.isSelected = !obdeZa.isSelected
            commonDeviceAdapter!!.notifyItemChanged(position)
            val defaultNum = commonDeviceAdapter!!.getSelectedCount()
            // The select-all box ticks only when every row is selected, e.g. 3 of 3; with an empty
            // list the count is 0, so it stays unticked.
            binding.checkBox.isChecked = defaultNum > 0 && defaultNum == data.size
        }
        updateSelectedCount()
    }

    /**
     * 确认回传选择的设备
     */
    fun onConfirmClick(view: View) {
        // Collects the rows whose isSelected flag is set; with none, a toast is shown and the
        // screen stays open.
        val selectedList = ArrayList<PhoneRsp.RecordsBean>()
        for (bean in commonDeviceAdapter!!.data) {
            if (bean.isSelected) {
                selectedList.add(bean)
            }
        }
        if (selectedList.isEmpty()) {
            showToast(getString(R.string.common_toast_choose_device3))
            return
        }
        val intent = Intent()
        // The caller reads the picked records under the "yunList" key.
        intent.putParcelableArrayListExtra("yunList", selectedList)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 全选
     */
    fun onSelectAllClick(view: View) {
        // The checkbox has already toggled when this runs, so its new state decides whether every
        // row is selected or cleared.
        commonDeviceAdapter!!.selectAll(binding.checkBox.isChecked)
        updateSelectedCount()
    }

    fun onPhoneRspChanged(phoneRsp: PhoneRsp?) {
        getObdeZa(phoneRsp)
    }

    /**
     * 更新选择的数量
     */
    private fun updateSelectedCount() {
        // An empty label when nothing is picked, otherwise the count in brackets, e.g. "(2)".
        if (commonDeviceAdapter!!.getSelectedCount() == 0) {
            binding.tvDefaultNum.text = ""
        } else {
            binding.tvDefaultNum.text = "(" + commonDeviceAdapter!!.getSelectedCount() + ")"
        }
        val i = commonDeviceAdapter!!.getSelectedCount()
        binding.checkBox.isChecked = i > 0 && i == commonDeviceAdapter!!.data.size
    }

    private fun setBorrowAndAllDeviceNumber(borrowAndAllDeviceNumber: Int) {
        this.borrowAndAllDeviceNumber = borrowAndAllDeviceNumber
    }


    private fun scrollTabToCenter(index: Int) {
    }

    /**
     * Uses pageTitle and isSingleSelect, so it depends on initParams having filled them first.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.topBar.setNavigationOnClickListener{
            onBackClick(it)
        }
        binding.tvTitle.setText(pageTitle)

        binding.rcyAdd.layoutManager = LinearLayoutManager(this)
        commonDeviceAdapter = CommonDeviceAdapter(true, pageTitle ?: "")

        binding.rcyAdd.adapter = commonDeviceAdapter
        // Each dp value becomes pixels rounded to nearest by adding 0.5 before truncating, e.g.
        // 12dp at density 2.75 gives 33.0 + 0.5, so 33px.
        binding.rcyAdd.addItemDecoration(
            LinearItemMarginDecoration(
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f,
                    BaseApplication.getInstance().resources.displayMetrics
                ) + 0.5f).toInt(),
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    BaseApplication.getInstance().resources.displayMetrics
                ) + 0.5f).toInt(),
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    BaseApplication.getInstance().resources.displayMetrics
                ) + 0.5f).toInt()
            )
        )
        // With no item animator, notifyItemChanged redraws a toggled row without a change
        // animation.
        binding.rcyAdd.itemAnimator = null
        commonDeviceAdapter!!.setEmptyView(R.layout.yun_phone_normal_empty)
        binding.refresh.setEnableLoadMore(false)
        binding.refresh.setOnRefreshListener{
            onRefresh(it)
        }
        commonDeviceAdapter!!.setOnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
        // Single-select has no counter or select-all, so both are hidden and the confirm button is
        // centred instead.
        if (isSingleSelect) {
            binding.tvDefaultNum.visibility = View.GONE
            binding.checkBox.visibility = View.GONE
            if (binding.sure.layoutParams is LinearLayout.LayoutParams) {
                val linearLayoutParams = binding.sure.layoutParams as LinearLayout.LayoutParams
                // Equal side margins centre a 140dp-wide button, e.g. a 1080px screen at 3x
                // density gives (1080 - 420) / 2 = 330px each side.
                val margin = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(140f)) / 2f).toInt()
                linearLayoutParams.leftMargin = margin
                linearLayoutParams.rightMargin = margin
                binding.sure.layoutParams = linearLayoutParams
            }
        }
        binding.sure.setOnClickListener {
            onConfirmClick(it)
        }
        binding.checkBox.setOnClickListener {
            onSelectAllClick(it)
        }
    }

    override fun initParams() {
        if (intent != null) {
            pageTitle = intent.getStringExtra("skip_key_page_title")
            // Either flag defaults to false when its extra is absent.
            isShowAuthorizedDevices =
                intent.getBooleanExtra(IntentKeys.SKIP_IS_SHOW_AUTHORIZED_DEVICES_KEY, false)
            isShowLendDevices =
                intent.getBooleanExtra(IntentKeys.SKIP_IS_SHOW_LEND_DEVICES_KEY, false)
            isSingleSelect = intent.getBooleanExtra(IntentKeys.SKIP_IS_SINGLE_SELECT_KEY, false)
        }
    }

    override fun initViewObservable() {
        viewModel.getObdeZaLiveData
            .observe(this) { onPhoneRspChanged(it?.data) }
    }

    override fun initData() {
        loadDevices(false)
    }

    /**
     * Rebuilds the group list with a synthetic "all" entry (id -1) first, marks the entry matching
     * groupId, then loads devices for that group.
     */
    override fun getYunGroup(groups: List<GroupRsps.DataBean>?, resetGroup: Boolean) {
        groupList.clear()
        val firstGroup = GroupRsps.DataBean()
        firstGroup.id = -1
        firstGroup.groupName = "全部"
        firstGroup.deviceNum = borrowAndAllDeviceNumber
        groupList.add(firstGroup)
        if (groups != null) {
            groupList.addAll(groups)
        }
        var isFind = false
        for (bean in groupList) {
            bean.check = (bean.id == groupId)
            if (bean.check) {
                isFind = true
            }
        }
        // If the current group is gone from the new list, it falls back to the "all" entry so the
        // next load fetches every device.
        if (!isFind) {
            groupId = -1
            if (groupList.isNotEmpty() && groupList[0].id == -1) {
                groupList[0].check = true
            }
        }
        loadDevices(resetGroup)
    }

    /**
     * Stops the refresh spinner and clears the select-all box before the new rows arrive, since
     * they replace the old list and its selection.
     */
    override fun getObdeZa(records: PhoneRsp?) {
        binding.refresh.finishRefresh()
        binding.checkBox.isChecked = false
        if (records?.records != null) {
            // Drops authorised or lent devices unless the matching intent flag allowed them.
            val newData = DeviceAuthCheck.filterRecords(
                records.records,
                isShowAuthorizedDevices,
                isShowLendDevices
            )
            commonDeviceAdapter!!.setList(newData)
            // Only an all-devices load updates the total shown on the "all" group, so a group page
            // never overwrites it.
            if (groupId == -1) {
                setBorrowAndAllDeviceNumber(newData.size)
            }
        } else {
            // A missing record list clears the rows, leaving the empty-state layout set in
            // initView on screen.
            commonDeviceAdapter!!.setList(null)
            if (groupId == -1) {
                setBorrowAndAllDeviceNumber(0)
            }
        }
        // Recomputed because the new rows carry their own isSelected flags.
        updateSelectedCount()
    }
}
