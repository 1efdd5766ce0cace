/*
 * A popup that slides up from the bottom and shows one cloud phone record's details above a
 * four-column grid of management actions, passing taps to an optional callback. It is its own
 * LifecycleOwner: showPopupWindow moves its registry to STARTED and starts observing the view
 * model's phone info, and onDismiss moves it to DESTROYED. setManagePopupViewContent fills the
 * views from a record and, for records authorized by the current user, requests phone info whose
 * result updates the authorization end time. The view model is scoped to the supplied
 * ViewModelStoreOwner, so other users of that owner get the same instance.
 */
package com.ld.obdeza.pop

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.decoration.GridItemMarginDecoration
import com.ld.lib_common.helper.getResDrawable
import com.ld.obdeza.R
import com.ld.obdeza.adapter.FunctionAdapter
import com.ld.obdeza.bean.FunctionBean
import com.ld.obdeza.databinding.ObdeZaManagePopupBinding
import com.ld.obdeza.viewmodel.ObdeZaDDYViewModel
import logging.Logger2 as LogUtils
import com.ld.lib_common.helper.getResString
import app.device.util.DeviceAuthCheck
import app.device.util.DateUtils
import app.device.util.ClipboardUtils
import app.device.util.DeviceNameFormatter
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * The constructor record is only stored; no view shows its data until setManagePopupViewContent is
 * called.
 */
class ObdeZaManagePopup(
    context: Context,
    recordBean: PhoneRsp.RecordsBean?,
    private val obdeZaManageCallBack: ObdeZaManageCallBack? = null,
    private val viewModelStoreOwner: ViewModelStoreOwner,
) : ViewBindingBasePopup<ObdeZaManagePopupBinding>(
    context,
    ObdeZaManagePopupBinding::bind
), LifecycleOwner {

    private var recordBean: PhoneRsp.RecordsBean? = recordBean
    /**
     * Lazy, so the view model is first fetched when setManagePopupViewContent or showPopupWindow
     * first touches it.
     */
    private val deviceInfoVModel by lazy {
        ViewModelProvider(viewModelStoreOwner)[ObdeZaDDYViewModel::class.java]
    }

    /**
     * The registry starts in INITIALIZED, and LiveData only delivers to owners at STARTED or
     * above, so observers registered on this popup stay silent until showPopupWindow advances it.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        setContentView(R.layout.yun_phone_manage_popup)
        //功能
        val list = generateFunctionData()
        val functionAdapter = FunctionAdapter(list)
        binding.rvFunction.run {
            // Five actions over four columns leave one action alone on a second row.
            layoutManager = GridLayoutManager(context, 4)
            // dp to px, rounded
            val h = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                34f,
                BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()

            // Adding 0.5 before truncating rounds to the nearest pixel: 24dp at density 1.5 is
            // 36.0px, giving 36, and 34dp at 1.5 is 51.0px, giving 51.
            val w = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24f,
                BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()

            addItemDecoration(GridItemMarginDecoration(0, 0, w, h, 0, 0))
            adapter = functionAdapter
        }
        // The bean is read from the adapter's current data, so after setList a tap reports an item
        // from the new list.
        functionAdapter.setOnItemClickListener { baseAdapter, itemView, position ->
            obdeZaManageCallBack?.manageFunction(functionAdapter.data[position])
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Builds a new list on each call, in a fixed order: renew, restart, factory reset, replace,
     * authorization management.
     */
    private fun generateFunctionData(): List<FunctionBean> {
        val list = ArrayList<FunctionBean>().apply {
            add(
                FunctionBean(
                    getResDrawable(R.drawable.ic_renew),
                    getResString(R.string.yun_phone_manage_renew)
                )
            )
            add(
                FunctionBean(
                    getResDrawable(R.drawable.ic_restart),
                    getResString(R.string.yun_phone_manage_restart)
                )
            )
            add(
                FunctionBean(
                    getResDrawable(R.drawable.ic_reset),
                    getResString(R.string.common_factory_reset)
                )
            )
            add(
                FunctionBean(
                    getResDrawable(R.drawable.ic_change_device),
                    getResString(R.string.common_replace)
                )
            )
            add(
                FunctionBean(
                    getResDrawable(R.drawable.ic_authorization),
                    getResString(R.string.common_auth_authorize_manage)
                )
            )
        }
        return list
    }

    /**
     * A null record returns at once and leaves the previous content and listeners in place;
     * otherwise the stored record is replaced, which also changes the device id that the
     * phone-info observer matches against.
     */
    fun setManagePopupViewContent(recordBean: PhoneRsp.RecordsBean?) {
        if (recordBean == null) return
        this.recordBean = recordBean
        binding.apply {
            //设备icon
            flDeviceIcon.setIconByType(recordBean.cardType)
            tvNoRootLabel.showByCardType(recordBean.cardType)

            recordBean.let {
                tvTypeName.text = DeviceNameFormatter.getTypeName(it)

                // A null or empty end time becomes an empty string, so the text view is cleared.
                val remain = if (TextUtils.isEmpty(it.formatDeviceEndTime)) {
                    ""
                } else {
                    it.formatDeviceEndTime
                }

                tvRemainTime.text = remain
            }

            //设备id
            tvDeviceId.text = recordBean.deviceId.toString()

            // Each listener captures this call's record; a later call replaces them with listeners
            // for the new record.
            clCopy.setOnClickListener {
                ClipboardUtils.copyToClipboard(
                    context,
                    recordBean.deviceId.toString()
                )
            }
            igClose.setOnClickListener {
                dismiss()
            }

            //功能区
            recordBean.let {
                // Resets the grid to the full five-item list, the same list that init set.
                val list = generateFunctionData()
                (rvFunction.adapter as? FunctionAdapter)?.setList(list)
            }
            //授权
            if (DeviceAuthCheck.isAuthorizedByMe(recordBean.useStatus)) {
                //自己授权
                rfAuthorize.visibility = View.VISIBLE
                // The authorized-by-me case is checked first, so a record matching both checks
                // shows this icon. Its end time is filled later by the phone-info observer.
                ivAuthorizeStatus.setImageResource(R.drawable.yun_phone_ic_auth_toast)
            } else if (DeviceAuthCheck.isAuthorizedToMe(recordBean.groupId)) {
                //被授权
                tvAuthorizeEndTime.text = recordBean.formatDeviceEndTime
                // Only this branch fills the end time directly, from the record's formatted device
                // end time.
                rfAuthorize.visibility = View.VISIBLE
                ivAuthorizeStatus.setImageResource(R.drawable.yun_phone_ic_be_auth_toast)
            } else {
                //其它
                rfAuthorize.visibility = View.GONE
            }
            // Set on every call, even when the view is hidden.
            rfAuthorize.setOnClickListener {
                obdeZaManageCallBack?.cancelAuthorizeDevice(recordBean)
            }
            ivEditPhoneName.setOnClickListener {
                obdeZaManageCallBack?.modifyPhoneName()
            }

            // Only authorized-by-me records trigger the request. Its result reaches the observer
            // that showPopupWindow registers, and only while the popup is at STARTED or above.
            if (DeviceAuthCheck.isAuthorizedByMe(recordBean.useStatus)) {
                deviceInfoVModel.getPhoneInfo(recordBean.deviceId)
            }
        }
    }


    /**
     * Slides out toward the bottom over 200 ms, mirroring the show animation.
     */
    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
            .toShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        LogUtils.i(TAG, "onDismiss: lifecycle -- [onDestroy]")
        // STOP comes before DESTROY so that the registry walks down through each state.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun showPopupWindow() {
        super.showPopupWindow()

        LogUtils.i(TAG, "showPopupWindow: lifecycle -- [onCreate]")
        // CREATE must come before START because the registry moves one state at a time. Each show
        // registers another observer on the same owner.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)

        deviceInfoVModel.run {
            phoneInfoLivaData.observeData(this@ObdeZaManagePopup) { bean ->
                LogUtils.i(TAG, "phone info change: ${bean?.deviceId}")
                // Updates only when the incoming device id, compared as text, matches the current
                // record and that phone is authorized by the current user, so replies for a
                // previously shown device are ignored.
                if (bean!!.deviceId.toString() == this@ObdeZaManagePopup.recordBean?.deviceId?.toString() &&
                    DeviceAuthCheck.isAuthorizedByMe(bean.useStatus)
                ) {
                    // The remaining lend time is turned into a days text for the end-time label.
                    this@ObdeZaManagePopup.binding.tvAuthorizeEndTime.text =
                        DateUtils.formatRemainingDays(bean.lendRemainTime, this@ObdeZaManagePopup.context)
                }
            }
        }
    }

    /**
     * manageFunction receives the tapped FunctionBean rather than its index.
     */
    interface ObdeZaManageCallBack {
        fun manageFunction(functionBean: FunctionBean)
        /**
         * Gets the record that was bound when the listener was last set, which may be null.
         */
        fun cancelAuthorizeDevice(recordBean: PhoneRsp.RecordsBean?)
        fun modifyPhoneName()
    }

    companion object {
        const val TAG = "ObdeZaManagePopup"
    }
}
