/*
 * Runs a payment order screen as an abstract base fragment. It reads order and meal parameters
 * from an Intent in its arguments and leaves the drawing of order, price and pay choices to
 * subclasses. On confirmation it either creates a fresh order through PayViewModel or starts a
 * PaymentThread with the current ChargeInfo. Results come back through the PayCallback methods and
 * through onResume, which asks the view model for the order status; the observers then route to
 * success or to the pending-order page. The flags mIsPaySuccess and mHasClickedPay stop success
 * from being reported twice and stop status checks before any pay click, and every exit goes
 * through quitAll.
 */
package com.ld.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import common.AgreementConfig
import logging.Logger2
import util.ToastUtil
import app.navigation.ActivityRouter
import app.pay.PayApi
import app.pay.PayCallback
import app.pay.PayConfig
import app.pay.PaymentThread
import app.pay.model.OnConfirmListener
import app.pay.model.PayApiImpl2
import app.pay.model.PayResultHelper
import app.pay.model.PayState
import app.pay.support.EnvChecker
import app.pay.support.PayPrefs
import com.ld.sdk.charge.util.DialogHelper
import listener.ChannelSelectListener
import com.ld.dialog.dialog.NormalAlertDialog
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_common.bean.CardTypeBean
import com.ld.lib_common.bean.PriceDataSet
import com.ld.lib_common.bean.ObdeZaPriceBean
import com.ld.lib_common.helper.getResColor
import com.ld.pay.api.PayExecption
import com.ld.pay.entry.ChargeInfo
import com.ld.pay.entry.Query
import com.ld.pay.view.ScanDialog
import com.ld.pay.view.WeChatH5PayDialog
import java.util.concurrent.Executors

/**
 * Subclasses supply the layout through createView, the clickable views, the meal count and the
 * selected game pool. onCreateView is final, so the only way to build the view is createView, and
 * the abstract views must exist once it returns because onViewCreated wires them at once.
 */
abstract class BasePayOrderFragment : Fragment(), ChannelSelectListener, PayCallback {

    companion object {
        /**
         * Used as the log tag in every Logger2 call here.
         */
        const val TAG = "BasePayOrderFragment"
        /**
         * Key of the Intent parcelable in the fragment arguments that readIntentArguments unpacks.
         */
        const val EXTRA_DATA_KEY = "data"
        /**
         * Tag given to the abandon-payment confirmation dialog.
         */
        const val ORDER_CANCEL_CONFIRM_KEY = "pay_order_cancel_confirm"
    }

    /**
     * Scoped to this fragment, so order creation, status checks and game pool queries share one
     * instance for the fragment's lifetime.
     */
    private val payViewModel: PayViewModel by viewModels()

    /**
     * Holds at most one loading dialog. OrderStatusTask reuses it if confirmPay already set it,
     * and dismissLoadingDialog always clears it.
     */
    private var mLoadingDialog: Dialog? = null

    /**
     * The change-device path in showSuccessResult runs only when this is positive and both card
     * types below are non-null.
     */
    var changeDeviceNumber = 0
    var changeOldCard: CardTypeBean.Type? = null
    var changeNewCard: CardTypeBean.Type? = null
    /**
     * Last error text. onPayError and the result callback in onCreate attach it to the reported
     * PayExecption.
     */
    private var errorDesc: String? = null

    /**
     * Non-null only while the dialog is up; onDismiss resets it, and showCancelPendingOrderDialog
     * uses it to avoid stacking a second copy.
     */
    private var mCancelConfirmDialog: NormalAlertDialog? = null
    private var mWeChatH5PayDialog: WeChatH5PayDialog? = null
    private var mScanDialog: ScanDialog? = null
    private var mResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Loading dialog shown after the WeChat H5 dialog reports completion. The polling loop
     * dismisses it after more than 20 failed checks.
     */
    private var mQueryDialog: Dialog? = null
    private var mChargeQueryTask: ChargeQueryTask? = null
    /**
     * Set once by onVerified or paySuccess. After that, cancel notifications, status observers and
     * repeated success handling are all skipped.
     */
    private var mIsPaySuccess: Boolean = false
    /**
     * Set only when startPayment actually launches a PaymentThread and cleared by the first status
     * check, so each pay attempt is checked on resume at most once.
     */
    private var mHasClickedPay: Boolean = false

    /**
     * Price id from the bundle, passed to both renewDevices and getPhoneBuy.
     */
    private var mPriceId = 0
    /**
     * Game pool used for the last order; isGamePoolIdChanged compares against it and overwrites
     * it.
     */
    private var mGamePoolId = 0
    private var mDeviceIds = ""
    /**
     * The source Intent, kept so handleUnpaidOrder can copy its extras into the pending-page
     * Intent.
     */
    private var mPayIntent: Intent? = null
    private var chargeInfo: ChargeInfo? = null
    var mealDiscount = 0f
    var isPayCountLimit: Boolean = false
    var payType: Int = 0
    var mealNum: Int = 1
    /**
     * -1 means no price was passed; originalUnitPrice is derived from it.
     */
    var mealPrice: Float = -1f
    var originalUnitPrice: Float = -1f
    var tierPrices: List<ObdeZaPriceBean.TierPrice> = emptyList()
    /**
     * -1 means unset; it is passed to queryGamePoolList.
     */
    var checkType: Int = -1
    /**
     * Defaults to 1. Value 1 loads game pools and creates orders through getPhoneBuy, 2 creates
     * them through renewDevices, and any other value unifies the order as soon as the view is
     * created.
     */
    var fromPage: Int = 1

    /**
     * Read from the "pending_page" extra, which handleUnpaidOrder sets to true when it forwards to
     * PendingPayOrderActivity.
     */
    var isPendingPage: Boolean = false // 是否是待支付页面
        private set
    /**
     * Set when the WeChat H5 dialog reports completion; while true, each failed poll increments
     * queryCount.
     */
    private var isWeChatReturn: Boolean = false // 轮训查询
    private var queryCount: Int = 0 // 查询的轮训次数

    /** 支付保障弹框，确认协议后支付 */
    private fun showVipAgreementPayDialog() {
        // The title slot holds the cancel text and the positive button confirms the agreement and
        // pays through confirmPay.
        val mTitle = "取消"
        val mContent = "确认协议并支付"
        // Both bottom margins are 16dp turned into pixels and rounded by adding 0.5 before
        // truncation; at density 1.3, 20.8 + 0.5 = 21.3 becomes 21.
        NormalAlertDialog.Builder()
            .title(mTitle)
            .positiveText(mContent)
            .location(
                NormalAlertDialog.Location.Bottom(
                    (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        BaseApplication.getApp().resources.displayMetrics
                    ) + 0.5f).toInt(),
                    (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        BaseApplication.getApp().resources.displayMetrics
                    ) + 0.5f).toInt()
                )
            ).onPositiveClick { confirmPay() }.positiveTextColor(Color.WHITE)
            .positiveBackgroundColor(getResColor(R.color.common_00D9C5))
            .buildWith { }
            .show(requireActivity())
    }

    /**
     * Does nothing once the host is finishing. For a device change it reports success with the
     * bill number and opens the exchange-time page instead of the result screen.
     */
    private fun showSuccessResult() {
        if (isHostFinishing()) {
            Logger2.w(TAG, "showSuccessResult: skipped, hostFinishing=true")
            return
        }
        Logger2.i(TAG, "showSuccessResult: isFromChangeDevice=$hasChangeDeviceInfo")
        if (hasChangeDeviceInfo) {
            quitAll()
            val data = chargeInfo?.order?.billNo ?: ""
            // Result code 0 with a null error reports success to PayApiImpl2 listeners.
            PayApiImpl2.notifyResult(0, payType, data, null)
            ActivityRouter.navigator.openExchangeTime()
            return
        }
        // The launcher is registered in onCreate; without it no result screen is launched. The
        // result callback there later closes the screen and notifies the outcome.
        val launcher = mResultLauncher ?: return
        val resultIntent =
            PayResultHelper.createResultIntent(requireActivity(), true, "本次订单已支付成功，可返回首页查看设备")
        launcher.launch(resultIntent)
    }

    /**
     * Only types 1, 2, 3, 4, 6 and 7 start a PaymentThread. Any other type does nothing and leaves
     * mHasClickedPay false, so onResume will not check the status.
     */
    private fun startPayment(type: Int) {
        when (type) {
            1, 2, 3, 4, 6, 7 -> {
                Logger2.i(
                    TAG,
                    "startPayment: type=$type, orderId=${chargeInfo?.orderId ?: ""}, billNo=${chargeInfo?.order?.billNo ?: ""}, pendingPage=$isPendingPage"
                )
                mHasClickedPay = true
                PaymentThread(requireActivity(), this, type, chargeInfo).start()
            }
        }
    }

    /**
     * On a fresh order page it forwards the unpaid order to PendingPayOrderActivity and closes
     * this screen. On the pending page it only logs, so the user can pay again. It needs both the
     * stored pay Intent and a non-blank bill number; without either it shows a toast and stays.
     */
    private fun handleUnpaidOrder() {
        dismissLoadingDialog()
        if (!isPendingPage && !isHostFinishing()) {
            val payIntent = mPayIntent
            if (payIntent == null) {
                Logger2.w(TAG, "handleUnpaidOrder, navigate to pending page failed: pay intent is null")
                ToastUtil.show(getString(R.string.pay_order_status_check_failed))
                return
            }
            val billNo = chargeInfo?.order?.billNo?.trim().orEmpty()
            if (billNo.isEmpty()) {
                Logger2.w(TAG, "handleUnpaidOrder, navigate to pending page failed: billNo is empty")
                ToastUtil.show(getString(R.string.pay_order_status_check_failed))
                return
            }

            Logger2.i(
                TAG,
                "handleUnpaidOrder, navigate to pending page: orderId=${chargeInfo?.orderId ?: ""}, billNo=$billNo, fromPage=$fromPage"
            )
            // Copying the bundle leaves the original Intent untouched. The current meal_num is
            // stored so that the pending page's readIntentArguments reads the count that was
            // actually ordered.
            val extra = payIntent.getBundleExtra("bundle")?.let { Bundle(it) } ?: Bundle()
            extra.putInt("meal_num", mealNum)
            val pendingIntent = Intent(requireContext(), PendingPayOrderActivity::class.java).apply {
                putExtras(payIntent)
                putExtra("bundle", extra)
                putExtra("orderId", chargeInfo?.orderId)
                putExtra("amount", chargeInfo?.amount)
                // readIntentArguments reads these two extras on the new page to rebuild
                // chargeInfo.order with just this bill number.
                putExtra("pending_page", true)
                putExtra("pending_bill_no", billNo)
            }
            startActivity(pendingIntent)
            quitAll()
            return
        }
        Logger2.i(
            TAG,
            "handleUnpaidOrder, stay on pending page: orderId=${chargeInfo?.orderId ?: ""}"
        )
    }

    /**
     * The reference is cleared even when the dialog was not dismissed, so the next loading request
     * creates a new one.
     */
    private fun dismissLoadingDialog() {
        mLoadingDialog?.let { dismissDialogSafely(it) }
        mLoadingDialog = null
    }

    private fun initObservers() {
        // A new order from getPhoneBuy replaces the order id and amount. mealNum is synced so the
        // next confirmPay sees no count change, and requestPayOrder(true) unifies it and calls
        // confirmPay by itself.
        payViewModel.getPhoneBuyLiveData.observeState(viewLifecycleOwner) {
            onSuccess { payBean ->
                // 以新建的订单继续支付
                chargeInfo?.apply {
                    orderId = payBean?.orderId
                    amount = payBean?.amount
                }
                mealNum = currentMealCount()
                requestPayOrder(true)
            }
            onFailed {
                dismissLoadingDialog()
            }
            onError {
                dismissLoadingDialog()
            }
        }
        // Ignored after success or while the host is finishing. Paid goes through onVerified like
        // any other success; Empty goes through handleUnpaidOrder.
        payViewModel.orderStatusLiveData.observe(viewLifecycleOwner) { orderStatus ->
            if (isHostFinishing() || mIsPaySuccess) {
                Logger2.w(
                    TAG,
                    "order status checked: skipped, hostFinishing=${isHostFinishing()}, mIsPaySuccess=$mIsPaySuccess"
                )
                return@observe
            }
            dismissLoadingDialog()
            when (orderStatus) {
                is PayState.Paid -> {
                    Logger2.i(
                        TAG,
                        "order status checked: paid, orderId=${orderStatus.order.id}, status=${orderStatus.order.status}"
                    )
                    onVerified()
                }

                is PayState.Empty -> {
                    Logger2.i(
                        TAG,
                        "order status checked: unpaid, orderId=${chargeInfo?.orderId
                            ?: ""}, pendingPage=$isPendingPage"
                    )
                    handleUnpaidOrder()
                }
            }
        }
        // Game pools are observed under the same condition that onViewCreated uses to query them.
        if (!isPendingPage && fromPage == 1) {
            payViewModel.gamePoolList.observe(
                viewLifecycleOwner, ::renderGamePools
            )
        }
    }

    /**
     * Nothing is read unless the argument Intent carries a "uid" extra; otherwise every field
     * keeps its default and chargeInfo stays null.
     */
    private fun readIntentArguments() {
        arguments?.getParcelable<Intent>(EXTRA_DATA_KEY)?.let {
            if (it.hasExtra("uid")) {
                mPayIntent = it
                isPendingPage = it.getBooleanExtra("pending_page", false)
                chargeInfo = ChargeInfo.readFromIntent(it)
                // On the pending page the order is a new Order holding only the bill number passed
                // by handleUnpaidOrder, which is enough for confirmPay's null check to pass.
                if (isPendingPage && chargeInfo != null) {
                    chargeInfo?.order = ChargeInfo.Order().apply {
                        billNo = it.getStringExtra("pending_bill_no").orEmpty()
                    }
                }
                if (it.hasExtra("bundle")) {
                    it.getBundleExtra("bundle")?.let { bundle ->
                        mealNum = bundle.getInt("meal_num", 1)
                        fromPage = bundle.getInt("from_page", 1)
                        isPayCountLimit = bundle.getBoolean("pay_count_limit")
                        mealPrice = bundle.getFloat("meal_price", -1f)
                        tierPrices =
                            bundle.getParcelableArrayList<ObdeZaPriceBean.TierPrice>("meal_tier_prices")
                                ?: emptyList()
                        // getInt returns 0 when the key is missing, so the price id and meal_type
                        // default to 0 rather than -1.
                        mPriceId = bundle.getInt("pay_price_id")
                        mDeviceIds = bundle.getString("device_ids").orEmpty()
                        mealDiscount = bundle.getFloat("meal_discount")
                        val explicitOriginalPrice = bundle.getFloat("meal_original_price", -1f)
                        // A positive explicit original price wins. Otherwise price plus discount
                        // is used: a mealPrice of 30 with a discount of 5 gives 35.
                        originalUnitPrice = if (explicitOriginalPrice > 0f) {
                            explicitOriginalPrice
                        } else {
                            mealPrice + mealDiscount
                        }
                        checkType = bundle.getInt("meal_type")
                        changeDeviceNumber = bundle.getInt("change_device_number")
                        changeOldCard = bundle.getParcelable("change_device_old_card_type")
                        changeNewCard = bundle.getParcelable("change_device_new_card_type")
                        // meal_type reads as 0 when absent, so this fallback to the new card type
                        // applies only when a negative value was stored.
                        if (checkType < 0) {
                            checkType = changeNewCard?.cardType ?: -1
                        }
                    }
                }
            }
        }
    }

    /**
     * Has a side effect: it stores the new id, so a second call with the same selection returns
     * false. For example, a stored 0 and a selected pool 5 give true, then false. When fromPage is
     * not 1 the id is always 0.
     */
    private fun isGamePoolIdChanged(): Boolean {
        val newGamePoolId = if (fromPage == 1) selectedGamePoolId() else 0
        val changed = mGamePoolId != newGamePoolId
        mGamePoolId = newGamePoolId
        return changed
    }

    private fun showWeChatNotInstalled() {
        ToastUtil.show("未安装微信，请检查后重试")
    }

    private val hasChangeDeviceInfo: Boolean
        get() = changeDeviceNumber > 0 && changeOldCard != null && changeNewCard != null

    /**
     * Also reports finishing when the fragment is detached or has no activity, and when a parent
     * fragment exists but is no longer added; a null parent does not count.
     */
    protected fun isHostFinishing(): Boolean {
        if (!isAdded) return true
        val host = activity ?: return true
        return host.isFinishing || host.isDestroyed || parentFragment?.isAdded == false
    }

    /**
     * Reports a PayExecption with code 2 and the bill number, or an empty string when there is no
     * order; it is skipped once payment has succeeded.
     */
    private fun notifyPayCancelled() {
        if (mIsPaySuccess) {
            Logger2.w(TAG, "notifyPayCancelled skipped: payment already succeeded")
            return
        }
        Logger2.i(
            TAG,
            "notifyPayCancelled: orderId=${chargeInfo?.orderId ?: ""}, billNo=${chargeInfo?.order?.billNo
                ?: ""}, payType=$payType"
        )
        PayApiImpl2.notifyResult(
            0,
            payType,
            chargeInfo?.order?.billNo ?: "",
            PayExecption(2, "支付取消")
        )
    }

    /** 打开云手机会员许可协议 */
    private fun openVipAgreement() {
        // Opens the agreement page through the app navigator with a localized title.
        val url = AgreementConfig.getVipAgreement()
        ActivityRouter.navigator.openWebPage(
            url,
            getString(R.string.string_ld_vip_agreement_title),
            false
        )
    }

    /**
     * Codes -1 and -3 replace errorDesc with fixed text before showing the failure screen, and -2
     * shows the caller's message. -4 reports code 4 with the order dump and closes without a
     * result screen. Any other code only stores the message.
     */
    private fun onPayError(errorCode: Int, errorMessage: String?) {
        Logger2.i(TAG, "payFail: errorCode=$errorCode, $errorMessage")
        errorDesc = errorMessage
        when (errorCode) {
            -1 -> {
                val string = "网络连接失败，请检查网络设置"
                errorDesc = string
                showFailureResult(string)
            }

            -2 -> showFailureResult(errorDesc)
            -3 -> {
                val string =
                    "响应国家 \"青少年防沉迷\" 政策号召，对未成年人充值行为进行限制，你当前订单额度已超过限制！"
                errorDesc = string
                showFailureResult(string)
            }

            -4 -> {
                // Only OrderStatusTask calls this, and it does so after confirming that chargeInfo
                // is non-null.
                val billNo = if (chargeInfo!!.order == null) "" else chargeInfo!!.order.billNo
                PayApiImpl2.notifyResult(
                    0, payType, billNo, PayExecption(
                        4, "$errorDesc" + "\n订单参数：" + chargeInfo!!.dump()
                    )
                )
                quitAll()
            }
        }
    }

    /**
     * Stops polling but keeps the query thread alive; onDestroy releases it.
     */
    private fun cancelChargeQuery() {
        mChargeQueryTask?.stopPolling()
    }

    /**
     * Every exit path ends here, so polling stops before the parent or activity is told to close.
     */
    private fun quitAll() {
        Logger2.i(
            TAG,
            "quitAll: orderId=${chargeInfo?.orderId ?: ""}, pendingPage=$isPendingPage"
        )
        cancelChargeQuery()
        finishHost()
    }

    /**
     * Called from onViewCreated with chargeInfo, only when chargeInfo exists.
     */
    abstract fun renderOrder(order: ChargeInfo)

    abstract fun renderPayTypes(initInfo: ChargeInfo)

    /**
     * Receives the game pool LiveData values; it is observed only for fresh orders when fromPage
     * is 1.
     */
    open fun renderGamePools(pools: List<PriceDataSet.GamePool>?) = Unit

    /**
     * Called right after renderOrder when the screen shows a pending order.
     */
    open fun renderPendingMode(initInfo: ChargeInfo) = Unit

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    /**
     * Read only when fromPage is 1; for other pages the game pool id is forced to 0.
     */
    abstract fun selectedGamePoolId(): Int

    /**
     * confirmPay compares it with mealNum to decide whether a new order must be created.
     */
    abstract fun currentMealCount(): Int

    abstract val closeView: View

    abstract val payButton: View

    abstract val agreementView: View

    abstract val safeguardView: View

    abstract fun renderPrice(price: Float)

    /**
     * Runs from onViewCreated, so the abstract views must already exist after createView.
     */
    private fun bindListeners() {
        closeView.setOnClickListener { requestClose() }
        payButton.setOnClickListener { confirmPay() }
        agreementView.setOnClickListener { openVipAgreement() }
        safeguardView.setOnClickListener { showVipAgreementPayDialog() }
        bindSpecificListeners()
    }

    open fun bindSpecificListeners() = Unit

    /**
     * Shared by the close view and the back press callback. The pending page asks before
     * cancelling, and the fresh page abandons at once.
     */
    private fun requestClose() {
        if (isPendingPage) {
            showCancelPendingOrderDialog()
        } else {
            onPayAbandoned()
        }
    }

    /**
     * autoPay true makes a successful unify call confirmPay; false only reselects the default pay
     * type.
     */
    private fun requestPayOrder(autoPay: Boolean) {
        OrderStatusTask(autoPay).executeOnExecutor(Executors.newCachedThreadPool())
    }

    /**
     * Saves the chosen type as the next default, except for type 6 and while the host is
     * finishing.
     */
    private fun reportPaySuccess() {
        if (payType != 6 && !isHostFinishing() ) {
            // 用户选择支付类型最新变换
            PayPrefs.setDefaultWay(requireContext(), payType)
        }
    }

    /**
     * The server cancel is requested only for a non-blank id other than "0", and its result is
     * ignored. The cancel is reported and the screen closes either way.
     */
    private fun cancelPendingOrder() {
        val orderId = chargeInfo?.orderId?.trim().orEmpty()
        Logger2.i(TAG, "cancelPendingOrder: orderId=$orderId")
        if (orderId.isNotEmpty() && orderId != "0") {
            PayOrderCancelHelper.cancel(orderId) { _, _ -> }
        }
        notifyPayCancelled()
        quitAll()
    }

    /**
     * Runs on every resume and on payFail. The flag is cleared before the check, so a second
     * resume does not repeat it. An empty or "0" order id skips the server and goes straight to
     * the unpaid handling.
     */
    private fun checkOrderStatusAfterPaymentReturn() {
        if (isHostFinishing() || mIsPaySuccess || !mHasClickedPay) {
            Logger2.w(
                TAG,
                "checkOrderStatusAfterPaymentReturn: skipped, hostFinishing=${isHostFinishing()}, mIsPaySuccess=$mIsPaySuccess, mHasClickedPay=$mHasClickedPay"
            )
            return
        }
        mHasClickedPay = false
        val orderId = chargeInfo?.orderId?.trim().orEmpty()
        Logger2.i(
            TAG,
            "checkOrderStatusAfterPaymentReturn: check payment result, orderId=$orderId, pendingPage=$isPendingPage"
        )
        if (orderId.isEmpty() || orderId == "0") {
            Logger2.w(TAG, "checkOrderStatusAfterPaymentReturn: invalid orderId=$orderId")
            handleUnpaidOrder()
            return
        }
        // The loading dialog is dismissed by the orderStatusLiveData observer.
        mLoadingDialog = showLoading(getString(R.string.pay_order_status_checking))
        payViewModel.checkOrderStatus(orderId)
    }

    /**
     * Only the negative "cancel order" button has a handler here; onDismiss frees the slot so the
     * dialog can be shown again.
     */
    private fun showCancelPendingOrderDialog() {
        if (mCancelConfirmDialog != null || isHostFinishing()) {
            return
        }
        Logger2.i(TAG, "showCancelPendingOrderDialog: orderId=${chargeInfo?.orderId ?: ""}")
        mCancelConfirmDialog =
            NormalAlertDialog.Builder().tag(ORDER_CANCEL_CONFIRM_KEY).title(getString(R.string.pay_order_abandon_payment_title))
                .content(getString(R.string.pay_order_abandon_payment_content))
                .negativeText(getString(R.string.common_cancel_order))
                .positiveText(getString(R.string.common_continue_to_pay))
                .positiveTextColor(Color.WHITE)
                .positiveBackgroundColor(getResColor(R.color.common_00D9C5)).onNegativeClick {
                    cancelPendingOrder()
                }.onDismiss {
                    mCancelConfirmDialog = null
                }.build()
        mCancelConfirmDialog?.show(requireActivity())
    }

    /**
     * When the host is already finishing it only closes, without reporting a cancel.
     */
    private fun onPayAbandoned() {
        if (isHostFinishing()) {
            finishHost()
        } else {
            notifyPayCancelled()
            quitAll()
        }
    }

    /**
     * On a fresh page a new order is requested when the meal count changed, the game pool changed
     * or no order exists yet. For example, mealNum 1 and a selection of 3 lead to getPhoneBuy; its
     * observer sets mealNum to 3 and calls back here, and now the payment starts.
     */
    fun confirmPay() {
        if (payType == 1 && !EnvChecker.isWeChatInstalled(
                requireContext()
            )
        ) {
            Logger2.w(TAG, "confirmPay: wechat not installed, return")
            showWeChatNotInstalled()
            return
        }
        Logger2.i(
            TAG,
            "confirmPay: orderId=${chargeInfo?.orderId ?: ""}, pendingPage=$isPendingPage"
        )
        if (!isPendingPage) {
            val currentMealCount = currentMealCount()
            // Both the amount and the order id must be non-blank for the existing order to be
            // reused.
            val orderReady = !chargeInfo?.amount.isNullOrBlank() && !chargeInfo?.orderId.isNullOrBlank()
            // Because of short-circuiting, isGamePoolIdChanged runs and updates mGamePoolId only
            // when the meal count is unchanged.
            if (mealNum != currentMealCount || isGamePoolIdChanged() || !orderReady) {
                Logger2.i(
                    TAG,
                    "confirmPay: create order, fromPage=$fromPage, count=$currentMealCount, gamePoolId=$mGamePoolId, orderReady=$orderReady"
                )
                // This loading dialog is cancelable, and cancelling it abandons the payment
                // through onPayAbandoned.
                mLoadingDialog = showLoading("正在获取订单", true)
                if (fromPage == 2) {
                    payViewModel.renewDevices(mPriceId, mDeviceIds)
                } else {
                    payViewModel.getPhoneBuy(mPriceId, currentMealCount, mGamePoolId)
                }
                return
            }
        }
        // The order is filled in by OrderStatusTask after a unify call, or from the pending bill
        // number.
        if (chargeInfo?.order != null) {
            startPayment(payType)
        } else {
            Logger2.w(TAG, "confirmPay: 下单失败")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentArguments()
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment starts.
        mResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                quitAll()
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val resultData = result.data!!
                    val billNo = chargeInfo?.order?.billNo ?: ""
                    if (resultData.getBooleanExtra("success", true)) {
                        PayApiImpl2.notifyResult(0, payType, billNo, null)
                    } else {
                        PayApiImpl2.notifyResult(
                            0, payType, billNo, PayExecption(
                                3, """
                                $errorDesc
                                订单参数：${chargeInfo!!.dump()}
                                """.trimIndent()
                            )
                        )
                    }
                }
            }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = createView(inflater, container)

    override fun onDestroy() {
        // Stops the polling thread so no poll outlives the fragment.
        mChargeQueryTask?.release()
        mChargeQueryTask = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Resume is where the app returns from the external payment, so the order status is
        // checked here.
        checkOrderStatusAfterPaymentReturn()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-empty payHost replaces the global PayConfig.baseUrl for every later request.
        chargeInfo?.payHost?.takeIf(String::isNotEmpty)?.let { PayConfig.baseUrl = it }
        // Bound to the view lifecycle so back presses reach requestClose only while the view
        // exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { requestClose() }
        bindListeners()
        initObservers()
        // The first available channel becomes payType before the log and before any order is
        // unified.
        selectDefaultPayType()
        Logger2.i(
            TAG,
            "onViewCreated: fromPage=$fromPage, pendingPage=$isPendingPage, orderId=${chargeInfo?.orderId
                ?: ""}, amount=${chargeInfo?.amount ?: ""}, payType=$payType"
        )
        chargeInfo?.let {
            renderOrder(it)
            if (isPendingPage) {
                renderPendingMode(it)
            }
        }
        // Pages other than 1 and 2 unify the order now without auto-paying; pages 1 and 2 create
        // their order on confirmation.
        if (!isPendingPage && (fromPage != 1 && fromPage != 2)) {
            requestPayOrder(false)
        }
        if (!isPendingPage && fromPage == 1) {
            payViewModel.queryGamePoolList(checkType)
        }
    }

    /**
     * Shows a QR code for the bill number and starts the charge query. The task is created once
     * with a Handler on the calling thread's looper, so its success callback runs on that thread.
     * Polling restarts on every call.
     */
    override fun onCancel() {
        Logger2.i(
            TAG,
            "showChargeScan:"
        )
        mScanDialog = ScanDialog(requireActivity())
        mScanDialog!!.showQrCode(chargeInfo!!.order!!.billNo, "0_0", PayConfig.getBaseUrl())
        if (mChargeQueryTask == null) {
            mChargeQueryTask = ChargeQueryTask()
            // Android使用Handler显示UI结果
            val handler = Handler()
            mChargeQueryTask!!.startCharge(handler, chargeInfo!!)
        }
        mChargeQueryTask!!.startPolling()
    }

    override fun onNotice(message: String?) {
        Logger2.i(TAG, "payAlert: $message")
        // The message is shown in a failed-payment dialog.
        PayResultHelper.showPayFailedDialog(requireActivity(), message)
    }

    /**
     * Idempotent: only the first call while the host is alive closes the scan and WeChat dialogs,
     * saves the default type and shows success.
     */
    override fun onVerified() {
        Logger2.i(TAG, "paySuccess: wx isPaySuccess=$mIsPaySuccess, hostFinishing=${isHostFinishing()}")
        if (mIsPaySuccess || isHostFinishing()) {
            return
        }
        mIsPaySuccess = true
        mScanDialog?.let { dismissDialogSafely(it) }
        mWeChatH5PayDialog?.let { dismissDialogSafely(it) }
        reportPaySuccess()
        showSuccessResult()
    }


    /**
     * The failure is not shown directly; the order status check decides between success and the
     * unpaid path.
     */
    override fun payFail(message: String?) {
        Logger2.i(TAG, "payFail: $message")
        // 返回checkOrderStatusAfterPaymentReturn检测订单状态
        checkOrderStatusAfterPaymentReturn()
    }

    override fun paySuccess(tradeNo: String?) {
        Logger2.i(TAG, "paySuccess: zfb isPaySuccess=$mIsPaySuccess")
        // Shares the mIsPaySuccess guard with onVerified, so whichever path arrives first wins.
        if (!mIsPaySuccess  && !isHostFinishing() ) {
            mIsPaySuccess = true
            reportPaySuccess()
            showSuccessResult()
        }
    }

    override fun onPayTypeSelected(type: Int) {
        // The type is stored even when WeChat is missing; confirmPay checks again and refuses to
        // pay.
        payType = type
        if (type == 1 && !EnvChecker.isWeChatInstalled(
                requireContext()
            )
        ) {
            showWeChatNotInstalled()
        }
    }

    /**
     * An empty or null chargeList leaves payType unchanged.
     */
    private fun selectDefaultPayType() {
        chargeInfo?.chargeList?.firstOrNull()?.let { payType = it }
    }

    private fun showFailureResult(message: String?) {
        if (isHostFinishing()) {
            return
        }
        val launcher = mResultLauncher ?: return
        // An empty or null message is replaced by a generic failure text.
        launcher.launch(
            PayResultHelper.createResultIntent(
                requireActivity(),
                false,
                if (message.isNullOrEmpty()) {
                    "本次订单支付失败，请尝试重新支付"
                } else {
                    message
                }
            )
        )
    }

    /**
     * A cancelable dialog ends the payment through onPayAbandoned when it is cancelled; a
     * non-cancelable one has no cancel listener.
     */
    private fun showLoading(message: String, cancelable: Boolean = false): Dialog {
        val dialog = DialogHelper.createLoadingDialog(requireContext(), message, cancelable)
        if (cancelable) {
            dialog.setOnCancelListener { onPayAbandoned() }
        }
        return dialog
    }

    /**
     * A parent fragment implementing OnConfirmListener is preferred over the activity; with
     * neither, the activity is finished.
     */
    private fun finishHost() {
        val confirmListener = parentFragment as? OnConfirmListener
            ?: activity as? OnConfirmListener
        if (confirmListener != null) {
            confirmListener.onConfirm()
        } else {
            activity?.finish()
        }
    }

    /**
     * Dismisses only a dialog that is showing and only while the host is alive; otherwise the
     * dialog is left alone.
     */
    private fun dismissDialogSafely(dialog: Dialog) {
        if (dialog.isShowing && !isHostFinishing()) {
            dialog.dismiss()
        }
    }


    /**
     * Inner so it can read and update chargeInfo and the loading dialog. The loading dialog from
     * confirmPay is reused if it is still set.
     */
    @SuppressLint("StaticFieldLeak")
    inner class OrderStatusTask(private val autoPay: Boolean) : AsyncTask<Int, Void, String?>() {
        override fun onPreExecute() {
            if (mLoadingDialog == null) {
                mLoadingDialog = showLoading("正在获取订单", true)
            }
            super.onPreExecute()
        }

        /**
         * Returns the raw server response, or null when there is no chargeInfo.
         */
        override fun doInBackground(vararg params: Int?): String? {
            val order = chargeInfo ?: return null
            return PayApi.getInstance().unifiedOrder(order)
        }

        /**
         * An empty response maps to -1. A parsed order in state 0 continues to pay or reselects
         * the type. Any other state, or -2 when parsing gave no order, goes to onPayError.
         */
        override fun onPostExecute(result: String?) {
            if (isHostFinishing()) {
                return
            }
            val order = chargeInfo ?: return
            dismissLoadingDialog()
            if (result.isNullOrEmpty()) {
                onPayError(-1, "网络连接失败，请检查网络设置")
            } else {
                order.order = PayApi.getInstance().parseChargeOrder(result)
                val parsedOrder = order.order
                if (parsedOrder != null && parsedOrder.state == 0) {
                    if (autoPay) {
                        confirmPay()
                    } else {
                        selectDefaultPayType()
                    }
                } else {
                    onPayError(parsedOrder?.state ?: -2, "服务器订单错误！")
                }
            }
        }
    }

    /**
     * A message with what 0 runs one charge query on the background thread and what 1 cancels
     * pending queries. startCharge builds the thread only once.
     */
    inner class ChargeQueryTask {
        private var mQueryThread: HandlerThread? = null
        private var mPollHandler: Handler? = null
        private var mPolling = false
        fun startCharge(uiHandler: Handler, charge: ChargeInfo) {
            if (mPollHandler != null) {
                return
            }
            // A background-priority thread, so network polling stays off the UI thread.
            mQueryThread = HandlerThread("charge_query", Process.THREAD_PRIORITY_BACKGROUND)
            mQueryThread!!.start()
            mPollHandler = object : Handler(mQueryThread!!.looper) {
                override fun handleMessage(msg: Message) {
                    val what = msg.what

                    if (what == 0) {
                        // Removing queued queries first keeps a single query chain active.
                        mPollHandler!!.removeMessages(0)
                        val raw = PayApi.getInstance().charge(charge)
                        var code = -1
                        if (raw != null) {
                            val data = Query.readXmlDataQuery(raw)
                            // State 0 means paid. Success is posted to the UI handler and no
                            // further query is scheduled.
                            if (data != null && data.state == 0) {
                                code = 0
                                uiHandler.post { onVerified() }
                            }
                        }
                        //如果因网络等原因导致第一次不成功，后面则不停的去轮询，直到成功！！！
                        if (code != 0) {
                            if (isWeChatReturn) {
                                queryCount++
                            }
                            // 微信返回后查询超过20次，重新弹出微信支付确认框
                            if (queryCount > 20) {
                                isWeChatReturn = false
                                queryCount = 0
                                mQueryDialog?.let { dismissDialogSafely(it) }
                                uiHandler.post {
                                    createWeChatDialog()
                                }
                            }
                            mPollHandler?.sendEmptyMessageDelayed(0, 1000)
                        }
                    } else if (what == 1) {
                        mPollHandler?.removeMessages(0)
                    }
                }
            }
        }

        /**
         * A false callback reports a cancel and closes. A true callback starts counting failed
         * polls and shows a cancelable status loading dialog.
         */
        private fun createWeChatDialog() {
            mWeChatH5PayDialog = WeChatH5PayDialog(
                requireActivity(),
            ) { isFinish: Boolean ->
                if (!isFinish) {
                    notifyPayCancelled()
                    quitAll()
                } else {
                    isWeChatReturn = true
                    dismissDialogSafely(mWeChatH5PayDialog!!)
                    mQueryDialog = showLoading("正在查询订单状态...", true)
                }
            }
        }

        /** Release the thread */
        fun release() {
            // Stops polling, then lets the thread finish its current message before quitting. Both
            // references are cleared, so startCharge could build a new thread.
            stopPolling()
            mQueryThread?.quitSafely()
            mQueryThread = null
            mPollHandler = null
        }


        /** Start polling query */
        fun startPolling() {
            // The first query runs 3.5 seconds after starting. Calls while already polling are
            // ignored, and if startCharge never ran, nothing is sent.
            if (!mPolling) {
                mPolling = true
                mPollHandler?.sendEmptyMessageDelayed(0, 3500)
            }
        }

        /** Stop querying */
        fun stopPolling() {
            // Clearing the flag lets a later startPolling start again.
            mPolling = false
            if (mPollHandler != null) {
                mPollHandler!!.removeMessages(0)
            }
        }
    }
}
