/*
 * There is no state here. Each screen passes in its own LoginViewModel, and the helpers only write
 * its phone and code and call its methods. The send path calls getVerificationCode, which uses the
 * verifyCodeType the screen set beforehand, so a screen must set that type before the button can
 * be pressed. phoneCodeForm builds on sendCodeOnClick and adds the submit listener.
 */
package com.ld.login.ui.activity

import android.view.View
import android.widget.TextView
import com.ld.lib_common.ui.view.CommonCountDownTextView
import com.ld.login.viewmodel.LoginViewModel

/**
 * The SMS-code wiring the account screens share over [LoginViewModel]: a send button asks for the
 * code of the view model's verifyCodeType and counts down once it is sent; a phone + code form
 * takes both inputs into the view model before its submit call; a bound phone is shown masked.
 */
internal object SmsCodeWiring {

    /**
     * [button] sends the SMS code to the phone [phone] reads (when given, it becomes the view
     * model's phone; otherwise the phone the screen set stays) and counts down once it is sent.
     */
    fun sendCodeOnClick(viewModel: LoginViewModel, button: CommonCountDownTextView, phone: (() -> String?)? = null) {
        button.setOnClickListener {
            // The phone is read at click time, not when the listener is wired, so the latest typed
            // phone is used.
            if (phone != null) {
                viewModel.phone = phone()
            }
            viewModel.getVerificationCode { sent ->
                if (sent) {
                    // There is no countdown on failure, so the button stays ready to send again.
                    button.startCountDown()
                }
            }
        }
    }

    /**
     * A phone + SMS code form: [sendButton] sends the code to the typed phone; [submitButton] takes
     * phone and code into the view model and runs [submit], then [onSuccess] when it succeeded.
     */
    fun phoneCodeForm(
        viewModel: LoginViewModel,
        phoneInput: TextView,
        codeInput: TextView,
        sendButton: CommonCountDownTextView,
        submitButton: View,
        submit: (listener: (Boolean) -> Unit) -> Unit,
        onSuccess: () -> Unit
    ) {
        // The lambda trims the phone input at each send tap.
        sendCodeOnClick(viewModel, sendButton) { phoneInput.text?.toString()?.trim() }
        submitButton.setOnClickListener {
            // The phone and code are read again at submit, so a phone changed after sending is the
            // one that goes to submit.
            viewModel.phone = phoneInput.text?.toString()?.trim()
            viewModel.code = codeInput.text?.toString()?.trim()
            submit { success ->
                if (success) {
                    onSuccess()
                }
            }
        }
    }

    /** An 11-digit phone as 138****8000; any other value as it is ("" for null). */
    fun maskPhone(phone: String?): String =
        if (phone != null && phone.length == 11) {
            // This keeps the first three and last four characters, so 13800138000 becomes
            // 138****8000; any 11-character string is masked, digits or not.
            phone.substring(0, 3) + "****" + phone.substring(7)
        } else {
            phone ?: ""
        }
}
