/*
 * Binds coupon rows onto a CommonCouponView, first styling the row and then filling its texts. The
 * style depends on whether the adapter holds available or expired coupons and on couponPage. Field
 * values come from couponItem on the MY_COUPON page and from chargeCoupons otherwise. couponType
 * then decides the price and right-hand texts, and the bottom line shows validity. Selection lives
 * in each item's chargeCoupons.isSelect, which convert reads for styling and getSelectCoupon reads
 * for the result.
 */
package com.ld.obdeza.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.lib_common.bean.COUPON
import com.ld.lib_common.ui.view.CommonCouponView
import com.ld.pay.entry.ChargeInfo
import com.ld.obdeza.R
import com.ld.obdeza.bean.MyCouponItem
import app.pay.support.PriceFormat
import app.device.util.DateUtils

/**
 * The row layout is picked once, at construction, from isAvailableCoupon. Available and expired
 * coupons therefore need separate adapter instances.
 */
class CouponAdapter(
    data: MutableList<MyCouponItem>? = null,
    val isAvailableCoupon: Boolean = true,
    val couponPage: COUPON,
) : BaseQuickAdapter<MyCouponItem, BaseViewHolder>(
    if (isAvailableCoupon) R.layout.yun_phone_coupon_adapter_available_item else R.layout.yun_phone_coupon_adapter_expired_item,
    data
) {
    override fun convert(holder: BaseViewHolder, item: MyCouponItem) {
        val couponView: CommonCouponView = holder.getView(R.id.coupon_view)

        // 设置样式
        if (isAvailableCoupon) { // 可用优惠券
            // In the available branch, a couponPage other than MY_COUPON or LD_PAY skips styling.
            // A recycled view then keeps whatever style it was last given.
            if (couponPage == COUPON.MY_COUPON){
                couponView.setLeftBackGroundColor(ContextCompat.getColor(couponView.context, R.color.common_60E5EE))
                couponView.setShowCheckImage(false)
                couponView.setLeftTextOrientation(CommonCouponView.defaultLeftTextOrientation())
                couponView.setPriceTextColor(ContextCompat.getColor(couponView.context, R.color.common_white))
                couponView.setSymbolTextColor(ContextCompat.getColor(couponView.context, R.color.common_white))
                couponView.setRightBackGroundColor(ContextCompat.getColor(couponView.context, R.color.common_white))
                couponView.setRightTopTextColor(ContextCompat.getColor(couponView.context, R.color.common_14C3EA))
                couponView.setRightCenterTextColor(ContextCompat.getColor(couponView.context, R.color.common_999999))
                couponView.setRightBottomTextColor(ContextCompat.getColor(couponView.context, R.color.common_999999))
                couponView.setStrokeColor(ContextCompat.getColor(couponView.context, R.color.common_14000000))
                couponView.setShowRightArrow(false) // 隐藏右侧箭头
            } else if (couponPage == COUPON.LD_PAY){
                couponView.setLeftBackGroundColor(ContextCompat.getColor(couponView.context, R.color.common_60E5EE))
                couponView.setShowCheckImage(true)
                couponView.setLeftTextOrientation(CommonCouponView.defaultLeftTextOrientation())
                couponView.setPriceTextColor(ContextCompat.getColor(couponView.context, R.color.common_white))
                couponView.setSymbolTextColor(ContextCompat.getColor(couponView.context, R.color.common_white))
                // On the LD_PAY page a selected coupon gets a tinted right background, a stronger
                // stroke and a checked mark. A null chargeCoupons counts as unselected.
                couponView.setRightBackGroundColor(ContextCompat.getColor(couponView.context, if (item.chargeCoupons?.isSelect == true) R.color.common_1441FBFE else R.color.common_white))
                couponView.setRightTopTextColor(ContextCompat.getColor(couponView.context, R.color.common_14C3EA))
                couponView.setRightCenterTextColor(ContextCompat.getColor(couponView.context, R.color.common_999999))
                couponView.setRightBottomTextColor(ContextCompat.getColor(couponView.context, R.color.common_999999))
                couponView.setStrokeColor(ContextCompat.getColor(couponView.context, if (item.chargeCoupons?.isSelect == true)  R.color.common_46CDFE else  R.color.common_14000000))
                couponView.setShowRightArrow(false) // 隐藏右侧箭头
                couponView.setChecked(item.chargeCoupons?.isSelect ?: false)
            }
        } else { // 已过期优惠券
            couponView.setLeftBackGroundColor(ContextCompat.getColor(couponView.context, R.color.common_4D999999))
            couponView.setShowCheckImage(false)
            couponView.setLeftTextOrientation(CommonCouponView.defaultLeftTextOrientation())
            couponView.setPriceTextColor(ContextCompat.getColor(couponView.context, R.color.common_999999))
            couponView.setSymbolTextColor(ContextCompat.getColor(couponView.context, R.color.common_999999))
            couponView.setRightBackGroundColor(ContextCompat.getColor(couponView.context, R.color.common_white))
            couponView.setRightTopTextColor(ContextCompat.getColor(couponView.context, R.color.common_999999))
            couponView.setRightCenterTextColor(ContextCompat.getColor(couponView.context, R.color.common_999999))
            couponView.setRightBottomTextColor(ContextCompat.getColor(couponView.context, R.color.common_999999))
            couponView.setStrokeColor(ContextCompat.getColor(couponView.context, R.color.common_14000000))
            couponView.setShowRightArrow(false) // 隐藏右侧箭头
        }

        // 安全获取字段值
        val couponRight = if (
            couponPage == COUPON.MY_COUPON
        ) item.couponItem?.couponRight else item.chargeCoupons?.couponRight
        val couponType = if (
            couponPage == COUPON.MY_COUPON
        ) item.couponItem?.couponType else item.chargeCoupons?.type
        val maxLimit = if (
            couponPage == COUPON.MY_COUPON
        ) item.couponItem?.maxLimit else item.chargeCoupons?.maxLimit
        // hasDeadline true means the coupon never expires. For MY_COUPON it is true when isDate ==
        // 0. Otherwise it is taken from chargeCoupons and may be null, which counts as false.
        val hasDeadline = if (
            couponPage == COUPON.MY_COUPON
        ) item.couponItem?.isDate == 0 else item.chargeCoupons?.hasDeadline
        val couponDesc = if (
            couponPage == COUPON.MY_COUPON
        ) item.couponItem?.couponDesc else item.chargeCoupons?.desc
        val minDate = if (
            couponPage == COUPON.MY_COUPON
        ) item.couponItem?.minDate else item.chargeCoupons?.deadline
        // If chargeCoupons is null, toString() turns the null into the text "null". That text
        // fails toIntOrNull in the type-4 branch, so no remaining-amount hint is shown.
        val conditionAmount = if (
            couponPage == COUPON.MY_COUPON
        ) item.couponItem?.remainingAmount else item.chargeCoupons?.remainingAmount.toString()


        // 根据 couponType 设置优惠券内容
        when (couponType) {
            // couponRight must contain a dot, and the digits after the first dot become the
            // discount: "0.85" shows "85折". A value without a dot sets none of these texts,
            // leaving the recycled view's previous ones. A nonzero maxLimit is passed through
            // PriceFormat.yuanToFen; 0 shows "无门槛".
            1 -> { // 折扣 (discount)
                // 优惠券右侧显示折扣
                couponRight?.takeIf { it.isNotEmpty() && it.contains(".") }?.let {
                    val discountValue = it.substring(it.indexOf(".") + 1)  // 提取小数点后的数值
                    couponView.setSymbolText("")  // 不显示符号
                    couponView.setPriceText("${discountValue}折")  // 设置折扣文本

                    couponView.setRightTopText(couponDesc.toString())  // 设置优惠券描述
                    couponView.setRightCenterText(
                        if (maxLimit != 0) "最高抵扣${PriceFormat.yuanToFen(maxLimit.toString())}元" else "无门槛"
                    )  // 设置最高抵扣信息
                }
            }
            // couponRight is split on commas as threshold,reduction. For example, "100,20" shows
            // ¥20 and "满100元可用". A value without a comma sets no texts.
            2 -> { // 满减 (fullReduction)
                // 优惠券右侧显示满减金额
                couponRight?.takeIf { it.isNotEmpty() && it.contains(",") }?.let {
                    val parts = it.split(",")
                    val minAmount = parts[0]  // 最小金额
                    val reductionAmount = parts[1]  // 减免金额
                    couponView.setSymbolText("¥")  // 货币符号
                    couponView.setPriceText(reductionAmount)  // 设置减免金额文本

                    couponView.setRightTopText(couponDesc.toString())  // 设置优惠券描述
                    couponView.setRightCenterText("满${minAmount}元可用")  // 显示满减条件
                }
            }
            // couponRight and conditionAmount are integer counts divided by 100 before formatting.
            // For example, couponRight "1500" gives formatAmount(15.0). Unknown couponType values
            // fall through and set no price texts.
            4 -> { // 任意金额可用
                val giftedAmount = conditionAmount?.toIntOrNull()  // 剩余额度，将其从字符串转换为整数
                val chargeAmount = couponRight?.toIntOrNull()      // 将其从字符串转换为整数

                // A couponRight that does not parse as an integer skips all texts for this type.
                // The hint "(可用额度…元)" is appended only when the remaining amount parses.
                if (chargeAmount != null) {
                    val giftedText = PriceFormat.formatAmount(chargeAmount.toFloat() / 100)
                    couponView.setSymbolText("¥")  // 货币符号
                    couponView.setPriceText(giftedText)  // 设置金额文本

                    couponView.setRightTopText(couponDesc.toString())  // 设置优惠券描述
                    couponView.setRightCenterText("任意金额可用" + if (giftedAmount != null) "(可用额度${PriceFormat.formatAmount(giftedAmount.toFloat() / 100)}元)" else "")
                }
            }
        }

        // 设置右侧描述信息
        couponView.setRightBottomText(
            if (hasDeadline == true) {
                "永久有效"  // 如果是永久有效，显示"永久有效"
            } else {
                "有效期至:${DateUtils.formatMillis((minDate.toString().toLong()) * 1000, "yyyy-MM-dd")}"  // 否则显示有效期
            }
        )
    }

    // 获取已选中的优惠券
    fun getSelectCoupon(): ChargeInfo.Coupons? {
        // Returns the first item whose chargeCoupons is selected, or null when none is. Only
        // chargeCoupons rows can match, so on the MY_COUPON page this yields null unless those
        // items also carry chargeCoupons.
        return data.find { it.chargeCoupons?.isSelect == true }?.chargeCoupons
    }
}
