/*
 * A quantity stepper: minus and add buttons around an editable number field, with the value kept
 * between MIN_COUNT and MAX_COUNT. XML attributes set the icon padding, the text margins, the
 * field's minimum width and the icons during construction. Button clicks and outside callers go
 * through setCount, which clamps the value. Typed text is checked by a TextWatcher, and
 * mIsUpdatingText stops the view's own setText calls from re-entering it. The field is normalized
 * when it loses focus or Done is pressed, and a layout listener, registered only while attached,
 * clears its focus once the soft keyboard hides.
 */
package com.ld.lib_common.ui.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_common.R
import com.ld.lib_common.databinding.PayCountLayoutBinding
import com.blankj.utilcode.util.KeyboardUtils

class PayCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Passing this as the parent places the inflated views inside this LinearLayout.
     */
    private val mBinding = PayCountLayoutBinding.inflate(
        LayoutInflater.from(context), this
    )
    private var mOnCountChangedListener: OnCountChangedListener? = null
    /**
     * When true, updateButtonState disables both buttons and the field. Only setCount's limit
     * argument sets it.
     */
    private var mIsLimit = false
    /**
     * Stays within MIN_COUNT..MAX_COUNT, because every writer clamps the value first.
     */
    private var mCount = MIN_COUNT
    /**
     * Last seen keyboard state, so that only a visible-to-hidden change clears focus.
     */
    private var mKeyboardVisible = false
    /**
     * Raised around programmatic setText so afterTextChanged ignores the view's own edits.
     */
    private var mIsUpdatingText = false

    // Drops the input focus once the soft keyboard has been hidden
    private val mKeyboardLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            // With no Activity this is null and counts as hidden, so mKeyboardVisible never turns
            // true and focus is never cleared.
            val keyboardVisible = findActivity()?.let { KeyboardUtils.isSoftInputVisible(it) }
            if (mKeyboardVisible && keyboardVisible != true && mBinding.etCount.hasFocus()) {
                mBinding.etCount.clearFocus()
            }
            mKeyboardVisible = keyboardVisible == true
        }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PayCountView)
        // Default is 6dp in pixels, rounded by adding 0.5 before truncating: at density 2.75, 16.5
        // + 0.5 gives 17.
        val iconPadding = ta.getDimensionPixelSize(
            R.styleable.PayCountView_pay_count_icon_padding,
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
        )
        val textHorizontalMargin = ta.getDimensionPixelSize(
            R.styleable.PayCountView_pay_count_text_margin,
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
        )
        // A value of 0 means no minimum width, and the field's gravity is left unchanged.
        val textWidth = ta.getDimensionPixelSize(
            R.styleable.PayCountView_pay_count_text_width,
            0
        )
        val minusIcon = ta.getResourceId(
            R.styleable.PayCountView_pay_count_minus_icon,
            R.drawable.common_ic_pay_count_minus_selector
        )
        val addIcon = ta.getResourceId(
            R.styleable.PayCountView_pay_count_add_icon,
            R.drawable.common_ic_pay_count_add_selector
        )
        // Every attribute is read above this line, because the array must not be used after
        // recycle.
        ta.recycle()
        mBinding.ivMinus.setPadding(
            iconPadding,
            iconPadding,
            iconPadding,
            iconPadding,
        )
        mBinding.ivAdd.setPadding(
            iconPadding,
            iconPadding,
            iconPadding,
            iconPadding,
        )
        mBinding.ivMinus.setImageResource(minusIcon)
        mBinding.ivAdd.setImageResource(addIcon)
        val textParams = mBinding.etCount.layoutParams as ViewGroup.MarginLayoutParams
        textParams.marginStart = textHorizontalMargin
        textParams.marginEnd = textHorizontalMargin
        mBinding.etCount.layoutParams = textParams
        if (textWidth > 0) {
            mBinding.etCount.minimumWidth = textWidth
            mBinding.etCount.gravity = Gravity.CENTER
        }
        gravity = Gravity.CENTER_VERTICAL
        bindCountInput()
        // Writes the initial text and button state. The listener is still null here, so nothing is
        // notified.
        setCount(mCount)
    }

    fun interface OnCountChangedListener {
        fun onCountChanged(count: Int)
    }

    val count: Int
        get() = mCount

    /**
     * Click handlers are attached here, so the buttons do nothing before the view is first
     * attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(mKeyboardLayoutListener)
        mBinding.ivMinus.setOnClickListener { setCount(mCount - 1) }
        mBinding.ivAdd.setOnClickListener { setCount(mCount + 1) }
    }

    override fun onDetachedFromWindow() {
        // Removing a listener from an observer that is no longer alive throws, hence the check.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnGlobalLayoutListener(mKeyboardLayoutListener)
        }
        super.onDetachedFromWindow()
    }

    private fun bindCountInput() {
        mBinding.etCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (mIsUpdatingText) return
                val text = s?.toString().orEmpty()
                // An empty field is left alone so the user can clear it and retype. normalizeInput
                // restores a value later.
                if (text.isEmpty()) return
                // Non-numeric text or a value that overflows Int ("-" or "99999999999") is left as
                // typed until normalization.
                val count = text.toIntOrNull() ?: return
                // "0" is wiped to empty. "250" is rewritten to "100" and the count becomes 100.
                if (count < MIN_COUNT) {
                    updateText("")
                    return
                }
                val legalCount = count.coerceAtMost(MAX_COUNT)
                if (text != legalCount.toString()) {
                    updateText(legalCount.toString())
                }
                // updateCount notifies the listener only when the value actually differs.
                updateCount(legalCount)
            }
        })
        mBinding.etCount.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                normalizeInput()
            }
        }
        mBinding.etCount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                normalizeInput()
                mBinding.etCount.clearFocus()
                true
            } else {
                false
            }
        }
    }

    private fun findActivity(): Activity? {
        var currentContext = context
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return currentContext as? Activity
    }

    private fun normalizeInput() {
        // Unparseable or empty text falls back to the current mCount, so the field always ends
        // with a valid number.
        val count = mBinding.etCount.text?.toString().orEmpty().toIntOrNull()?.coerceIn(MIN_COUNT, MAX_COUNT)
            ?: mCount
        updateText(count.toString())
        updateCount(count)
    }

    private fun updateButtonState() {
        // Each button turns off at its bound: at 1 minus is disabled, and at 100 add is disabled.
        mBinding.ivMinus.isEnabled = mCount > MIN_COUNT && !mIsLimit
        mBinding.ivAdd.isEnabled = mCount < MAX_COUNT && !mIsLimit
        mBinding.etCount.isEnabled = !mIsLimit
    }

    private fun updateCount(count: Int) {
        if (mCount == count) return
        mCount = count
        updateButtonState()
        mOnCountChangedListener?.onCountChanged(mCount)
    }

    private fun updateText(text: String) {
        // Skipping identical text avoids resetting the cursor. Otherwise the cursor is moved to
        // the end of the new text.
        if (mBinding.etCount.text?.toString() == text) return
        mIsUpdatingText = true
        mBinding.etCount.setText(text)
        mBinding.etCount.setSelection(text.length)
        mIsUpdatingText = false
    }

    /**
     * Always notifies, even when the value is unchanged. Because limit defaults to false, any call
     * without it re-enables the controls.
     */
    fun setCount(count: Int, limit: Boolean = false) {
        mIsLimit = limit
        mCount = count.coerceIn(MIN_COUNT, MAX_COUNT)
        updateText(mCount.toString())
        updateButtonState()
        mOnCountChangedListener?.onCountChanged(mCount)
    }

    fun setOnCountChangedListener(listener: OnCountChangedListener) {
        mOnCountChangedListener = listener
    }

    companion object {
        const val MIN_COUNT = 1
        const val MAX_COUNT = 100
    }
}
