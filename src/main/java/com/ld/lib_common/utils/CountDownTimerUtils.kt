/*
 * Wraps Android's CountDownTimer and reports only the finish. start cancels any running timer
 * before making a new one, and the timer field is cleared on both cancel and finish, so at most
 * one countdown runs per instance.
 */
package com.ld.lib_common.utils

import android.os.CountDownTimer

/**
 * A countdown of [millisInFuture] in steps of [countDownInterval] (ms) that tells [callBack] when
 * it runs out; [start] begins it again from the full time, [cancel] stops it.
 */
class CountDownTimerUtils(
    private val callBack: CountDownTimerCallBack,
    private val millisInFuture: Long,
    private val countDownInterval: Long
) {
    constructor(callBack: CountDownTimerCallBack, millisInFuture: Int, countDownInterval: Int) :
            this(callBack, millisInFuture.toLong(), countDownInterval.toLong())

    interface CountDownTimerCallBack {
        fun onCountDownFinish()
    }

    private var timer: CountDownTimer? = null

    fun start() {
        cancel()
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // Cleared before the callback. A callback that calls start again therefore gets a
                // fresh timer that this line does not wipe afterwards.
                timer = null
                callBack.onCountDownFinish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
