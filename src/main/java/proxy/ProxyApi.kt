package proxy

import app.signal.StatusView

/**
 * The acceleration proxy asked for a route before a device's remote screen opens. It reports
 * through the StatusView: showLoading while asking, then showError(publicIp, port) with a new
 * address (or null to keep the device's own), then hide. No proxy service is configured for this
 * build, so the device's own address is kept.
 */
class ProxyApi private constructor() {

    companion object {
        private val sInstance by lazy { ProxyApi() }

        @JvmStatic
        fun getInstance(): ProxyApi = sInstance
    }

    fun connect(deviceId: Int, statusView: StatusView) {
        statusView.showLoading()
        statusView.showError(null, 0)
        statusView.hide()
    }
}
