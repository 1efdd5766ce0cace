/*
 * Screen for picking and buying a package for a chosen device. Device info comes from saved state
 * or intent extras. It sets the top background colors and the device card, and its first card type
 * is sent to the view model to fetch prices, which fill the adapter once observed. Tapping buy
 * copies the adapter's selected row into viewModel.currentPriceBean and starts payment with a
 * Bundle of order fields. Tapping the device card opens a picker for a result, and a returned
 * device with a new card type reloads the prices.
 */
package com.ld.obdeza.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import appconfig.IntentKeys
import app.navigation.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_common.bean.MealDeviceInfoBean
import com.ld.lib_common.decoration.LinearItemMarginDecoration
import callback.PayCallback
import app.pay.model.PayApiImpl2
import com.ld.obdeza.adapter.PriceListAdapter
import com.ld.obdeza.databinding.ItemMealListTitleBinding
import com.ld.obdeza.databinding.ObdeZaMealActivityBinding
import com.ld.obdeza.viewmodel.MealViewModel
import devicecard.SelectedDeviceBinder
import cardtype.CardTypeColors
import payment.PayLauncher
import paycallback.PayCallbackImpl
import viewext.adaptStatusBar

/**
 * Description：云机套餐
 */
@Route(path = "/module_yun_phone/meal")
class MealActivity : ViewBindingActivity<MealViewModel, ObdeZaMealActivityBinding>(
    ObdeZaMealActivityBinding::inflate
) {

    private val priceListAdapter by lazy { PriceListAdapter() }
    var payApi: PayApiImpl2? = null
    private var callback: PayCallback? = null

    /**
     * Does nothing when no row is selected; pay reads currentPriceBean, so it must be assigned
     * first.
     */
    private fun btnPay() {
        priceListAdapter.selectedItem()?.let { priceBean ->
            viewModel.currentPriceBean = priceBean
            pay()
        }
    }

    private fun getYunPP() {
        // With no device info or card type, neither the request nor the loading dialog happens;
        // the dialog is closed by the yunAppPriceData observer.
        val ppType = viewModel.mealDeviceInfo?.firstDeviceCardType ?: return
        showLoadingDialog()
        viewModel.getYunPP(ppType)
    }

    private fun showDeviceView() {
        SelectedDeviceBinder.bind(
            mBinding.selectedDevice,
            viewModel.mealDeviceInfo,
        )
    }

    /**
     * initView passes refreshPrice=false because initData loads prices afterwards; a picker result
     * reloads only on a changed card type, so picking another device of the same type keeps the
     * current list.
     */
    private fun updateMealDeviceInfo(mealDeviceInfo: MealDeviceInfoBean, refreshPrice: Boolean) {
        // Read before the overwrite so the comparison sees the previous type.
        val oldCardType = viewModel.mealDeviceInfo?.firstDeviceCardType
        viewModel.mealDeviceInfo = mealDeviceInfo
        val cardTypeColors = CardTypeColors.of(mealDeviceInfo.firstDeviceCardType)
        mBinding.ivTopBg.helper.setBackgroundColorNormalArray(resources.getIntArray(cardTypeColors.topBgColorsRes()))
        showDeviceView()
        if (refreshPrice && oldCardType != mealDeviceInfo.firstDeviceCardType) {
            getYunPP()
        }
    }

    /**
     * Saved state wins over the intent extra, so after recreation the device chosen in the picker
     * is kept instead of the one first passed in.
     */
    override fun initView(savedInstanceState: Bundle?) {
        (savedInstanceState?.getParcelable<MealDeviceInfoBean?>(IntentKeys.SKIP_MEAL_DEVICE_INFO_KEY)
            ?: intent?.getParcelableExtra<MealDeviceInfoBean?>(IntentKeys.SKIP_MEAL_DEVICE_INFO_KEY))
            ?.let { updateMealDeviceInfo(it, refreshPrice = false) }
        // Runs even when no info was found, so the device card is bound with null in that case.
        showDeviceView()
        mBinding.run {
            toolbar.adaptStatusBar()
            toolbar.setNavigationOnClickListener { finish() }
            rvPrice.adapter = priceListAdapter
            priceListAdapter.addHeaderView(
                ItemMealListTitleBinding.inflate(layoutInflater, rvPrice, false).root
            )
            rvPrice.itemAnimator = null
            priceListAdapter.setOnItemClickListener { _, _, position ->
                priceListAdapter.select(position)
            }
            rvPrice.layoutManager = LinearLayoutManager(this@MealActivity)
            // 12dp bottom gap rounded to the nearest pixel, e.g. density 2.625 gives 31.5 + 0.5 =
            // 32px.
            rvPrice.addItemDecoration(
                LinearItemMarginDecoration(
                    0,
                    bottom = (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        12f,
                        BaseApplication.instance.resources.displayMetrics
                    ) + 0.5f).toInt(),
                )
            )
            // 购买
            btnBuy.setOnClickListener { btnPay() }
            selectedDevice.root.setOnClickListener {
                // Sends the card type, or the whole device info as text when there is no card
                // type; the picked device returns through onActivityResult under
                // REQUEST_CODE_SELECT_DEVICE.
                ActivityRouter.navigator.startSelectDevice(
                    this@MealActivity,
                    3,
                    (viewModel.mealDeviceInfo?.firstDeviceCardType ?: viewModel.mealDeviceInfo)
                        ?.toString(),
                    true,
                    REQUEST_CODE_SELECT_DEVICE,
                )
            }
        }
    }

    /**
     * No-op without a current price. Device count falls back to 1 and ids to an empty string;
     * meal_discount is originalPrice minus price, e.g. 30 - 24 = 6. callback and payApi are kept
     * so onDestroy can drop them.
     */
    fun pay() {
        viewModel.currentPriceBean?.let { ppData ->
            val extra = Bundle().apply {
                putInt("meal_type", ppData.cardType)
                putFloat("meal_price", ppData.price)
                putString("meal_name", ppData.name)
                putInt("meal_num", viewModel.mealDeviceInfo?.number ?: 1)
                putInt("pay_price_id", ppData.id)
                putString("device_ids", viewModel.mealDeviceInfo?.ids ?: "")
                putFloat("meal_original_price", ppData.originalPrice)
                putFloat("meal_discount", ppData.originalPrice - ppData.price)
                putParcelableArrayList("meal_tier_prices", ArrayList(ppData.tierPrices.orEmpty()))
            }
            callback = PayCallbackImpl(this)
            payApi = PayLauncher.instance().startPay(
                this, ppData.name, "", "", extra, 2, callback,
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_SELECT_DEVICE && resultCode == Activity.RESULT_OK) {
            // A result without the extra leaves the current device and prices unchanged.
            data?.getParcelableExtra<MealDeviceInfoBean>(IntentKeys.SKIP_MEAL_DEVICE_INFO_KEY)
                ?.let { selectedDeviceInfo ->
                    updateMealDeviceInfo(selectedDeviceInfo, refreshPrice = true)
                }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Drops the callback reference and releases payApi when a payment was started.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback?.let {
            callback = null
        }
        payApi?.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.mealDeviceInfo?.let {
            outState.putParcelable(IntentKeys.SKIP_MEAL_DEVICE_INFO_KEY, it)
        }
    }

    override fun initViewObservable() {
        // Each emission replaces the whole list and closes the dialog opened in getYunPP.
        viewModel.yunAppPriceData.observe(this) { yunAppPriceBean ->
            cancelLoadingDialog()
            priceListAdapter.setList(yunAppPriceBean)
        }
    }

    /**
     * First price load, after initView has set the device info.
     */
    override fun initData() {
        getYunPP()
    }

    override fun navigationBarColorInt(): Int {
        return Color.WHITE
    }

    companion object {
        const val REQUEST_CODE_SELECT_DEVICE = 1001
    }
}
