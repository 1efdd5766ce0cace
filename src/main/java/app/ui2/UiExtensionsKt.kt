/*
 * Small independent view, text, resource, navigation, keyboard and toast helpers; the JvmName
 * makes them callable from Java as static UiExtensionsKt methods.
 */
@file:JvmName("UiExtensionsKt")

package app.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.StringRes
import java.util.Locale

fun View.setThrottledClickListener(delay: Int = 500, block: (View?) -> Unit) =
    setOnClickListener(object : View.OnClickListener {
        // Each listener keeps its own timestamp, and 0 lets the first click through.
        var lastClickTime = 0L
        override fun onClick(v: View?) {
            // The gap must exceed delay: with 500, clicks at 1000 and 1500 fire once, and one at
            // 1501 fires again.
            if (System.currentTimeMillis() - lastClickTime > delay) {
                block(v)
                // The time is stored after block runs, so the window counts from the handler's
                // end, and a throwing block leaves it unchanged.
                lastClickTime = System.currentTimeMillis()
            }
        }
    })


/**
 * Null text yields an empty string.
 */
fun EditText.getTrimmedText(): String = this.text?.toString()?.trim() ?: ""

/**
 * A fixed Locale.ENGLISH keeps the result the same on any device locale.
 */
fun EditText.getUpperCaseText(): String =
    this.getTrimmedText().uppercase(Locale.ENGLISH)

fun getResourceString(context: Context, @StringRes id: Int, vararg formatArgs: Any): String =
    context.resources.getString(id, *formatArgs)

/**
 * Reified T makes T::class.java usable, and extras are added only when a bundle is given.
 */
inline fun <reified T : Activity> Activity.launchActivity(bundle: Bundle? = null) {
    Intent(this, T::class.java).apply {
        bundle?.let { this.putExtras(it) }
    }.also { startActivity(it) }
}

fun EditText.hideKeyboard() {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.showKeyboard() {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // showSoftInput alone may not open the keyboard before the view has focus, so toggleSoftInput
    // forces it when that call fails.
    if (!inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)) {
        inputMethodManager.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }
}


/**
 * No format arguments are passed, so this is a plain lookup.
 */
fun getString(context: Context, @StringRes id: Int): String = getResourceString(context, id)

fun getFormattedString(context: Context, @StringRes id: Int, vararg formatArgs: Any): String =
    getResourceString(context, id, *formatArgs)

fun showToast(context: Context, message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(context, message, duration).show()
}
