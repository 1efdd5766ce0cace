/*
 * Small Android helpers for clicks, text fields, the soft keyboard, activity launching, strings
 * and toasts. Strings and toasts use the BaseApplication instance rather than a caller's context.
 */
package app.ui3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.StringRes
import com.ld.lib_base.application.BaseApplication
import java.util.Locale

/**
 * The last-accepted time lives in this closure, so each call keeps its own timer, and the first
 * click always passes. A click passes only when more than interval ms have passed. For example,
 * with 500 and an accepted click at 1000, a click at 1400 is dropped and one at 1600 passes. The
 * time is recorded after block runs.
 */
fun View.setDebouncedClickListener(interval: Int = 500, block: (View) -> Unit) {
    var doubleClickTime: Long = 0
    setOnClickListener { view ->
        if ((System.currentTimeMillis() - doubleClickTime) > interval) {
            block.invoke(view)
            doubleClickTime = System.currentTimeMillis()
        }
    }
}
/**
 * A null text gives an empty string, never null.
 */
fun EditText.getTrimmedText() = this.text?.toString()?.trim() ?: ""
fun EditText.getUpperCaseText() = getTrimmedText().uppercase(Locale.ENGLISH)
fun getStringFromApp(@StringRes id: Int, vararg formatArgs: Any) = BaseApplication.getsInstance().resources.getString(id, *formatArgs)
fun EditText.hideKeyboard() {
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}
fun EditText.showKeyboard() {
    val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // If showSoftInput reports false, toggleSoftInput is tried as a second attempt.
    if (!imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)) {
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}
inline fun <reified T : Activity> Activity.launchActivity(bundle: Bundle? = null) {
    val intent = Intent(this, T::class.java)
    if (bundle != null) {
        intent.putExtras(bundle)
    }
    startActivity(intent)
}
fun getString6(@StringRes id: Int): String = getStringFromApp(id)
fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any): String = getStringFromApp(id, *formatArgs);
fun showToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(BaseApplication.getsInstance(), message, duration).show()
}
