/*
 * Drives the home screen's device list. It requests the records (the whole account when groupId is
 * -1, otherwise one group through the presenter), fills a main RecyclerView and a compact side
 * list, and keeps previews fresh with an Rx interval timer. Results go through getObdeZa, which
 * pre-creates device connections, carries old preview bytes over, and adds a buy placeholder when
 * the list is in multi-column mode. Timer ticks either rebind the cached list or query again,
 * depending on the time since the last request, and scrolling stops and restarts that timer. RxBus
 * events, the manage popup and the permission and security dialogs lead to entering, renaming,
 * rebooting, resetting or de-authorizing a device.
 */
package com.ld.obdeza.fragment

import account.AccountCenter
import account.UserManager
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.device.util.DateUtils
import app.device.util.DeviceAuthCheck
import app.device.util.DeviceNameFormatter
import app.device.util.SessionChecks
import app.device.util.WifiChecker
import app.device.util.applyDefaultStyle
import app.event.RxBus
import app.image.ImageLoader
import app.manager.PermissionPopupManager
import app.manager.SafetyVerifier
import app.navigation.ActivityRouter
import app.refresh.RefreshLayoutKt
import app.signal.StatusView
import app.storage.MmkvHelper
import appconfig.AppConfig
import callback.ImageCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ld.cloudsdk.entity.TransportType
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.bean.PreviewImageDeviceBean
import com.ld.lib_base.ui.ViewBindingFragment
import com.ld.lib_common.bean.CardRsp
import com.ld.lib_common.bean.GroupRsps
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.decoration.LinearItemMarginDecoration
import com.ld.cloud.sdk.drive.view.SelectDialog
import com.ld.lib_sdk.DeviceConnector
import com.ld.lib_sdk.manager.DeviceManager
import com.ld.network.observer.StateLiveData2
import com.ld.progress.progressactivity.callback.ProgressLayoutCallBack
import com.ld.sdk.account.AccountApiImpl
import com.ld.obdeza.R
import com.ld.obdeza.activity.ObdeZaActivity
import com.ld.obdeza.adapter.BaseDisposable
import com.ld.obdeza.adapter.PhoneViewAdapter
import com.ld.obdeza.adapter.PhoneViewSimpleAdapter
import com.ld.obdeza.bean.FunctionBean
import com.ld.obdeza.bean.MsgPopupBean
import com.ld.obdeza.bean.SudokuBean
import com.ld.obdeza.bean.ObdeZaOperate
import com.ld.obdeza.databinding.FragmentHomeBinding
import com.ld.obdeza.mvp.contract.ObdeZaListContract
import com.ld.obdeza.mvp.presenter.ObdeZaListPresenter
import com.ld.obdeza.pop.CardBuyPopup
import com.ld.obdeza.pop.CustomEditTextPopup
import com.ld.obdeza.pop.NewUserGuidePopup
import com.ld.obdeza.pop.SystemMessagePopupCtrl
import com.ld.obdeza.pop.ObdeZaFilterPopup
import com.ld.obdeza.pop.ObdeZaManagePopup
import com.ld.obdeza.service.HWFactory
import com.ld.obdeza.view.HomeListStyleDialog
import com.ld.obdeza.view.NoticeDialog
import com.ld.obdeza.viewmodel.BatchPhoneViewModel
import com.ld.obdeza.viewmodel.HomeViewModel
import common.AppLogger
import common.Navigator
import common.NetworkHints
import core.FreeTrialConfig
import logging.Logger2
import util.ToastUtil
import app.dialogs.DialogHelper
import obdeza.util.RxTimers
import obdeza.util.DeviceManagerKt
import com.bumptech.glide.Glide as ImageRequests
import io.reactivex.disposables.Disposable
import proxy.ProxyApi
import java.util.Locale

/**
 * Registered with ARouter under this path, so it is created by route lookup. It implements the
 * progress-layout retry, manage-popup, list-contract and new-user-guide callbacks, so those
 * components call back into it directly.
 */
@Route(path = "/module_main_home/home")
class HomeFragment : ViewBindingFragment<HomeViewModel, FragmentHomeBinding>(FragmentHomeBinding::inflate),
    ProgressLayoutCallBack, ObdeZaManagePopup.ObdeZaManageCallBack, ObdeZaListContract.View,
    NewUserGuidePopup.NewUserGuideCallBack {
    companion object {
        /**
         * Static, so every HomeFragment instance shares it. Opening the manage popup or starting a
         * device sets it. Rename, reboot, reset and manage actions read it with !!, so it must be
         * set before those run. onDestroy clears it.
         */
        var selectedRecord: PhoneRsp.RecordsBean? = null
    }

    /**
     * Both adapters show the same devices. fillDevicesData always fills them together, in the same
     * order, so a position in one matches a position in the other.
     */
    private val phoneViewAdapter by lazy { PhoneViewAdapter() }
    private val phoneViewSimpleAdapter by lazy { PhoneViewSimpleAdapter() }
    /**
     * Must match the presenter page size set in setObdeZaListPresenterRequestPage. loadNextPage
     * and the placeholder removal in getObdeZa compute offsets from it: page 2 starts at index
     * 1000.
     */
    private val pageSize = 1000
    /**
     * queryPhoneList resets it to 1 on every full query, and only loadNextPage increments it.
     */
    private var currentPage = 1
    /**
     * Device count shown for the synthetic "all" group. It is written from records.size of an
     * all-devices response, not from the response total. When it is 0, setEmptyViewVisible hides
     * the group, buy and refresh controls, and an empty result stops the timer.
     */
    private var borrowAndAllDeviceNumber = 0
    /**
     * Page count from the last response. onTimerTick compares currentPage with it to decide
     * whether load-more has ended.
     */
    private var totalPages = 0
    /**
     * -1 selects all devices, which queryPhoneList sends to the view model. Any other id goes
     * through the presenter for that group.
     */
    private var groupId: Int = -1
    /**
     * Size of the last received page. A page smaller than pageSize ends load-more.
     */
    private var pagePhoneNum = 0
    /**
     * One placeholder instance with isGuide set. The same object is added and removed, so
     * phoneViewAdapter.remove(buyRsp) finds it. Tapping it leads to jumpCardBuy instead of
     * entering a device.
     */
    private val buyRsp by lazy { PhoneRsp.RecordsBean().apply { isGuide = true } }
    private val obdeZaListPresenter by lazy { ObdeZaListPresenter(this) }
    /**
     * Built in initSystemMessagePopupCtrl and added as a lifecycle observer. onSysMsgLiveData
     * feeds it through enqueue.
     */
    private var mMsgPopupCtrl: SystemMessagePopupCtrl? = null
    /**
     * startTimer replaces it on each call, and stopTimer disposes whichever timer it currently
     * holds.
     */
    private var mTimerDisposable: Disposable? = null
    /**
     * True while the list is moving. On the next idle state, scrollChange restarts the timer only
     * if this is set, then clears it.
     */
    private var firstLoading = false
    /**
     * getPreviewImage drops every screenshot result while this value is -1.
     */
    private var clickMode = -1
    /**
     * Set by the single-device restart event. The next preview result is discarded once, and the
     * flag is cleared at that point.
     */
    private var isInterRestart = false
    /**
     * Wall-clock time of the last non-search list result. canRefresh requires at least 1000 ms
     * since then, so a pull-to-refresh sooner than that is cut short.
     */
    private var lastCacheTime = 0L
    /**
     * Previous adapter data, kept so its bg bytes can be cleared after the new list has taken over
     * the previews.
     */
    private var oldRecords: List<PhoneRsp.RecordsBean?>? = null
    /**
     * Created once, with the first device that opens it. Later openings only call
     * setManagePopupViewContent with selectedRecord.
     */
    private var mObdeZaManagePopup: ObdeZaManagePopup? = null
    /**
     * elapsedRealtime of the last full list request. onTimerTick measures cache age from it, and a
     * value of 0 forces a full query on the next tick.
     */
    private var lastRequestObdeZaList = 0L
    /**
     * Stored day string of the last mobile-data warning. setListeners loads it and
     * enterGrantedPermissionDevice rewrites it, so the warning dialog shows at most once per day.
     */
    private var mobileNetworkHint: String? = null
    /**
     * getYunGroup rebuilds this list with a synthetic "all devices" entry (id -1) always first.
     */
    private val groupList = ArrayList<GroupRsps.DataBean>()
    /**
     * Period passed to RxTimers.startIntervalWithDelay. getPreviewTimesGap sets it to 1 in
     * real-time mode, or to the remote value when that differs, and to 15 otherwise.
     */
    private var previewIntervalTime = 1L
    /**
     * Updated by RxBus code 72 only while the fragment is visible. onTimerTick adopts it and
     * reschedules the timer when it differs from the current period.
     */
    private var remotePreviewIntervalTime = 1L
    /**
     * Read from MMKV by getPreviewTimesGap. It chooses the restart delay after scrolling (2 or
     * 10), whether delayStartTimer acts at all, and whether ticks adopt the remote period.
     */
    private var isRealTimePreview = true
    /**
     * True only until the first queryPhoneList. That call shows the loading view because of it,
     * then clears it.
     */
    private var isScrolling = true
    /**
     * Storage behind the SuccessTimeHolder that onTimerTick hands to
     * DeviceAuthCheck.updateSuccessTime.
     */
    private var mLastSuccessTime = 0L
    /**
     * Scoped to this fragment through ViewModelProvider(this). Used only for the reboot and reset
     * confirmations in showDialogByStatus.
     */
    private val mBatchPhoneViewModel by lazy { ViewModelProvider(this).get(BatchPhoneViewModel::class.java) }
    /**
     * One shared instance, passed to every PhoneListArranger.switchPhoneLayout call so the layout
     * switch decides how it is attached.
     */
    private val mPagerSnapHelper by lazy { PagerSnapHelper() }
    /**
     * Last result from the filter popup. While in search mode, getObdeZa intersects each fresh
     * response with it.
     */
    private var mSearchResultList: List<PhoneRsp.RecordsBean>? = null
    private val mSudokuList = ArrayList<SudokuBean>()

    /**
     * Writes the count to the field and to BaseApplication.allGroupPhoneNumber. If groupList
     * already holds the "all" entry, it also updates that entry's count and redraws the header.
     * Before getYunGroup has built groupList, only the two counters change.
     */
    private fun updateAllGroupDeviceNumber(number: Int) {
        borrowAndAllDeviceNumber = number
        BaseApplication.allGroupPhoneNumber = number
        groupList.firstOrNull { it.id == -1 }?.let {
            it.deviceNum = number
            refreshGroupView()
        }
    }

    /**
     * BaseApplication.totalPhoneNumber comes from the response total for the all-devices query.
     * With no devices it goes straight to purchase. Otherwise it asks first in a CardBuyPopup on
     * the top activity, or on this fragment's activity, and cancelling does nothing.
     */
    private fun jumpCardBuy() {
        if (BaseApplication.totalPhoneNumber <= 0) {
            ActivityRouter.openObdeZaPay()
            return
        }
        CardBuyPopup(BaseApplication.topActivity ?: requireActivity(), object : CardBuyPopup.CardBuyPopCallBack {
            override fun onBuy() {
                ActivityRouter.openObdeZaPay()
            }

            override fun onCancel() {
            }
        }).showPopupWindow()
    }

    /**
     * A null note is sent as an empty string. The outcome arrives in the phoneRemarkLiveData
     * observer, which toasts, closes the manage popup and reloads the list.
     */
    private fun modifyNote(newNote: String?, deviceId: Int) {
        showLoadingDialog("正在修改...", true, true)
        viewModel.setPhoneRemark(deviceId, null, if (newNote == null) "" else newNote)
    }

    private fun onRemarkInput(name: String?) {
        // Uses the device stored in selectedRecord when the manage popup was opened, not a value
        // from the edit popup.
        modifyNote(name, selectedRecord!!.deviceId)
    }

    // 状态 4：重启中，3：刷新状态
    private fun notifyBatchUpdate(isRestart: Boolean, split: Array<String>) {
        // Each id is parsed with toInt, so a non-numeric piece throws NumberFormatException. Ids
        // not present in the adapter are skipped. One full notifyDataSetChanged follows the loop
        // instead of one notification per device.
        Logger2.i(TAG, "notifyBatchUpdate: isRestart=$isRestart, deviceIds=${split.joinToString()}")
        split.forEach { deviceId ->
            val index = phoneViewAdapter.data.indexOfFirst { it.deviceId == deviceId.toInt() }
            if (index >= 0) {
                phoneViewAdapter.data[index].deviceStatus = if (isRestart) 4 else 3
            }
        }
        phoneViewAdapter.notifyDataSetChanged()
    }

    private fun notifyUpdate(isRestart: Boolean, deviceId: Int) {
        Logger2.i(TAG, "notifyUpdate: isRestart=$isRestart, deviceId=$deviceId")
        // Single-device form of notifyBatchUpdate. The adapter is notified even when no row
        // matches the id.
        val index = phoneViewAdapter.data.indexOfFirst { it.deviceId == deviceId }
        if (index >= 0) {
            phoneViewAdapter.data[index].deviceStatus = if (isRestart) 4 else 3
        }
        phoneViewAdapter.notifyDataSetChanged()
    }

    /**
     * 预创建
     */
    private fun preCreateDevices(records: List<PhoneRsp.RecordsBean>) {
        records.forEach {
            // For each record not yet known to DeviceManager, builds and connects a
            // DeviceConnector from its public ip and access port, using TCP when
            // AppConfig.FLAG_ENABLED is set. accessPort is parsed with toInt, so a non-numeric
            // port throws. onCreate clears DeviceManager, so the first list result creates
            // connections for every record.
            val device = DeviceManagerKt.findDevice(DeviceManager.INSTANCE, it.deviceId)
            if (device == null) {
                Logger2.i(TAG, "preCreateDevices: create Device ${it.deviceId}")
                DeviceConnector().setDeviceId(it.deviceId.toString()).setIp(it.publicIp).setPort(it.accessPort.toInt()).setTransportType(
                    if (AppConfig.FLAG_ENABLED) TransportType.Tcp else TransportType.Default
                ).connect()
            } else {
                Logger2.i(TAG, "preCreateDevices: Device ${it.deviceId} has created")
            }
        }
    }

    private fun queryAll(isShowLoading: Boolean) {
        // Single entry point shared by the timer, swipe refresh and retry.
        queryPhoneList(isShowLoading)
    }

    /**
     * 请求云列表
     */
    private fun queryPhoneList(isShowLoading: Boolean) {
        // When logged out, it ends the refresh animation and shows the empty view without sending
        // any request. Otherwise it always restarts from page 1 and stamps lastRequestObdeZaList,
        // which onTimerTick uses to judge cache age. With groupId -1 the result comes back through
        // getObdeZaLiveData; other groups go through the presenter.
        if (!UserManager.getInstance().isLoggedIn()) {
            binding.refreshLayout.finishRefresh()
            setEmptyViewVisible(true)
            return
        }
        currentPage = 1
        if (isShowLoading || isScrolling) {
            showLoading()
        }
        isScrolling = false
        lastRequestObdeZaList = SystemClock.elapsedRealtime()
        setObdeZaListPresenterRequestPage()
        obdeZaListPresenter.setCacheMode(null)
        if (groupId == -1) {
            viewModel.getAllObdeZaList(currentPage, 0)
        } else {
            obdeZaListPresenter.loadList(currentPage, groupId, 0, null, false)
        }
    }

    private fun autoLogin() {
        AccountCenter.autoLoginIfNeeded()
    }

    private fun onToggleSimpleListClick(v: View?) {
        // Picks the layout transition direction from the compact list's current visibility, so
        // each tap toggles between the two states.
        if (binding.simplePhoneList.visibility == View.VISIBLE)
            binding.effectLayout.transitionToEnd()
        else
            binding.effectLayout.transitionToStart()
    }

    private fun realStartObdeZaActivity(record: PhoneRsp.RecordsBean, showMobileToast: Boolean) {
        // Passes the record's connection fields together with the current user id and token.
        // startObdeZaActivity may have just replaced the ip and port from the proxy. The
        // mobile-data toast appears after the launch call.
        val activity = requireActivity()
        ObdeZaActivity.start(activity, record.deviceId, record.publicIp, record.accessPort, record.deviceStatus, record.cardType, record.note, record.alias, UserManager.getInstance().userId, UserManager.getInstance().token)
        if (showMobileToast) {
            ToastUtil.show("当前为非Wi-Fi环境，请注意流量消耗")
        }
    }

    /**
     * Example: last result at 10 000 ms, refresh at 10 600 ms. The gap is 600, which is less than
     * 1000, so the result is false.
     */
    private fun canRefresh(): Boolean = System.currentTimeMillis() - lastCacheTime >= 1000

    private fun refreshGroupView() {
        // Skipped in search mode, because setSearchResult owns the header then. Otherwise it shows
        // the checked group's name and count, or the "all devices" label with
        // borrowAndAllDeviceNumber when nothing is checked.
        if (isSearchMode) {
            return
        }
        val checked = groupList.firstOrNull { it.check }
        Logger2.i(TAG, "refreshGroupView: checked=${checked?.deviceNum}, borrowAndAllDeviceNumber=$borrowAndAllDeviceNumber")
        when {
            checked != null -> binding.groupTitle.text = "${checked.groupName}(${checked.deviceNum})"
            else -> binding.groupTitle.text = "全部设备($borrowAndAllDeviceNumber)"
        }
    }

    private fun changeDevice(phoneBean: PhoneRsp.RecordsBean?) {
        // Does nothing when the activity is gone or the record is null. Devices under system
        // maintenance get a toast instead of the replace screen.
        if (activity == null || requireActivity().isFinishing)
            return
        phoneBean?.let {
            if (it.isSysMaintaining) {
                showToastById(R.string.common_toast_system_maintenance)
            } else
                ActivityRouter.openChangeDevice(1, phoneBean)
        }
    }

    private fun refreshPhoneLayoutTitle() {
        // Any column count other than 2, 3 or 4 falls through to the single-view title.
        binding.columnSwitchText.text = when (PhoneListArranger.getCurrentColumn()) {
            2 -> "双列视图"
            3 -> "三列视图"
            4 -> "四列视图"
            else -> "单图视图"
        }
    }

    private fun changeGroupItem(id: Int, isShowLoading: Boolean) {
        // An id absent from groupList leaves every group unchecked, so refreshGroupView falls back
        // to the "all devices" label. The list is scrolled to the top before groupId changes and
        // the reload starts.
        groupList.forEach { it.check = false }
        val select = groupList.firstOrNull { it.id == id }
        select?.check = true
        scrollToFirstPosition()
        resetCurrentGroupId(id)
        queryPhoneList(isShowLoading)
    }

    /**
     * 请求READ_PHONE_STATE权限
     */
    private fun requestPhoneStatePermission(record: PhoneRsp.RecordsBean) {
        // The empty interceptor object keeps the library's default interceptor methods. Granting
        // continues straight into enterGrantedPermissionDevice. A permanent denial offers the
        // settings screen, and any other denial offers a new request.
        // showDeviceCheckPermissionDialog tells these apart by the button label.
        XXPermissions.with(this).permission("android.permission.READ_PHONE_STATE").interceptor(object : IPermissionInterceptor {}).request(object : OnPermissionCallback {

            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                PermissionPopupManager.getInstance().dismissExplainPopup()
                enterGrantedPermissionDevice(record)
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                if (never) {
                    showDeviceCheckPermissionDialog(record, getFragString(R.string.yun_phone_go_to_setting))
                } else {
                    showDeviceCheckPermissionDialog(record, getFragString(R.string.yun_phone_go_to_authorize))
                }
            }
        })
    }

    /**
     * 清除缓存图片
     */
    private fun clearOldPhoneCacheBg(records: List<PhoneRsp.RecordsBean?>?) {
        // getObdeZa calls this after the new list is in place. Bytes already copied into the new
        // records stay reachable through them, and null entries are skipped.
        if (records.isNullOrEmpty()) return
        records.forEach {
            it?.bg = null
        }
    }

    private fun resetCurrentGroupId(gId: Int?) {
        // null maps to -1, which queryPhoneList treats as the all-devices request.
        groupId = gId ?: -1
    }

    private fun clickPhoneChildViewItem(v: View, item: PhoneRsp.RecordsBean) {
        // The content area enters the device. The bottom bar and both manage icons open the manage
        // popup only when remainTime > 0 and useStatus != 0, the same test
        // enterGrantedPermissionDevice rejects. Opening it stores selectedRecord, delays preview
        // refresh through delayStartTimer, and records in MMKV that the manage hint has been seen.
        if (v.id == R.id.cv_center_content) {
            clickPhoneViewItem(item)
        } else if (v.id == R.id.rl_bottom || v.id == R.id.iv_manage_simple || v.id == R.id.iv_manage) {
            if (item.remainTime > 0 && item.useStatus != 0) {
                selectedRecord = item
                delayStartTimer()
                if (mObdeZaManagePopup == null) {
                    mObdeZaManagePopup = ObdeZaManagePopup(BaseApplication.instance.application, item, this@HomeFragment, this@HomeFragment)
                }
                mObdeZaManagePopup!!.setManagePopupViewContent(selectedRecord)
                mObdeZaManagePopup!!.showPopupWindow()
                MmkvHelper.getInstance().putBoolean("is_show_manage_menu_hint", false)
            } else {
                showToast(getFragString(R.string.common_toast_device_failure))
            }
        }
    }

    private fun scrollChange(newState: Int) {
        // newState 0 is RecyclerView.SCROLL_STATE_IDLE. On idle after movement, the timer restarts
        // with delay 2 in real-time mode or 10 otherwise. Image requests are resumed under the
        // same non-Wi-Fi small-mode test that paused them, and the header card follows the first
        // visible item. Any other state stops the timer, may pause image loading, and clears
        // adapter previews.
        if (newState == 0) {
            if (firstLoading) {
                if (isRealTimePreview) {
                    startTimer(2)
                } else {
                    startTimer(10)
                }
                if (!WifiChecker.isWifiConnected(context) && PhoneListArranger.isSmallMode()) {
                    ImageRequests.with(requireContext()).resumeRequests()
                }
            }
            firstLoading = false
            setSelectedDeviceInfo(true)
        } else {
            firstLoading = true
            stopTimer()
            if (!WifiChecker.isWifiConnected(context) && PhoneListArranger.isSmallMode()) {
                ImageRequests.with(requireContext()).pauseRequests()
            }
            phoneViewAdapter.clearPreview()
        }
    }

    private fun initSystemMessagePopupCtrl() {
        // Both popup styles wait for the activity to be resumed through launchWhenResumed before
        // showing. The second lambda reports the displayed message ids to the view model.
        // Registering the controller as a lifecycle observer ties it to this fragment's lifecycle.
        mMsgPopupCtrl = SystemMessagePopupCtrl(object : SystemMessagePopupCtrl.Host {
            override fun showStandardPopup(msgInfo: MsgPopupBean, onDisplayed: () -> Unit, onClosed: () -> Unit) {
                val activity = requireActivity()
                activity.lifecycleScope.launchWhenResumed {
                    SystemMessagePopupFactory.showLarge(activity, msgInfo, onClosed,
                        this@HomeFragment, onDisplayed
                    )
                }
            }

            override fun showAlternatePopup(msgInfo: MsgPopupBean, onDisplayed: () -> Unit, onClosed: () -> Unit) {
                val activity = requireActivity()
                activity.lifecycleScope.launchWhenResumed {
                    SystemMessagePopupFactory.showTop(activity, msgInfo, this@HomeFragment, onDisplayed, onClosed)
                }
            }
        }, { popups: List<MsgPopupBean> ->
            viewModel.confirmSysMsgPopup(popups.map { it.messageId })
        })
        lifecycle.addObserver(mMsgPopupCtrl!!)
    }

    private fun clickPhoneViewItem(record: PhoneRsp.RecordsBean) {
        // The buy placeholder leads to purchase instead of device entry.
        if (record.isGuide) {
            jumpCardBuy()
        } else {
            enterDevice(record)
        }
    }

    // 滑动到顶部
    private fun scrollToFirstPosition() {
        binding.phoneList.scrollToPosition(0)
    }

    // 切换列表样式，单列时不显示购买占位
    private fun clickSudokuItem(sudoItem: Int) {
        // Persists the choice under "ld_sudoku" so initPhoneRecycler restores it. The placeholder
        // is only looked for as the last item. It is added back in multi-column mode unless in
        // search mode, and the bottom info bar shows only in single-column mode.
        MmkvHelper.getInstance().putInt("ld_sudoku", sudoItem)
        PhoneListArranger.switchPhoneLayout(sudoItem, binding.phoneList, mPagerSnapHelper)
        refreshPhoneLayoutTitle()
        val value = phoneViewAdapter.data.lastOrNull()
        val isGuide = value != null && value.isGuide
        if (sudoItem == 1) {
            binding.phoneList.scrollToPosition(0)
            if (isGuide)
                phoneViewAdapter.remove(buyRsp)
        } else {
            if (!isGuide && !isSearchMode) {
                phoneViewAdapter.addData(buyRsp)
            }
        }
        binding.bottomLayout.visibility = if (sudoItem == 1) View.VISIBLE else View.GONE
    }

    private fun setEmptyViewVisible(visible: Boolean) {
        // visible means there is no data to show. In small mode load-more is ended first. The
        // search and normal empty views are chosen by isSearchMode. Outside search, an all-group
        // count of 0 hides the group, buy and refresh controls with INVISIBLE, so they keep their
        // layout space even when the list itself is shown.
        if (PhoneListArranger.isSmallMode()) {
            phoneViewAdapter.loadMoreModule.loadMoreEnd(true)
        }
        binding.columnSwitchLayout.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        binding.bottomLayout.visibility = if (!visible && !PhoneListArranger.isSmallMode()) View.VISIBLE else View.GONE
        binding.emptyGroup.root.visibility = if (visible && !isSearchMode) View.VISIBLE else View.GONE
        binding.searchEmpty.root.visibility = if (visible && isSearchMode) View.VISIBLE else View.GONE
        binding.phoneList.visibility = if (visible) View.GONE else View.VISIBLE
        if (!isSearchMode) {
            val hide = borrowAndAllDeviceNumber == 0
            binding.groupLayout.visibility = if (hide) View.INVISIBLE else View.VISIBLE
            binding.btnBuy.visibility = if (hide) View.INVISIBLE else View.VISIBLE
            binding.btnRefresh.visibility = if (hide) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun closeManagePopup(showAnimation: Boolean) {
        mObdeZaManagePopup?.dismiss(showAnimation)
    }

    private fun setListeners() {
        // The scroll listener drives the preview timer, and load-more goes to loadNextPage. Item
        // child clicks arrive by adapter position. The stored mobile-network hint is loaded here
        // for enterGrantedPermissionDevice. A compact-list tap scrolls the main list to the same
        // position, because both lists hold devices in the same order, or opens purchase for the
        // placeholder.
        binding.phoneList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollChange(newState)
            }
        })
        phoneViewAdapter.loadMoreModule.setOnLoadMoreListener { loadNextPage() }
        // 设置下拉刷新监听
        binding.refreshLayout.setOnRefreshListener { onSwipeRefresh() }
        phoneViewAdapter.setOnItemChildClickListener { _, view, position ->
            onPhoneItemChildClick(view, position)
        }
        mobileNetworkHint = MmkvHelper.getInstance().getString("mobile_network_hint")
        binding.btnBuy.setOnClickListener { onBuyButtonClick(it) }
        binding.btnRefresh.setOnClickListener { onRefreshButtonClick(it) }
        binding.columnSwitchLayout.setOnClickListener { onStyleButtonClick(it) }
        binding.groupLayout.setOnClickListener { onFilterButtonClick(it) }
        binding.toggleIcon.setOnClickListener { onToggleSimpleListClick(it) }
        phoneViewSimpleAdapter.setOnItemClickListener { item, pos ->
            if (item.isGuide) {
                jumpCardBuy()
            } else {
                binding.phoneList.smoothScrollToPosition(pos)
            }
        }
        binding.emptyGroup.btnBuyBottom.setOnClickListener {
            onEmptyBuyClick(it)
        }
        binding.btnExitSearch.setOnClickListener { onExitSearchClick(it) }
    }

    private fun onFilterButtonClick(view: View?) {
        // A search result switches to search mode and shows the result directly. Picking a group
        // leaves search mode and reloads that group without the loading view.
        ObdeZaFilterPopup(requireContext(), groupList, object : ObdeZaFilterPopup.OnOperateCallback {
            override fun onSearchResult(result: List<PhoneRsp.RecordsBean>) {
                mSearchResultList = result
                setSearchMode(true)
                setSearchResult(result)
            }

            override fun onGroupSelected(info: GroupRsps.DataBean) {
                setSearchMode(false)
                changeGroupItem(info.id, false)
            }
        }, this).showPopupWindow()
    }

    private fun delayStartTimer() {
        // Acts only in real-time mode, pushing the next preview refresh back by a 10 delay while
        // the manage popup is used. In the other mode the running timer is left alone.
        if (isRealTimePreview) {
            stopTimer()
            startTimer(10)
        }
    }

    private fun onBuyButtonClick(view: View?) {
        // The top buy button goes through the existing-device check in jumpCardBuy.
        jumpCardBuy()
    }

    private fun onEmptyBuyClick(view: View?) {
        // The empty-state button always opens purchase directly.
        ActivityRouter.openObdeZaPay()
    }

    private fun enterDevice(record: PhoneRsp.RecordsBean, isCheckAuthorizeSecurity: Boolean = false) {
        // Devices in an authorized group first get the security dialog, unless this call is its
        // confirmation (isCheckAuthorizeSecurity) or the MMKV flag turned it off. After that,
        // READ_PHONE_STATE must be granted before entry continues; otherwise the permission
        // request runs and resumes entry on grant.
        if (DeviceAuthCheck.isAuthorizedGroup(record.groupId)) {
            val isShow = MmkvHelper.getInstance().getBoolean("pref_is_show_authorize_security_dialog", true)
            if (!isCheckAuthorizeSecurity && isShow) {
                showCheckAuthorizeSecurityDialog(record)
                return
            }
        }
        if (PermissionUtils.isGranted("android.permission.READ_PHONE_STATE")) {
            enterGrantedPermissionDevice(record)
        } else {
            requestPhoneStatePermission(record)
        }
    }

    /**
     * Search mode is derived from the exit-search button's visibility, so setSearchMode is the
     * only switch. Reading it needs the view binding to exist.
     */
    private val isSearchMode: Boolean
        get() = binding.btnExitSearch.visibility == View.VISIBLE

    private fun onRefreshButtonClick(view: View?) {
        RefreshLayoutKt.autoRefreshSafely(binding.refreshLayout)
    }

    private fun onSwipeRefresh() {
        // Within a second of the last result, the refresh is closed at once. Load-more is disabled
        // for the refresh, and no query starts while a load-more request is still running.
        if (!canRefresh()) {
            binding.refreshLayout.finishRefresh()
            return
        }
        phoneViewAdapter.loadMoreModule.isEnableLoadMore = false
        if (!phoneViewAdapter.loadMoreModule.isLoading) {
            queryAll(false)
        }
    }

    private fun onPhoneItemChildClick(view: View, position: Int) {
        // Positions at or past the end of the data return here.
        if (phoneViewAdapter.data.size <= position) {
            return
        }
        // A null entry at a valid position also ends the click.
        val item = phoneViewAdapter.data[position] ?: return
        clickPhoneChildViewItem(view, item)
    }

    private fun onExitSearchClick(view: View) {
        // The button's tag holds the last full PhoneRsp set by getObdeZa. setSearchMode(false)
        // runs first, so re-rendering that response takes the normal path and restores the list
        // without a new request.
        setSearchMode(false)
        getObdeZa(view.tag as PhoneRsp?)
    }

    private fun onStyleButtonClick(view: View?) {
        showStyleDialog()
    }

    private fun showStyleDialog() {
        // The icon turns 0→180 when the dialog opens and 180→360 when it closes, and fillAfter
        // keeps the final angle. The chosen style goes to clickSudokuItem.
        fun rotateToggleIcon(isOpen: Boolean) {
            val anim = if (isOpen) {
                RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            } else {
                RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            }
            anim.duration = 200
            anim.fillAfter = true
            binding.columnSwitchIcon.startAnimation(anim)
        }
        rotateToggleIcon(true)
        HomeListStyleDialog()
            .setOnCloseListener { rotateToggleIcon(false) }
            .setOnStyleSelectListener(::clickSudokuItem)
            .show(childFragmentManager, "list_style")
    }

    private fun loadNextPage() {
        // Compares the item count with what full pages would hold. Page 1 with 300 devices gives
        // 300 < 1000, so load-more ends. With 1000 devices plus the placeholder, 1001 is not less
        // than 1000, so page 2 is requested. The placeholder is counted here.
        if (phoneViewAdapter.data.size < pageSize * currentPage) {
            phoneViewAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            currentPage++
            obdeZaListPresenter.loadList(currentPage, groupId, 0, null, false)
        }
    }

    /**
     * 已授权
     */
    private fun enterGrantedPermissionDevice(record: PhoneRsp.RecordsBean?) {
        // Expired records or records with useStatus 0 are rejected. Only running records with
        // isLDYun and an attached activity go on to the network check. On mobile data, the first
        // entry of a day stores today's string and shows the warning dialog, and later entries
        // that day start with a toast instead. Non-running records get one message, checked in the
        // order shown.
        if (record == null || record.remainTime <= 0 || record.useStatus == 0) {
            showToast(getFragString(R.string.common_toast_device_failure))
            return
        }

        if (record.isRunning) {
            if (record.isLDYun && activity != null) {
                if (NetworkUtils.isMobileData()) {
                    if (TextUtils.isEmpty(mobileNetworkHint) || !NetworkHints.isToday(mobileNetworkHint)) {
                        // 走内部提示框
                        mobileNetworkHint = NetworkHints.getNowString()
                        MmkvHelper.getInstance().putEncodedString("mobile_network_hint", mobileNetworkHint)
                        showMobileNetworkHint(record)
                    } else {
                        startObdeZaActivity(record, true)
                    }
                } else {
                    startObdeZaActivity(record, false)
                }
            }
        } else {
            when {
                record.isResetting -> showToast(getFragString(R.string.common_toast_factory_reset2))
                record.isRestarting -> showToast(getFragString(R.string.common_toast_device_restart))
                record.isDataRecovering -> {
                    // Information-only dialog; its single button just dismisses it.
                    val dialog = SelectDialog(false, true)
                    dialog.setTitle(getFragString(R.string.common_tip))
                    dialog.setContentText(getFragString(R.string.common_tip_data_recovering))
                    dialog.setRightText(getFragString(R.string.common_confirm))
                    dialog.setRightClickListener {
                        dialog.dismiss()
                    }
                    dialog.show(childFragmentManager, TAG)
                }
                record.isSysMaintaining -> showToast(getFragString(R.string.common_tip_system_maintenance))
                record.isFaulting -> showToast(getFragString(R.string.common_toast_device_fault))
                else -> showToast(getFragString(R.string.common_toast_device_abnormal))
            }
        }
    }

    private fun fillDevicesData(deviceList: List<PhoneRsp.RecordsBean>, showBuyBtn: Boolean) {
        // In small mode the main list gets a copy with the optional placeholder through
        // setNewInstance. Otherwise it gets the plain device list. The compact list always gets
        // its own copy, with the placeholder when showBuyBtn is set, so the two adapters never
        // share one mutable list.
        if (PhoneListArranger.isSmallMode()) {
            val newList = ArrayList<PhoneRsp.RecordsBean>()
            newList.addAll(deviceList)
            if (showBuyBtn) {
                newList.add(buyRsp)
            }
            phoneViewAdapter.setNewInstance(newList)
        } else {
            phoneViewAdapter.setList(deviceList)
        }
        val newList2 = ArrayList<PhoneRsp.RecordsBean>()
        newList2.addAll(deviceList)
        if (showBuyBtn) {
            newList2.add(buyRsp)
        }
        phoneViewSimpleAdapter.setList(newList2)
    }

    // 新列表沿用旧列表中同一设备的预览图
    private fun getPhoneCacheBgRebootTimeNewData(
        newRecords: List<PhoneRsp.RecordsBean>,
        oldRecords: List<PhoneRsp.RecordsBean?>?
    ): List<PhoneRsp.RecordsBean> {
        // Scans the old list for each new record and copies bg from the first old record with the
        // same deviceId. It mutates and returns the same list. getObdeZa passes the current
        // adapter data before fillDevicesData replaces it.
        if (newRecords.isNotEmpty() && !oldRecords.isNullOrEmpty()) {
            for (record in newRecords) {
                for (old in oldRecords) {
                    if (old != null && record.deviceId == old.deviceId) {
                        record.bg = old.bg
                        break
                    }
                }
            }
        }
        return newRecords
    }

    private fun setSearchResult(list: List<PhoneRsp.RecordsBean>) {
        // Search results never get the buy placeholder, the header shows the result count, and an
        // empty result shows the search empty view.
        fillDevicesData(list, false)
        binding.groupTitle.text = "搜索结果(${list.size})"
        setEmptyViewVisible(list.isEmpty())
    }

    private fun setSelectedDeviceInfo(isScrollToTarget: Boolean) {
        // Uses the first visible position. -1, or a layout manager that is not linear, becomes 0,
        // and an index beyond the data returns with the header unchanged. The compact list
        // selection follows the same index. The manage icon listener is rebound to this item on
        // every call.
        var index = (binding.phoneList.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        if (index < 0)
            index = 0
        val item: PhoneRsp.RecordsBean = phoneViewAdapter.data.getOrNull(index) ?: return
        binding.icon.setIconByType(item.cardType)
        binding.nameText.text = DeviceNameFormatter.format(item.note, item.alias, item.deviceId)
        binding.remainTimeText.text = item.formatDeviceEndTime
        binding.phoneLabel.showByCardType(item.cardType)
        // 极简列表选中第一个设备
        phoneViewSimpleAdapter.setSelectedDevice(index)
        if (isScrollToTarget) {
            binding.simplePhoneList.smoothScrollToPosition(index)
        }
        binding.manageIcon.setOnClickListener { onDeviceCardClick(item, it) }
        val futureTextView = binding.futureMaintainText
        // The future-maintenance line needs both the flag and a non-empty maintainInfo. INVISIBLE
        // keeps its space so the card does not shift.
        if (item.isSysFutureMaintain && !item.maintainInfo.isNullOrEmpty()) {
            // 展示原因
            futureTextView.visibility = View.VISIBLE
            futureTextView.text = item.maintainInfo
        } else {
            futureTextView.visibility = View.INVISIBLE
        }
    }

    private fun onDeviceCardClick(item: PhoneRsp.RecordsBean, view: View) {
        // Routes through clickPhoneChildViewItem, so the clicked view's id decides between
        // entering the device and opening the manage popup.
        clickPhoneChildViewItem(view, item)
    }

    private fun findPositionByDeviceId(deviceId: String, data: List<PhoneRsp.RecordsBean>?): Int {
        // Returns the record's own position field, not its index in the list, and -1 for an empty
        // id, empty data or no match. getPreviewImage therefore checks that value against the data
        // size.
        if (!data.isNullOrEmpty() && !TextUtils.isEmpty(deviceId)) {
            for (record in data) {
                if (record.deviceId.toString() == deviceId) {
                    return record.position
                }
            }
        }
        return -1
    }

    /**
     * 获取预览图片
     *
     * @param ip
     * @param port
     * @param deviceId
     */
    private fun getPreviewImage(ip: String?, port: String?, deviceId: String) {
        if (TextUtils.isEmpty(deviceId))
            return
        if (!isAdded || isDetached) return
        // Requests a screenshot with the sizes, flag and timeout shown. The callback drops results
        // when the fragment is detached, when clickMode is -1, or once after a manual restart. It
        // only updates rows whose ImageView is currently bound. The bytes are kept in the record's
        // bg so later list rebuilds reuse them; landscape shots are drawn rotated, then cached.
        // Both disposables are tracked through addDisposable.
        val disposable = HWFactory.getInstance().screenCap(ip, port, deviceId, 50, 50, true, 2000L, object : ImageCallback<ByteArray> {
            override fun onResult(source: ByteArray?, throwable: Throwable) {
                if (!isAdded || isDetached) return
                if (clickMode == -1) {
                    return
                }
                // 手动重启也会刷新预览图 屏蔽掉一次
                if (isInterRestart) {
                    isInterRestart = false
                    return
                }
                val data = phoneViewAdapter.data
                val indexByDeviceId: Int = findPositionByDeviceId(deviceId, data)
                if (indexByDeviceId >= 0 && data.size > indexByDeviceId) {
                    val itemImageView = phoneViewAdapter.getViewByPosition(indexByDeviceId, R.id.img) as? ImageView
                    if (itemImageView == null) {
                        return
                    }
                    if (activity == null) {
                        return
                    }
                    data[indexByDeviceId].bg = null
                    data[indexByDeviceId].bg = source
                    if (BaseDisposable.isLandscape(source)) {
                        ImageLoader.loadRotatedBytesTarget(context, source, itemImageView, 10)
                    } else {
                        ImageLoader.loadBytesTargetDefault(context, source, itemImageView, 10)
                    }
                    addDisposable(HWFactory.getInstance().cachePreviewImage(source, data[indexByDeviceId].deviceId.toString()))
                }
            }
        })
        addDisposable(disposable)
    }

    /**
     * 设置预览质量
     */
    private fun setPreviewQuantity(quantity: Int) {
        // HWFactory.getQuality returns a pair: first is stored as the global scale and second as
        // the global quality, and the adapter gets the same values. initView calls it with the
        // MMKV value (default 1), and RxBus code 45 calls it with new values.
        BaseApplication.curScale = HWFactory.getQuality(quantity).first
        BaseApplication.curQuality = HWFactory.getQuality(quantity).second
        phoneViewAdapter.setPreviewQuantity(BaseApplication.curScale.toInt(), BaseApplication.curQuality)
    }

    private fun setSearchMode(isSearch: Boolean) {
        // The exit button's visibility is the search flag itself, and pull-to-refresh is disabled
        // while searching. Leaving search only hides the search empty view. The rest of the layout
        // is restored by the getObdeZa or setEmptyViewVisible call that follows.
        binding.btnExitSearch.visibility = if (isSearch) View.VISIBLE else View.GONE
        binding.btnRefresh.visibility = if (isSearch) View.GONE else View.VISIBLE
        binding.btnBuy.visibility = if (isSearch) View.GONE else View.VISIBLE
        binding.refreshLayout.setEnableRefresh(!isSearch)
        if (!isSearch) {
            binding.searchEmpty.root.visibility = View.GONE
        }
    }

    private fun setObdeZaListPresenterRequestPage() {
        // Keeps the presenter page size equal to pageSize, which the paging arithmetic depends on.
        obdeZaListPresenter.setPageSize(1000)
    }

    private fun getPreviewTimesGap() {
        // In real-time mode the period is 1 unless the remote value differs: a remote value of 3
        // gives 3. With real-time preview off, it is always 15.
        isRealTimePreview = MmkvHelper.getInstance().getBoolean("key_real_time_preview", true)
        if (isRealTimePreview) {
            previewIntervalTime = 1L
            if (1L != remotePreviewIntervalTime) {
                previewIntervalTime = remotePreviewIntervalTime
            }
        } else {
            previewIntervalTime = 15L
        }
    }

    /**
     * Preview settings are re-read before the timer starts. Zeroing lastRequestObdeZaList makes
     * the immediate first tick run a full query instead of the cached path. The groups are also
     * reloaded.
     */
    override fun onResume() {
        super.onResume()
        getPreviewTimesGap()
        lastRequestObdeZaList = 0
        startTimer(0)
        obdeZaListPresenter.loadGroups("", false)
    }

    override fun onPause() {
        super.onPause()
        // Ticks stop while paused; onResume starts a new timer.
        stopTimer()
    }

    private fun onNotifyBatchUpdate(content: Any) {
        // Trailing empty pieces are dropped, so "12,34," gives ["12","34"]. An empty middle piece,
        // as in "12,,34", stays and fails toInt in notifyBatchUpdate.
        val ids = "$content".split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        notifyBatchUpdate(false, ids)
    }

    private fun onNotifyBatchRestart(content: Any) {
        // Same parsing as onNotifyBatchUpdate, but rows are marked with the restart status.
        val ids = "$content".split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        notifyBatchUpdate(true, ids)
    }

    private fun stopTimer() {
        RxTimers.dispose(mTimerDisposable)
    }

    /**
     * 取消授权确认弹窗
     */
    private fun shoCancelAuthorizeDialog(record: PhoneRsp.RecordsBean?) {
        // A null record does nothing. The dialog cannot be closed by touching outside, its text
        // depends on whether the device is lent or borrowed, and confirming goes to
        // confirmCancelAuthorize.
        if (record == null) {
            return
        }
        val dialog = SelectDialog(true, true)
        dialog.setTouchCancelable(false)
        dialog.setTitle(getString(R.string.common_tip))
        dialog.setLeftText(getString(R.string.common_cancel))
        dialog.setRightText(getString(R.string.common_determine))
        if (DeviceAuthCheck.isLendStatus(record.useStatus)) {
            dialog.setContentText(getString(R.string.common_auth_lend_device_cancel_hint))
        } else {
            dialog.setContentText(getString(R.string.common_auth_borrow_device_cancel_hint))
        }
        dialog.setRightClickListener { confirmCancelAuthorize(record) }
        dialog.show(childFragmentManager, TAG)
    }

    private fun confirmCancelAuthorize(record: PhoneRsp.RecordsBean) {
        // The outcome is handled by the cancelAuthorizeLiveData observer, which also closes this
        // loading dialog in onComplete.
        showLoadingDialog("", true, false)
        viewModel.cancelAuthorize(record.deviceId, DeviceAuthCheck.isLendStatus(record.useStatus))
    }

    private fun handleSystemTimestampMillis(timestampMillis: String?) {
        // Compares the server time with the stored sign expiry. A missing value or a parse failure
        // always triggers autoLogin. Example: expiry 1 000 007 200 000 and server time 1 000 003
        // 600 000 give 3 600 000 ms left, which is within 7 200 000, so it logs in. An already
        // expired sign gives a negative value and also logs in.
        val signExpireTime = MmkvHelper.getInstance().getString("key_sign_expire_time")
        if (timestampMillis.isNullOrEmpty() || signExpireTime.isNullOrEmpty()) {
            Logger2.warn(TAG, "system timestamp millis:$timestampMillis, signExpireTime:$signExpireTime")
            autoLogin()
            return
        }
        try {
            val remainTime = signExpireTime.toLong() - timestampMillis.toLong()
            val shouldAutoLogin = remainTime <= 1000L * 60 * 60 * 2 // 有效期2小时以内自动登录
            Logger2.debug(TAG, "system timestamp millis:$timestampMillis, signExpireTime:$signExpireTime, remainTime:$remainTime, shouldAutoLogin:$shouldAutoLogin")
            if (shouldAutoLogin) {
                autoLogin()
            }
        } catch (e: NumberFormatException) {
            autoLogin()
            Logger2.warn(TAG, "parse signExpireTime failed, timestampMillis:$timestampMillis, signExpireTime:$signExpireTime")
        }
    }

    private fun showCheckAuthorizeSecurityDialog(record: PhoneRsp.RecordsBean) {
        val hintMsg = "1、使用被授权设备请谨慎<font color=\"#FF3535\">保护密码、验证码</font>等重要信息。<br />" +
            "2、防范以<font color=\"#FF3535\">婚恋交友</font>为名，诱导<font color=\"#FF3535\">投资、炒股</font>，" +
            "或访问<font color=\"#FF3535\">来源不明的网站</font>，进行登录与支付等各类<font color=\"#FF3535\">网络诈骗</font>。<br />"

        // The HTML hint is turned into styled text through Html.fromHtml. "继续使用" goes to
        // onCheckAuthorizeConfirm and the close button just dismisses.
        val dialog = SelectDialog(true, true)
            .setTitle("安全提示")
            .setSpannableContent(SpannableStringBuilder(Html.fromHtml(hintMsg)))
            .setLeftText("关闭")
            .setRightText("继续使用")
            .setRightClickListener {
                onCheckAuthorizeConfirm(record)
            }
        dialog.setCountdown(false, 5100L)
        dialog.show(childFragmentManager, tag)
    }

    private fun onCheckAuthorizeConfirm(record: PhoneRsp.RecordsBean) {
        // Confirming turns the dialog off for good through MMKV. Entry then resumes with the flag
        // that skips the security check.
        MmkvHelper.getInstance().putBoolean("pref_is_show_authorize_security_dialog", false)
        enterDevice(record, true)
    }

    private fun initPhoneRecycler() {
        // Disabling the item animator makes the timer's repeated setList calls rebind rows without
        // change animations. The saved column layout is applied right after the adapter is
        // attached.
        with(binding.phoneList) {
            this.adapter = phoneViewAdapter
            setHasFixedSize(true)
            setItemViewCacheSize(10)
            this.itemAnimator = null
        }
        PhoneListArranger.switchPhoneLayout(PhoneListArranger.getCurrentColumn(), binding.phoneList, mPagerSnapHelper)

        binding.simplePhoneList.run {
            adapter = phoneViewSimpleAdapter
            // dp is converted to pixels with +0.5 rounding. At density 2.75, 8dp gives 22 + 0.5,
            // which truncates to 22 px.
            val margin = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                BaseApplication.appContext.resources.displayMetrics) + 0.5f).toInt()
            val leftMargin = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f,
                BaseApplication.appContext.resources.displayMetrics) + 0.5f).toInt()
            this.addItemDecoration(LinearItemMarginDecoration(margin, leftMargin))
        }
    }

    private fun initRxBus() {
        // Every subscription is tracked with addDisposable so it ends with the fragment. Only the
        // code 11 subscription has an error consumer, and that consumer calls initRxBus again,
        // which subscribes every handler again.
        addDisposable(RxBus.builderWithCode(21).setOnNextConsumer(::onRefreshObdeZaEvent).subscribe())

        addDisposable(RxBus.builderWithCode(28).setOnNextConsumer(::onDeviceRestartedUpdate).subscribe())

        addDisposable(RxBus.builderWithCode(29).setOnNextConsumer(::onDeviceStatusUpdate).subscribe())

        addDisposable(RxBus.builderWithCode(71).setOnNextConsumer(::onReloadPhoneList).subscribe())

        addDisposable(RxBus.builderWithCode(30).setOnNextConsumer(::onNotifyBatchRestart).subscribe())

        addDisposable(RxBus.builderWithCode(31).setOnNextConsumer(::onNotifyBatchUpdate).subscribe())

        addDisposable(RxBus.builderWithCode(11).setOnNextConsumer(::onRefreshYunListEvent).setOnErrorConsumer(::onInitRxBusError).subscribe())

        addDisposable(RxBus.builderWithCode(45).setOnNextConsumer(::onQualityChange).subscribe())

        addDisposable(RxBus.builderWithCode(77).setOnNextConsumer(::onPreviewImageReady).subscribe())

        addDisposable(RxBus.builderWithCode(72).setOnNextConsumer(::onPreviewIntervalChanged).subscribe())
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The load service is registered before any request so showLoading and showFailure work.
        // The refresh layout's own load-more is off, because paging uses the adapter's
        // loadMoreModule. The empty-state button label depends on whether a free trial is
        // available.
        binding.groupLayout.applyDefaultStyle()
        binding.progressLayout.setNeedControlContentVisible(false)
        setLoadService(binding.progressLayout, this)
        binding.refreshLayout.setEnableLoadMore(false)
        initPhoneRecycler()
        setPreviewQuantity(MmkvHelper.getInstance().getInt("key_preview_quality", 1))
        refreshPhoneLayoutTitle()
        setListeners()
        binding.icon.helper.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f,
            BaseApplication.appContext.resources.displayMetrics))
        binding.emptyGroup.btnBuyBottom.text = if (FreeTrialConfig.isAvailable()) "新人免费体验" else "购买云手机"
    }

    override fun initData() {
        // Always starts on the all-devices group, then fetches the notice cards and the server
        // time used by handleSystemTimestampMillis.
        resetCurrentGroupId(null)
        viewModel.getCardLst("CPH", "FULL")
        viewModel.querySystemTimestampMillis()
    }

    override fun initViewObservable() {
        // The popup controller must exist before the system-message observer can enqueue into it.
        // As with the remark observer, onStart here delivers a result without data, so it is
        // rendered as getObdeZa(null), the no-records branch. Errors end the refresh as failed and
        // go to showFailure, which keeps an existing list visible.
        initSystemMessagePopupCtrl()
        viewModel.getObdeZaLiveData.observeCallback(this, object : StateLiveData2.StateCallback<PhoneRsp?> {
            override fun onStart() {
                cancelLoadingDialog()
                getObdeZa(null)
            }

            override fun onSuccess(data: PhoneRsp?) {
                getObdeZa(data)
            }

            override fun onComplete() {
                binding.refreshLayout.finishRefresh()
                cancelLoadingDialog()
            }

            override fun onError(code: Int, errorMsg: String) {
                binding.refreshLayout.finishRefresh(false)
                showFailure(errorMsg)
                AppLogger.log("获取云手机出错code=$code;$errorMsg")
            }
        })

        // System messages are requested only after the card request completes, and only for a
        // logged-in user.
        viewModel.getCardLstLiveData.observeCallback(this, object : StateLiveData2.StateCallback<List<CardRsp>> {
            override fun onSuccess(data: List<CardRsp>) {
                getCardLst(data)
            }

            override fun onComplete() {
                if (!UserManager.getInstance().isLoggedIn()) return
                viewModel.getMySysMsg()
            }
        })

        viewModel.onSysMsgLiveData.observeData(this) { data ->
            mMsgPopupCtrl?.enqueue(data)
        }

        viewModel.phoneRemarkLiveData.observeCallback(this, object : StateLiveData2.StateCallback<Any?> {
            // onStart is a success that carries no data, as the edit answers, so it shows success
            // and reloads.
            override fun onStart() {
                showToast(getFragString(R.string.common_toast_modify_remark_succeed))
                closeManagePopup(true)
                queryPhoneList(false)
            }

            override fun onComplete() {
                cancelLoadingDialog()
            }

            override fun onSuccess(data: Any?) {
                showToast(getFragString(R.string.common_toast_modify_remark_succeed))
                closeManagePopup(true)
                queryPhoneList(false)
            }
        })

        // onStart and onSuccess both confirm the cancellation and reload the list; failures only
        // toast.
        viewModel.cancelAuthorizeLiveData.observeCallback(this, object : StateLiveData2.StateCallback<Any?> {
            override fun onStart() {
                ToastUtil.show(getString(R.string.common_auth_cancel_success))
                closeManagePopup(true)
                queryPhoneList(false)
            }

            override fun onError(code: Int, errorMsg: String) {
                showToast("取消失败:$errorMsg")
            }

            override fun onComplete() {
                cancelLoadingDialog()
            }

            override fun onSuccess(data: Any?) {
                ToastUtil.show(getString(R.string.common_auth_cancel_success))
                closeManagePopup(true)
                queryPhoneList(false)
            }
        })
        // Every outcome funnels into handleSystemTimestampMillis. Failures pass null, which always
        // leads to autoLogin.
        viewModel.systemTimestampMillisData.observeState(this) {
            onSuccess { handleSystemTimestampMillis(it) }
            onFailed { _, _ -> handleSystemTimestampMillis(null) }
            onException { handleSystemTimestampMillis(null) }
        }
        // Subscribed last, after every LiveData observer is in place.
        initRxBus()
    }

    /**
     * Payloads that are not Int are ignored.
     */
    private fun onQualityChange(data: Any?) {
        if (data is Int) {
            setPreviewQuantity(data)
        }
    }

    /**
     * Only PreviewImageDeviceBean payloads start a screenshot request.
     */
    private fun onPreviewImageReady(data: Any?) {
        if (data is PreviewImageDeviceBean) {
            getPreviewImage(data.publicIp, data.accessPort, data.deviceId)
        }
    }

    private fun onPreviewIntervalChanged(data: Any?) {
        // Taken only while visible. The next onTimerTick applies it.
        if (data is Long && isVisible) {
            remotePreviewIntervalTime = data
        }
    }

    /**
     * Reloads the groups with the second flag set.
     */
    private fun onRefreshObdeZaEvent(data: Any?) {
        obdeZaListPresenter.loadGroups("", true)
    }

    private fun onDeviceRestartedUpdate(name: Any) {
        // The flag makes the preview result that follows the restart be skipped once. A
        // non-numeric payload throws on toInt.
        isInterRestart = true
        notifyUpdate(true, "$name".toInt())
    }

    private fun onDeviceStatusUpdate(name: Any) {
        notifyUpdate(false, "$name".toInt())
    }

    private fun onReloadPhoneList(name: Any?) {
        queryPhoneList(true)
    }

    private fun onRefreshYunListEvent(content: Any) {
        // Types 0, 3 and 4 fall back to all devices before reloading; 1, 2 and 5 reload the
        // current group. Any other number is ignored, and a non-numeric payload throws on toInt.
        val type = "$content".toInt()
        AppLogger.log("REFRESH_YUN_LIST ：$type")
        when (type) {
            0, 3, 4 -> {
                resetCurrentGroupId(null)
                queryPhoneList(false)
            }
            1, 2 -> queryPhoneList(false)
            5 -> queryPhoneList(false)
        }
    }

    private fun onInitRxBusError(obj: Throwable?) {
        // Re-subscribes every handler, not only the one that failed.
        initRxBus()
    }

    private fun onPermissionHintCancel() {
        // Called whenever the permission dialog is dismissed, whichever button closed it.
        PermissionPopupManager.getInstance().dismissExplainPopup()
    }

    private fun showDialogByStatus(operate: ObdeZaOperate, record: PhoneRsp.RecordsBean?) {
        // A null record only gets a failure toast for reboot or reset. Busy statuses block the
        // action in the order shown. The confirm callbacks read the device id from selectedRecord
        // when confirmed, not from record. The manage popup closes right away while the
        // confirmation dialog stays open.
        if (activity == null || requireActivity().isFinishing)
            return
        if (record == null) {
            when (operate) {
                ObdeZaOperate.RESTART -> showToast(getFragString(R.string.common_toast_restart_failed))
                ObdeZaOperate.RESET -> showToast(getFragString(R.string.common_toast_reset_failed))
                else -> Unit
            }
            return
        }
        if (record.isResetting) {
            showToast(getFragString(R.string.common_toast_factory_reset1))
            return
        } else if (record.isRestarting) {
            showToast(getFragString(R.string.common_toast_device_restart))
            return
        } else if (record.isDataRecovering) {
            showToast(getFragString(R.string.common_toast_reoptimizing))
            return
        } else if (record.isSysMaintaining) {
            showToast(getFragString(R.string.common_tip_system_maintenance))
            return
        }
        when (operate) {
            ObdeZaOperate.RESTART -> {
                DialogHelper.showRebootDialog(requireActivity()) {
                    showLoadingDialog("", true, false)
                    val deviceId = selectedRecord!!.deviceId
                    mBatchPhoneViewModel.batchReboot(deviceId.toString(), ::cancelLoadingDialog)
                }
                closeManagePopup(false)
            }
            ObdeZaOperate.RESET -> {
                DialogHelper.showRestoreDialog(requireActivity()) {
                    showLoadingDialog("", true, false)
                    val deviceId = selectedRecord!!.deviceId
                    mBatchPhoneViewModel.batchReset(deviceId.toString(), ::cancelLoadingDialog)
                }
                closeManagePopup(false)
            }
            else -> Unit
        }
    }

    override fun modifyPhoneName() {
        // checkAuthorizedOperate returning true blocks the rename, with the lowercased action name
        // passed in. When the formatted name is empty, the field starts blank and shows a hint
        // instead. The entered text goes through onRemarkInput.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        val recordGroupId = selectedRecord!!.groupId
        val operate = getFragString(R.string.common_modify_remark).lowercase(Locale.getDefault())
        if (DeviceAuthCheck.checkAuthorizedOperate(recordGroupId, operate)) {
            return
        }
        var content: String? = DeviceNameFormatter.format(selectedRecord)
        closeManagePopup(false)
        var hint: String? = null
        if (TextUtils.isEmpty(content)) {
            hint = getFragString(R.string.common_tip_input_remark)
            content = null
        }
        if (context != null) {
            CustomEditTextPopup(requireContext(), getFragString(R.string.common_toast_input_remark), getFragString(R.string.common_modify_remark), hint, content,
                16, { note -> onRemarkInput(note) }).showPopupWindow()
        }
    }

    override fun manageFunction(functionBean: FunctionBean) {
        // Functions are told apart by comparing their display name with localized strings, so
        // renaming a resource changes which branch runs. Renew is blocked under maintenance and
        // for authorized groups. Replace is gated by checkAuthorizedOperate. Authorization
        // management opens lend or borrow history, or requires a bound phone number on the session
        // before opening the manage screen.
        val functionName = functionBean.functionName
        if (selectedRecord == null) {
            return
        }
        if (functionName == getFragString(R.string.yun_phone_manage_renew)) {
            if (selectedRecord!!.isSysMaintainingNotAllowRenew) {
                showToast(getFragString(R.string.yun_phone_sys_maintaining_not_allow_renew))
                return
            }
            if (DeviceAuthCheck.isAuthorizedGroup(selectedRecord!!.groupId)) {
                showToast(getFragString(R.string.yun_phone_authorized_not_support_renew))
                return
            }
            ActivityRouter.openRenew(selectedRecord!!, selectedRecord!!.deviceId.toString(), 1)
            closeManagePopup(false)
        } else if (functionName == getFragString(R.string.yun_phone_manage_restart)) {
            showDialogByStatus(ObdeZaOperate.RESTART, selectedRecord)
        } else if (functionName == getFragString(R.string.common_factory_reset)) {
            showDialogByStatus(ObdeZaOperate.RESET, selectedRecord)
        } else if (functionName == getFragString(R.string.common_replace)) {
            val recordGroupId = selectedRecord!!.groupId
            if (DeviceAuthCheck.checkAuthorizedOperate(recordGroupId, functionName.lowercase(Locale.getDefault()))) {
                return
            }
            changeDevice(selectedRecord)
            closeManagePopup(false)
        } else if (functionName == getFragString(R.string.common_auth_authorize_manage)) {
            closeManagePopup(false)
            if (DeviceAuthCheck.isLendStatus(selectedRecord!!.useStatus)) {
                ActivityRouter.openWebPage(AppConfig.LEND_HISTORY_URL)
            } else {
                if (DeviceAuthCheck.isAuthorizedGroup(selectedRecord!!.groupId)) {
                    ActivityRouter.openWebPage(AppConfig.BORROW_HISTORY_URL)
                } else {
                    // 安全验证
                    val session = AccountApiImpl.getInstance().curSession
                    if (!SessionChecks.hasMobile(session)) {
                        SafetyVerifier.getInstance().showBindPhoneDialog(childFragmentManager, TAG, true)
                        return
                    }
                    ActivityRouter.openAuthorizeManage(selectedRecord)
                }
            }
        }
    }

    override fun cancelAuthorizeDevice(recordBean: PhoneRsp.RecordsBean?) {
        // Delegates to the confirmation dialog; nothing is cancelled until it is confirmed.
        shoCancelAuthorizeDialog(recordBean)
    }

    override fun getObdeZaError(state: String, message: String, uid: String) {
    }

    /**
     * 请求READ_PHONE_STATE权限弹窗
     */
    fun showDeviceCheckPermissionDialog(record: PhoneRsp.RecordsBean, rightBtn: String) {
        // The right button's action is chosen by comparing its label with the settings string. Any
        // dismissal removes the permission explanation popup.
        SelectDialog(true, true)
            .setTitle("提示")
            .setContentText("为了能给你持续提供更好的服务，若要进入使用云手机，请先授权允许我们获取你的设备信息。")
            .setLeftText("关闭")
            .setRightText(rightBtn)
            .setDismissListener {
                onPermissionHintCancel()
            }
            .setRightClickListener {
                if (rightBtn == getFragString(R.string.yun_phone_go_to_setting)) {
                    Navigator.openAppSettings()
                } else {
                    requestPhoneStatePermission(record)
                }
            }
            .show(childFragmentManager, tag)
    }

    override fun endGuide(recordBean: PhoneRsp.RecordsBean, showMobileToast: Boolean) {
        // Starts the device with the guide's mobile-toast choice, without going through
        // enterDevice.
        startObdeZaActivity(recordBean, showMobileToast)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts from an empty DeviceManager, so the first list result makes preCreateDevices
        // connect every device afresh.
        DeviceManager.INSTANCE.clearAll()
    }

    override fun onDestroy() {
        // selectedRecord lives in the companion object and outlasts this instance, so it is
        // cleared here along with the lists and previews.
        super.onDestroy()
        phoneViewAdapter.clearPreview()
        mSudokuList.clear()
        groupList.clear()
        selectedRecord = null
    }

    private fun showMobileNetworkHint(record: PhoneRsp.RecordsBean) {
        // Confirming starts without the mobile toast, since this dialog already gave the warning.
        val dialog = SelectDialog(true, true)
        dialog.setTitle(getFragString(R.string.common_mobile_hint))
            .setContentText(getFragString(R.string.common_mobile_sub_title))
            .setLeftText(getFragString(R.string.common_cancel))
            .setRightText(getFragString(R.string.common_enter_yun_phone))
            .setRightClickListener {
                dialog.dismissDialog()
                startObdeZaActivity(record, false)
            }
        dialog.show(childFragmentManager, TAG)
    }

    private fun startObdeZaActivity(record: PhoneRsp.RecordsBean, showMobileToast: Boolean) {
        // Stores selectedRecord before connecting. The activity is launched from showError, which
        // first overwrites the record's ip and port when a non-empty ip comes back. hide only
        // closes the loading dialog.
        selectedRecord = record
        ProxyApi.getInstance().connect(record.deviceId, object : StatusView {
            override fun showLoading() {
                showLoadingDialog("加速进入...", true, true)
            }

            override fun showError(publicIp: String?, accessPort: Int) {
                if (!TextUtils.isEmpty(publicIp)) {
                    record.publicIp = publicIp
                    record.accessPort = accessPort.toString()
                }
                realStartObdeZaActivity(record, showMobileToast)
            }

            override fun hide() {
                cancelLoadingDialog()
            }
        })
    }

    private fun startTimer(initialDelay: Long) {
        // The first tick comes after initialDelay and then every previewIntervalTime, in RxTimers'
        // unit. Ticks run onTimerTick.
        mTimerDisposable = RxTimers.startIntervalWithDelay(initialDelay, previewIntervalTime) { onTimerTick() }
    }

    override fun getYunGroup(groupRsp: List<GroupRsps.DataBean>?, isShowLoading: Boolean) {
        // Rebuilds the list with "all devices" first, carrying the current count, then checks the
        // entry matching groupId. If the selected group no longer exists, it falls back to -1 and
        // checks the "all" entry. It ends by redrawing the header and querying the list.
        groupList.clear()
        val groupAll = GroupRsps.DataBean()
        groupAll.id = -1
        groupAll.groupName = "全部设备"
        groupAll.deviceNum = borrowAndAllDeviceNumber
        groupList.add(groupAll)
        groupList.addAll(groupRsp ?: listOf())
        var select = false
        groupList.forEach {
            val check = it.id == groupId
            it.check = check
            if (check) {
                select = true
            }
        }
        if (!select) {
            resetCurrentGroupId(-1)
            if (groupList.size > 0) {
                groupList[0].let { bean ->
                    if (bean.id == -1) {
                        bean.check = true
                    }
                }
            }
        }
        refreshGroupView()
        queryPhoneList(isShowLoading)
    }

    override fun getObdeZa(obdeZa: PhoneRsp?) {
        // The response is always stored on the exit-search button for onExitSearchClick. In search
        // mode, the saved search result is filtered to ids still present: search [1,2,3] with
        // fresh ids [2,3,4] shows [2,3]. Otherwise the header, cache time and, for the all group,
        // the global total are updated before the records are handled.
        showContent()
        binding.btnExitSearch.tag = obdeZa
        if (isSearchMode) {
            Log.w(TAG, "getObdeZa: isSearchMode return")
            val deviceIds = obdeZa?.records?.map { it.deviceId }
            val result = mSearchResultList?.filter { deviceIds != null && deviceIds.contains(it.deviceId) }
            setSearchResult(result ?: emptyList())
            return
        }
        refreshGroupView()
        lastCacheTime = System.currentTimeMillis()
        binding.refreshLayout.finishRefresh()
        if (groupId == -1) {
            BaseApplication.totalPhoneNumber = obdeZa?.total ?: 0
        }
        if (obdeZa != null && !obdeZa.records.isNullOrEmpty()) {
            val records = obdeZa.records
            // Connections are prepared for every record before the list is drawn, and the
            // all-group count uses this page's size.
            preCreateDevices(records)
            totalPages = obdeZa.pages
            pagePhoneNum = records.size
            if (groupId == -1) {
                updateAllGroupDeviceNumber(records.size)
            }
            if (currentPage == 1) {
                Log.d(TAG, "getObdeZa: add buy")
                // Page 1 replaces the list: the old data is kept, new records take over the old
                // previews, the header card is filled, and then the old records' bytes are
                // released.
                oldRecords = phoneViewAdapter.data
                phoneViewAdapter.markRefresh(60)
                fillDevicesData(getPhoneCacheBgRebootTimeNewData(records, phoneViewAdapter.data).toMutableList(), true)
                setSelectedDeviceInfo(false)
                clearOldPhoneCacheBg(oldRecords)
            } else {
                // 移除上一页末尾的购买占位
                phoneViewAdapter.removeAt(pageSize * (currentPage - 1))
                // On page 2 the index is 1000 × (2 − 1) = 1000, the slot right after the first
                // 1000 devices, where page 1's placeholder sat.
                Log.d(TAG, "getObdeZa: add buy2")
                phoneViewAdapter.addData(records)
            }
            // A page shorter than pageSize means no further pages.
            if (pagePhoneNum < pageSize) {
                phoneViewAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                phoneViewAdapter.loadMoreModule.loadMoreComplete()
            }
            setEmptyViewVisible(false)
        } else {
            pagePhoneNum = 0
            // With no devices in any group there is nothing to preview, so the timer stops.
            if (borrowAndAllDeviceNumber == 0) {
                stopTimer()
            }
            phoneViewAdapter.loadMoreModule.loadMoreEnd(true)
            if (currentPage == 1) {
                setEmptyViewVisible(true)
            }
            // An empty authorized group on page 1 falls back to all devices and queries again.
            if (DeviceAuthCheck.isAuthorizedGroup(groupId) && currentPage == 1) {
                resetCurrentGroupId(-1)
                queryPhoneList(false)
            }
            if (groupId == -1) {
                updateAllGroupDeviceNumber(0)
            }
        }
    }

    /**
     * 定时刷新
     */
    private fun onTimerTick() {
        // 如果定时器请求还没有返回情况下 主动关闭刷新转圈
        binding.refreshLayout.finishRefresh()
        // Milliseconds since the last full list request; onResume sets lastRequestObdeZaList to
        // 0 so the first tick always does a real query.
        val gapTimes = SystemClock.elapsedRealtime() - lastRequestObdeZaList
        if (isRealTimePreview) {
            // A new remote period takes effect by replacing the running timer, with the new period
            // also used as the first delay.
            if (remotePreviewIntervalTime != previewIntervalTime) {
                previewIntervalTime = remotePreviewIntervalTime
                // 重新startTimer
                stopTimer()
                startTimer(previewIntervalTime)
            }
        }
        Logger2.debug("HomeFragment", "gapTimes=$gapTimes, lastRequestObdeZaList=$lastRequestObdeZaList")
        // 本次情况属于非强刷的，都走缓存
        if (gapTimes < AppConfig.CACHE_TIMEOUT_MS && lastRequestObdeZaList != 0L) {
            // 所有机器正常情况下
            if (phoneViewAdapter.isAllDeviceRunning) {
                // When every device is running and the last request is recent, the list is rebound
                // from its own data instead of being requested again. Success time is updated
                // through the holder, and load-more ends once currentPage reaches totalPages.
                DeviceAuthCheck.updateSuccessTime(phoneViewAdapter.data, object : DeviceAuthCheck.SuccessTimeHolder {
                    override fun setTime(time: Long) {
                        mLastSuccessTime = time
                    }

                    override fun getTime(): Long {
                        return mLastSuccessTime
                    }
                })
                phoneViewAdapter.markRefresh(60)
                phoneViewAdapter.setList(phoneViewAdapter.data)
                if (currentPage >= totalPages) {
                    phoneViewAdapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    phoneViewAdapter.loadMoreModule.loadMoreComplete()
                }
            } else {
                // 查询云机状态
                queryPhoneList(false)
            }
        } else {
            // The cache is too old, or onResume zeroed the timestamp, so a full query runs.
            queryAll(false)
        }
    }

    override fun showEmpty() {
        // Empty results have their own views in setEmptyViewVisible, so the progress layout just
        // shows content.
        showContent()
    }

    override fun showFailure(message: String?) {
        // With devices already listed, a failure keeps them visible. Only an empty list shows the
        // base failure view, whose retry reaches onRetryBtnClick.
        if (phoneViewAdapter.data.size > 0)
            showContent()
        else
            super.showFailure(message)
    }

    private fun getCardLst(cardRspList: List<CardRsp>?) {
        // Only the first card is used, and only a "FULL" card while the fragment is attached. It
        // is shown at most once per day: the stored "yyyy-MM-dd" string is compared with today's,
        // and showing the card overwrites it. The image click dismisses the dialog and opens the
        // card's link.
        if (!cardRspList.isNullOrEmpty()) {
            val notice = cardRspList[0]
            if (notice.type == "FULL" && context != null && isAdded && !isDetached) {
                // 全屏通知
                val dialog = NoticeDialog(requireContext())
                dialog.setCard(notice)
                dialog.setOnImgClickListener { card ->
                    dialog.dismiss()
                    ActivityRouter.openByLinkType(requireContext(), card.linkType, card.url)
                }
                val show = MmkvHelper.getInstance().getString("key_ad_show_notice_time")

                val today = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")

                if (TextUtils.isEmpty(show)) {
                    MmkvHelper.getInstance().putEncodedString("key_ad_show_notice_time", today)
                    dialog.show()
                } else if (show != today) { // 隔天显示
                    MmkvHelper.getInstance().putEncodedString("key_ad_show_notice_time", today)
                    dialog.show()
                }
            }
        }
    }

    override fun onRetryBtnClick() {
        // Retry runs a full query with the loading view.
        queryAll(true)
    }
}
