/*
 * Runs the self-diagnosis screen for a cloud phone. generateSelfDiagnosisData first fills the
 * shared list with rows that are all loading. The update methods then find their row by comparing
 * its leftTitle with a localized string and change that row in place. Each update holds lock,
 * increments deviceAllArgsBean.count, sets that same object on devicesAllArgsBeanLiveData and
 * passes the whole list to the caller's callback. updateTimeoutException marks any row still
 * loading as failed. record should be assigned before the list is generated, because hideRAMIO
 * reads it, and the replace and restart actions check it before handing it back.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.device.util.DeviceAuthCheck
import com.blankj.utilcode.util.NetworkUtils
import com.ld.lib_base.bean.NetWorkDetailBean
import com.ld.lib_base.bean.ResourceDetailBean
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.DeviceAllArgsBean
import com.ld.lib_common.bean.DeviceArgBean
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.ui.view.CommonDiagnosisArgsView.RightDiagnosisStatus
import com.ld.lib_common.ui.view.CommonDiagnosisArgsView.RightDiagnosisTextColor
import com.ld.lib_common.ui.view.CommonDiagnosisCheckStatusView.DiagnosisStatus
import com.ld.obdeza.R
import com.ld.obdeza.bean.IpAddressBean
import com.ld.obdeza.model.SelfDiagnosisModel
import kotlinx.coroutines.launch
import logging.Logger2
import util.ResourceUtil
import util.ToastUtil
import java.util.Locale

class SelfDiagnosisViewModel : BaseViewModel<SelfDiagnosisModel>() {

    /**
     * Rows shown on the diagnosis page. generateSelfDiagnosisData only appends, so a second call
     * adds a second set of rows. Updates find rows by their leftTitle text, not by position.
     */
    val list = mutableListOf<DeviceArgBean>()

    /**
     * Monitor shared by all the update methods, so that the list rows and deviceAllArgsBean are
     * changed one caller at a time.
     */
    val lock = Any()

    /**
     * Device under diagnosis. When it is null, changeDevices and restartPhone show an
     * invalid-device toast and close the page through their callback.
     */
    var record: PhoneRsp.RecordsBean? = null

    /**
     * 通知外界设备检测的数据
     */
    val devicesAllArgsBeanLiveData = MutableLiveData<DeviceAllArgsBean>()

    /**
     * 本地的数据
     */
    private val deviceAllArgsBean = DeviceAllArgsBean()

    /**
     * 当前网络是否连接
     */
    val netWorkConnect: Boolean = NetworkUtils.isConnected()

    /**
     * 更换设备
     */
    fun changeDevices(closeActivity: () -> Unit, change: (record: PhoneRsp.RecordsBean) -> Unit) {
        // Copies the property into a non-null local for the checks below. On null the page is
        // closed and no check runs.
        val record = record ?: let {
            ToastUtil.showToast("设备信息失效")
            closeActivity.invoke()
            return
        }
        val useStatus = record.useStatus

        // Each DeviceAuthCheck call gets the lowercased localized replace label. A true result
        // ends the replacement at that point, so use status is tested before the group id.
        if (DeviceAuthCheck.checkUseStatus(
                useStatus,
                ResourceUtil.getString(R.string.common_replace).lowercase(Locale.getDefault())
            )
        ) {
            return
        }

        if (DeviceAuthCheck.checkGroupId(
                record.groupId,
                ResourceUtil.getString(R.string.common_replace).lowercase(Locale.getDefault())
            )
        ) {
            return
        }

        // Maintenance is checked last, after the use status and group checks have passed.
        if (record.isSysMaintaining()) {
            ToastUtil.showToast(R.string.common_toast_system_maintenance)
            return
        }

        // Reached only when none of the checks stopped the flow. The caller does the actual
        // replacement with this record.
        change.invoke(record)
    }

    /**
     * Grades a usage percentage, for example 40 gives GREEN, 41 gives YELLOW and 71 gives RED.
     * Negative values also fall through to RED.
     */
    private fun getResourceColor(ratio: Int): RightDiagnosisTextColor {
        return when (ratio) {
            in 0..40 -> RightDiagnosisTextColor.GREEN
            in 41..70 -> RightDiagnosisTextColor.YELLOW
            else -> RightDiagnosisTextColor.RED
        }
    }

    /**
     * 腾讯设备不显示内存跟磁盘IO
     */
    private fun hideRAMIO(): Boolean {
        // A null record counts as a non-Tencent device, so the memory and disk IO rows stay in the
        // list.
        record?.let {
            return it.isTencentDevice()
        } ?: return false
    }

    /**
     * 重启设备
     */
    fun restartPhone(closeActivity: () -> Unit, restart: (record: PhoneRsp.RecordsBean) -> Unit) {
        // Stops early with a toast and closes the page when no device is held.
        record ?: let {
            ToastUtil.showToast("设备信息失效")
            closeActivity.invoke()
            return
        }

        // States are checked in this order: resetting, restarting, data recovering, maintenance.
        // Only the first match shows its toast, and then restart is not called.
        record?.run {
            if (this.isResetting()) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.common_toast_factory_reset1))
                return
            }
            if (this.isRestarting()) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.common_toast_device_restart))
                return
            }
            if (this.isDataRecovering()) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.common_toast_reoptimizing))
                return
            }
            if (this.isSysMaintaining()) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.common_tip_system_maintenance))
                return
            }
        }

        // record is a mutable property, so Kotlin cannot smart-cast it after the check above. The
        // elvis branch repeats the same fallback.
        restart.invoke(
            record ?: let {
                ToastUtil.showToast("设备信息失效")
                closeActivity.invoke()
                return
            })
    }

    /**
     * 重启设备（自检页确认重启后）：请求结束后回调 [onDone]，失败时提示
     */
    fun diagnose(deviceIds: String, onDone: () -> Unit) {
        // viewModelScope runs this on the main thread. onDone is called whether or not the request
        // succeeds, and only after that does a failed response show the failure toast.
        viewModelScope.launch {
            val response = mModel.restart(UserManager.getInstance().userId, UserManager.getInstance().token, deviceIds)
            onDone.invoke()
            if (!response.isSuccess) ToastUtil.showToast(R.string.common_toast_restart_failed)
        }
    }

    /**
     * Only reports a missing device with a toast. It loads nothing.
     */
    fun getDeviceInfo() {
        if (record == null) {
            ToastUtil.showToast("设备信息失效")
        }
    }

    /**
     * 生成自检的数据 默认都是加载中
     */
    fun generateSelfDiagnosisData(): List<DeviceArgBean> {

        // 当前网络
        list.add(
            DeviceArgBean(
                ResourceUtil.getString(R.string.yun_phone_current_network), "",
                RightDiagnosisTextColor.GRAY, RightDiagnosisStatus.LOADING, titleType = 1
            )
        )

        // 延迟
        list.add(
            DeviceArgBean(
                ResourceUtil.getString(R.string.yun_phone_delay), "",
                RightDiagnosisTextColor.GREEN, RightDiagnosisStatus.LOADING, titleType = 1
            )
        )

        // 丢包率
        list.add(
            DeviceArgBean(
                ResourceUtil.getString(R.string.yun_phone_packet_loss), "",
                RightDiagnosisTextColor.GREEN, RightDiagnosisStatus.LOADING, titleType = 1
            )
        )

        // 设备当前状态
        list.add(
            DeviceArgBean(
                ResourceUtil.getString(R.string.yun_phone_device_current_status), "",
                RightDiagnosisTextColor.GREEN, RightDiagnosisStatus.LOADING, titleType = 1
            )
        )

        // 腾讯设备不需要增加内存 跟磁盘的检测
        if (!hideRAMIO()) {
            // 云机内存
            list.add(
                DeviceArgBean(
                    ResourceUtil.getString(R.string.yun_phone_hone_ram), "",
                    RightDiagnosisTextColor.GREEN, RightDiagnosisStatus.LOADING, titleType = 1
                )
            )
        } else deviceAllArgsBean.count++

        // 系统ROM
        list.add(
            DeviceArgBean(
                ResourceUtil.getString(R.string.yun_phone_system_rom), "",
                RightDiagnosisTextColor.GREEN, RightDiagnosisStatus.LOADING, titleType = 1
            )
        )

        // 腾讯设备不需要增加内存 跟磁盘的检测
        if (!hideRAMIO()) {
            // 磁盘IO
            list.add(
                DeviceArgBean(
                    ResourceUtil.getString(R.string.yun_phone_disk_io), "",
                    RightDiagnosisTextColor.GREEN, RightDiagnosisStatus.LOADING, titleType = 1
                )
            )
        } else deviceAllArgsBean.count++

        // 温馨提示 最后的一个元素
        list.add(DeviceArgBean(diagnosisStatus = DiagnosisStatus.LOADING, titleType = 2))

        // The list order is current network, delay, packet loss, device status, RAM if shown,
        // system ROM, disk IO if shown, then the tip row with titleType 2. When a RAM or IO row is
        // left out, count is incremented once in its place, the same single step its update would
        // have added.
        return list
    }

    /**
     * 更新设备的状态
     */
    fun updateDeviceStatus(msg: String, code: Int, callback: (list: List<DeviceArgBean>) -> Unit) {
        // msg is only logged. Example: with a connection and code 0 the row shows 正常 in green.
        // With a connection and code -1 it shows 故障 in red. With no connection it shows request
        // failed in red, whatever the code. netWorkConnect is read once, when the view model is
        // built.
        synchronized(lock) {
            Logger2.d("updateTestDeviceStatus", msg)

            // Only the device status row matches, so count goes up once and deviceStatusCode is
            // stored for observers.
            list.forEach { it ->
                if (it.leftTitle == ResourceUtil.getString(R.string.yun_phone_device_current_status)) {
                    it.rightTitle =
                        if (netWorkConnect && code >= 0) "正常" else if (!netWorkConnect) ResourceUtil.getString(R.string.common_request_failed) else "故障"
                    it.argsStatus = RightDiagnosisStatus.CONTENT
                    it.rightTextColor = if (!netWorkConnect) RightDiagnosisTextColor.RED else if (code >= 0) RightDiagnosisTextColor.GREEN else RightDiagnosisTextColor.RED
                    deviceAllArgsBean.deviceStatusCode = code
                    deviceAllArgsBean.count++
                    devicesAllArgsBeanLiveData.value = deviceAllArgsBean
                }
            }
            // The callback runs while the lock is held, on the caller's thread.
            callback.invoke(list)
        }
    }

    /**
     * 更新IP 地址数据
     */
    fun updateIPAddress(callback: (list: List<DeviceArgBean>) -> Unit) {
        // The request runs in a coroutine, and the list is updated when it returns, still under
        // the same lock as the other updates.
        viewModelScope.launch {
            val response = mModel?.getIpAddress()
            // A missing response, missing data or missing ip all become an empty string. That
            // shows request failed in red, while a real ip shows in gray.
            val ipAddress = (response?.data as IpAddressBean?)?.ip ?: ""
            synchronized(lock) {
                Logger2.d("updateIPAddress", ipAddress)
                list.forEach {
                    if (it.leftTitle == ResourceUtil.getString(R.string.yun_phone_current_network)) {
                        it.rightTitle =
                            if (ipAddress.isEmpty()) ResourceUtil.getString(R.string.common_request_failed) else ipAddress
                        it.argsStatus = RightDiagnosisStatus.CONTENT
                        it.rightTextColor =
                            if (ipAddress.isEmpty()) RightDiagnosisTextColor.RED else RightDiagnosisTextColor.GRAY
                    }
                }
                // count is incremented once per call, outside the loop, whether or not a row
                // matched.
                deviceAllArgsBean.count++
                devicesAllArgsBeanLiveData.value = deviceAllArgsBean
                callback.invoke(list)
            }
        }
    }

    /**
     * 更新设备网络详情数据
     */
    fun updateNetWorkDetail(
        msg: String,
        netWorkDetail: NetWorkDetailBean?,
        callback: (list: List<DeviceArgBean>) -> Unit
    ) {
        // One call fills both the delay row and the packet loss row from the same detail object. A
        // null detail marks both as failed.
        synchronized(lock) {
            Logger2.d("updateTestNetWorkDetail", msg)
            list.forEach {
                if (it.leftTitle == ResourceUtil.getString(R.string.yun_phone_delay)) { // 延迟
                    val rtt = netWorkDetail?.rtt
                    // rtt 80 gives green "80ms", 250 gives yellow, and 400 or more gives red. A
                    // null rtt gives red with request failed.
                    val rightTextColor = when {
                        rtt == null -> RightDiagnosisTextColor.RED
                        rtt <= 100 -> RightDiagnosisTextColor.GREEN
                        rtt in 101..399 -> RightDiagnosisTextColor.YELLOW
                        else -> RightDiagnosisTextColor.RED
                    }
                    it.rightTitle = rtt?.let { "${rtt}ms" } ?: ResourceUtil.getString(R.string.common_request_failed)
                    it.argsStatus = RightDiagnosisStatus.CONTENT
                    it.rightTextColor = rightTextColor
                    // The raw rtt, null included, is kept for LiveData observers together with the
                    // row text.
                    deviceAllArgsBean.rtt = rtt
                    deviceAllArgsBean.count++
                    devicesAllArgsBeanLiveData.value = deviceAllArgsBean
                } else if (it.leftTitle == ResourceUtil.getString(R.string.yun_phone_packet_loss)) { // 丢包率
                    // Loss is converted to Int before grading: below 10 is green, 10 to 20 is
                    // yellow, above 20 is red, and null is red.
                    val loss = netWorkDetail?.loss?.toInt()
                    val rightTextColor = when {
                        loss == null -> RightDiagnosisTextColor.RED
                        loss < 10 -> RightDiagnosisTextColor.GREEN
                        loss in 10..20 -> RightDiagnosisTextColor.YELLOW
                        else -> RightDiagnosisTextColor.RED
                    }
                    it.rightTitle = loss?.let { "${loss}%" } ?: ResourceUtil.getString(R.string.common_request_failed)
                    it.argsStatus = RightDiagnosisStatus.CONTENT
                    it.rightTextColor = rightTextColor
                    deviceAllArgsBean.loss = loss
                    deviceAllArgsBean.count++
                    devicesAllArgsBeanLiveData.value = deviceAllArgsBean
                }
            }
            callback.invoke(list)
        }
    }

    /**
     * 更新云机磁盘等资源详情
     */
    fun updateResourceDetail(
        msg: String,
        resourceDetail: ResourceDetailBean?,
        callback: (list: List<DeviceArgBean>) -> Unit
    ) {
        // Fills the disk IO, RAM and system ROM rows from one resource detail. Each matched row
        // increments count exactly once, on success or failure.
        synchronized(lock) {
            Logger2.d("updateTestResourceDetail", msg)
            list.forEach {
                if (it.leftTitle == ResourceUtil.getString(R.string.yun_phone_disk_io)) { // 磁盘IO
                    val iowait = resourceDetail?.iowait
                    // The let and elvis branches both set ioRatio, as a number or as null, and
                    // both increment count, so observers can tell a failed row from one still
                    // pending.
                    val rightTitleIO = iowait?.let {
                        val ratio = it.toInt()
                        deviceAllArgsBean.ioRatio = ratio
                        deviceAllArgsBean.count++
                        "$ratio%"
                    } ?: let {
                        deviceAllArgsBean.ioRatio = null
                        deviceAllArgsBean.count++
                        ResourceUtil.getString(R.string.common_request_failed)
                    }
                    it.rightTitle = rightTitleIO
                    it.argsStatus = RightDiagnosisStatus.CONTENT
                    it.rightTextColor =
                        if (iowait == null) RightDiagnosisTextColor.RED else getResourceColor(iowait.toInt())
                    devicesAllArgsBeanLiveData.value = deviceAllArgsBean
                } else if (it.leftTitle == ResourceUtil.getString(R.string.yun_phone_hone_ram)) { // 云机内存
                    val memUsed = resourceDetail?.mem_used
                    val memTotal = resourceDetail?.mem_total
                    // The row counts as failed when a value is missing, the total is not positive
                    // or the used amount is negative. memRatio is then null.
                    if (memUsed == null || memTotal == null || memTotal <= 0 || memUsed < 0) {
                        it.rightTitle = ResourceUtil.getString(R.string.common_request_failed)
                        it.rightTextColor = RightDiagnosisTextColor.RED
                        deviceAllArgsBean.memRatio = null
                        deviceAllArgsBean.count++
                    } else { // 公式：内存使用百分比 = mem_used / mem_total * 100
                        // The multiplication is done in float before the division so the result is
                        // not truncated early. For example, used 3000 of 8000 gives 37.5, which
                        // becomes 37 and shows green.
                        val ratio = ((memUsed.toFloat() * 100) / memTotal).toInt()
                        it.rightTitle = "$ratio%"
                        it.rightTextColor = getResourceColor(ratio)
                        deviceAllArgsBean.memRatio = ratio
                        deviceAllArgsBean.count++
                    }
                    it.argsStatus = RightDiagnosisStatus.CONTENT
                    devicesAllArgsBeanLiveData.value = deviceAllArgsBean
                } else if (it.leftTitle == ResourceUtil.getString(R.string.yun_phone_system_rom)) { // 系统Rom
                    val diskUsed = resourceDetail?.disk_used
                    val diskTotal = resourceDetail?.disk_total
                    // The ROM result only goes into the row text and count. No ratio is stored on
                    // deviceAllArgsBean.
                    if (diskUsed == null || diskTotal == null || diskTotal <= 0 || diskTotal < 0) {
                        it.rightTitle = ResourceUtil.getString(R.string.common_request_failed)
                        it.rightTextColor = RightDiagnosisTextColor.RED
                        deviceAllArgsBean.count++
                    } else { // 公式：硬盘使用百分比 = disk_used / disk_total * 100
                        // For example, used 45 of 60 gives 75%, which shows red.
                        val ratio = ((diskUsed.toFloat() * 100) / diskTotal).toInt()
                        it.rightTitle = "$ratio%"
                        it.rightTextColor = getResourceColor(ratio)
                        deviceAllArgsBean.count++
                    }
                    it.argsStatus = RightDiagnosisStatus.CONTENT
                    devicesAllArgsBeanLiveData.value = deviceAllArgsBean
                }
            }
            callback.invoke(list)
        }
    }

    /**
     * 超时后仍在加载中的数据标记为请求失败
     */
    fun updateTimeoutException(callback: (list: List<DeviceArgBean>) -> Unit) {
        // Rows that are still loading become red request failed rows. Rows that already have
        // content keep their values.
        synchronized(lock) {
            Logger2.d("updateTimeoutException", "")
            list.forEach {
                if (it.argsStatus == RightDiagnosisStatus.LOADING) {
                    it.argsStatus = RightDiagnosisStatus.CONTENT
                    it.rightTextColor = RightDiagnosisTextColor.RED
                    it.rightTitle = ResourceUtil.getString(R.string.common_request_failed)
                }
                // count is incremented and LiveData is set once for every row in the list,
                // finished rows and the tip row included.
                deviceAllArgsBean.count++
                devicesAllArgsBeanLiveData.value = deviceAllArgsBean
            }
            // The callback gets the final list, with no row left loading.
            callback.invoke(list)
        }
    }
}
