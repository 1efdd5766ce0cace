/*
 * An image view that spins about its own centre with an endless, constant-speed rotation. The
 * duration and whether to spin on attach come from XML attributes, and the animation is configured
 * once in init from them. startAnim shows the view and starts the rotation. stopAnim cancels it
 * and by default hides the view, and detaching from the window always stops and hides it.
 */
package com.ld.lib_common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.appcompat.widget.AppCompatImageView

import com.ld.lib_common.R

/**
description：CommonRotateImageView
 */
class CommonRotateImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    /**
     * 旋转动画
     */
    private var mRotate = RotateAnimation(0.0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    /**
     * 默认300ms - 转一圈
     */
    var duration = 300
    /**
     * 是否被添加就开始动画
     */
    var attachStart = false

    init {
        // initAttrs runs before initAnim so that a duration read from XML is the one copied into
        // the animation; for example, a duration of 1200 gives one turn every 1.2 s.
        initAttrs(context,attrs)
        initAnim()
        // Starts spinning when the view is created only if attachStart is set; the view is made
        // visible at the same time.
        if (attachStart) {
            startAnim()
        }
    }

    private fun initAnim() {
        val lin = LinearInterpolator()
        mRotate.interpolator = lin
        mRotate.duration = duration.toLong()//设置动画持续周期
        // RESTART jumps from 360 back to 0, which is seamless for a full turn, and fillAfter keeps
        // the last angle applied.
        mRotate.repeatMode = RotateAnimation.RESTART
        mRotate.repeatCount = RotateAnimation.INFINITE//设置重复次数
        mRotate.fillAfter = true
        mRotate.interpolator = LinearInterpolator()//不停顿
    }

    private fun initAttrs(context: Context,attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs,R.styleable.CommonRotateImageView)
        duration = ta.getInt(R.styleable.CommonRotateImageView_common_rotate_duration,duration)
        attachStart = ta.getBoolean(R.styleable.CommonRotateImageView_common_rotate_attach_start,false)
        ta.recycle()
    }

    override fun onAttachedToWindow() {
        // The spin restarts on every re-attach because detaching stopped and hid it.
        super.onAttachedToWindow()
        if (attachStart) {
            startAnim()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }

    /**
     * 开始动画
     */
    fun startAnim() {
        // Made visible first because an earlier stopAnim may have left it GONE.
        visibility = VISIBLE
        startAnimation(mRotate)
    }

    /**
     * 停止动画并隐藏该动画视图
     */
    fun stopAnim(gone: Boolean = true) {
        // cancel stops the animation and clearAnimation removes it from the view; pass gone =
        // false to keep the view shown but still.
        mRotate.cancel()
        clearAnimation()
        if (gone) {visibility = GONE}
    }

}
