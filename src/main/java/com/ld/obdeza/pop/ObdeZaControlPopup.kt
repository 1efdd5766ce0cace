/*
 * Shows a control panel popup over a cloud phone's screen, with stats, a device list, quick
 * actions and a blurred screenshot behind it. Each showPopupWindow runs initView, which starts the
 * popup's own lifecycle, binds the layout, wires click listeners and LiveData observers from the
 * activity's ObdeZaViewModel, and asks HWFactory for a screenshot. A countdown then runs, and each
 * touch on the content view restarts it; when it finishes, the popup dismisses itself. dismiss
 * stops the timer, disposes the screenshot request and drives the lifecycle to ON_DESTROY, which
 * removes the observers. Action clicks go to ControlViewClick, and picking another device goes to
 * the switch listener.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import callback.ImageCallback
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.bean.CardConfBean
import com.ld.lib_base.ui.BaseActivity
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.decoration.LinearItemMarginDecoration
import com.ld.lib_common.utils.CountDownTimerUtils
import app.device.util.DeviceInfo3
import app.device.util.DeviceNameFormatter
import com.ld.obdeza.R
import com.ld.obdeza.adapter.ObdeZaControlDeviceAdapter
import com.ld.obdeza.databinding.ObdeZaControlPopupBinding
import com.ld.obdeza.service.HWFactory
import com.ld.obdeza.viewmodel.BatchPhoneViewModel
import com.ld.obdeza.viewmodel.ObdeZaViewModel
import app.image.ImageLoader
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlinx.coroutines.delay
import logging.Logger2
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.ScreenUtils
import obdeza.util.ObdeZaControlHelper
import razerdp.basepopup.BasePopupWindow
import com.blankj.utilcode.util.ScreenUtils as ScreenSizeUtils

/**
 * The popup is its own LifecycleOwner so LiveData observers registered on it live only from show
 * to dismiss; ip and port are used only for the screenshot request, and isEmulator only for the
 * density decision in initView.
 */
class ObdeZaControlPopup(
    private val context: AppCompatActivity,
    val note: String?,
    val alias: String?,
    private val isEmulator: Boolean,
    private val ip: String,
    private val port: String,
) : BasePopupWindow(context), CountDownTimerUtils.CountDownTimerCallBack,
    LifecycleOwner {
    companion object {
        const val TAG = "ObdeZaControlPopup"
        /** How long the control panel waits for the phone's screenshot behind it. */
        const val SCREENSHOT_TIMEOUT_MS = 5000L
    }

    /**
     * Called with the chosen record, after the popup has dismissed, when a device other than the
     * current one is picked from the list.
     */
    private var onSwitchDeviceListener: ((PhoneRsp.RecordsBean) -> Unit)? = null

    /**
     * Receives the device id, home, menu and exit button clicks; all four views go to the same
     * onViewClick.
     */
    private var controlViewClick: ControlViewClick? = null
    /**
     * Called from onBackPressed, which returns true whether or not this is set, so back never
     * closes the popup by itself.
     */
    private var controlBackPress: ControlBackPress? = null

    /**
     * Assigned only in initView, so anything that reads it before showPopupWindow would throw.
     */
    private lateinit var mBinding: ObdeZaControlPopupBinding
    private var obdeZaControlDeviceAdapter: ObdeZaControlDeviceAdapter? = null

    /**
     * Kept so dismiss can cancel a screenshot request that is still pending.
     */
    private var screenshotDispose: Disposable? = null
    /**
     * Read again in initView on every show, so it holds the orientation from the latest showing.
     */
    var orientation = context.resources.configuration.orientation
        private set

    /**
     * This popup is the timer's callback, so onCountDownFinish dismisses it once the countdown
     * runs out.
     */
    private val mCountDownTimerUtils: CountDownTimerUtils = CountDownTimerUtils(this, 10000, 1000)

    interface ControlViewClick {
        fun onViewClick(view: View)
    }

    interface ControlBackPress {
        fun onBackPress()
    }

    /**
     * 设置丢包率
     */
    @SuppressLint("SetTextI18n")
    private fun setLos(value: Int) {
        // Negative rates are clamped to 0. Below 10 is green, 10 to 20 is yellow, and 21 or more
        // is red; for example, 15 shows a yellow icon and "丢包 15%".
        val lr = max(0, value)
        when {
            lr < 10 -> {
                mBinding.tvLoss.helper.setIconNormalLeft(
                    ContextCompat.getDrawable(
                        context, R.drawable.ic_loss_green
                    )
                )
                mBinding.tvLoss.helper.setTextColorNormal(
                    ContextCompat.getColor(
                        context, R.color.common_0ABE4F
                    )
                )
            }

            lr < 21 -> {
                mBinding.tvLoss.helper.setIconNormalLeft(
                    ContextCompat.getDrawable(
                        context, R.drawable.ic_loss_yellow
                    )
                )
                mBinding.tvLoss.helper.setTextColorNormal(
                    ContextCompat.getColor(
                        context, R.color.common_FC8415
                    )
                )
            }

            else -> {
                mBinding.tvLoss.helper.setIconNormalLeft(
                    ContextCompat.getDrawable(
                        context, R.drawable.ic_loss_red
                    )
                )
                mBinding.tvLoss.helper.setTextColorNormal(
                    ContextCompat.getColor(
                        context, R.color.common_FF0000
                    )
                )
            }
        }
        mBinding.tvLoss.text = "丢包 $lr%"
    }


    /**
     * 重置倒计时并重新开始
     */
    private fun restartCountDownTimer() {
        // Cancelling first makes every start count from the full time again instead of leaving the
        // earlier run going.
        mCountDownTimerUtils.cancel()
        mCountDownTimerUtils.start()
    }

    private fun updateRatioText(it: CardConfBean.VideoQuality) {
        mBinding.tvRatioValue.text = it.levelDesc
    }

    /**
     * Both view models are resolved from the activity, so the popup shares their state with the
     * activity; the getter looks the instance up again on each access.
     */
    private val batchViewModel: BatchPhoneViewModel by context.viewModels()
    private val obdeZaVModel: ObdeZaViewModel
        get() = ViewModelProvider(context).get(ObdeZaViewModel::class.java)

    /**
     * Observers are bound to this popup's lifecycle, so they deliver only after initView moves it
     * to STARTED and are removed when dismiss sends ON_DESTROY.
     */
    private fun initObservers() {
        obdeZaVModel.phoneList.observe(this) {
            updateDeviceList(it)
        }
        obdeZaVModel.groupName.observe(this, mBinding.tvGroupName::setText)
        obdeZaVModel.los.observe(this) {
            setLos(it)
        }
        // rtt values go to setFps, which shows them as milliseconds.
        obdeZaVModel.rtt.observe(this) {
            setFps(it)
        }

        obdeZaVModel.ratio.observe(this) {
            updateRatioText(it)
        }
    }

    private fun updateDeviceList(list: List<PhoneRsp.RecordsBean>) {
        // The count is the size of the received list; three records show "(3)".
        mBinding.tvDeviceNum.text = "(${list.size})"
        obdeZaControlDeviceAdapter?.setList(list)
    }

    private fun initView() {
        // The registry must reach STARTED before initObservers, or the observers would not be
        // active.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        orientation = context.resources.configuration.orientation
        // The screen size is refreshed on every show because the orientation may have changed
        // since the last one.
        AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(context)[0])
        AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(context)[1])
        // Density is converted with a 375 design width unless the device is both an emulator and
        // matched by DeviceInfo3.isMuMu; portrait decides which side the width applies to.
        if (!isEmulator || !DeviceInfo3.isMuMu(true, BaseApplication.model)) {
            val isVertical = context.resources.configuration.orientation == ORIENTATION_PORTRAIT
            AutoSize.autoConvertDensity(context, 375f, isVertical)
        }
        setContentView(R.layout.yun_phone_control_popup)
        mBinding = ObdeZaControlPopupBinding.bind(contentView)

        val deviceId = obdeZaVModel.deviceId

        //设置云机类型样式
        mBinding.ivPhone.setIconByType(obdeZaVModel.cardType)
        //显示或隐藏无ROOT标签
        mBinding.tvNoRootLabel.showByCardType(obdeZaVModel.cardType)

        mBinding.tvDeviceId.text = deviceId.toString()
        mBinding.tvDeviceName.text = DeviceNameFormatter.getDisplayName(note, alias, deviceId)
        // The adapter must exist before setListeners, because the item click is set through a safe
        // call that would otherwise be skipped.
        obdeZaControlDeviceAdapter = ObdeZaControlDeviceAdapter(deviceId)
        mBinding.rvDevices.adapter = obdeZaControlDeviceAdapter
        // dp is converted to px and rounded half up: at density 1.5, 8dp gives 12 and 15dp gives
        // 22.5 + 0.5, so 23.
        val wMargin = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, BaseApplication.getInstance().resources.displayMetrics
        ) + 0.5f).toInt()
        val hMargin = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15f, BaseApplication.getInstance().resources.displayMetrics
        ) + 0.5f).toInt()
        mBinding.rvDevices.addItemDecoration(LinearItemMarginDecoration(wMargin, hMargin))

        setListeners()
        initObservers()

        val imageView = mBinding.ivScreenshot
        // A weak reference keeps the pending screenshot callback from holding the image view after
        // the popup is gone.
        val imageViewClass = WeakReference(imageView)

        // The returned Disposable is stored so dismiss can cancel the request.
        screenshotDispose = HWFactory.getInstance()
            .screenCap(ip, port, deviceId.toString(), 50, 50, true, SCREENSHOT_TIMEOUT_MS, ScreenshotCallback(imageViewClass))
        // The blur view draws its content from llScreenshot, which holds the screenshot.
        mBinding.ivBlur.setupWith(mBinding.llScreenshot)

        // The screenshot view is sized to the full screen, matching the size ScreenshotCallback
        // asks ImageLoader for.
        val layoutParams = mBinding.ivScreenshot.layoutParams
        layoutParams.width = ScreenSizeUtils.getScreenWidth()
        layoutParams.height = ScreenSizeUtils.getScreenHeight()
        // The panel stays hidden and becomes visible 200 ms after being posted on the root view.
        mBinding.root.visibility = View.GONE
        mBinding.root.postDelayed(this::showRootView, 200L)
        // If ratio already has a value, its observer sets this text as soon as it registers; this
        // line then replaces it with the helper's value until ratio changes again.
        val videoQuality = ObdeZaControlHelper.INSTANCE.findVideoQuality(deviceId, obdeZaVModel.cardType)
        updateRatioText(videoQuality)
    }

    private fun showRootView() {
        mBinding.root.visibility = View.VISIBLE
    }

    //设置倒计时开始
    private fun startCountDownTimer() {
        mCountDownTimerUtils.cancel()
        mCountDownTimerUtils.start()
    }

    @SuppressLint("SetTextI18n")
    private fun setFps(fps: Int) {
        // Up to 100 is green "良好", above 400 is red "信号弱", and 101 to 400 is yellow "一般". Red
        // values above 999 are capped, so 1200 shows "信号弱 999+ms" and 250 shows "一般 250ms".
        when {
            fps <= 100 -> {
                mBinding.tvSignal.helper.setIconNormalLeft(
                    ContextCompat.getDrawable(
                        context, R.drawable.yun_phone_ic_signal_green
                    )
                )
                mBinding.tvSignal.helper.setTextColorNormal(
                    ContextCompat.getColor(
                        context, R.color.common_0ABE4F
                    )
                )
                mBinding.tvSignal.text = "良好 ${fps}ms"
            }

            fps > 400 -> {
                mBinding.tvSignal.helper.setIconNormalLeft(
                    ContextCompat.getDrawable(
                        context, R.drawable.yun_phone_ic_signal_red
                    )
                )
                mBinding.tvSignal.helper.setTextColorNormal(
                    ContextCompat.getColor(
                        context, R.color.common_FF0000
                    )
                )
                val signal = if (fps > 999) "999+" else fps.toString()
                mBinding.tvSignal.text = "信号弱 ${signal}ms"
            }

            else -> {
                mBinding.tvSignal.helper.setIconNormalLeft(
                    ContextCompat.getDrawable(
                        context, R.drawable.yun_phone_ic_signal_yellow
                    )
                )
                mBinding.tvSignal.helper.setTextColorNormal(
                    ContextCompat.getColor(
                        context, R.color.common_FC8415
                    )
                )
                mBinding.tvSignal.text = "一般 ${fps}ms"
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setListeners() {
        mBinding.tvDeviceId.setOnClickListener(::onControlViewClicked)
        mBinding.btnHome.setOnClickListener(::onRebootClicked)
        mBinding.btnMenu.setOnClickListener(::onResetClicked)
        mBinding.btnExit.setOnClickListener(::onCloseClicked)
        // Returning false from the touch handler lets views handle the touch normally; only the
        // countdown is restarted.
        contentView.setOnTouchListener(::onTouchScreen)
        mBinding.layerClose.setOnClickListener(::onHideClicked)
        mBinding.layerCloseT.setOnClickListener(::onExitClicked)
        mBinding.layerCloseB.setOnClickListener(::onCancelClicked)

        // Picking the device already shown does nothing; otherwise the popup is dismissed before
        // the listener runs.
        obdeZaControlDeviceAdapter?.setOnItemClickListener { recordsBean: PhoneRsp.RecordsBean, _ ->
            if (recordsBean.deviceId == obdeZaVModel.deviceId) {
                return@setOnItemClickListener
            }
            dismiss()
            onSwitchDeviceListener?.invoke(recordsBean)
        }
        // The device count and the group toggle open the same group dialog; a picked group reloads
        // the list, which arrives through the phoneList observer.
        mBinding.tvDeviceNum.setOnClickListener(::onGroupListClicked)
        mBinding.ivGroupToggle.setOnClickListener(::onDeviceGroupClicked)

        mBinding.clChangeRatio.setOnClickListener(::onRatioClicked)
        mBinding.llMoreSetting.setOnClickListener(::onMoreSettingClicked)
        mBinding.clClearCache.setOnClickListener(::onCleanMemoryClicked)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onGroupListClicked(view: View) {
        ObdeZaControlGroupListDialog.show(
            allDeviceSize = obdeZaVModel.allDeviceSize, context = context
        ) {
            obdeZaVModel.queryGroupPhoneList(it.id, it.groupName)
        }
    }

    private fun onDeviceGroupClicked(view: View) {
        ObdeZaControlGroupListDialog.show(
            allDeviceSize = obdeZaVModel.allDeviceSize, context = context
        ) {
            obdeZaVModel.queryGroupPhoneList(it.id, it.groupName)
        }
    }

    private fun onRatioClicked(view: View) {
        // The dialog is shown on the activity's fragment manager, and the popup is not dismissed.
        ObdeZaControlRatioDialog().show(context.supportFragmentManager, null)
    }

    private fun onMoreSettingClicked(view: View) {
        ObdeZaControlMoreSettingDialog().show(context.supportFragmentManager, null)
    }

    private fun onCleanMemoryClicked(view: View) {
        // The popup closes first. The loading dialog appears only when the context is a
        // BaseActivity.
        dismiss()
        val activity = context as? BaseActivity<*>
        activity?.showLoadingDialog("正在清理云机内存...", false, true)
        batchViewModel.batchClearCache(obdeZaVModel.deviceId.toString()) {
            // The callback can suspend. On a true result, the loading dialog stays up 5 more
            // seconds before it is cancelled.
            if (it == true) {
                delay(5000L)
            }
            activity?.cancelLoadingDialog()
        }
    }

    /**
     * Unlike the other buttons, this one forwards the click without dismissing.
     */
    private fun onControlViewClicked(view: View) {
        controlViewClick?.onViewClick(view)
    }

    /**
     * The view is forwarded after dismissing, so the listener runs with the popup already closed.
     */
    private fun onRebootClicked(view: View) {
        startCountDownTimer()
        dismiss()
        controlViewClick?.onViewClick(view)
    }

    private fun onResetClicked(view: View) {
        startCountDownTimer()
        dismiss()
        controlViewClick?.onViewClick(view)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
        controlViewClick?.onViewClick(view)
    }

    /**
     * 重置倒计时
     */
    private fun onTouchScreen(view: View, event: MotionEvent): Boolean {
        // Any touch on the content view restarts the full countdown.
        startCountDownTimer()
        return false
    }

    private fun onHideClicked(view: View) {
        dismiss()
    }

    private fun onExitClicked(view: View) {
        dismiss()
    }

    fun setOnSwitchDeviceListener(listener: (PhoneRsp.RecordsBean) -> Unit) {
        this.onSwitchDeviceListener = listener
    }

    fun setControlViewClick(controlViewClick: ControlViewClick) {
        this.controlViewClick = controlViewClick
    }

    fun setControlBackPress(controlBackPress: ControlBackPress) {
        this.controlBackPress = controlBackPress
    }

    /**
     * Also called first in dismiss, so a pending countdown cannot fire dismiss again later.
     */
    fun stopCountDownTimer() {
        mCountDownTimerUtils.cancel()
    }

    /**
     * 倒计时结束回调，关闭弹窗
     */
    override fun onCountDownFinish() {
        dismiss()
    }

    /**
     * Order: the timer stops, the window closes, the screenshot request is disposed, then the
     * lifecycle goes through ON_STOP and ON_DESTROY, which removes every observer added in
     * initObservers.
     */
    override fun dismiss() {
        stopCountDownTimer()
        super.dismiss()
        screenshotDispose?.dispose()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    /**
     * Property initializers run at construction, so the registry exists before initView first uses
     * it.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    // lifecycle 2.6 declares the owner's lifecycle as a Kotlin property.
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Returning true marks the back press as handled by the popup, whether or not a
     * ControlBackPress is set.
     */
    override fun onBackPressed(): Boolean {
        controlBackPress?.onBackPress()
        return true
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Starts loading all phones; the result reaches the list through the phoneList observer.
        obdeZaVModel.queryAllPhoneList()
    }

    /**
     * initView must run before the window is shown so the content view and binding exist; it runs
     * again on every show, which sends a new screenshot request each time. The countdown starts
     * only after showing.
     */
    override fun showPopupWindow() {
        initView()
        super.showPopupWindow()
        restartCountDownTimer()
    }

    /**
     * 在当前界面设置截图
     */
    class ScreenshotCallback(val ivScreenshotRef: WeakReference<ImageView>) : ImageCallback<ByteArray> {
        /**
         * The throwable is not read; the bytes go to ImageLoader at full screen width and height
         * when the view still exists, and nothing is loaded once the view has been collected.
         */
        override fun onResult(uithBmp: ByteArray?, t: Throwable?) {
            val imageView = ivScreenshotRef.get()
            if (imageView == null) {
                Logger2.w(TAG, "initView: load screenshot end activity has destroy")
                return
            }
            Logger2.i(TAG, "initView: load screenshot success")
            ImageLoader.loadBytes(
                imageView.context,
                uithBmp,
                imageView,
                true,
                ScreenSizeUtils.getScreenWidth(),
                ScreenSizeUtils.getScreenHeight(),
                0f,
                null
            )
        }
    }
}
