/*
 * Shows the order screen for swapping devices by filling in the members that BasePayOrderFragment
 * declares as overridable. createView sets mBinding, and every property and render method reads
 * mBinding, so inflation must come first. renderOrder first adapts the layout when isPendingPage
 * is set, then draws the price, the payment-method list and the old-to-new device summary. The
 * meal, discount and card fields come from the base class and are only read here.
 */
package com.ld.pay

import android.annotation.SuppressLint
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.pay.support.PriceFormat
import com.ld.lib_base.application.BaseApplication
import com.ld.pay.adapter.LdPayAdapter
import com.ld.pay.databinding.DialogPayChangeDeviceBinding
import com.ld.pay.entry.ChargeInfo
import com.ruffian.library.widget.RTextView

/**
 * 换设备页面
 *
 */
class PayChangeDeviceOrderFragment : BasePayOrderFragment() {


    override fun currentMealCount(): Int {
        return mealNum
    }

    override fun selectedGamePoolId(): Int = 0


    override val payButton: RTextView
        get() = mBinding.bottomLayout.btnPay

    /**
     * Pending mode hides ivClose, so the back arrow in the pending toolbar acts as the close
     * control instead.
     */
    override val closeView: ImageView
        get() = if (isPendingPage) mBinding.ivPendingBack else mBinding.ivClose

    override val safeguardView: LinearLayout
        get() = mBinding.bottomLayout.llPaySafeguard

    override val agreementView: TextView
        get() = mBinding.bottomLayout.tvVipAgreement

    override fun renderOrder(chargeInfo: ChargeInfo) {
        if (isPendingPage) {
            mBinding.ivClose.visibility = View.GONE
            mBinding.tvTitleLabel.visibility = View.GONE
            mBinding.clPendingToolbar.visibility = View.VISIBLE
            // 待支付页面铺满高度，内容区域占满剩余空间
            mBinding.root.layoutParams = mBinding.root.layoutParams.apply {
                // -1 is MATCH_PARENT.
                height = -1
            }
            mBinding.payContentLayout.layoutParams =
                (mBinding.payContentLayout.layoutParams as LinearLayout.LayoutParams).apply {
                    height = 0
                    weight = 1f
                }
        }
        renderPrice(chargeInfo.amount.toFloat())
        renderPayTypes(chargeInfo)
        renderChangeDevice()
    }

    @SuppressLint("SetTextI18n")
    private fun renderChangeDevice() {
        // Converts 8dp to pixels and rounds with +0.5. For example, at density 2.75 this gives 22
        // + 0.5 = 22.5, which truncates to 22. The margin is applied even when the device cards
        // are missing.
        mBinding.flPayType.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
        }
        // If either card is null, the summary is never made visible here.
        val oldCard = changeOldCard ?: return
        val newCard = changeNewCard ?: return
        mBinding.changeDeviceLayout.apply {
            root.isVisible = true
            ivOldDevice.setIconByType(oldCard.cardType)
            tvOldModel.text = oldCard.model
            // The old and new rows show the same count, because one changeDeviceNumber covers both
            // sides.
            tvOldCount.text = "${changeDeviceNumber}台"
            tvOldLabel.showByCardType(oldCard.cardType)
            ivNewDevice.setIconByType(newCard.cardType)
            tvNewModel.text = newCard.model
            tvNewCount.text = "${changeDeviceNumber}台"
            tvNewLabel.showByCardType(newCard.cardType)
            tvChangeNum.text = changeDeviceNumber.toString()
        }
    }

    override fun renderPrice(price: Float) {
        mBinding.tvPriceLarge.text =
            PriceFormat.fenToYuanFloat(price)
        // The discount is shown only when the per-meal discount is positive. The text is still set
        // while hidden, and it totals mealDiscount times mealNum, so 500 × 3 gives 1500 before
        // formatting.
        val hasDiscount = mealDiscount > 0
        mBinding.tvDiscountLabel.isVisible = hasDiscount
        mBinding.tvDiscount.isGone = !hasDiscount
        mBinding.tvDiscount.text =
            "-￥" + PriceFormat.fenToYuanFloat(mealDiscount * mealNum)
    }

    override fun renderPayTypes(chargeInfo: ChargeInfo) {
        // Each call builds a new adapter from chargeList and the current payType, and passes this
        // fragment in.
        val adapter = LdPayAdapter(
            requireActivity(),
            payType,
            chargeInfo.chargeList,
            this@PayChangeDeviceOrderFragment
        )
        val layoutManager = object : LinearLayoutManager(requireActivity()) {
            override fun canScrollVertically(): Boolean {
                // 直接禁止垂直滑动
                return false
            }
        }
        mBinding.rvPayType.layoutManager = layoutManager
        mBinding.rvPayType.adapter = adapter
    }

    companion object {
        @JvmStatic
        fun newInstance(data: Intent): PayChangeDeviceOrderFragment {
            val fragment = PayChangeDeviceOrderFragment()
            // The whole Intent is stored in the arguments under the key "data".
            fragment.arguments = bundleOf("data" to data)
            return fragment
        }
    }

    /**
     * Reading this before createView runs throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DialogPayChangeDeviceBinding
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToParent is false because the returned root is attached by the fragment machinery.
        mBinding = DialogPayChangeDeviceBinding.inflate(inflater, container, false)
        return mBinding.root
    }
}
