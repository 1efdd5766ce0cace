/*
 * Text view that counts down once per second with a CountDownTimer, then restores its text and
 * enables itself; timer is non-null only while a count runs.
 */
package com.ld.lib_common.ui.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "get code" button of the SMS forms: after a code is sent, [startCountDown] disables it and
 * shows the seconds left; at the end it shows its first text again and can be tapped.
 */
open class CommonCountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null
    private var idleText: CharSequence? = null

    val isCounting: Boolean
        get() = timer != null

    fun startCountDown(seconds: Int = 60) {
        // Cancelling first restores the saved text, so a restart mid-count saves the original
        // label rather than a label such as 42s.
        cancelCountDown()
        idleText = text
        isEnabled = false
        text = "${seconds}s"
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up: 59,001 ms left shows 60s and 1 ms shows 1s, so 0s never appears
                // before onFinish.
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                cancelCountDown()
            }
        }.start()
    }

    fun cancelCountDown() {
        timer?.cancel()
        timer = null
        idleText?.let { text = it }
        isEnabled = true
    }

    override fun onDetachedFromWindow() {
        // Stops the ticks while the view is detached; the text and enabled state are left as they
        // are.
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }
}
