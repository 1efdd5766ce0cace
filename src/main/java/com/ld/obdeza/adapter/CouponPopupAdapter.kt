/*
 * Binds each CouponItem into a CommonCouponView row. It picks the price symbol, the price and the
 * condition text by couponType, then sets the validity line for every item. couponRight is parsed
 * differently for each type: a rate string with a dot, a comma-separated pair, or an integer cent
 * amount.
 */
package com.ld.obdeza.adapter

import app.device.util.DateUtils
import app.pay.support.PriceFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.lib_common.ui.view.CommonCouponView
import com.ld.sdk.account.entry.account.CouponItem
import com.ld.obdeza.R

class CouponPopupAdapter(data: MutableList<CouponItem>? = null) : BaseQuickAdapter<CouponItem, BaseViewHolder>(R.layout.yun_phone_coupon_popup_item, data) {

    override fun convert(holder: BaseViewHolder, item: CouponItem) {
        return with(holder) {
            val amount = item.couponRight
            val couponType = item.couponType
            val commodities = item.maxLimit
            val isDate = item.isDate
            val couponDesc = item.couponDesc
            val minDate = item.minDate
            val remainingAmount = item.remainingAmount
            val couponView = holder.getView<CommonCouponView>(R.id.coupon_view)
            // Types other than 1, 2 and 4 set none of these fields. The validity line after this
            // block is set for every item: isDate 0 means no expiry, and otherwise minDate is read
            // as seconds and multiplied by 1000 into milliseconds before formatting.
            when (couponType) {
                //打折
                1 -> {
                    // For a rate such as "0.8", the text after the first dot becomes the price,
                    // giving "8折" with no currency symbol; a string without a dot leaves these
                    // fields unset. A maxLimit of 0 shows the no-threshold label instead of a cap.
                    amount?.takeIf { it.isNotEmpty() }?.let {
                        if (it.contains(".")) {
                            couponView.setSymbolText("")
                            couponView.setPriceText("${it.substring(it.indexOf(".") + 1) + "折"}")
                            couponView.setRightTopText(couponDesc)
                            couponView.setRightCenterText(
                                if (commodities == 0) "无门槛" else "最高抵扣${
                                    PriceFormat.yuanToFen(commodities.toString())
                                }元"
                            )
                        }
                    }
                }
                //满减
                2 -> {
                    // couponRight holds threshold and face value as "threshold,value": "100,20"
                    // shows 20 after the ¥ symbol and "满100元可用". A string without a comma sets
                    // nothing here.
                    amount?.takeIf { it.isNotEmpty() }?.let {
                        if (it.contains(",")) {
                            val price = it.split(",")[0];
                            val denomination = it.split(",")[1];
                            couponView.setSymbolText("\u00a5")
                            couponView.setPriceText(denomination)
                            couponView.setRightTopText(couponDesc)
                            couponView.setRightCenterText(
                                "满${price}元可用"
                            )
                        }
                    }

                }
                //自选
                4 -> {
                    // Both values are integer cents, so 1550 becomes 15.5 before formatting. The
                    // remaining-quota suffix is added only when remainingAmount parses, and
                    // nothing is set when couponRight does not parse.
                    val amountCents = amount?.toIntOrNull()
                    val max = remainingAmount?.toIntOrNull()
                    amountCents?.let {
                        val realPrice = it/100f
                        couponView.setSymbolText("\u00a5")
                        couponView.setPriceText(PriceFormat.formatRealPrice(realPrice))
                        couponView.setRightTopText(couponDesc)
                        couponView.setRightCenterText(
                            "任意金额可用" + if (max != null) "(可用额度${
                                PriceFormat.formatRealPrice(max/100f)
                            }元)" else "")
                    }
                }

            }
            //有效期
            couponView.setRightBottomText(if (isDate == 0) {
                "永久有效"
            } else {
                "有效期至:${DateUtils.formatMillis(minDate.toString().toLong() * 1000, "yyyy-MM-dd")}"
            })
        }

    }
}
