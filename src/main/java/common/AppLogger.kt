/*
 * Forwards each message to Logger2 at info level under the AppLogger tag, adding nothing else.
 */
package common

import logging.Logger2

/** One-line log of the app's cloud-phone events, under a fixed tag. */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    fun log(msg: String) {
        Logger2.i(TAG, msg)
    }
}
