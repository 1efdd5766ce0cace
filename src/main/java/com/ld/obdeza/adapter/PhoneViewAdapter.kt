/*
 * Binds cloud-phone device records into grid cards for a RecyclerView adapter with load-more
 * support. convert takes one of three paths for each item. A guide item becomes a purchase card
 * and returns early. A device in a special state becomes an icon-and-text status card. Any other
 * device first shows a cached screenshot, kept under a user-id and device-id key, or else a
 * placeholder, and then requests a fresh capture using the scale and quality last passed to
 * setPreviewQuantity. A per-adapter set of device ids keeps dismissed renewal reminders hidden on
 * later binds, and recycled views have their image loads cleared.
 */
package com.ld.obdeza.adapter

import account.UserManager
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.device.util.DeviceAuthCheck
import app.device.util.DeviceNameFormatter
import app.device.util.EditTextUtils
import app.image.ImageLoadCallback
import app.image.ImageLoader
import app.navigation.ActivityRouter
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.helper.getResColor
import com.ld.lib_common.helper.getResString
import com.ld.lib_common.helper.parseHexColor
import com.ld.lib_common.ui.view.DeviceIconSquareView
import com.ld.obdeza.R
import com.ld.obdeza.fragment.PhoneListArranger
import com.ld.obdeza.view.ScreenImageView
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.RView
import logging.Logger2
import com.blankj.utilcode.util.CacheMemoryUtils as CacheHelper
import com.blankj.utilcode.util.ColorUtils as ColorHelper

class PhoneViewAdapter : BaseDisposable<PhoneRsp.RecordsBean>(R.layout.item_phone_view),
    LoadMoreModule {

    /**
     * Preview scale and quality start at 50 and are passed to every requestScreen call;
     * setPreviewQuantity changes them, and only binds that run after the change see the new
     * values.
     */
    private var mScale = 50
    private var mQuantity = 50
    /**
     * Device ids whose renewal banner was closed or acted on. Ids are only added here, so a
     * dismissal lasts as long as this adapter instance; convert checks this set before showing the
     * banner.
     */
    private val mExpireRemindCache = HashSet<Int>()

    init {
        // Registering these ids lets the adapter's child-click listener receive taps on the bottom
        // bar, the manage icon and the center card.
        addChildClickViewIds(R.id.rl_bottom, R.id.iv_manage_simple, R.id.cv_center_content)
    }

    /**
     * 弹出设备授权状态提示
     */
    private fun toastWithIcon(value: String, iconRes: Int) {
        // The toast is centered with zero offsets and shows the custom view built below instead of
        // plain text.
        val toast = ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
        val contentView = RTextView(context).apply {
            setPadding(12.dp, 8.dp, 12.dp, 8.dp)
            text = value
            EditTextUtils.setDrawables(this, iconRes)
            compoundDrawablePadding = 8.dp
            gravity = Gravity.CENTER_VERTICAL
            // Background and corner radius go through the RTextView helper, so the rounded dark
            // bubble needs no drawable resource.
            helper.setBackgroundColorNormal(getResColor(R.color.common_CC000000))
            helper.setCornerRadius(8.dpf)
            setTextColor(Color.WHITE)
            textSize = 14f
        }
        toast.show(contentView)
    }

    /**
     * Only stores the values; already-bound items keep their images until they are bound again.
     */
    fun setPreviewQuantity(scale: Int, quality: Int) {
        mScale = scale
        mQuantity = quality
    }

    private fun clearRecordsCacheBg(item: PhoneRsp.RecordsBean) {
        item.bg = null
        // The key is userId + "_" + deviceId, the same key convert reads. Clearing both the field
        // and the cache means a device leaving a special state starts from the error placeholder
        // rather than an old screenshot.
        CacheHelper.getInstance().remove(UserManager.getInstance().userId.toString() + "_" + item.deviceId.toString())
    }

    // 请求并加载截屏图
    private fun requestScreen(
        item: PhoneRsp.RecordsBean,
        img: ImageView?,
        isUserImageViewTarget: Boolean,
        itemWidth: Int, itemHeight: Int, scale: Int, quantity: Int
    ) {
        // 仅对 isLDYun 的设备请求截图
        if (item.isLDYun) {
            // Devices that are not isLDYun request nothing, so they keep the placeholder or cached
            // bitmap already set. NO_FLAG is passed as 0f.
            loadScreenCap(
                item,
                scale,
                quantity,
                img,
                isUserImageViewTarget,
                itemWidth,
                itemHeight,
                NO_FLAG.toFloat()
            )
        }
    }

    /**
     * 判断除引导项外的所有设备是否都处于运行状态
     */
    val isAllDeviceRunning: Boolean
        get() {
            // Null and guide entries are skipped, so an empty list or a list holding only guides
            // yields true. The loop logs the first non-running device and stops there.
            val data = this.data
            for (datum in data) {
                if (datum != null && !datum.isGuide && !datum.isRunning) {
                    Logger2.log(
                        "PhoneViewAdapter",
                        "isAllDeviceRunning = false, deviceId=${datum.deviceId}, deviceStatus=${datum.deviceStatus}, maintainStatus=${datum.maintainStatus}"
                    )
                    return false
                }
            }
            return true
        }

    /**
     * 绑定设备条目视图
     */
    override fun convert(holder: BaseViewHolder, item: PhoneRsp.RecordsBean) {
        // The item's position is refreshed on every bind, so it follows list changes.
        item.position = getItemPosition(item)
        val cvCenterContent = holder.getView<CardView>(R.id.cv_center_content)
        PhoneListArranger.setItemViewAttrs(cvCenterContent, recyclerView)
        // 设备名称
        val tvDeviceName = holder.getView<TextView>(R.id.name)
        val img = holder.getView<ScreenImageView>(R.id.img)
        val icon = holder.getView<ImageView>(R.id.iv_center)
        val tipTitleTv = holder.getView<TextView>(R.id.tip_title_tv)
        val tipSubTitleTv = holder.getView<TextView>(R.id.tip_subtitle_tv)

        // ImageView配置
        img.setTag(R.id.glide_key_id, getItemPosition(item))
        img.setTag(R.id.glide_key_device_id, item.deviceId)

        // 底部操作栏
        val llBottom = holder.getView<ConstraintLayout>(R.id.rl_bottom)
        // The future-maintenance note is hidden by default and shown again near the end of convert
        // only when its conditions hold.
        holder.setGone(R.id.tv_future_maintain, true)
        val clRenew = holder.getView<View>(R.id.cl_renew)
        // 授权状态图标
        val ivAuthStatus = holder.getView<ImageView>(R.id.iv_auth_status)

        // 圆角度数依据不同列数做调整
        holder.getView<RView>(R.id.v_border).helper.setCornerRadius(
            when (PhoneListArranger.getCurrentColumn()) {
                // The corner radius shrinks as columns grow: 16dp for 1 column, 10, 8, then 6dp
                // for 4 columns. Any other count falls back to 16dp.
                1 -> 16.dpf
                2 -> 10.dpf
                3 -> 8.dpf
                4 -> 6.dpf
                else -> 16.dpf
            }
        )

        // A guide item hides every device view, shows the purchase image and returns early, so
        // name, remaining time, auth badge and click handlers are never applied to it.
        if (item.isGuide) {
            clRenew.visibility = View.GONE
            img.setTag(R.id.glide_key_is_guide_id, true)
            holder.setVisible(R.id.manage, false) // 隐藏管理按钮

            // 隐藏文字提示
            tipTitleTv.visibility = View.GONE
            tipSubTitleTv.visibility = View.GONE

            holder.getView<View>(R.id.ll_bottom_simple).visibility = View.GONE
            holder.getView<View>(R.id.ll_info_expand).visibility = View.GONE
            ivAuthStatus.visibility = View.GONE

            llBottom.visibility = View.GONE

            img.visibility = View.VISIBLE
            icon.visibility = View.GONE
            img.setBackgroundColor(Color.TRANSPARENT)
            ImageLoader.loadResourceSimple(context, R.drawable.ic_img_big_buy, img)

            PhoneListArranger.decorateBuyButton(holder)
            return
        } else {
            // Views are recycled, so a holder that last showed a guide must have its buy frame
            // hidden again.
            holder.getView<View>(R.id.fl_buy).visibility = View.GONE
        }

        // The guide tag, manage button and bottom bar are reset here for the same recycling
        // reason.
        img.setTag(R.id.glide_key_is_guide_id, false)
        holder.setVisible(R.id.manage, true) // 显示管理按钮
        llBottom.visibility = View.VISIBLE

        // Shared setup for every special state. The screenshot becomes INVISIBLE so it keeps its
        // space, and the subtitle shows only below 3 columns. Clearing the cached bg stops an old
        // screenshot from reappearing later.
        val setStateViewVisible: () -> Unit = {
            img?.visibility = View.INVISIBLE
            icon?.visibility = View.VISIBLE
            tipTitleTv.visibility = View.VISIBLE
            tipSubTitleTv.visibility =
                if (PhoneListArranger.getCurrentColumn() < 3)
                    View.VISIBLE
                else View.INVISIBLE
            cvCenterContent.setCardBackgroundColor(parseHexColor("#F9F9F9"))
            clearRecordsCacheBg(item)
        }

        // 这里处理各种特殊状态优先展示状态
        if (item.isResetting) {
            // Check order sets priority: resetting, then restarting, data recovering, maintaining,
            // faulting; the first match wins. Below 3 columns the colored icon is used, otherwise
            // the _black variant.
            setStateViewVisible()
            icon?.setImageResource(
                if (PhoneListArranger.getCurrentColumn() < 3)
                    R.mipmap.yun_phone_ic_restart else R.mipmap.yun_phone_ic_restart_black
            )
            tipTitleTv.text = getResString(R.string.common_device_reset_status)
            tipSubTitleTv.text = getResString(R.string.common_device_reset_timeout_status)
        } else if (item.isRestarting) {
            setStateViewVisible()
            icon?.setImageResource(
                if (PhoneListArranger.getCurrentColumn() < 3)
                    R.mipmap.yun_phone_ic_restart else R.mipmap.yun_phone_ic_restart_black
            )
            tipTitleTv.text = getResString(R.string.common_device_restart_status)
            tipSubTitleTv.text = getResString(R.string.common_device_restart_timeout_status)
        } else if (item.isDataRecovering) {
            setStateViewVisible()
            icon?.setImageResource(
                if (PhoneListArranger.getCurrentColumn() < 3)
                    R.mipmap.yun_phone_ic_restore else R.mipmap.yun_phone_ic_restore_black
            )
            tipTitleTv.text = getResString(R.string.common_device_optimize_status)
            tipSubTitleTv.text = getResString(R.string.common_device_optimize_timeout_status)
        } else if (item.isSysMaintaining) {
            setStateViewVisible()
            // Maintenance and fault icons do not change with the column count.
            icon?.setImageResource(R.mipmap.yun_phone_ic_maintain)
            tipTitleTv.text = getResString(R.string.common_device_maintain_status)
            tipSubTitleTv.text = getResString(R.string.common_device_notice_facebook_status)
        } else if (item.isFaulting) {
            setStateViewVisible()
            icon?.setImageResource(R.mipmap.yun_phone_ic_fault)
            tipTitleTv.text = getResString(R.string.common_device_device_fail_notice_facebook_status)
            tipSubTitleTv.text = getResString(R.string.common_device_device_fail_sub_notice_facebook_status)
        } else {
            // Normal state: the screenshot is shown, the status views are hidden and the card
            // background returns to white.
            img?.visibility = View.VISIBLE
            icon.visibility = View.GONE
            tipTitleTv.visibility = View.GONE
            tipSubTitleTv.visibility = View.GONE
            cvCenterContent.setCardBackgroundColor(Color.WHITE)
            // These sizes are read from the card after setItemViewAttrs has run on it, and are
            // passed unchanged to both image calls.
            val width = cvCenterContent.layoutParams.width
            val height = cvCenterContent.layoutParams.height

            // 读取本地缓存图片
            if (item.bg == null) {
                // The memory cache is consulted only when the field is empty, so a bitmap already
                // held on the item is reused without a lookup.
                item.bg =
                    CacheHelper.getInstance().get(
                        UserManager.getInstance().userId.toString() + "_" + item.deviceId.toString()
                    )
            }
            val isCache = item.bg != null

            // Without a cache hit, the error placeholder is shown first and the live capture
            // follows with isUserImageViewTarget false.
            if (!isCache)
                ImageLoader.loadResourceSimple(context, R.drawable.bg_phone_error, img)

            if (isCache) {
                // With a cache hit, a fresh capture is requested whether the cached bitmap loads
                // or fails, so every normal-state device still gets a live request.
                showScreenCapBitmap(item.bg, item, img, true, object : ImageLoadCallback {
                    override fun onReady() {
                        requestScreen(
                            item, img, true, width, height, mScale, mQuantity
                        )
                    }

                    override fun onFailed() {
                        requestScreen(
                            item, img, true, width, height, mScale, mQuantity
                        )
                    }
                }, width, height, NO_FLAG.toFloat())
            } else {
                // 没有缓存则直接拿实时截图
                requestScreen(
                    item, img, false, width, height, mScale, mQuantity
                )
            }
        }
        // 设备名称
        val deviceName = DeviceNameFormatter.formatToFullLine(item)
        tvDeviceName.text = deviceName
        holder.getView<TextView>(R.id.tv_name_expand).text = deviceName
        holder.getView<DeviceIconSquareView>(R.id.iv_icon).setIconByType(item.cardType)
        holder.getView<DeviceIconSquareView>(R.id.iv_small_icon).setIconByType(item.cardType)

        //剩余时间
        val tvRemainTime = holder.getView<TextView>(R.id.remain_time)
        val tvRemainTimeSimple = holder.getView<RTextView>(R.id.tv_remain_time_simple)
        tvRemainTime.text = item.formatDeviceEndTime
        // Whole units from remainTime / 1440, truncated: 4319 gives 2 and counts as under three,
        // while 4320 gives 3 and does not.
        val remainTime = (item.remainTime / (60 * 24)).toInt()
        if (remainTime < 3) {
            // Devices authorized to me, or whose reminder was dismissed, get no banner and the
            // neutral white, bordered time tag.
            if (DeviceAuthCheck.isAuthorizedToMe(item.groupId) ||
                mExpireRemindCache.contains(item.deviceId)
            ) {
                clRenew.visibility = View.GONE
                tvRemainTimeSimple.helper.apply {
                    setBackgroundColorNormal(ColorHelper.getColor(R.color.common_white))
                    setBorderWidthNormal(0.5f.dp)
                    setBorderColorNormal(parseHexColor("#EEEEEE"))
                }
                tvRemainTimeSimple.setTextColor(
                    getResColor(R.color.common_333)
                )
            } else {
                // Otherwise the renewal banner appears only in 1- or 2-column layouts, but the tag
                // turns orange in every layout.
                clRenew.visibility = if (
                    PhoneListArranger.getCurrentColumn() == 1 ||
                    PhoneListArranger.getCurrentColumn() == 2
                ) View.VISIBLE else View.GONE
                tvRemainTimeSimple.helper.setBackgroundColorNormal(ColorHelper.getColor(R.color.common_F2754E))
                // Zero border width removes the border the neutral style may have left on a
                // recycled view.
                tvRemainTimeSimple.helper.setBorderWidthNormal(0)
                tvRemainTimeSimple.setTextColor(Color.WHITE)
            }
        } else {
            clRenew.visibility = View.GONE
            tvRemainTimeSimple.helper.apply {
                setBackgroundColorNormal(ColorHelper.getColor(R.color.common_white))
                setBorderWidthNormal(0.5f.dp)
                setBorderColorNormal(parseHexColor("#EEEEEE"))
            }
            tvRemainTimeSimple.setTextColor(
                getResColor(R.color.common_333)
            )
        }

        // Authorized-to-others is checked first, so an item matching both tests shows only that
        // badge.
        if (DeviceAuthCheck.isAuthorizedToOthers(item.useStatus)) { // 我授权的
            ivAuthStatus.visibility = View.VISIBLE
            ivAuthStatus.setImageResource(R.mipmap.yun_phone_ic_auth)
            ivAuthStatus.setOnClickListener {
                toastWithIcon("授权给他人的设备", R.drawable.yun_phone_ic_auth_toast)
            }
        } else if (DeviceAuthCheck.isAuthorizedToMe(item.groupId)) { // 授权给我的
            ivAuthStatus.visibility = View.VISIBLE
            ivAuthStatus.setImageResource(R.mipmap.yun_phone_ic_be_auth)
            ivAuthStatus.setOnClickListener {
                toastWithIcon("授权给我的设备", R.drawable.yun_phone_ic_be_auth_toast)
            }
        } else {
            ivAuthStatus.visibility = View.GONE
        }

        // The note appears only for a flagged device in small mode, and it is gone whenever
        // maintainInfo is null or empty.
        if (item.isSysFutureMaintain && PhoneListArranger.isSmallMode()) {
            val isMaintainInfoEmpty = item.maintainInfo.isNullOrEmpty()
            holder.setGone(R.id.tv_future_maintain, isMaintainInfoEmpty)
            holder.setText(R.id.tv_future_maintain, item.maintainInfo)
        } else {
            holder.setGone(R.id.tv_future_maintain, true)
        }

        // Listeners are reassigned on each bind so they act on the current item. Recording the id
        // keeps the banner hidden through the check in the remaining-time branch.
        holder.getView<View>(R.id.iv_close).setOnClickListener {
            clRenew.visibility = View.GONE
            mExpireRemindCache.add(item.deviceId)
        }

        holder.getView<View>(R.id.btn_renew).setOnClickListener {
            // Renewal opens with the device id as a string and the literal 1; the banner is then
            // hidden and remembered, just as the close button does.
            ActivityRouter.navigator.openRenew(item, item.deviceId.toString(), 1)
            clRenew.visibility = View.GONE
            mExpireRemindCache.add(item.deviceId)
        }

        // decorateItemView receives a callback that refreshes a range of rows through
        // notifyItemRangeChanged.
        PhoneListArranger.decorateItemView(holder, item) { start, count ->
            notifyItemRangeChanged(start, count)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // The view may be absent, hence getViewOrNull. Pending loads are cleared before the base
        // class recycles the holder.
        val imageView = holder.getViewOrNull<ScreenImageView>(R.id.img)
        ImageLoader.clear(context, imageView)
        super.onViewRecycled(holder)
    }

    companion object {
        /**
         * Passed as 0f for the last argument of both loadScreenCap and showScreenCapBitmap.
         */
        const val NO_FLAG = 0
    }
}

/** dp 转 px，四舍五入取整 */
private val Int.dp: Int
    get() = (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        BaseApplication.getApp().resources.displayMetrics
    ) + 0.5f).toInt()

/** dp 转 px，保留浮点 */
private val Int.dpf: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        BaseApplication.getApp().resources.displayMetrics
    )

/** dp 转 px，直接截断取整 */
private val Float.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        BaseApplication.getApp().resources.displayMetrics
    ).toInt()
