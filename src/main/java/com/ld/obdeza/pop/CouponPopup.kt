/*
 * Popup that lists the given coupons in a vertical RecyclerView and closes on either button. When
 * there is at most one coupon, the outer and inner containers are shrunk to fixed heights first.
 * The confirm button notifies the callback and dismisses; the close button only dismisses.
 */
package com.ld.obdeza.pop

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.lib_base.ui.ViewBindingBasePopup
import com.ld.sdk.account.entry.account.CouponItem
import com.ld.obdeza.R
import com.ld.obdeza.adapter.CouponPopupAdapter
import com.ld.obdeza.databinding.ObdeZaCouponPopupBinding
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 优惠券弹窗
 */
class CouponPopup(
    context: Context, val data: List<CouponItem>,
    private val couponPopupCallback: CouponPopupCallBack
) :
    ViewBindingBasePopup<ObdeZaCouponPopupBinding>(
        context, ObdeZaCouponPopupBinding::bind
    ) {

    /**
     * Filled once in initView from data; later changes to the list are not pushed to it here.
     */
    private val couponPopupAdapter = CouponPopupAdapter()

    interface CouponPopupCallBack {
        fun onConfirm()
    }

    init {
        setContentView(R.layout.yun_phone_coupon_popup)
        initView()
    }

    private fun initView() {
        val binding = getBinding()
        // 特殊需求,当优惠券只有一张时，需要调整优惠券弹窗的大小
        if (data.size <= 1) {
            // The type check guards the cast; with any other parent layout type the height is left
            // as laid out in XML.
            if (binding.rlExternal.layoutParams is RelativeLayout.LayoutParams) {
                val rlParams = binding.rlExternal.layoutParams
                (rlParams as RelativeLayout.LayoutParams).height = AutoSizeUtils.dp2px(context, 239f)
                // Assigning layoutParams back makes the view request a new layout so the new
                // height takes effect.
                binding.rlExternal.layoutParams = rlParams
            }

            if (binding.rrInternal.layoutParams is LinearLayout.LayoutParams) {
                val llParams = binding.rrInternal.layoutParams
                (llParams as LinearLayout.LayoutParams).height = AutoSizeUtils.dp2px(context, 228f)
                binding.rrInternal.layoutParams = llParams
            }
        }

        binding.rvCoupon.adapter = couponPopupAdapter
        binding.rvCoupon.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        couponPopupAdapter.setList(data)


        binding.btnImmediatelyUse.setOnClickListener {
            onConfirmClick(it)
        }

        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
    }

    /**
     * onConfirm fires before dismiss, matching the order used in the card popup.
     */
    private fun onConfirmClick(view: View) {
        couponPopupCallback.onConfirm()
        dismiss()
    }

    /**
     * Closing does not notify the callback, so the caller is never told the coupons were declined.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }
}
