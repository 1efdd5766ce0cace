/*
 * Shows a dialog that asks how many hours to add to one or more authorization records, limits the
 * input to a maximum derived from those records, and passes the chosen hours to a caller-supplied
 * callback. show() puts the records in the extras bundle under "records" and sets the listener on
 * the built instance. onDialogContentCreated reads the records back, fills the description,
 * computes the cap and attaches a text watcher that clamps input and toggles the confirm button.
 */
package com.ld.obdeza.dialog

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.device.util.DeviceNameFormatter
import com.ld.dialog.dialog.NormalAlertDialog
import com.ld.lib_common.bean.AuthorizeRecord
import com.ld.lib_common.helper.getResColor
import com.ld.obdeza.R
import com.ld.obdeza.databinding.DeviceAddTimeInputBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlin.math.max
import logging.Logger2

/**
 * 设备增加时长弹窗
 */
@SuppressLint("SimpleDateFormat")
class DeviceAddTimeDialog : NormalAlertDialog() {

    companion object {
        private const val TAG = "DeviceAddTimeDialog"

        /**
         * 显示时长输入弹窗
         */
        fun show(
            activity: FragmentActivity,
            records: Array<AuthorizeRecord>,
            onConfirmListener: (hours: Int) -> Unit
        ) {
            NormalAlertDialog.Builder()
                .setTitle("增加时长")
                .setExtras(bundleOf("records" to records))
                .build(::DeviceAddTimeDialog)
                .apply {
                    this.onConfirmListener = onConfirmListener
                }
                .show(activity)
        }
    }

    private lateinit var binding: DeviceAddTimeInputBinding
    private var onConfirmListener: ((hours: Int) -> Unit)? = null
    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss") }

    override fun onDialogContentCreated(contentContainer: ViewGroup) {
        binding = DeviceAddTimeInputBinding.inflate(
            layoutInflater, contentContainer, true
        )
        // Both non-null assertions throw unless the extras hold a "records" array, as show()
        // provides; each parcelable is cast back to AuthorizeRecord.
        val records = getExtras()!!.getParcelableArray("records")!!
            .map { it as AuthorizeRecord }.toTypedArray()
        binding.tvDesc.text = if (records.size == 1) {
            val record = records.single()
            "将对${
                DeviceNameFormatter.getDisplayName(record.note, record.alias, record.deviceId ?: 0)
            }进行增加时长"
        } else {
            "将对${records.size}台设备进行增加时长"
        }
        // Starts disabled because the empty field parses to 0 hours.
        setConfirmBtnEnabled(false)
        val maxHours = calcMaxHours(records)
        binding.etHours.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // With maxHours 48, typing "100" resets the text to "48" and moves the cursor to
                // the end. setText re-enters this callback, but 48 is not above 48, so it does not
                // loop. If maxHours is 0, any positive entry becomes "0" and confirm stays
                // disabled.
                if (getHours() > maxHours) {
                    binding.etHours.setText(maxHours.toString())
                    binding.etHours.setSelection(binding.etHours.length())
                }
                setConfirmBtnEnabled(getHours() > 0)
            }

        })
    }

    override fun onPositiveClick() {
        // Dismisses first, then reports the parsed hours.
        dismissAllowingStateLoss()
        onConfirmListener?.invoke(getHours())
    }

    /**
     * Returns the largest whole-hour gap from endTime to expireTime over all records. A 90-minute
     * gap gives 1, because the division truncates. Records with a null or empty time are skipped,
     * and a record whose time fails to parse is logged and skipped. A negative gap never beats the
     * initial 0.
     */
    private fun calcMaxHours(records: Array<AuthorizeRecord>): Long {
        var max = 0L
        records.forEach {
            val expire = it.expireTime
            val start = it.endTime
            if (!start.isNullOrEmpty() && !expire.isNullOrEmpty()) {
                try {
                    val startTime = dateFormat.parse(start)?.time ?: 0L
                    val expireTime = dateFormat.parse(expire)?.time ?: 0L
                    max = max(max, (expireTime - startTime) / 3600000L)
                } catch (e: ParseException) {
                    Logger2.error(TAG, "calcMaxHours: error", e)
                }
            }
        }
        Logger2.i(TAG, "calcMaxHours: $max 小时")
        return max
    }

    /**
     * Empty, non-numeric or out-of-Int-range text yields 0.
     */
    private fun getHours() = binding.etHours.text.toString().toIntOrNull() ?: 0

    private fun setConfirmBtnEnabled(enabled: Boolean) {
        // Switches the enabled state and the background color together, so a disabled button also
        // looks disabled.
        with(getDialogBinding().tvConfirm) {
            isEnabled = enabled
            helper.setBackgroundColorNormal(
                if (enabled) {
                    getResColor(R.color.dialog_confirm_button_bg_color)
                } else {
                    getResColor(R.color.common_F1F1F1)
                }
            )
        }
    }
}
