/*
 * Lists purchasable plans in a two-page ViewPager2 and starts a payment for the chosen plan. The
 * first tab shows the plans page and the second a static page. Data flows from getYunPP: first the
 * editions arrive, which selects the first one and requests that edition's first type's prices.
 * The price list then sets currentPriceBean, which the bottom bar shows. The bottom bar exists
 * only once the plans page is created, so showSelectedPrice is called both when prices arrive and
 * when the page is built. Buying passes the selected plan to PayLauncher, and the returned
 * PayApiImpl2 is released in onDestroy.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.pay.model.PayApi
import app.pay.model.PayApiImpl2
import app.pay.support.PriceFormat
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.lib_base.ui.ViewBindingActivity
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter
import com.ld.lib_common.bean.ObdeZaPriceBean
import com.ld.lib_common.bean.PriceDataSet
import com.ld.obdeza.databinding.MergePhonePayBottomContainerBinding
import com.ld.obdeza.databinding.ObdeZaPayActivityBinding
import com.ld.obdeza.databinding.ObdeZaPayAndroidBinding
import com.ld.obdeza.databinding.ObdeZaPayIosBinding
import com.ld.obdeza.databinding.ObdeZaPayVipTypeItemBinding
import com.ld.obdeza.databinding.ObdeZaPriceListAdapterBinding
import com.ld.obdeza.viewmodel.ObdeZaPayViewModel
import callback.PayCallback
import paycallback.PayCallbackImpl
import payment.PayLauncher

/**
 * Buy new phones (/module_yun_phone/yun_phone_pay): two pages, the plan list (editions as tabs,
 * the plans of the edition's phone type, the price and the buy button) and the web page of the
 * other tab. Buying opens the order page for one phone of the selected plan (from page 1: the
 * order page makes the order, with the count and game pool picked there).
 */
@Route(path = "/module_yun_phone/yun_phone_pay")
class ObdeZaPayActivity : ViewBindingActivity<ObdeZaPayViewModel, ObdeZaPayActivityBinding>(
    ObdeZaPayActivityBinding::inflate
) {

    /**
     * Both adapters live as long as the activity, so they survive the plans page being created
     * after the data arrives.
     */
    private val editionAdapter = EditionAdapter()
    private val priceAdapter = PriceAdapter()
    /**
     * Set in the plans page's onCreateViewHolder; null until then.
     */
    private var bottomBar: MergePhonePayBottomContainerBinding? = null
    /**
     * Kept so onDestroy can release the payment started by buy.
     */
    private var payApi: PayApiImpl2? = null
    /**
     * Held here for the lifetime of the payment and cleared in onDestroy.
     */
    private var callback: PayCallback? = null

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.vpOs.adapter = PageAdapter()
        // Keeps the tab highlights in step with swipes as well as tab taps.
        mBinding.vpOs.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = selectTab(position)
        })
        mBinding.tabIos.setOnClickListener { mBinding.vpOs.currentItem = PAGE_PLANS }
        mBinding.tabAndroid.setOnClickListener { mBinding.vpOs.currentItem = PAGE_WEB }
        // Tapping an edition moves the highlight and reloads prices for the edition's first type;
        // an edition without types keeps the old price list.
        editionAdapter.setOnItemClickListener { edition, position ->
            editionAdapter.selected = position
            // The whole list is redrawn because both the old and the new selected rows change.
            editionAdapter.notifyDataSetChanged()
            edition.types?.firstOrNull()?.let { viewModel.getYunPP(it.cardType) }
        }
        // A plan tap only changes the selection and the bottom bar; no request is made.
        priceAdapter.setOnItemClickListener { price, position ->
            priceAdapter.selected = position
            priceAdapter.notifyDataSetChanged()
            viewModel.currentPriceBean = price
            showSelectedPrice()
        }
        // Draws the first tab as selected before any page change callback has fired.
        selectTab(PAGE_PLANS)
    }

    override fun initViewObservable() {
        viewModel.vipTabList.observe(this) { editions ->
            editionAdapter.setList(editions)
            // A new edition list always starts on its first entry, matching the price request that
            // follows.
            editionAdapter.selected = 0
            // An empty list or a first edition without types requests nothing, so the old price
            // list stays.
            editions?.firstOrNull()?.types?.firstOrNull()?.let { viewModel.getYunPP(it.cardType) }
        }
        viewModel.yunAppPriceData.observe(this) { prices ->
            priceAdapter.selected = 0
            priceAdapter.setList(prices)
            viewModel.currentPriceBean = prices.firstOrNull()
            showSelectedPrice()
        }
    }

    override fun initData() {
        // -1: all editions, their tabs first
        viewModel.getYunPP(-1)
    }

    private fun selectTab(position: Int) {
        mBinding.tabIos.isSelected = position == PAGE_PLANS
        mBinding.tabAndroid.isSelected = position == PAGE_WEB
        // INVISIBLE rather than GONE keeps the indicator's space, so the tabs do not shift when
        // the selection moves.
        mBinding.ivIosIndicator.visibility = if (position == PAGE_PLANS) View.VISIBLE else View.INVISIBLE
        mBinding.ivAndroidIndicator.visibility = if (position == PAGE_WEB) View.VISIBLE else View.INVISIBLE
    }

    private fun showSelectedPrice() {
        // Prices can arrive before the plans page exists; the call in onCreateViewHolder fills the
        // bar later.
        val bar = bottomBar ?: return
        val price = viewModel.currentPriceBean
        bar.selectedGoods.text = price?.name.orEmpty()
        // An empty name or price text is shown when no plan is selected.
        bar.price.text = price?.let { PriceFormat.formatPrice(it.price) }.orEmpty()
        bar.buyButton.isEnabled = price != null
    }

    private fun buy() {
        // Nothing happens without a selected plan, which the disabled button already prevents.
        val price = viewModel.currentPriceBean ?: return
        val extra = Bundle().apply {
            putInt(PayApi.KEY_MEAL_TYPE, price.cardType)
            putFloat(PayApi.KEY_MEAL_PRICE, price.price)
            putString(PayApi.KEY_MEAL_NAME, price.name)
            // Always one phone; the order page picks the final count.
            putInt(PayApi.KEY_MEAL_NUM, 1)
            putInt(PayApi.KEY_PAY_PRICE_ID, price.id)
            putFloat(PayApi.KEY_MEAL_ORIGINAL_PRICE, price.originalPrice)
            // The discount is the difference of the two prices, so an original price of 30 and a
            // price of 25 give 5.
            putFloat(PayApi.KEY_MEAL_DISCOUNT, price.originalPrice - price.price)
            // Copied into an ArrayList because putParcelableArrayList needs one; a null list
            // becomes empty.
            putParcelableArrayList(PayApi.KEY_MEAL_TIER_PRICES, ArrayList(price.tierPrices.orEmpty()))
        }
        // A new callback and payment replace the old ones on each tap; only the last payApi is
        // released in onDestroy.
        callback = PayCallbackImpl(this)
        payApi = PayLauncher.instance().startPay(this, price.name, "", "", extra, 1, callback)
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
        payApi?.release()
    }

    /** The two pages: the plan list and the web page. */
    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Fixed at two pages, and each position is its own view type, so every page gets its own
         * holder.
         */
        override fun getItemCount() = 2
        override fun getItemViewType(position: Int) = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The plans page wires the shared adapters and the bottom bar at creation time; the
            // second page only inflates its layout.
            val root = if (viewType == PAGE_PLANS) {
                val page = ObdeZaPayIosBinding.inflate(inflater, parent, false)
                page.rvType.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
                page.rvType.adapter = editionAdapter
                page.rvPriceList.layoutManager = LinearLayoutManager(parent.context)
                page.rvPriceList.adapter = priceAdapter
                page.rvSys.visibility = View.GONE
                // The bar is inflated into the page root and its buy button calls buy.
                bottomBar = MergePhonePayBottomContainerBinding.inflate(inflater, page.root).also { bar ->
                    bar.soldOut.visibility = View.GONE
                    bar.buyButton.setOnClickListener { buy() }
                }
                // Fills the bar right away in case prices were loaded before the page was created.
                showSelectedPrice()
                page.root
            } else {
                ObdeZaPayAndroidBinding.inflate(inflater, parent, false).root
            }
            // ViewPager2 requires its pages to fill the pager, so the size is forced to
            // MATCH_PARENT.
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(root) {}
        }

        /**
         * Nothing to bind: both pages are complete after onCreateViewHolder and the lists update
         * through their own adapters.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    /** The edition tabs. */
    private class EditionAdapter : ViewBindingRecyclerAdapter<ObdeZaPayVipTypeItemBinding, PriceDataSet.EditionType>(
        ObdeZaPayVipTypeItemBinding::inflate
    ) {
        /**
         * Index of the highlighted edition, which callers set before redrawing.
         */
        var selected = 0
        override fun ObdeZaPayVipTypeItemBinding.onBindViewBinding(data: PriceDataSet.EditionType, position: Int) {
            tvName.text = data.editionName
            // Only the row at the selected index is drawn as selected.
            root.isSelected = position == selected
        }
    }

    /** The plans of the selected phone type. */
    private class PriceAdapter : ViewBindingRecyclerAdapter<ObdeZaPriceListAdapterBinding, ObdeZaPriceBean>(
        ObdeZaPriceListAdapterBinding::inflate
    ) {
        /**
         * Index of the highlighted plan; it follows the plan stored in currentPriceBean.
         */
        var selected = 0
        override fun ObdeZaPriceListAdapterBinding.onBindViewBinding(data: ObdeZaPriceBean, position: Int) {
            clColumn.isSelected = position == selected
            tvType.text = data.name
            tvPrice.text = PriceFormat.formatPrice(data.price)
            // The original price is shown only when it is higher than the price: 30 against 25
            // shows it, while equal prices hide it.
            tvOriginalPrice.visibility = if (data.originalPrice > data.price) View.VISIBLE else View.GONE
            tvOriginalPrice.text = "¥" + PriceFormat.formatPrice(data.originalPrice)
            tvPriceOneDay.text = data.deviceInfo.orEmpty()
            // A plan with a null or empty description hides the recommendation row.
            tvRecommendContent.visibility = if (data.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvRecommendContent.text = data.description
        }
    }

    companion object {
        const val PAGE_PLANS = 0
        const val PAGE_WEB = 1
    }
}
