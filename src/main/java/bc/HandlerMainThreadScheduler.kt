/*
 * Connects the popup controller's scheduler interface to a Handler on the main Looper.
 */
package bc

import android.os.Handler
import android.os.Looper
import com.ld.obdeza.pop.SystemMessagePopupCtrl

/** Runs the popup controller's steps on the main thread through a main-Looper Handler. */
class HandlerMainThreadScheduler : SystemMessagePopupCtrl.MainThreadScheduler {
    private val handler = Handler(Looper.getMainLooper())

    override fun post(runnable: Runnable) {
        // The runnable is queued even when post is called on the main thread, so it never runs
        // inside post.
        handler.post(runnable)
    }

    override fun cancel(runnable: Runnable?) {
        if (runnable != null) {
            // This removes every pending post of that runnable; a null runnable is ignored.
            handler.removeCallbacks(runnable)
        }
    }
}
