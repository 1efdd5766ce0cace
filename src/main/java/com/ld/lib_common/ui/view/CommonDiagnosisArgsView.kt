/*
 * Shows one diagnosis row. A left label sits at the start, and at the end either a value text or a
 * spinning indicator. The left title is read from XML when the view is built. The child views are
 * added and filled only in onFinishInflate, which then calls setContent with the stored fields, so
 * a freshly inflated row shows the left title with the spinner running. After that, callers drive
 * the row through setContent, which sets both texts, picks the right text colour from the enum and
 * switches between loading and content.
 */
package com.ld.lib_common.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ld.lib_common.R
import com.ld.lib_common.helper.getColorRes

/**
description：CommonDiagnosisArgsView
 */
class CommonDiagnosisArgsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(
    context, attrs, defStyle) {

    /**
     * Created lazily on first access, so setContent can set text on these whether or not initView
     * has already added them to the layout.
     */
    private val tvLeftText: TextView by lazy { TextView(context) }
    private val tvRightText: TextView by lazy { TextView(context) }
    private val rotateImageView: CommonRotateImageView by lazy { CommonRotateImageView(context) }
    
    // 左侧标题
    private var leftTitle: String? = null
    
    // 右侧标题
    private var rightTitle: String? = null
    
    /**
     * 右侧文本颜色
     */
    enum class RightDiagnosisTextColor {
        /**
         * NORMAL and GRAY resolve to the same grey that the right text starts with, and each other
         * value maps to one fixed colour.
         */
        NORMAL,GREEN,YELLOW,RED,GRAY
    }
    /**
     * 右侧文本颜色
     */
    private var rightDiagnosisTextColor: RightDiagnosisTextColor = RightDiagnosisTextColor.NORMAL
    
    /**
     * 右侧文本状态
     */
    enum class RightDiagnosisStatus {
        LOADING,CONTENT
    }
    /**
     * 右侧文本状态
     */
    private var rightDiagnosisStatus: RightDiagnosisStatus = RightDiagnosisStatus.LOADING

    /**
     * Runs during construction, before any child view is added, and only records the left title
     * for onFinishInflate to apply.
     */
    init {
        initAttrs(context,attrs)
    }

    private fun initAttrs(context: Context,attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs,R.styleable.CommonDiagnosisArgsView)
        leftTitle = ta.getString(R.styleable.CommonDiagnosisArgsView_common_diagnosis_args_left_title)
        // The TypedArray must be given back with recycle once read; rightTitle has no attribute
        // and stays null until setContent sets it.
        ta.recycle()
    }

    /**
     * 初始化views
     */
    private fun initView() {
        //左侧文本
        var params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The left text hugs the start edge and the right text the end edge of the same
        // FrameLayout, both centred vertically.
        params.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        tvLeftText.layoutParams = params
        tvLeftText.setTextColor(ContextCompat.getColor(context, R.color.common_333333))
        addView(tvLeftText)
        //右侧文本
        params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        tvRightText.layoutParams = params
        tvRightText.setTextColor(ContextCompat.getColor(context, R.color.common_999999))
        addView(tvRightText)
        //旋转动画
        params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The spinner takes the same end slot as the right text, aligned to the top rather than
        // centred; setStatus keeps only one of the two visible.
        params.gravity = Gravity.END
        rotateImageView.duration = 2400
        rotateImageView.layoutParams = params
        // With attachStart off, attaching to the window does not start the spin, so it runs only
        // when setStatus picks LOADING.
        rotateImageView.attachStart = false
        rotateImageView.setBackgroundResource(R.mipmap.ic_circle_rotation)
        rotateImageView.backgroundTintList = ColorStateList.valueOf(getColorRes(R.color.primary_color))
        addView(rotateImageView)
    }

    /**
     * @param textColor 设置右侧文本颜色
     */
    private fun setRightTextColor(textColor: RightDiagnosisTextColor) {
        // The colour goes to the view only and is not stored in rightDiagnosisTextColor.
        when(textColor) {
            RightDiagnosisTextColor.NORMAL -> {
                tvRightText.setTextColor(ContextCompat.getColor(context, R.color.common_999999))
            }
            RightDiagnosisTextColor.GREEN -> {
                tvRightText.setTextColor(ContextCompat.getColor(context, R.color.common_00BE85))
            }
            RightDiagnosisTextColor.YELLOW -> {
                tvRightText.setTextColor(ContextCompat.getColor(context, R.color.common_FC8415))
            }
            RightDiagnosisTextColor.RED -> {
                tvRightText.setTextColor(ContextCompat.getColor(context, R.color.common_FF0000))
            }
            RightDiagnosisTextColor.GRAY -> {
                tvRightText.setTextColor(ContextCompat.getColor(context, R.color.common_999999))
            }
            else -> {}
        }
    }
    
    /**
     * @param status 右侧文本状态设置 - 旋转loadings或者有值
     */
    private fun setStatus(status: RightDiagnosisStatus) {
        this.rightDiagnosisStatus = status
        when(status) {
            RightDiagnosisStatus.LOADING -> {
                // startAnim also makes the spinner VISIBLE, and stopAnim with its default argument
                // makes it GONE, which is what swaps it with the text.
                rotateImageView.startAnim()
                tvRightText.visibility = GONE
            }
            RightDiagnosisStatus.CONTENT -> {
                rotateImageView.stopAnim()
                tvRightText.visibility = VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Children exist only after this runs, on XML inflation; setContent here gets the XML left
     * title, a null right title, NORMAL and LOADING.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
        setContent(leftTitle,rightTitle,rightDiagnosisTextColor,rightDiagnosisStatus)
    }

    /**
     * 设置内容
     */
    fun setContent(leftTitle:String?, rightTitle:String?, ridTextColor:RightDiagnosisTextColor, status:RightDiagnosisStatus) {
        this.leftTitle = leftTitle
        tvLeftText.text = leftTitle
        this.rightTitle = rightTitle
        tvRightText.text = rightTitle
        // The colour is set before the status, so the text already has its colour when CONTENT
        // makes it visible.
        setRightTextColor(ridTextColor)
        setStatus(status)
    }

}
