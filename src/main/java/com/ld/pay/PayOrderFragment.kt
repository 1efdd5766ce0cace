/*
 * Builds and updates a pay-order screen on top of BasePayOrderFragment, handing the base class the
 * views and values it asks for: agreement text, close icon, pay button, safeguard row, chosen game
 * pool and current count. renderOrder lays out the tier-price rows, the quantity counter, the
 * device card, the pay types and the game-pool grid. After that, each counter change goes through
 * updatePriceForCount, which picks the tier for the count, restyles the tier rows and redraws the
 * totals and discount. mTierPriceRows keeps the rows built by renderTierPrices so the restyling
 * can reach them. renderPendingMode turns the same layout into a fixed-amount view without
 * counter, tiers, game pools or bottom price.
 */
package com.ld.pay

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_common.bean.PriceDataSet
import com.ld.lib_common.bean.ObdeZaPriceBean
import com.ld.lib_common.decoration.GridItemMarginDecoration
import com.ld.pay.adapter.GamePoolAdapter
import com.ld.pay.adapter.LdPayAdapter
import com.ld.pay.databinding.FragmentPayOrderBinding
import com.ld.pay.databinding.PayOrderTierPriceItemBinding
import com.ld.pay.entry.ChargeInfo
import com.ruffian.library.widget.RTextView
import app.globalconfig.GlobalConfigManager
import app.pay.model.TierPriceKt
import app.pay.support.PriceFormat
import app.device.util.EditTextUtils

class PayOrderFragment : BasePayOrderFragment() {
    companion object {
        @JvmStatic
        fun newInstance(data: Intent) = PayOrderFragment().apply {
            // The Intent is kept in the arguments bundle under the "data" key, so it is restored
            // along with the arguments when the system re-creates the fragment.
            arguments = bundleOf("data" to data)
        }
    }

    /**
     * Set only in createView; any override below that runs before createView would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentPayOrderBinding
    /**
     * Which game-pool tab is chosen. Only setGamePoolTab writes it; selectedGamePoolId reads it.
     */
    private var mIsPreInstallSelected = false
    /**
     * One adapter for the fragment's lifetime, so renderGamePools can fill it before or after
     * renderOrder attaches it to the grid.
     */
    private val mGamePoolAdapter by lazy { GamePoolAdapter() }
    /**
     * Pairs each tier with its inflated row, in tierPrices order. Rows are matched by reference
     * (===), so a row is highlighted only when findTierPrice returns the very object stored here.
     */
    private val mTierPriceRows = mutableListOf<Pair<ObdeZaPriceBean.TierPrice, PayOrderTierPriceItemBinding>>()

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        mBinding = FragmentPayOrderBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override val agreementView: TextView
        get() = mBinding.tvVipAgreement

    override fun selectedGamePoolId(): Int {
        // Yields 0 when the normal tab is chosen or no pools are loaded, even if the adapter still
        // holds an earlier selection.
        return if (mIsPreInstallSelected && !mGamePoolAdapter.data.isEmpty()) {
            mGamePoolAdapter.getSelectedGamePoolId()
        } else {
            0
        }
    }

    override fun currentMealCount(): Int {
        // Read from the counter view even while it is hidden; renderOrder sets it to mealNum, so
        // hidden layouts still report that count.
        return mBinding.quantityCard.pcv.count
    }

    override val closeView: ImageView
        get() = mBinding.ivBack
    override val payButton: RTextView
        get() = mBinding.bottomLayout.payButton
    override val safeguardView: LinearLayout
        get() = mBinding.llPaySafeguard

    override fun bindSpecificListeners() {
        // Every counter change, whether typed, stepped or set by a tier tap, reprices through this
        // listener.
        mBinding.quantityCard.pcv.setOnCountChangedListener { count -> updatePriceForCount(count) }
        mBinding.gamePoolLayout.normalButton.setOnClickListener {
            setGamePoolTab(false, true)
        }
        mBinding.gamePoolLayout.preInstallButton.setOnClickListener {
            setGamePoolTab(true, true)
        }
        mGamePoolAdapter.setOnItemClickListener { _, position -> mGamePoolAdapter.toggleSelect(position) }
        // Starts on the normal tab with no animation, so the grid is hidden and the indicator sits
        // at progress 0.
        setGamePoolTab(false)
    }

    override fun renderGamePools(list: List<PriceDataSet.GamePool>?) {
        // The section shows only for a non-empty list; renderOrder and renderPendingMode may hide
        // it again afterwards.
        mBinding.gamePoolLayout.root.isVisible = !list.isNullOrEmpty()
        mGamePoolAdapter.setList(list)
        // Each new list resets to the normal tab, so earlier pre-install state never carries over
        // to fresh data.
        setGamePoolTab(preInstall = false)
    }

    override fun renderOrder(chargeInfo: ChargeInfo) {
        // Must run before updatePriceForCount, because that call restyles the rows this one
        // rebuilds into mTierPriceRows.
        renderTierPrices()
        // isPayCountLimit is passed along with the count, matching how tier taps call setCount.
        mBinding.quantityCard.pcv.setCount(mealNum, isPayCountLimit)
        updatePriceForCount(mealNum)
        // Read-only count text, shown instead of the counter whenever fromPage is not 1.
        mBinding.quantityCard.tvGoodsNumber.text = "${mealNum}台"
        mBinding.quantityCard.tvCountTitle.text = if (fromPage == 2) {
            getString(R.string.pay_order_renew_count)
        } else {
            getString(R.string.pay_order_buy_count)
        }
        mBinding.tvReadPrefix.text = if (fromPage == 2) {
            getString(R.string.pay_order_before_renew)
        } else {
            getString(R.string.pay_order_before_buy)
        }
        // Only fromPage 1 gets an editable counter; every other value shows the fixed text.
        if (fromPage == 1) {
            mBinding.quantityCard.pcv.isVisible = true
            mBinding.quantityCard.tvGoodsNumber.isGone = true
        } else {
            mBinding.quantityCard.pcv.isGone = true
            mBinding.quantityCard.tvGoodsNumber.isVisible = true
        }
        mBinding.deviceCard.root.isVisible = true
        renderDeviceCard()
        // Game pools apply only to fromPage 1. This overrides the visibility set in
        // renderGamePools.
        if (fromPage != 1) {
            mBinding.gamePoolLayout.root.isGone = true
        }
        renderPayTypes(chargeInfo)
        mBinding.gamePoolLayout.gamesList.apply {
            // Four columns. Vertical scrolling is turned off so the grid does not scroll on its
            // own.
            layoutManager = object : GridLayoutManager(requireContext(), 4) {
                override fun canScrollVertically() = false
            }
            adapter = mGamePoolAdapter
            // Spacing of 12dp is rounded to pixels: at density 2.625, 31.5 + 0.5 gives 32 px; at
            // density 3, 36.5 truncates to 36 px.
            addItemDecoration(
                GridItemMarginDecoration(
                    verticalSpacing = (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        12f,
                        BaseApplication.instance.resources.displayMetrics
                    ) + 0.5f).toInt(),
                    horizontalSpacing = (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        12f,
                        BaseApplication.instance.resources.displayMetrics
                    ) + 0.5f).toInt(),
                    edgeSpacing = 0
                )
            )
            // With no item animator, toggling a pool's selection redraws the item at once instead
            // of running a change animation.
            itemAnimator = null
        }
    }

    override fun renderPayTypes(chargeInfo: ChargeInfo) {
        // A new adapter is built on every call from the current payType and chargeList, so
        // repeated calls replace the list instead of merging into it.
        LdPayAdapter(requireActivity(), payType, chargeInfo.chargeList, this).also {
            // A linear list that does not scroll on its own, like the game-pool grid.
            mBinding.rvPayType.layoutManager = object : LinearLayoutManager(requireContext()) {
                // 重写canScrollVertically方法，返回false表示禁用滚动
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            mBinding.rvPayType.adapter = it
        }
    }

    /**
     * Shows the fixed charge amount instead of a price that follows the counter, and hides every
     * control that could change the count or the pool.
     */
    override fun renderPendingMode(chargeInfo: ChargeInfo) {
        mBinding.tvTitle.setText(R.string.pay_order_pending_title)
        mBinding.llContent.updatePadding(
            top = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                18f,
                BaseApplication.instance.resources.displayMetrics
            ) + 0.5f).toInt()
        )
        mBinding.pendingPriceHeader.isVisible = true
        // The header shows chargeInfo.amount, not count × unit price. The discount below uses
        // mealNum because the counter is hidden here.
        mBinding.tvPendingPrice.text = PriceFormat.formatPrice(chargeInfo.amount.toFloat())
        // The discount label depends only on mealDiscount being positive; when it is zero the
        // label is blank and hidden.
        val hasDiscount = mealDiscount > 0f
        val discountValue = formatDiscountValue(chargeInfo.amount.toFloat(), mealNum)
        mBinding.tvPendingDiscount.isVisible = hasDiscount
        mBinding.tvPendingDiscount.text = if (hasDiscount) "已优惠¥$discountValue" else ""
        mBinding.gamePoolLayout.root.isGone = true
        mBinding.bottomLayout.priceLayout.isGone = true
        // Once the bottom price area is gone, the button takes the full width. Weight is set to 0
        // so MATCH_PARENT applies instead of weight sharing.
        mBinding.bottomLayout.payButton.updateLayoutParams<LinearLayout.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            weight = 0f
        }
        mBinding.deviceCard.priceLayout.isGone = true
        mBinding.quantityCard.pcv.isGone = true
        mBinding.quantityCard.tvGoodsNumber.isVisible = true
        mBinding.quantityCard.tvGoodsNumber.text = "${mealNum}台"
        mBinding.quantityCard.tvCountTitle.setText(
            if (fromPage == 2) {
                R.string.pay_order_renew_count
            } else {
                R.string.pay_order_pending_buy_count
            }
        )
        // The unit-price row and tier container are hidden here, but their padding and contents
        // are left as they were.
        mBinding.quantityCard.currentUnitPriceLayout.isGone = true
        mBinding.quantityCard.llTierPriceContainer.isGone = true
        // Even 10dp top and bottom padding, in place of the tier-dependent padding set by
        // renderTierPrices.
        mBinding.quantityCard.root.updatePadding(
            top = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                BaseApplication.instance.resources.displayMetrics
            ) + 0.5f).toInt(),
            bottom = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                BaseApplication.instance.resources.displayMetrics
            ) + 0.5f).toInt()
        )
    }

    /**
     * Writes the same total to the device card and the bottom bar; the bottom discount text
     * differs only by a space after the label.
     */
    override fun renderPrice(price: Float) {
        val priceText = PriceFormat.formatPrice(price)
        mBinding.deviceCard.priceText.text = priceText
        mBinding.bottomLayout.priceText.text = priceText
        val hasDiscount = mealDiscount > 0f
        // Uses the live counter value, so the discount follows the count passed to
        // updatePriceForCount.
        val discountValue = formatDiscountValue(price, currentMealCount())
        mBinding.deviceCard.discountText.text = if (hasDiscount) "已优惠¥$discountValue" else ""
        mBinding.deviceCard.discountText.isVisible = hasDiscount
        mBinding.bottomLayout.discountText.text = if (hasDiscount) "已优惠 ¥$discountValue" else ""
        mBinding.bottomLayout.discountText.isVisible = hasDiscount
        // With a discount line, price and discount stack from the top; without one, the single
        // price line is centred.
        mBinding.bottomLayout.priceLayout.gravity = if (hasDiscount) Gravity.TOP else Gravity.CENTER_VERTICAL
    }

    /**
     * Discount is the original total minus the paid total, never below zero. With
     * originalUnitPrice 30 and count 3, the original total is 90; paying 81 gives 9, while paying
     * 95 gives 0.
     */
    private fun formatDiscountValue(actualTotalPrice: Float, count: Int): String {
        val originTotalPrice = originalUnitPrice * count
        return PriceFormat.formatPrice((originTotalPrice - actualTotalPrice).coerceAtLeast(0f))
    }

    /**
     * Removes a leading resolution label, written with either colon form, then adds the label back
     * in one form. substringAfter returns the whole text when the label is missing, so unlabeled
     * values pass through. Null or blank input gives null, which hides the line.
     */
    private fun formatDeviceResolution(value: String?): String? {
        val text = value?.trim()
            ?.substringAfter("分辨率:")
            ?.substringAfter("分辨率：")
            ?.trim()
            .orEmpty()
        return if (text.isEmpty()) {
            null
        } else {
            "分辨率：$text"
        }
    }

    /**
     * Same label handling as formatDeviceResolution, for the OS version text.
     */
    private fun formatOsVersion(value: String?): String? {
        val text = value?.trim()
            ?.substringAfter("iOS版本:")
            ?.substringAfter("iOS版本：")
            ?.trim()
            .orEmpty()
        return if (text.isEmpty()) {
            null
        } else {
            "iOS版本：$text"
        }
    }

    private fun renderTierPrices() {
        val hasTierPrices = tierPrices.isNotEmpty()
        // Top padding is 8dp only for fromPage 1 with tiers, else 12dp. Bottom padding is 0
        // whenever tiers are shown, else 12dp.
        mBinding.quantityCard.root.updatePadding(
            top = if (fromPage == 1 && hasTierPrices) {
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    BaseApplication.instance.resources.displayMetrics
                ) + 0.5f).toInt()
            } else {
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f,
                    BaseApplication.instance.resources.displayMetrics
                ) + 0.5f).toInt()
            },
            bottom = if (hasTierPrices) {
                0
            } else {
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f,
                    BaseApplication.instance.resources.displayMetrics
                ) + 0.5f).toInt()
            }
        )
        // Initial visibility from mealNum; updatePriceForCount later recomputes it from the live
        // count with the same rule.
        mBinding.quantityCard.currentUnitPriceLayout.isVisible = hasTierPrices && mealNum > 1
        mBinding.quantityCard.llTierPriceContainer.isVisible = hasTierPrices
        // Views and row pairs are cleared together so mTierPriceRows always matches the rows on
        // screen, even when there are no tiers.
        mBinding.quantityCard.llTierPriceItems.removeAllViews()
        mTierPriceRows.clear()
        if (!hasTierPrices) return
        val inflater = LayoutInflater.from(requireContext())
        tierPrices.forEach { tierPrice ->
            val itemBinding = PayOrderTierPriceItemBinding.inflate(
                inflater, mBinding.quantityCard.llTierPriceItems, false
            )
            itemBinding.tvTierPrice.text = TierPriceKt.displayPrice(tierPrice)
            itemBinding.tvTierRange.text = TierPriceKt.rangeLabel(tierPrice)
            if (fromPage == 1) {
                itemBinding.tierPriceContent.setOnClickListener {
                    // A tier whose lower bound is 0 or negative still selects a count of 1.
                    val count = tierPrice.ge.coerceAtLeast(1)
                    // When isPayCountLimit is set, only the one-unit tier may be picked by tapping;
                    // other tiers leave the counter unchanged.
                    if (!isPayCountLimit || count == 1) {
                        mBinding.quantityCard.pcv.setCount(count, isPayCountLimit)
                    }
                }
            }
            mBinding.quantityCard.llTierPriceItems.addView(itemBinding.root)
            // Added in tierPrices order, the same order as the rows in the container.
            mTierPriceRows.add(tierPrice to itemBinding)
        }
    }

    /**
     * animate=true runs the tab transition from user clicks. Otherwise progress jumps to 0 or 1,
     * as on bind and re-render.
     */
    private fun setGamePoolTab(preInstall: Boolean, animate: Boolean = false) {
        mIsPreInstallSelected = preInstall
        mBinding.gamePoolLayout.apply {
            styleGamePoolTab(normalLabel, !preInstall)
            styleGamePoolTab(preInstallLabel, preInstall)
            gamePoolHint.setText(if (preInstall) R.string.pay_order_pre_install_hint else R.string.pay_order_normal_hint)
            // The pool grid is visible only on the pre-install tab.
            gamesList.isVisible = preInstall
            if (animate) {
                if (preInstall) {
                    tabMotion.transitionToEnd()
                } else {
                    tabMotion.transitionToStart()
                }
            } else {
                tabMotion.progress = if (preInstall) 1f else 0f
            }
        }
    }

    private fun styleGamePoolTab(label: TextView, selected: Boolean) {
        label.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selected) R.color.common_333 else R.color.pay_order_tab_unselected
            )
        )
        // Selected labels are bold and dark; the other label uses the unselected colour and normal
        // weight.
        label.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun updatePriceForCount(count: Int) {
        // The unit-price row shows only for counts above 1 when tiers exist; at count 1 the total
        // already equals the unit price.
        mBinding.quantityCard.currentUnitPriceLayout.isVisible = count > 1 && tierPrices.isNotEmpty()
        val tierPrice = TierPriceKt.findTierPrice(tierPrices, count)
        // Without a matching tier, mealPrice is used. For example, count 3 with a tier price of 25
        // calls renderPrice(75f).
        val unitPrice = tierPrice?.price?.toFloat() ?: mealPrice
        updateTierPriceSelection(tierPrice)
        renderPrice(count * unitPrice)
        updateCurrentUnitPrice(tierPrice, unitPrice)
    }

    private fun updateCurrentUnitPrice(
        activeTier: ObdeZaPriceBean.TierPrice?,
        unitPrice: Float
    ) {
        // Without tiers the row is never visible, so nothing is written.
        if (tierPrices.isEmpty()) return
        // A tier shows its own display text; otherwise the fallback unit price is formatted.
        val priceText = activeTier?.let { TierPriceKt.displayPrice(it) } ?: PriceFormat.formatPrice(unitPrice)
        mBinding.quantityCard.tvCurrentUnitPriceValue.text = "¥$priceText"
    }

    private fun updateTierPriceSelection(activeTier: ObdeZaPriceBean.TierPrice?) {
        // Colours are looked up once per call, not once per row.
        val labelSelectedColor = ContextCompat.getColor(requireContext(), R.color.common_333)
        val labelNormalColor = ContextCompat.getColor(requireContext(), R.color.common_999999)
        val backgroundNormalColor =
            ContextCompat.getColor(requireContext(), R.color.pay_order_tag_background)
        val strokeColor =
            ContextCompat.getColor(requireContext(), R.color.pay_order_tier_price_border)
        mTierPriceRows.forEach { (tierPrice, itemBinding) ->
            val selected = tierPrice === activeTier
            itemBinding.tierPriceContent.helper.apply {
                setBackgroundColor(if (selected) Color.WHITE else backgroundNormalColor)
                strokeWidth = if (selected) {
                    // The 0.5dp stroke is truncated, not rounded, so it is 1 px at density 2 or 3
                    // and 0 px at density 1.
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        0.5f,
                        BaseApplication.instance.resources.displayMetrics
                    ).toInt()
                } else {
                    0
                }
                setBorderColor(strokeColor)
            }
            // 10dp is rounded to whole pixels first, e.g. 30f at density 3, and unselected rows
            // drop to 0.
            itemBinding.root.cardElevation = if (selected) {
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    BaseApplication.instance.resources.displayMetrics
                ) + 0.5f).toInt().toFloat()
            } else {
                0f
            }
            val labelColor = if (selected) labelSelectedColor else labelNormalColor
            itemBinding.tvTierPriceCurrency.setTextColor(labelColor)
            itemBinding.tvTierPrice.setTextColor(labelColor)
            itemBinding.tvTierPriceUnit.setTextColor(labelColor)
            itemBinding.tvTierRange.setTextColor(labelColor)
            EditTextUtils.updateState(itemBinding.tvTierPriceUnit, selected)
        }
    }

    private fun renderDeviceCard() {
        // The local copy reads the checkType property once, so the config lookup and the icon use
        // the same value.
        val checkType = checkType
        val cardConfig = GlobalConfigManager.findCardConfig(checkType)
        // A missing config or a blank model falls back to the unknown-device string, so the name
        // line is never empty.
        val deviceModel = cardConfig?.model?.takeUnless {
            it.isBlank()
        } ?: getString(R.string.pay_order_unknown_device)
        val cardDetail = formatDeviceResolution(cardConfig?.deviceResolution)
        val osVersion = formatOsVersion(cardConfig?.os)
        mBinding.deviceCard.deviceIcon.setIconByType(checkType)
        mBinding.deviceCard.deviceIcon.setCornerRadius(
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                BaseApplication.instance.resources.displayMetrics
            ) + 0.5f).toInt()
        )
        mBinding.deviceCard.nameText.text = deviceModel
        mBinding.deviceCard.resolutionText.text = cardDetail
        // Resolution and OS lines are hidden when their formatter returns null.
        mBinding.deviceCard.resolutionText.isGone = cardDetail.isNullOrEmpty()
        mBinding.deviceCard.osVersionText.text = osVersion
        mBinding.deviceCard.osVersionText.isGone = osVersion.isNullOrEmpty()
    }
}
