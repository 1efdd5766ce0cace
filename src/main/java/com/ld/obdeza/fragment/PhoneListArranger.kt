/*
 * Arranges the cloud phone list either as a horizontal, one-card-at-a-time pager (column 1) or as
 * a grid of 2, 3 or 4 columns, and resizes each card and its inner views to match.
 * switchPhoneLayout swaps the RecyclerView's layout manager, snap helper and spacing decoration,
 * then asks the adapter to rebind. setItemViewAttrs sizes each card from the layout manager's span
 * count. decorateItemView and decorateBuyButton size the inner views from the column count stored
 * under "ld_sudoku", so the two only agree when that stored value matches the span count passed to
 * switchPhoneLayout. The per-device name expansion state lives in one shared SparseBooleanArray,
 * which switchPhoneLayout clears on every switch.
 */
package com.ld.obdeza.fragment

import android.annotation.SuppressLint
import android.util.Log
import android.util.SparseBooleanArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.decoration.GridItemMarginDecoration
import com.ld.obdeza.R
import com.ld.obdeza.view.layoutmanage.GalleryLayoutManager
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RTextView
import logging.Logger2
import com.blankj.utilcode.util.ScreenUtils
import app.storage.MmkvHelper
import app.device.util.CardTypeHelper
import util.setTextSizeDp

/**
 * 云机列表更改布局的管理类
 */
object PhoneListArranger {
    /**
     * COLUMN1 selects the single-column horizontal card mode, while COLUMN2 to COLUMN4 are used
     * directly as GridLayoutManager span counts.
     */
    const val COLUMN1 = 1
    const val COLUMN2 = 2
    const val COLUMN3 = 3
    const val COLUMN4 = 4

    /**
     * SparseBooleanArray.get returns false for a missing key, so every device counts as collapsed
     * until setExpand stores true, and again after switchPhoneLayout clears the array.
     */
    private fun isExpand(deviceId: Int): Boolean = sExpandList.get(deviceId)
    private fun setExpand(deviceId: Int, isExpand: Boolean) {
        sExpandList.put(deviceId, isExpand)
    }

    /**
     * Reads the persisted column count from MMKV and falls back to the given default when the key
     * is absent; this object only reads the key and never writes it.
     */
    fun getCurrentColumn(default: Int = COLUMN1): Int {
        return MmkvHelper.getInstance().getInt("ld_sudoku", default)
    }

    /**
     * Any stored value other than 1 counts as small mode, so an unexpected value such as 5 is
     * treated like a grid mode here.
     */
    fun isSmallMode(): Boolean {
        return getCurrentColumn(COLUMN1) != COLUMN1
    }

    /**
     * The floating buy container is visible only in small (grid) mode. The icon is 40dp in the
     * 2-column grid and 32dp in every other mode, including single-column mode, where its
     * container is hidden anyway.
     */
    fun decorateBuyButton(holder: BaseViewHolder) {
        //悬浮按钮
        holder.getView<View>(R.id.fl_buy).visibility = if (isSmallMode()) View.VISIBLE else View.GONE

        //悬浮按钮
        holder.getView<ImageView>(R.id.iv_buy_small).apply {
            // Adding 0.5f before toInt rounds to the nearest pixel rather than truncating; for
            // example, 32dp at density 1.33 gives 42.56, which becomes 43px.
            val buttonSizePx = if (getCurrentColumn() != COLUMN2) {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 32f, BaseApplication.getInstance().resources.displayMetrics
                )
            } else {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 40f, BaseApplication.getInstance().resources.displayMetrics
                )
            }
            //设置宽高
            layoutParams.width = (buttonSizePx + 0.5f).toInt()
            layoutParams.height = (buttonSizePx + 0.5f).toInt()
        }
    }

    /**
     * Adjusts one bound card's inner views for the stored column count. onPackUp receives the
     * adapter position of the first item in the clicked card's row, plus the column count,
     * whenever the user collapses an expanded device name, so the caller can refresh that whole
     * row.
     */
    fun decorateItemView(
        vh: BaseViewHolder, data: PhoneRsp.RecordsBean, onPackUp: (start: Int, count: Int) -> Unit
    ) {
        // Read once per bind, so every branch below uses the same value even if the stored setting
        // changes during the call.
        val column = getCurrentColumn()
        val cvCenterContent = vh.getView<View>(R.id.cv_center_content)
        val ivCenter = vh.getView<ImageView>(R.id.iv_center)
        val tipTitleTv = vh.getView<TextView>(R.id.tip_title_tv)
        val tipSubtitleTv = vh.getView<TextView>(R.id.tip_subtitle_tv)
        val rlBottom = vh.getView<RConstraintLayout>(R.id.rl_bottom)
        val nameTv = vh.getView<TextView>(R.id.name)
        val remainTime = vh.getView<TextView>(R.id.remain_time)
        val tvTitle = vh.getView<TextView>(R.id.tv_title)
        val tvContent = vh.getView<TextView>(R.id.tv_content)
        val llBottomSimple = vh.getView<ViewGroup>(R.id.ll_bottom_simple)
        val tvRemainTimeSimple = vh.getView<TextView>(R.id.tv_remain_time_simple)
        val llInfoExpand = vh.getView<View>(R.id.ll_info_expand)
        val tvNameExpand = vh.getView<TextView>(R.id.tv_name_expand)
        val ivExpand = vh.getView<View>(R.id.iv_expand)
        val clRenew = vh.getView<RConstraintLayout>(R.id.cl_renew)
        val btnRenew = vh.getView<RTextView>(R.id.btn_renew)
        val manage = vh.getView<View>(R.id.manage)
        val tvFutureMaintain = vh.getView<View>(R.id.tv_future_maintain)

        //设备名
        llInfoExpand.visibility = if (column >= COLUMN3) View.VISIBLE else View.GONE

        //认证标识
        val ivAuthStatus = vh.getView<View>(R.id.iv_auth_status)
        // The auth badge is 24dp with 4dp left and top margins in the 4-column grid, and 28dp with
        // 8dp margins in every other mode.
        val identityParams = (ivAuthStatus.layoutParams as ViewGroup.MarginLayoutParams)
        if (column == COLUMN4) {
            identityParams.width = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f, BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
            identityParams.height = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f, BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
            identityParams.leftMargin = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f, BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
            identityParams.topMargin = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f, BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
        } else {
            identityParams.width = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 28f, BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
            identityParams.height = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 28f, BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
            identityParams.leftMargin = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
            identityParams.topMargin = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
        }
        // Reassigning the params, rather than only mutating them, makes the view request a new
        // layout with the new size.
        ivAuthStatus.layoutParams = identityParams

        //展开
        val updateExpandView:() -> Unit = {
            //展开小标识
            with(vh.getView<View>(R.id.iv_small_icon)) {
                visibility = if (column == COLUMN3) View.VISIBLE else View.GONE
            }

            with(tvNameExpand) {
                //展开
                val deviceId = data.deviceId
                // Measures the text that the view holds at this moment in its own paint, so the
                // name must already be set on tvNameExpand before this method runs.
                val textWidth = paint.measureText(text.toString())
                // Uses the declared layout width of the center content. In 3 columns, 24dp of
                // padding is removed first; for example, a width of 300px at density 3 leaves 300
                // - 72 = 228px. If that declared width is MATCH_PARENT or WRAP_CONTENT, it is
                // negative, so any text counts as too wide.
                val maxWidth = if (column == COLUMN3) {
                    val padding = (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 24f, BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt()
                    cvCenterContent.layoutParams.width - padding
                } else {
                    cvCenterContent.layoutParams.width
                }
                // Only a name that overflows gets a clickable row and an expand arrow. Collapsed
                // names show one line and the arrow, while expanded or short names show all lines
                // and no arrow.
                if (textWidth > maxWidth) {
                    llInfoExpand.isEnabled = true
                    if (isExpand(deviceId)) {
                        ivExpand.visibility = View.GONE
                        maxLines = Integer.MAX_VALUE
                    } else {
                        ivExpand.visibility = View.VISIBLE
                        maxLines = 1
                    }

                } else {
                    ivExpand.visibility = View.GONE
                    maxLines = Integer.MAX_VALUE
                    llInfoExpand.isEnabled = false
                }

                // Setting the listener again on each bind replaces the previous listener, and the
                // deviceId captured here is the one for the current data.
                llInfoExpand.setOnClickListener {
                    if (isExpand(deviceId)) {
                        //收起
                        setExpand(deviceId, false)
                        ivExpand.visibility = View.VISIBLE
                        maxLines = 1
                        // Integer division snaps the position down to its row start; for example,
                        // position 7 with 3 columns gives 7 / 3 * 3 = 6, so onPackUp(6, 3) covers
                        // positions 6 to 8.
                        val position = vh.layoutPosition
                        val start = position / column * column
                        Logger2.log(TAG, "convert: start=$start, count=$column")
                        onPackUp(start, column)
                    } else {
                        //展开
                        setExpand(deviceId, true)
                        ivExpand.visibility = View.GONE
                        maxLines = Integer.MAX_VALUE
                    }
                }
            }
        }

        //剩余时间
        var formatDeviceEndTime = data.formatDeviceEndTime
        // In 4 columns the remaining-time text is cut just after the last day marker, or after the
        // last hour marker if there is no day marker; for example, "12天3时" becomes "12天". Text
        // with neither marker is left unchanged.
        if (column == COLUMN4) {
            //4列模式，只展示天数或者时数
            if (formatDeviceEndTime.contains("天")) {
                val endIndex = formatDeviceEndTime.lastIndexOf("天") + 1
                formatDeviceEndTime = formatDeviceEndTime.substring(0, endIndex)
            } else if (formatDeviceEndTime.contains("时")) {
                val endIndex = formatDeviceEndTime.lastIndexOf("时") + 1
                formatDeviceEndTime = formatDeviceEndTime.substring(0, endIndex)
            }
        }
        // The simple bottom text is set in every mode, but it is visible only in the 3- and
        // 4-column layouts.
        tvRemainTimeSimple.text = formatDeviceEndTime

        // Local helper that converts the dp sizes to rounded pixels and reassigns the params so
        // the view is laid out again.
        fun updateViewSize(v: View, widthDp: Int, heightDp: Int) {
            fun dp2px(f: Float): Float = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, f, BaseApplication.getInstance().resources.displayMetrics
            )
            val layoutParams = v.layoutParams
            layoutParams.width = (dp2px(widthDp.toFloat()) + 0.5f).toInt()
            layoutParams.height = (dp2px(heightDp.toFloat()) + 0.5f).toInt()
            v.layoutParams = layoutParams
        }

        // The else branch covers COLUMN1 and any unexpected stored value, giving them the large
        // single-card sizes.
        when (column) {
            // The 2-column grid keeps the timeline bottom bar with mid-sized text, hides the
            // simple bottom, and uses 6dp corners and 4dp margins on the renew area.
            COLUMN2 -> {
                updateViewSize(ivCenter, 68, 68)
                tipTitleTv.setTextSizeDp(12f)
                tipSubtitleTv.setTextSizeDp(10f)

                rlBottom.visibility = View.VISIBLE //显示时间线
                nameTv.setTextSizeDp(12f)
                remainTime.setTextSizeDp(10f)
                tvTitle.setTextSizeDp(14f)
                tvContent.setTextSizeDp(10f)

                llBottomSimple.visibility = View.GONE //隐藏底部

                clRenew.helper.setCornerRadius(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6f, BaseApplication.getInstance().resources.displayMetrics
                ))
                // updateMargin sets all four margins of the renew container to 4dp in place.
                with(clRenew.layoutParams as ViewGroup.MarginLayoutParams) {
                    updateMargin((TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4f, BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt())
                }
                btnRenew.helper.setCornerRadius(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6f, BaseApplication.getInstance().resources.displayMetrics
                ))
                btnRenew.setTextSizeDp(14f)
                btnRenew.layoutParams.width = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 79f, BaseApplication.getInstance().resources.displayMetrics
                ) + 0.5f).toInt()
                btnRenew.layoutParams.height = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 26f, BaseApplication.getInstance().resources.displayMetrics
                ) + 0.5f).toInt()

                // Moves the manage button to 6dp from the top and right edges in this mode,
                // compared with 8dp in single-card mode.
                with(manage.layoutParams as ViewGroup.MarginLayoutParams) {
                    //设置管理按钮位置
                    topMargin = (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 6f, BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt()
                    rightMargin = (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 6f, BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt()
                }
                //未来云维护定位
                with(tvFutureMaintain.layoutParams as ViewGroup.MarginLayoutParams) {
                    updateMargin((TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4f, BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt())
                    tvFutureMaintain.layoutParams = this
                }
            }
            // The 3-column grid swaps the timeline bar for the compact simple bottom and uses
            // smaller center icon and tip text.
            COLUMN3 -> {
                updateViewSize(ivCenter, 48, 48)
                tipTitleTv.setTextSizeDp(10f)
                tipSubtitleTv.setTextSizeDp(8f)

                rlBottom.visibility = View.GONE //隐藏时间线

                llBottomSimple.visibility = View.VISIBLE //显示简洁底部

                (llBottomSimple.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    updateMargin((TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 6f, BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt())
                    // Reassigned so the new 6dp margins take effect on layout.
                    llBottomSimple.layoutParams = this
                }

                //未来云维护定位
                with(tvFutureMaintain.layoutParams as ViewGroup.MarginLayoutParams) {
                    // Only the left, right and bottom margins are set here, so topMargin keeps
                    // whatever value this recycled view already had, for example 4dp from an
                    // earlier 2- or 4-column bind.
                    leftMargin = (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 6f, BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt()
                    rightMargin = (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 6f, BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt()
                    bottomMargin = (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f, BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt()
                    tvFutureMaintain.layoutParams = this
                }
                // Runs after the sizes above are set, so the width check and the click handling
                // use this mode's layout.
                updateExpandView()
            }
            // The 4-column grid matches the 3-column layout except that the simple bottom and the
            // maintenance tag use uniform 4dp margins.
            COLUMN4 -> {
                updateViewSize(ivCenter, 48, 48)
                tipTitleTv.setTextSizeDp(10f)
                tipSubtitleTv.setTextSizeDp(8f)

                rlBottom.visibility = View.GONE //隐藏时间线

                llBottomSimple.visibility = View.VISIBLE //显示简洁底部

                (llBottomSimple.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    updateMargin((TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4f, BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt())
                    llBottomSimple.layoutParams = this
                }

                //未来云维护定位
                with(tvFutureMaintain.layoutParams as ViewGroup.MarginLayoutParams) {
                    updateMargin((TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4f, BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt())
                    tvFutureMaintain.layoutParams = this
                }
                updateExpandView()
            }
            else -> {
                updateViewSize(ivCenter, 100, 100)
                tipTitleTv.setTextSizeDp(18f)
                tipSubtitleTv.setTextSizeDp(12f)

                rlBottom.visibility = View.GONE //隐藏时间线
                nameTv.setTextSizeDp(14f)
                remainTime.setTextSizeDp(12f)
                tvTitle.setTextSizeDp(16f)
                tvContent.setTextSizeDp(12f)

                llBottomSimple.visibility = View.GONE //隐藏底部

                clRenew.helper.setCornerRadius(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 13f, BaseApplication.getInstance().resources.displayMetrics
                ))
                // The left and right margins share one 8dp value and the top margin is 10dp; the
                // bottom margin is not changed here.
                with(clRenew.layoutParams as ViewGroup.MarginLayoutParams) {
                    val left = (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f, BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt()
                    leftMargin = left
                    rightMargin = left
                    topMargin = (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f, BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt()
                }
                btnRenew.helper.setCornerRadius(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, BaseApplication.getInstance().resources.displayMetrics
                ))
                btnRenew.setTextSizeDp(12f)
                btnRenew.layoutParams.width = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 87f, BaseApplication.getInstance().resources.displayMetrics
                ) + 0.5f).toInt()
                btnRenew.layoutParams.height = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 30f, BaseApplication.getInstance().resources.displayMetrics
                ) + 0.5f).toInt()

                with(manage.layoutParams as ViewGroup.MarginLayoutParams) {
                    //设置管理按钮位置
                    topMargin = (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f, BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt()
                    rightMargin = (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f, BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt()
                }
            }
        }
    }

    /**
     * 设置item的一些属性
     */
    fun setItemViewAttrs(itemView: View, rv: RecyclerView) {
        // The mode is decided by the layout manager's type, and the span count is read from it,
        // rather than from the stored setting used by decorateItemView.
        if (rv.layoutManager is GridLayoutManager) {
            //宫格模式
            val currentColumn = (rv.layoutManager as GridLayoutManager).spanCount
            with(itemView.layoutParams) {
                val sideMargin = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, BaseApplication.getInstance().resources.displayMetrics
                ) + 0.5f).toInt()
                // The card width comes from CardTypeHelper using a 16dp side margin, the span
                // count, and a gap of 12dp, or 8dp in the 4-column grid.
                width = CardTypeHelper.calcCardWidth(
                    sideMargin,
                    (rv.layoutManager as GridLayoutManager).spanCount,
                    (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        if (currentColumn != COLUMN4) 12f else 8f,
                        BaseApplication.getInstance().resources.displayMetrics
                    ) + 0.5f).toInt()
                )
                // The height follows the width at a 9:16 portrait ratio, so a grid card's aspect
                // ratio is the same in every column count.
                height = calcHeight(width)
                itemView.layoutParams = this
            }
            // The safe calls mean a non-CardView item skips the elevation and radius settings
            // without failing.
            with(itemView as? CardView) {
                this?.cardElevation = 0f
                // The corner radius is 8dp in 3 columns, 6dp in 4 columns and 10dp otherwise,
                // which in grid mode means 2 columns.
                this?.radius = when ((rv.layoutManager as GridLayoutManager).spanCount) {
                    COLUMN3 -> TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f, BaseApplication.getInstance().resources.displayMetrics
                    )

                    COLUMN4 -> TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 6f, BaseApplication.getInstance().resources.displayMetrics
                    )

                    else -> TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        BaseApplication.getInstance().resources.displayMetrics
                    )
                }
            }

            (itemView.parent as ViewGroup).apply {
                // The cast requires itemView to be attached to a ViewGroup parent; it throws if
                // the parent is null. The parent's scale is reset to 1 and its width set to
                // MATCH_PARENT.
                scaleX = 1f
                scaleY = 1f
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            //单列模式
            with(itemView.layoutParams) {
                // The single card is the screen width minus 32dp; for example, at density 3 a
                // 1080px screen gives 1080 - 96 = 984px wide and 984 * 16 / 9 = 1749px tall.
                val tempWidth = ScreenUtils.getScreenWidth() - (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 32f, BaseApplication.getInstance().resources.displayMetrics
                ) + 0.5f).toInt()
                width = tempWidth
                height = calcHeight(width)
                itemView.layoutParams = this
            }

            with(itemView as? CardView) {
                this?.cardElevation = 0f
                this?.radius =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f,
                        BaseApplication.getInstance().resources.displayMetrics
                    )
            }

            (itemView.parent as ViewGroup).apply {
                // Assigning the parent's params back to it makes the MATCH_PARENT width trigger a
                // relayout.
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    /**
     * 切换列表方式
     */
    @SuppressLint("NotifyDataSetChanged")
    fun switchPhoneLayout(column: Int, rv: RecyclerView, pagerSnapHelper: PagerSnapHelper? = null) {
        // Switches the list between modes; the caller passes the same column count that
        // decorateItemView later reads from storage.
        Log.i(TAG, "switchPhoneLayout: column=$column")
        // Expansion flags are keyed only by device id, so they are dropped on every switch, and
        // every name starts collapsed in the new layout.
        sExpandList.clear()
        // Only the decoration at index 0 is removed, so a grid decoration from a previous switch
        // is replaced only while it is the first decoration on the RecyclerView.
        if (rv.itemDecorationCount > 0) {
            rv.removeItemDecorationAt(0)
        }
        // Single-column mode uses a horizontal LinearLayoutManager with page snapping and a 9dp
        // top margin.
        if (column == COLUMN1) {
            //卡片
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
            // SnapHelper.attachToRecyclerView throws IllegalStateException if another
            // OnFlingListener is already set, so the listener is cleared before attaching.
            rv.onFlingListener = null
            pagerSnapHelper?.attachToRecyclerView(rv)
            (rv.layoutParams as ViewGroup.MarginLayoutParams).topMargin = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 9f, BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
        } else {
            //宫格
            rv.onFlingListener = null
            // Passing null detaches the snap helper so the grid scrolls freely.
            pagerSnapHelper?.attachToRecyclerView(null)
            (rv.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
            // A GalleryLayoutManager gets clearState before it is replaced.
            if (rv.layoutManager is GalleryLayoutManager) {
                (rv.layoutManager as GalleryLayoutManager).clearState()
            }
            // Any column value other than 1 becomes the span count, including values above 4.
            rv.layoutManager = GridLayoutManager(rv.context, column)

            // The grid spacing is 16dp on each side, 11dp at the top, 9dp between columns and 19dp
            // between rows. The bottom spacing is 8dp in 4 columns and 12dp otherwise, matching
            // the smaller gap setItemViewAttrs uses for 4 columns.
            val left = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f, BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
            val right = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f, BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
            val top = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 11f, BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
            val middleHorizontalGap = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 9f, BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
            val middleVerticalGap = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 19f, BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
            val bottom = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, if (column == COLUMN4) 8f else 12f,
                BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
            rv.addItemDecoration(
                GridItemMarginDecoration(
                    left,
                    right,
                    top,
                    bottom,
                    middleHorizontalGap,
                    middleVerticalGap
                )
            )
        }
        // Rebinds every item so that sizing based on the new layout manager can run again; the
        // adapter may be null, in which case nothing is notified.
        rv.adapter?.notifyDataSetChanged()
    }

    /**
     * Truncates rather than rounds; for example, a width of 300 gives 300 * 16 / 9 = 533.33, which
     * becomes 533.
     */
    private fun calcHeight(width: Int) = (width * 16f / 9).toInt()

    /**
     * Sets all four margins to one value in place and does not reassign the params, so callers
     * that need a relayout assign them back afterwards.
     */
    private fun ViewGroup.MarginLayoutParams.updateMargin(margin: Int) {
        topMargin = margin
        leftMargin = margin
        rightMargin = margin
        bottomMargin = margin
    }

    private const val TAG = "PhoneListArranger"
    /**
     * Because this lives in an object, one array is shared by every list item and persists for the
     * process's lifetime, until switchPhoneLayout clears it.
     */
    private val sExpandList: SparseBooleanArray = SparseBooleanArray()
}
