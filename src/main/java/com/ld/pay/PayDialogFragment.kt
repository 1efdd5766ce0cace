/*
 * Shows a bottom payment sheet for an order passed in as an Intent, fetches the server order in
 * the background, and takes the user through choosing a pay type, quantity and game pool before
 * paying. The order is fetched by ChargeTask through PayApi.unifiedOrder, and the result is stored
 * back into mChargeInfo.order; confirmPay then either starts a PaymentThread on that order or asks
 * PayViewModel for a new one when quantity or pool changed. Results come back through the callback
 * overrides and the QueryChargeResult poller, are shown on a result activity started by
 * mResultLauncher, and are reported through PayApiImpl2.notifyResult before quitAll closes the
 * sheet. parseArguments must run before the view is built, because every later step reads the
 * fields it fills.
 */
package com.ld.pay

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.navigation.ActivityRouter
import app.pay.PayApi
import app.pay.PayCallback
import app.pay.PayConfig
import app.pay.PaymentThread
import app.pay.model.PayApiImpl2
import app.pay.model.PayResultHelper
import app.pay.support.EnvChecker
import app.pay.support.PayPrefs
import app.pay.support.PriceFormat

import com.hjq.permissions.XXPermissions
import com.ld.dialog.dialog.NormalAlertDialog
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_common.bean.CardTypeBean
import com.ld.lib_common.bean.PriceDataSet
import com.ld.lib_common.decoration.GridItemMarginDecoration
import com.ld.lib_common.helper.getResColor
import com.ld.pay.adapter.GamePoolAdapter
import com.ld.pay.adapter.LdPayAdapter
import com.ld.pay.api.PayExecption
import com.ld.pay.databinding.DialogPayBinding
import com.ld.pay.databinding.DialogPayWidgetGamePoolBinding
import com.ld.pay.entry.ChargeInfo
import com.ld.pay.entry.Query
import com.ld.pay.view.ScanDialog
import com.ld.pay.view.WeChatH5PayDialog

import com.ld.sdk.charge.util.DialogHelper
import common.AgreementConfig
import listener.ChannelSelectListener
import logging.Logger2
import util.ToastUtil

import java.util.concurrent.Executors

/**
 * This instance is handed to LdPayAdapter and to PaymentThread, which call back into the overrides
 * below for pay-type choice and payment outcome.
 */
class PayDialogFragment : DialogFragment(), ChannelSelectListener, PayCallback {

    companion object {
        const val TAG = "PayDialogFragment"

        @JvmStatic
        fun show(activity: FragmentActivity, tag: String, data: Intent) {
            PayDialogFragment().apply {
                arguments = bundleOf("data" to data)
            }.show(activity.supportFragmentManager, tag)
        }
    }

    /**
     * Holds the text from the last handlePayError call; onActivityResult puts it into the failure
     * report sent to PayApiImpl2.
     */
    private var errorDesc: String? = null
    private lateinit var mBinding: DialogPayBinding

    /**
     * 从页面传来的支付信息数据
     */
    private var mChargeInfo: ChargeInfo? = null

    /**
     * 套餐名称
     */
    private var mMealName: String? = null

    /**
     * 套餐优惠
     */
    private var mMealDiscount = 0f

    /**
     * 购买数量是否受限
     */
    private var mIsPayCountLimit = false

    /**
     * 套餐数量
     */
    private var mMealNum = 1

    /**
     * 套餐单价，-1表示使用套餐总价
     */
    private var mSinglePrice = -1f

    /**
     * 套餐种类标识
     */
    private var mCheckType = -1

    /**
     * 套餐逻辑id
     */
    private var mPriceId = 0

    /**
     * 支付方式
     */
    private var mPayType = 0

    /**
     * 游戏池选中ID
     */
    private var mLastGamePoolCount = 0

    /**
     * 1: 购买
     * 2: 续费
     */
    private var mFromPage = 1

    /**
     * 查询支付结果
     */
    private var mQueryChargeResult: QueryChargeResult? = null

    /**
     * 是否支付成功的标志位
     */
    private var mIsPaySuccess = false

    /**
     * 是否已退出支付流程
     */
    private var mIsResultData = false

    /**
     * 微信H5支付
     */
    private var mWeChatH5PayDialog: WeChatH5PayDialog? = null

    /***
     * 扫码支付
     */
    private var mScanDialog: ScanDialog? = null

    /**
     * 或得Activity返回结果
     */
    private var mResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 是否从微信返回
     */
    private var mIsWeChatReturn = false

    /**
     * 是否已查的次数
     */
    private var mQueryCount = 0

    /**
     * "正在查询订单状态"loading
     */
    private var mQueryDialog: Dialog? = null

    /**
     * 普通loading
     */
    private var mLoadingDialog: Dialog? = null

    /**
     * 差价支付设备台数，大于0表示是换设备来支付差价
     */
    private var mChangeDeviceNumber = 0

    /**
     * 差价支付，旧设备卡型
     */
    private var mChangeOldCard: CardTypeBean.Type? = null

    /**
     * 差价支付，新设备卡型
     */
    private var mChangeNewCard: CardTypeBean.Type? = null

    /**
     * Created on first use; the same adapter feeds the grid and answers the selected pool id in
     * isGamePoolIdChanged.
     */
    private val mGamePoolAdapter by lazy {
        GamePoolAdapter()
    }

    /**
     * Scoped to this fragment; its live data drives the re-order flow in initObservers.
     */
    private val mPayViewModel by viewModels<PayViewModel>()

    private val buyDetailBinding
        get() = mBinding.buyDetailsBinding

    /**
     * 选中的游戏池是否有变化
     */
    private fun isGamePoolIdChanged(): Boolean {
        // The pre-install check icon is what marks the game pool option as chosen; when it is
        // hidden the selection counts as 0.
        val visible = mBinding.gamePoolBinding.ivPreInstallSelect.isVisible
        val count = if (visible) {
            mGamePoolAdapter.getSelectedGamePoolId()
        } else {
            0
        }
        // This call also stores the current value, so a second call with no change returns false.
        // Example: stored 0, pre-install chosen with pool 5 gives true and stores 5; the next call
        // gives false.
        val ret = mLastGamePoolCount != count
        mLastGamePoolCount = count
        return ret
    }

    private fun stopQuery() {
        // Does nothing when polling was never set up, which is the case unless onCancel has run.
        mQueryChargeResult?.stop()
    }

    private fun quitAll() {
        stopQuery()
        mIsResultData = true
        // Allows dismissal after state is saved, since quitAll can be reached from result and
        // network callbacks.
        dismissAllowingStateLoss()
    }

    private fun requestInstalledAppsPermission() {
        XXPermissions.with(this)
            .permission("com.android.permission.GET_INSTALLED_APPS")
            .request(null)
    }

    private fun reportPayType() {
        // Pay type 6 is never saved as the default way; other types are saved only while the
        // activity is not finishing.
        if (mPayType == 6) {
            return
        }
        activity?.run {
            if (!isFinishing) {
                PayPrefs.setDefaultWay(activity, mPayType)
            }
        }
    }

    private fun setListeners() {
        mBinding.ivClose.setOnClickListener { onDismissClick(it) }
        // The pay button and the agreement dialog's confirm both lead to confirmPay.
        mBinding.bottomBinding.btnPay.setOnClickListener {
            onConfirmButtonClick(it)
        }
        mBinding.bottomBinding.tvVipAgreement.setOnClickListener {
            onVipAgreementClick(it)
        }
        mBinding.bottomBinding.llPaySafeguard.setOnClickListener {
            showPayAgreementDialog(it)
        }
        buyDetailBinding.payCountView.setOnCountChangedListener {
            onGamePoolCountChanged(it)
        }
        mBinding.gamePoolBinding.run {
            // 切换选项的选中状态
            val setCheck: (View, ImageView, Boolean) -> Unit =
                { button: View, icon: ImageView, select: Boolean ->
                    button.isSelected = select
                    icon.isVisible = select
                }
            btnNormal.setOnClickListener { onNormalCheckClick(setCheck, this, it) }
            btnPreInstall.setOnClickListener { onPreInstallCheckClick(setCheck, this, it) }
        }
        // Toggling changes the adapter's selected id, which confirmPay picks up through
        // isGamePoolIdChanged.
        mGamePoolAdapter.setOnItemClickListener { _, pos ->
            mGamePoolAdapter.toggleSelect(pos)
        }
    }

    private fun setViews() {
        // Without charge info (no "uid" extra) the sheet keeps its layout defaults and nothing is
        // bound.
        val chargeInfo = mChargeInfo ?: return
        val amount = chargeInfo.amount
        val priceText = PriceFormat.formatPrice(amount.toFloat())
        mBinding.tvPriceLarge.text = priceText

        if (mMealDiscount > 0) {
            mBinding.run {
                tvDiscountLabel.visibility = View.VISIBLE
                tvDiscount.visibility = View.VISIBLE
                // The shown discount is per unit times count, e.g. 2.5 off with 3 units shows
                // -￥7.50 if PriceFormat uses two decimals.
                tvDiscount.text = "-￥" + PriceFormat.formatPrice(mMealDiscount * mMealNum)
            }
        } else {
            mBinding.run {
                tvDiscountLabel.visibility = View.GONE
                tvDiscount.visibility = View.GONE
            }
        }

        // A negative single price means no unit price was passed, so the order total is shown in
        // its place.
        buyDetailBinding.tvPriceSmall.text = if (mSinglePrice < 0f) {
            "￥" + PriceFormat.formatPrice(amount.toFloat())
        } else {
            "￥" + PriceFormat.formatPrice(mSinglePrice)
        }
        buyDetailBinding.run {
            payCountView.setCount(mMealNum, mIsPayCountLimit)
            tvGoodsNumber.text = "${mMealNum}台"
            tvGoodsName.text = mMealName
            // mFromPage 2 is renewal: the count is shown as fixed text instead of the editable
            // counter.
            tvCountTitle.text = if (mFromPage == 2) {
                "续费数量"
            } else {
                "购买数量"
            }
            if (mFromPage == 1) {
                payCountView.visibility = View.VISIBLE
                tvGoodsNumber.visibility = View.GONE
            } else {
                payCountView.visibility = View.GONE
                tvGoodsNumber.visibility = View.VISIBLE
            }
        }

        initPayType(chargeInfo)

        // Change-device mode replaces the buy details block with the old/new device block.
        if (isFromChangeDevice()) {
            initChangeDeviceView()
        }

        mBinding.gamePoolBinding.rvGames.run {
            // Two columns; the animator is removed so toggling a pool does not play change
            // animations.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            adapter = mGamePoolAdapter
            addItemDecoration(GridItemMarginDecoration(8.dp, 8.dp, 11.dp))
            itemAnimator = null
        }
    }

    private fun showWeChatNotInstalledToast() {
        ToastUtil.show("未安装微信，请检查后重试")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fields are filled here so onViewCreated can use them. The launcher is registered here
        // because result launchers must be registered before the fragment is started.
        parseArguments()
        mResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { onActivityResult(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogPayBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-empty payHost overrides the base URL before the first order request is sent just
        // below.
        mChargeInfo?.payHost?.takeIf { it.isNotEmpty() }?.let {
            PayConfig.setBaseUrl(it)
        }
        // false means a successful fetch only resets the pay type and does not start payment.
        queryOrderStatus(false)
        // The game pool list is loaded only for purchases, not for renewals.
        if (mFromPage == 1) {
            mPayViewModel.queryGamePoolList(mCheckType)
        }
        setListeners()
        initObservers()
        // Runs before setViews so the pay-type adapter is built with the first channel
        // preselected.
        initPayData()
        setViews()
    }

    private fun showSuccessResult() {
        // Change-device payments report success at once and open the exchange page; other payments
        // report from onActivityResult after the result page closes.
        if (isFromChangeDevice()) {
            quitAll()
            PayApiImpl2.notifyResult(
                0,
                mPayType,
                mChargeInfo?.order?.billNo.orEmpty(),
                null
            )
            ActivityRouter.navigator.openExchangeTime()
        } else {
            activity?.run {
                mResultLauncher?.launch(
                    PayResultHelper.createResultIntent(
                        this,
                        true,
                        "本次订单已支付成功，可返回首页查看设备"
                    )
                )
            }
        }
    }

    private fun confirmPay() {
        // The pool check, which also records the current selection, runs only when the count is
        // unchanged. Example: mMealNum 1 and counter 3 causes a re-order for 3; when it succeeds,
        // ChargeTask calls confirmPay again, the counts match, and payment starts.
        if (mMealNum == buyDetailBinding.payCountView.count && !isGamePoolIdChanged()) {
            // An order missing after fetch only logs; the user stays on the sheet.
            if (mChargeInfo?.order == null) {
                Logger2.error(TAG, "confirmPay: 下单失败")
                return
            }
            // Only these pay types start a PaymentThread; for any other value the click does nothing.
            if (mPayType == 1 || mPayType == 2 || mPayType == 3 || mPayType == 4 || mPayType == 6 || mPayType == 7) {
                // WeChat (type 1) is checked again here because onPayTypeSelected only shows a toast and
                // still keeps the selection.
                if (mPayType == 1 && !EnvChecker.isWeChatInstalled(activity)) {
                    showWeChatNotInstalledToast()
                    return
                }
                val payTask = PaymentThread(activity, this, mPayType, mChargeInfo)
                payTask.start()
            }
        } else {
            // 数量或游戏池有变化,重新下单
            mMealNum = buyDetailBinding.payCountView.count
            // Stored in mLoadingDialog so ChargeTask.onPreExecute reuses it instead of opening a
            // second one.
            mLoadingDialog = DialogHelper.createLoadingDialog(context, "正在获取订单", false)
            mPayViewModel.getPhoneBuy(mPriceId, mMealNum, mLastGamePoolCount)
        }
    }

    /**
     * Clears the field so the next ChargeTask creates a fresh dialog.
     */
    private fun hideLoadingDialog() {
        mLoadingDialog?.run {
            dismissSafely(this)
        }
        mLoadingDialog = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Places the window at the bottom, full width, with the slide style, over a transparent
        // background.
        dialog?.window?.attributes?.also {
            it.windowAnimations = R.style.BottomAnimStyle
            it.gravity = Gravity.BOTTOM
            it.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @SuppressLint("SetTextI18n")
    private fun initChangeDeviceView() {
        mBinding.tvTitleLabel.text = "差价支付"
        mBinding.flPayType.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = 8.dp
        }
        buyDetailBinding.root.visibility = View.GONE
        // Non-null is guaranteed only because setViews calls this after isFromChangeDevice
        // returned true.
        val oldCard = mChangeOldCard!!
        val newCard = mChangeNewCard!!
        mBinding.changeDeviceBinding.run {
            root.visibility = View.VISIBLE
            ivOldDevice.setIconByType(oldCard.cardType)
            tvOldModel.text = oldCard.model
            tvOldCount.text = "${mChangeDeviceNumber}台"
            tvOldLabel.showByCardType(oldCard.cardType)
            ivNewDevice.setIconByType(newCard.cardType)
            tvNewModel.text = newCard.model
            tvNewCount.text = "${mChangeDeviceNumber}台"
            tvNewLabel.showByCardType(newCard.cardType)
        }
        // The same device number is shown for both old and new devices, since the number of
        // devices does not change.
        mBinding.changeDeviceBinding.tvChangeNum.text = "$mChangeDeviceNumber"
    }

    private fun initObservers() {
        // A successful re-order is followed by a new order fetch with shouldNavigateOnSuccess
        // true, which ends in confirmPay; failure and error only close the loading dialog.
        mPayViewModel.getPhoneBuyLiveData.observeState(this) {
            onSuccess {
                queryOrderStatus(true)
            }
            onFailed {
                hideLoadingDialog()
            }
            onError {
                hideLoadingDialog()
            }
        }

        mPayViewModel.gamePoolList.observe(this) {
            onGamePoolListChanged(it)
        }
    }

    private fun onGamePoolListChanged(gamePools: List<PriceDataSet.GamePool>?) {
        // A null or empty list hides the whole game pool section.
        mBinding.gamePoolBinding.root.isVisible = !gamePools.isNullOrEmpty()
        mGamePoolAdapter.setList(gamePools)
    }

    private fun parseArguments() {
        // Without the "uid" extra, mChargeInfo stays null and every field keeps its declared
        // default.
        val data : Intent = arguments?.getParcelable("data")?:return
        val hasDataExtras = data.hasExtra("uid")
        if (!hasDataExtras) {
            return
        }

        mChargeInfo = ChargeInfo.readFromIntent(data)

        if (data.hasExtra("bundle")) {
            data.getBundleExtra("bundle")!!.let {
                mMealName = it.getString("meal_name")
                // Missing keys fall back to Bundle defaults: meal_num 1, from_page 1, meal_price
                // -1, and 0 for the other ints, so mCheckType becomes 0, not -1, when the bundle
                // lacks meal_type.
                mMealNum = it.getInt("meal_num", 1)
                mFromPage = it.getInt("from_page", 1)
                mIsPayCountLimit = it.getBoolean("pay_count_limit")
                mSinglePrice = it.getFloat("meal_price", -1f)
                mPriceId = it.getInt("pay_price_id")
                mMealDiscount = it.getFloat("meal_discount")
                mCheckType = it.getInt("meal_type")
                mChangeDeviceNumber = it.getInt("change_device_number")
                mChangeOldCard =
                    it.getParcelable("change_device_old_card_type")
                mChangeNewCard =
                    it.getParcelable("change_device_new_card_type")
            }
        }
    }

    private fun isFromChangeDevice(): Boolean {
        // All three values are needed; a count without both card types is treated as a normal
        // purchase.
        return mChangeDeviceNumber > 0 && mChangeOldCard != null && mChangeNewCard != null
    }

    override fun paySuccess(outTradeNo: String?) {
        // The logged flag is the value before this call; unlike onVerified, this path has no
        // repeat guard.
        Logger2.log(TAG, "paySuccess: zfb isPaySuccess=%b", mIsPaySuccess)
        mIsPaySuccess = true
        reportPayType()
        showSuccessResult()
    }

    override fun onNotice(errorMessage: String?) {
        // Shows a failure dialog but keeps the sheet and its flow open.
        activity?.run {
            PayResultHelper.showPayFailedDialog(this, errorMessage)
        }
    }

    override fun payFail(outTradeNo: String?) {
        showFailureResult(outTradeNo)
    }

    override fun onVerified() {
        Logger2.log(TAG, "paySuccess: wx isPaySuccess=%b", mIsPaySuccess)
        // Polling and the H5 dialog can both lead here, so only the first success is handled.
        if (mIsPaySuccess) {
            return
        }
        mIsPaySuccess = true
        mScanDialog?.run {
            dismissSafely(this)
        }
        mWeChatH5PayDialog?.run {
            dismissSafely(this)
        }
        reportPayType()
        showSuccessResult()
    }

    private fun onDismissClick(view: View) {
        // Closing the sheet reports code 2 with the current bill number, or an empty one when no
        // order exists yet.
        PayApiImpl2.notifyResult(
            0,
            mPayType,
            mChargeInfo?.order?.billNo.orEmpty(),
            PayExecption(2, "支付取消")
        )
        quitAll()
    }

    private fun onConfirmButtonClick(view: View) {
        confirmPay()
    }

    private fun onVipAgreementClick(view: View) {
        ActivityRouter.navigator.openWebPage(AgreementConfig.getVipAgreement(), getString(R.string.string_ld_vip_agreement_title), false)
    }

    private fun showPayAgreementDialog(view: View) {
        NormalAlertDialog.Builder()
            .setCancelText("取消")
            .setConfirmText("确认协议并支付")
            .setLocation(
                NormalAlertDialog.Location.Bottom(
                    16.dp,
                    16.dp
                )
            )
            .setOnConfirmListener { onConfirmPayClick() }
            .setWidth(-1)
            .setConfirmTextColor(getResColor(R.color.common_00D9C5))
            .buildWith { }
            .show(this.requireActivity())
    }

    private fun onConfirmPayClick() {
        confirmPay()
    }

    private fun onGamePoolCountChanged(count: Int) {
        // The large price follows the counter only when a unit price exists. Example: 30 × 2 shows
        // 60; with no unit price the order total stays.
        if (mSinglePrice >= 0f) {
            mBinding.tvPriceLarge.text = PriceFormat.formatPrice(mSinglePrice * count)
        }
        // The discount is recomputed for every count change even while its label is hidden.
        mBinding.tvDiscount.text = "-￥" + PriceFormat.formatPrice(mMealDiscount * count)
    }

    /**
     * 点击普通选项
     */
    private fun onNormalCheckClick(
        setCheck: (View, ImageView, Boolean) -> Unit,
        binding: DialogPayWidgetGamePoolBinding,
        view: View
    ) {
        setCheck(binding.btnNormal, binding.ivNormalSelect, true)
        setCheck(binding.btnPreInstall, binding.ivPreInstallSelect, false)
        // The normal option hides the games grid; the pre-install icon it hides makes
        // isGamePoolIdChanged read 0.
        binding.clGames.visibility = View.GONE
    }

    /**
     * 点击预装游戏选项
     */
    private fun onPreInstallCheckClick(
        setCheck: (View, ImageView, Boolean) -> Unit,
        binding: DialogPayWidgetGamePoolBinding,
        view: View
    ) {
        setCheck(binding.btnPreInstall, binding.ivPreInstallSelect, true)
        setCheck(binding.btnNormal, binding.ivNormalSelect, false)
        binding.clGames.visibility = View.VISIBLE
    }

    private fun queryOrderStatus(shouldNavigateOnSuccess: Boolean) {
        // Each call runs on a newly created cached pool, so fetches from different calls are not
        // queued behind each other.
        ChargeTask(shouldNavigateOnSuccess).executeOnExecutor(Executors.newCachedThreadPool())
    }

    private fun initPayData() {
        // 默认选中第一种支付方式
        val chargeList = mChargeInfo?.chargeList
        // An empty or missing channel list leaves mPayType unchanged; a non-empty one always
        // resets it to the first entry.
        val defaultElement = chargeList?.firstOrNull()
        defaultElement?.let {
            mPayType = it
        }
    }

    private fun initPayType(chargeInfo: ChargeInfo) {
        // The current mPayType is passed as the preselected channel, and this fragment receives
        // selection changes.
        val adapter = LdPayAdapter(activity, mPayType, chargeInfo.chargeList, this)
        mBinding.rvPayType.layoutManager = LinearLayoutManager(activity)
        mBinding.rvPayType.adapter = adapter
    }

    override fun onPayTypeSelected(payType: Int) {
        mPayType = payType
        // The selection is kept even without WeChat installed; confirmPay checks again before
        // paying.
        if (payType == 1 && !EnvChecker.isWeChatInstalled(activity)) {
            showWeChatNotInstalledToast()
        }
    }

    override fun onCancel() {
        // Opens a QR scan dialog for the current order and polls for its payment.
        mScanDialog = ScanDialog(activity).apply {
            showQrCode(mChargeInfo!!.order.billNo, "0_0", PayConfig.getBaseUrl())
        }
        if (mQueryChargeResult == null) {
            // The poller is created once and reused. Its handler is bound to the looper of the
            // thread calling onCancel, where onVerified and showWeChatDialog are posted.
            mQueryChargeResult = QueryChargeResult()
            mQueryChargeResult!!.init(Handler(), mChargeInfo!!)
        }
        mQueryChargeResult!!.start()
    }

    private fun handlePayError(resultCode: Int, resultInfo: String?) {
        errorDesc = resultInfo
        // Codes not listed here are ignored and leave the sheet as it is.
        when (resultCode) {
            -4 -> {
                val payType = mPayType
                // Code -4 reports code 4 with the error text and an order dump, then closes
                // without a result page.
                val orderNo = if (mChargeInfo!!.order == null) "" else mChargeInfo!!.order.billNo
                val desc = "${errorDesc}\n订单参数：${mChargeInfo!!.dump()}"
                PayApiImpl2.notifyResult(
                    0,
                    payType,
                    orderNo,
                    PayExecption(4, desc)
                )
                quitAll()
            }

            -3 -> {
                errorDesc = "响应国家 \"青少年防沉迷\" 政策号召，对未成年人充值行为进行限制，你当前订单额度已超过限制！"
                showFailureResult(errorDesc)
            }

            -2, -1 -> {
                // -1 replaces the given text with a fixed network message; -2 keeps the text
                // passed in.
                if (resultCode == -1) {
                    errorDesc = "网络连接失败，请检查网络设置"
                }
                showFailureResult(errorDesc)
            }
        }
    }

    private fun dismissSafely(dialog: Dialog) {
        // Dismisses only a dialog still on screen whose activity is not finishing; otherwise it
        // does nothing.
        if (dialog.isShowing && activity?.isFinishing == false) {
            dialog.dismiss()
        }
    }

    /**
     * 查询订单结果
     */
    inner class QueryChargeResult {
        private var queryWorkHandler: Handler? = null
        private var isStart = false

        /**
         * Calling init again after setup keeps the first handler and charge.
         */
        fun init(uiHandler: Handler, charge: ChargeInfo) {
            if (queryWorkHandler == null) {
                initQueryWorkSpace(uiHandler, charge)
            }
        }

        private fun initQueryWorkSpace(uiHandler: Handler, charge: ChargeInfo) {
            val queryThread = HandlerThread("charge_query", 10)
            queryThread.start()
            queryWorkHandler = object : Handler(queryThread.looper) {
                override fun handleMessage(msg: Message) {
                    when (msg.what) {
                        0 -> {
                            // Drops any queued poll so only one is ever pending.
                            queryWorkHandler!!.removeMessages(0)
                            val query = PayApi.getInstance().charge(charge)
                            if (query != null) {
                                // Only a parsed result with state 0 counts as paid; a null or
                                // other answer keeps polling.
                                val queryBean = Query.readXmlDataQuery(query)
                                // State 0 means paid; polling stops here because no next message
                                // is sent. onVerified is posted to the UI thread.
                                if (queryBean != null && queryBean.state == 0) {
                                    uiHandler.post { onVerified() }
                                    return
                                }
                            }

                            // Polls are counted only after the user comes back from WeChat through
                            // the H5 dialog.
                            if (mIsWeChatReturn) {
                                mQueryCount++
                            }
                            // After more than 20 counted polls, roughly 21 seconds, the query
                            // loading dialog closes, the WeChat H5 dialog is shown again, and the
                            // count restarts while polling continues.
                            if (mQueryCount > 20) {
                                mIsWeChatReturn = false
                                mQueryCount = 0
                                mQueryDialog?.run {
                                    dismissSafely(this)
                                }
                                uiHandler.post { showWeChatDialog() }
                            }

                            queryWorkHandler!!.sendEmptyMessageDelayed(0, 1000)
                        }

                        1 -> {
                            queryWorkHandler!!.removeMessages(0)
                        }
                        else -> Unit
                    }
                }
            }
        }

        private fun showWeChatDialog() {
            // The dialog's callback answer decides between cancel and another round of querying in
            // queryOrderStatusFrom.
            mWeChatH5PayDialog = WeChatH5PayDialog(activity) {
                queryOrderStatusFrom(it)
            }
        }

        fun start() {
            // Repeated starts are ignored until stop clears the flag, so onCancel can call start
            // more than once.
            if (isStart) return
            isStart = true
            // The first poll waits 3.5 seconds; later polls run every second.
            queryWorkHandler!!.sendEmptyMessageDelayed(0, 3500)
        }

        fun stop() {
            isStart = false
            queryWorkHandler!!.removeMessages(0)
        }
    }

    private fun showFailureResult(desc: String?) {
        activity?.run {
            mResultLauncher?.launch(
                PayResultHelper.createResultIntent(
                    this,
                    false,
                    if (desc.isNullOrEmpty()) {
                        "本次订单支付失败，请尝试重新支付"
                    } else {
                        desc
                    }
                )

            )
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        // The sheet closes before reporting, whatever the result page returned.
        quitAll()
        // -1 is Activity.RESULT_OK; any other result code closes the sheet without reporting.
        if (result.resultCode == -1 && result.data != null) {
            val payResult = result.data!!
            // A missing "success" extra is treated as success.
            if (payResult.getBooleanExtra("success", true)) {
                PayApiImpl2.notifyResult(
                    0,
                    mPayType,
                    mChargeInfo?.order?.billNo.orEmpty(),
                    null
                )
            } else {
                PayApiImpl2.notifyResult(
                    0,
                    mPayType,
                    mChargeInfo?.order?.billNo.orEmpty(),
                    PayExecption(
                        3,
                        """
                                $errorDesc
                                订单参数：${mChargeInfo!!.dump()}
                                """.trimIndent()
                    )
                )
            }
        }
    }

    private fun queryOrderStatusFrom(z: Boolean) {
        // false from the H5 dialog reports a cancel (code 2) and closes the sheet.
        if (!z) {
            val chargeInfo = mChargeInfo!!
            PayApiImpl2.notifyResult(
                0,
                mPayType,
                if (chargeInfo.order == null) "" else chargeInfo.order.billNo,
                PayExecption(2, "支付取消")
            )
            quitAll()
        } else {
            // true starts counting polls and shows a query loading dialog; the poller closes it
            // when the count runs out.
            mIsWeChatReturn = true
            dismissSafely(mWeChatH5PayDialog!!)
            mQueryDialog = DialogHelper.createLoadingDialog(
                activity,
                "正在查询订单状态...",
                true
            )
        }
    }

    /**
     * Inner class, so it holds the fragment and reads its current mChargeInfo when it runs.
     */
    @SuppressLint("StaticFieldLeak")
    inner class ChargeTask(private val shouldNavigateOnSuccess: Boolean) :
        AsyncTask<Int, Void, String>() {

        override fun doInBackground(vararg params: Int?): String? {
            // Gives null when there is no charge info, and onPostExecute then returns early.
            return mChargeInfo?.let {
                PayApi.getInstance().unifiedOrder(it)
            }
        }

        override fun onPreExecute() {
            // Reuses a loading dialog already opened by confirmPay.
            if (mLoadingDialog == null) {
                mLoadingDialog =
                    DialogHelper.createLoadingDialog(context, "正在获取订单", false)
            }
            super.onPreExecute()
        }

        override fun onPostExecute(result: String?) {
            val chargeInfo = mChargeInfo ?: return
            hideLoadingDialog()
            // An empty or null response is reported as a network failure, which opens the failure
            // result page.
            if (result.isNullOrEmpty()) {
                handlePayError(-1, "网络连接失败，请检查网络设置")
                return
            }

            // 更新订单信息
            chargeInfo.order = PayApi.getInstance().parseChargeOrder(result)
            // State 0 is a usable order: the re-order path pays right away, and the first load
            // only resets the pay type.
            if (chargeInfo.order != null && chargeInfo.order!!.state == 0) {
                if (shouldNavigateOnSuccess) {
                    confirmPay()
                } else {
                    initPayData()
                }
            } else {
                // A non-zero order state becomes the error code, e.g. -3 shows the minor spending
                // limit message; a null order becomes -2.
                handlePayError(chargeInfo.order?.state ?: -2, "服务器订单错误！")
            }
        }
    }
}

/**
 * dp 转 px
 */
private val Int.dp: Int
    get() = (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        BaseApplication.getInstance().resources.displayMetrics
    ) + 0.5f).toInt()
