package app.ui2

import android.content.Context
import androidx.annotation.StringRes

/** The string resource [id] in this context's language. */
fun Context.getStringRes(@StringRes id: Int): String = getResourceString(this, id)

/** The string resource [id] formatted with [formatArgs]. */
fun Context.getStringResArgs(@StringRes id: Int, vararg formatArgs: Any): String =
    getFormattedString(this, id, *formatArgs)
