package com.ld.obdeza.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.Manifest
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ld.cloudsdk.Device
import com.ld.cloudsdk.callback.DeviceNotifies
import com.ld.cloudsdk.capture.VirtualAudioRecorder
import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.CameraStop
import com.ld.cloudsdk.entity.ClipData
import com.ld.cloudsdk.entity.DeviceParam
import com.ld.cloudsdk.entity.IMEStatus
import com.ld.cloudsdk.entity.KickOut
import com.ld.cloudsdk.entity.RealPlayParam
import com.ld.cloudsdk.entity.RecordStart
import com.ld.cloudsdk.entity.RecordStop
import com.ld.cloudsdk.entity.Size
import com.ld.cloudsdk.entity.StreamAudioInfo
import com.ld.dialog.dialog.NormalAlertDialog
import com.ld.lib_sdk.LDCloudSDK
import com.ld.lib_sdk.manager.DeviceConnectManager
import com.ld.lib_sdk.manager.DeviceManager
import com.ld.sdk_api.LdCloudSurfaceView
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_sdk.bean.DeviceInfo
import com.ld.lib_sdk.chain.DeviceOperationChain
import com.ld.obdeza.databinding.ActObdeZaBinding
import com.ld.obdeza.view.DragFloatActionButton
import com.ld.obdeza.viewmodel.ObdeZaViewModel
import logging.Logger2
import obdeza.util.FpsIndicatorHelper
import obdeza.util.ObdeZaControlHelper
import androidx.activity.viewModels
import app.device.util.ClipboardUtils
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_common.bean.PhoneRsp
import com.ld.obdeza.R
import com.ld.obdeza.pop.ObdeZaControlPopup
import com.ld.obdeza.viewmodel.BatchPhoneViewModel
import util.ToastUtil

/**
 * The remote screen of one cloud phone (HomeFragment.realStartObdeZaActivity → [start]): the
 * stream of the phone in the binding's videoView, its navigation keys (back, home, recent apps)
 * at the bottom in portrait and at the right in landscape, and the two floating buttons whose icon
 * follows the ping (FpsIndicatorHelper). The device comes from lib_sdk (DeviceOperationChain);
 * its screen size sets the ratio of the picture ([applyRemotePhoneSize]).
 */
class ObdeZaActivity : ViewBindingActivity<ObdeZaViewModel, ActObdeZaBinding>(ObdeZaBindingInflater) {

    companion object {
        const val TAG = "ObdeZaActivity"
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_IP = "public_ip"
        const val KEY_PORT = "access_port"
        const val KEY_DEVICE_STATUS = "device_status"
        const val KEY_CARD_TYPE = "card_type"
        const val KEY_NOTE = "note"
        const val KEY_ALIAS = "alias"
        const val KEY_UID = "uid"
        const val KEY_TOKEN = "token"

        @JvmStatic
        fun start(
            context: Context?, deviceId: Int, publicIp: String?, accessPort: String?,
            deviceStatus: Int, cardType: Int, note: String?, alias: String?,
            uid: String?, token: String?
        ) {
            context ?: return
            val intent = Intent(context, ObdeZaActivity::class.java)
                .putExtra(KEY_DEVICE_ID, deviceId)
                .putExtra(KEY_IP, publicIp)
                .putExtra(KEY_PORT, accessPort)
                .putExtra(KEY_DEVICE_STATUS, deviceStatus)
                .putExtra(KEY_CARD_TYPE, cardType)
                .putExtra(KEY_NOTE, note)
                .putExtra(KEY_ALIAS, alias)
                .putExtra(KEY_UID, uid)
                .putExtra(KEY_TOKEN, token)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    // The views the ButterKnife binder (ObdeZaActivity_ViewBinding) assigns; this screen binds
    // through ActObdeZaBinding, so videoView (the render SDK's surface) stays unused.
    @JvmField var videoView: LdCloudSurfaceView? = null
    @JvmField var manageBottom: DragFloatActionButton? = null
    @JvmField var manageRight: DragFloatActionButton? = null
    @JvmField var tip: TextView? = null
    @JvmField var loadingStatus: LinearLayout? = null
    @JvmField var etText: EditText? = null
    @JvmField var content_rl: RelativeLayout? = null
    @JvmField var video_content: LinearLayout? = null

    /** Reconnects after a failed screen query (ObdeZaActivityRemotePhoneSize). */
    var retryCount = 0

    var phoneId: Int = 0
        private set
    var ip: String? = null
        private set
    var port: String? = null
        private set
    var note: String? = null
        private set
    var alias: String? = null
        private set

    /** The device once lib_sdk has it ready. */
    var device: Device? = null
        private set

    /** Width / height of the remote screen; 0 until known. */
    private var screenRatio = 0f

    override fun initView(savedInstanceState: Bundle?) {
        phoneId = intent.getIntExtra(KEY_DEVICE_ID, 0)
        ip = intent.getStringExtra(KEY_IP)
        port = intent.getStringExtra(KEY_PORT)
        note = intent.getStringExtra(KEY_NOTE)
        alias = intent.getStringExtra(KEY_ALIAS)
        viewModel.setDeviceId(phoneId)
        viewModel.setCardType(intent.getIntExtra(KEY_CARD_TYPE, viewModel.cardType))
        Logger2.i(TAG, "initView: deviceId=$phoneId ip=$ip port=$port")

        manageBottom = binding.manageBottom
        manageRight = binding.manageRight
        tip = binding.tip
        loadingStatus = binding.loadingStatus
        etText = binding.edit
        content_rl = binding.contentRoot
        video_content = binding.videoContent

        binding.loadingStatus.visibility = View.VISIBLE
        binding.back.setOnClickListener { sendKey(KeyEvent.KEYCODE_BACK) }
        binding.rightBack.setOnClickListener { sendKey(KeyEvent.KEYCODE_BACK) }
        binding.home.setOnClickListener { sendKey(KeyEvent.KEYCODE_HOME) }
        binding.rightHome.setOnClickListener { sendKey(KeyEvent.KEYCODE_HOME) }
        binding.menu.setOnClickListener { sendKey(KeyEvent.KEYCODE_APP_SWITCH) }
        binding.rightMenu.setOnClickListener { sendKey(KeyEvent.KEYCODE_APP_SWITCH) }
        binding.manageBottom.setOnClickListener { onManageClicked() }
        binding.manageRight.setOnClickListener { onManageClicked() }
        refreshNavBar()

        if (phoneId <= 0) {
            Logger2.w(TAG, "initView: no device id")
            finish()
            return
        }
        startConnect()
    }

    /**
     * With the phone's address known the device is created here, so this screen receives its
     * notifications ([deviceNotifies]); without one lib_sdk queries the address first and hands
     * the device over when it is ready.
     */
    private fun startConnect() {
        val id = phoneId.toString()
        val devicePort = port?.toIntOrNull() ?: 0
        if (ip.isNullOrEmpty() || devicePort <= 0) {
            DeviceOperationChain.execute(DeviceInfo(id, ip, null)) { ready ->
                runOnUiThread { onDeviceReady(ready) }
            }
            return
        }
        val sdk = LDCloudSDK.getInstance()
        val param = DeviceParam().apply {
            deviceId = id
            uid = intent.getStringExtra(KEY_UID) ?: sdk.uid
            token = intent.getStringExtra(KEY_TOKEN) ?: sdk.token
            address = ip
            port = devicePort
            transportType = sdk.defaultTransferType.value
        }
        try {
            DeviceManager.INSTANCE.getDevice(id)?.let { onDeviceReady(it); return }
            val created = DeviceConnectManager.getClient().createDevice(param, deviceNotifies)
            DeviceManager.INSTANCE.cacheDevice(id, created)
            pendingDevice = created
            ownsCachedDevice = true
        } catch (e: Exception) {
            Logger2.w(TAG, "startConnect: ${e.message}")
            binding.tip.text = e.message
        }
    }

    /** The device created here, until it reports ready. */
    private var pendingDevice: Device? = null

    /** True once this screen created the cached device, which reports to this screen only. */
    private var ownsCachedDevice = false

    /** What the phone reports while this screen shows it (called on the SDK's threads). */
    val deviceNotifies: DeviceNotifies = object : DeviceNotifies {
        override fun onServerPushMsg(deviceHandle: Long, msg: String) {}

        override fun onDeviceReady(deviceHandle: Long) {
            runOnUiThread { pendingDevice?.let { onDeviceReady(it) } }
        }

        override fun onKickOut(deviceHandle: Long, kickOut: KickOut) {
            runOnUiThread { onKickedOut(kickOut.reason) }
        }

        override fun onDeviceError(deviceHandle: Long, code: Long, msg: String?) {
            runOnUiThread {
                binding.loadingStatus.visibility = View.VISIBLE
                binding.tip.text = msg ?: code.toString()
            }
        }

        override fun onDeviceStatus(deviceHandle: Long, status: Long, msg: String?) {}

        override fun onRecordStart(deviceHandle: Long, recordStart: RecordStart) {
            runOnUiThread { requestRecordAudio(deviceHandle) }
        }

        override fun onRecordStop(deviceHandle: Long, recordStop: RecordStop) {
            VirtualAudioRecorder.getInstance().stop()
        }

        override fun onCameraStart(deviceHandle: Long, cameraStart: CameraStart) {
            runOnUiThread { requestCamera() }
        }

        override fun onCameraStop(deviceHandle: Long, cameraStop: CameraStop) {}

        override fun onCLipData(deviceHandle: Long, clipData: ClipData) {}

        override fun onImeStatus(deviceHandle: Long, imeStatus: IMEStatus) {}

        override fun onScreenChange(deviceHandle: Long, size: Size) {
            runOnUiThread { device?.let { applyRemotePhoneSize(size, 0L, it) } }
        }

        override fun onOrientationChange(deviceHandle: Long, orientation: Int) {}
    }

    /** Another client took the phone over: say so, and close the screen on confirm. */
    private fun onKickedOut(reason: Int) {
        Logger2.w(TAG, "onKickedOut: reason=$reason")
        binding.loadingStatus.visibility = View.VISIBLE
        val builder = NormalAlertDialog.Builder()
            .setTitle("提示")
            .setContent("云手机已在其他设备上连接，当前连接已断开")
            .setCancelable(false)
            .setConfirmListener { finish() }
        showKickOutDialogSafely(builder)
    }

    /** The phone opened its microphone: the explanation popup, then the system request. */
    private fun requestRecordAudio(deviceHandle: Long) {
        XXPermissions.with(this)
            .permission(Manifest.permission.RECORD_AUDIO)
            .interceptor(RecordAudioPermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        VirtualAudioRecorder.getInstance().start(this@ObdeZaActivity, deviceHandle, StreamAudioInfo())
                    }
                }
            })
    }

    /** The phone opened its camera: the explanation popup, then the system request. */
    private fun requestCamera() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .interceptor(CameraPermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    Logger2.i(TAG, "requestCamera: granted=$allGranted")
                }
            })
    }

    override fun initViewObservable() {
        viewModel.isNavBarVisible.observe(this) { refreshNavBar() }
        viewModel.rtt.observe(this) {
            FpsIndicatorHelper.updateFpsIcons(this, binding.manageBottom, binding.manageRight, it ?: 0)
        }
        viewModel.ratio.observe(this) { quality ->
            ObdeZaControlHelper.INSTANCE.saveRatioLevel(phoneId, quality.level)
            device?.switchVideoQuality(quality.level)
        }
        viewModel.restartLivaData.observe(this) {
            // A reboot drops the stream; the screen closes as the phone restarts.
            if (it.isSuccess) finish()
        }
    }

    /** The control panel (quality, ping, phones, clean memory, reboot, reset, exit). */
    var controlPopup: ObdeZaControlPopup? = null
        private set

    private val batchViewModel: BatchPhoneViewModel by viewModels()

    /** Opened by the floating buttons: the control panel over the stream. */
    private fun onManageClicked() {
        Logger2.i(TAG, "onManageClicked: deviceId=$phoneId")
        val popup = ObdeZaControlPopup(this, note, alias, BaseApplication.isEmulator, ip ?: "", port ?: "")
        popup.setControlViewClick(object : ObdeZaControlPopup.ControlViewClick {
            override fun onViewClick(view: View) = onControlClicked(view)
        })
        popup.setControlBackPress(object : ObdeZaControlPopup.ControlBackPress {
            override fun onBackPress() = popup.dismiss()
        })
        popup.setOnSwitchDeviceListener { switchDevice(it) }
        controlPopup = popup
        popup.showPopupWindow()
    }

    /** The panel's buttons: reboot and reset after a confirmation, exit, the id copied. */
    private fun onControlClicked(view: View) {
        when (view.id) {
            R.id.btn_home -> confirm("重启云手机", "重启云手机将断开当前连接，确定重启吗？") {
                viewModel.restart(phoneId.toString())
            }
            R.id.btn_menu -> confirm("恢复出厂设置", "恢复出厂设置将清除云手机上的全部数据，确定恢复吗？") {
                batchViewModel.batchReset(phoneId.toString()) { finish() }
            }
            R.id.btn_exit -> finish()
            R.id.tv_device_id -> ClipboardUtils.copyToClipboard(this, phoneId.toString())
        }
    }

    private fun confirm(title: String, content: String, onConfirm: () -> Unit) {
        NormalAlertDialog.Builder()
            .setTitle(title)
            .setContent(content)
            .setConfirmListener(onConfirm)
            .build()
            .show(this)
    }

    /**
     * Another phone picked in the panel: its screen replaces this one, under the same rule as the
     * phones tab (an expired phone, or one not in use, is not opened).
     */
    private fun switchDevice(record: PhoneRsp.RecordsBean) {
        if (record.remainTime <= 0 || record.useStatus == 0) {
            ToastUtil.show(getString(R.string.common_toast_device_failure))
            return
        }
        start(this, record.deviceId, record.publicIp, record.accessPort, record.deviceStatus, record.cardType,
            record.note, record.alias, intent.getStringExtra(KEY_UID), intent.getStringExtra(KEY_TOKEN))
        finish()
    }

    private fun onDeviceReady(ready: Device) {
        if (isFinishing || isDestroyed) return
        pendingDevice = null
        device = ready
        ready.queryScreen { code, _, size ->
            runOnUiThread { if (!isDestroyed) applyRemotePhoneSize(size, code, ready) }
        }
        connectDevice(ready)
    }

    /** Binds the video view to the device and starts the stream at the quality saved for it. */
    fun connectDevice(device: Device) {
        if (!device.isPlaying) {
            device.bindRenderView(binding.videoView)
            val param = RealPlayParam()
            param.fps = 0
            val ret = device.startRealPlay(param)
            Logger2.i(TAG, "connectDevice: startRealPlay=$ret")
            if (ret == 0L) {
                binding.loadingStatus.visibility = View.GONE
            }
        }
    }

    fun setScreenRatio(ratio: Float) {
        if (ratio > 0f && !ratio.isNaN() && !ratio.isInfinite()) {
            screenRatio = ratio
        }
    }

    /** Fits the video view into its container at the remote screen's ratio. */
    fun refreshLayout() {
        val container = binding.videoContent
        val width = container.width
        val height = container.height
        if (screenRatio <= 0f || width <= 0 || height <= 0) return
        val params = binding.videoView.layoutParams
        if (width.toFloat() / height > screenRatio) {
            params.height = height
            params.width = (height * screenRatio).toInt()
        } else {
            params.width = width
            params.height = (width / screenRatio).toInt()
        }
        binding.videoView.layoutParams = params
    }

    private fun refreshNavBar() {
        val visible = viewModel.isNavBarVisible.value ?: true
        val portrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        binding.bottomView.visibility = if (visible && portrait) View.VISIBLE else View.GONE
        binding.rightView.visibility = if (visible && !portrait) View.VISIBLE else View.GONE
        binding.manageBottom.visibility = if (portrait) View.VISIBLE else View.GONE
        binding.manageRight.visibility = if (portrait) View.GONE else View.VISIBLE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshNavBar()
        binding.videoContent.post { refreshLayout() }
    }

    private fun sendKey(keyCode: Int) {
        device?.sendSystemKey(keyCode)
    }

    override fun onDestroy() {
        controlPopup?.let { if (it.isShowing) it.dismiss() }
        controlPopup = null
        device?.let {
            it.stopRealPlay()
            it.unbindRenderView()
        }
        device = null
        // The next screen on this phone creates its own device, with its own notifies.
        if (ownsCachedDevice) DeviceManager.INSTANCE.removeDevice(phoneId.toString())
        super.onDestroy()
    }
}
