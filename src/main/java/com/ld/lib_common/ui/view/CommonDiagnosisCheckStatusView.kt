/*
 * Vertical layout built in code from a title, an optional message and a row of two action buttons.
 * setStatus is the single place that changes what is shown: it sets the title text and colour from
 * the status, hides the message when it is null or empty, and shows the buttons only for ABNORMAL.
 * Callers attach their own click listeners to restartButton and changeButton.
 */
package com.ld.lib_common.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The closing row of the self-diagnosis: while checks run it says so; then whether the phone is
 * fine or what to try (restart, change the phone).
 */
class CommonDiagnosisCheckStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    enum class DiagnosisStatus { LOADING, NORMAL, ABNORMAL }

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        gravity = Gravity.START
    }
    private val messageView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        gravity = Gravity.START
    }

    /** Offered when something is wrong: restart the phone, or change it for another. */
    val restartButton = TextView(context).apply {
        text = "重启云手机"
        // The padding is in raw pixels; with changeButton's left padding it leaves 64 px between
        // the two labels.
        setPadding(0, 16, 32, 16)
        setTextColor(Color.parseColor("#3988FF"))
    }
    val changeButton = TextView(context).apply {
        text = "更换云手机"
        setPadding(32, 16, 0, 16)
        setTextColor(Color.parseColor("#3988FF"))
    }
    private val actions = LinearLayout(context).apply {
        orientation = HORIZONTAL
        addView(restartButton)
        addView(changeButton)
    }

    /**
     * Read-only from outside; it changes only through setStatus.
     */
    var status: DiagnosisStatus = DiagnosisStatus.LOADING
        private set

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(messageView)
        addView(actions)
        // Runs after the property initializers above, so the views already exist; a new view
        // starts in LOADING with no message and no buttons.
        setStatus(DiagnosisStatus.LOADING, null)
    }

    fun setStatus(status: DiagnosisStatus, message: String?) {
        this.status = status
        titleView.text = when (status) {
            DiagnosisStatus.LOADING -> "正在检测中..."
            DiagnosisStatus.NORMAL -> "检测完成，设备状态良好"
            DiagnosisStatus.ABNORMAL -> "检测完成，发现异常"
        }
        titleView.setTextColor(
            when (status) {
                DiagnosisStatus.LOADING -> Color.GRAY
                DiagnosisStatus.NORMAL -> Color.parseColor("#0ABE4F")
                DiagnosisStatus.ABNORMAL -> Color.parseColor("#FF0000")
            }
        )
        messageView.text = message
        messageView.visibility = if (message.isNullOrEmpty()) GONE else VISIBLE
        actions.visibility = if (status == DiagnosisStatus.ABNORMAL) VISIBLE else GONE
    }
}
