/*
 * An EditText that forces numeric input and caps its length at CODE_LENGTH. Both are set in init,
 * which runs after the superclass has applied the XML attributes, so they replace any inputType or
 * filters given there.
 */
package com.ld.lib_common.ui.view.verification

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The SMS-code field of the verification steps (change of the bound phone, safety verification):
 * digits only, at most six, read through [getText].
 */
open class CommonVerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // Replacing the filters array drops any other InputFilter. Pasted text longer than six
        // characters keeps only its first six.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(CODE_LENGTH))
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
