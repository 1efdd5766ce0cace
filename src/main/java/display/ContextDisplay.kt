package display

import android.content.Context
import com.blankj.utilcode.util.BarUtils

/** Height of the status bar in px. */
val Context.statusBarHeight: Int
    get() = BarUtils.getStatusBarHeight()
