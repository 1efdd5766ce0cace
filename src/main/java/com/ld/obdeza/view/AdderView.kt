/*
 * Keeps the value only as the input's text: getValue parses it each time, and setValue clamps,
 * rewrites and reports it. The buttons step by one through setValue, and changing min or max
 * re-clamps the current value at once.
 */
package com.ld.obdeza.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ld.obdeza.databinding.NumberAdderBinding

/**
 * A number between [min] and [max] with minus and plus buttons around an input (number_adder).
 * Typed values above max become max; [onValueChanged] hears each change.
 */
class AdderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = NumberAdderBinding.inflate(LayoutInflater.from(context), this, true)

    var min: Int = 1
        set(value) {
            field = value
            setValue(getValue())
        }
    var max: Int = Int.MAX_VALUE
        set(value) {
            field = value
            setValue(getValue())
        }
    var onValueChanged: ((Int) -> Unit)? = null

    init {
        // The starting text is set before the watcher is attached, so it is not reported.
        binding.countInput.setText(min.toString())
        binding.reduceButton.setOnClickListener { setValue(getValue() - 1) }
        binding.addButton.setOnClickListener { setValue(getValue() + 1) }
        binding.countInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text reports nothing, and a typed value below min reaches
                // onValueChanged unchanged.
                val typed = s?.toString()?.toIntOrNull() ?: return
                if (typed > max) {
                    setValue(max)
                } else {
                    onValueChanged?.invoke(typed)
                }
            }
        })
    }

    /** The number shown; 0 while the input is empty. */
    fun getValue(): Int = binding.countInput.text?.toString()?.toIntOrNull() ?: 0

    fun setValue(value: Int) {
        // The lower bound is min capped at max, so max wins when the two cross. With min 1 and max
        // 5, 7 gives 5 and 0 gives 1; with min 10 and max 5, every value becomes 5.
        val v = value.coerceAtMost(max).coerceAtLeast(min.coerceAtMost(max))
        // The text is rewritten only when it differs, and the cursor then moves to the end.
        if (binding.countInput.text?.toString() != v.toString()) {
            binding.countInput.setText(v.toString())
            binding.countInput.setSelection(binding.countInput.length())
        }
        onValueChanged?.invoke(v)
    }
}
