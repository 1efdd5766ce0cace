/*
 * Applies a queried remote screen size to this activity's layout, and reconnects the device when
 * the query returned a nonzero code.
 */
package com.ld.obdeza.activity

import com.ld.cloudsdk.Device
import com.ld.cloudsdk.entity.Size

fun ObdeZaActivity.applyRemotePhoneSize(screen: Size?, code: Long, device: Device) {
    screen?.let {
        // Float division, for example 1080 by 1920 gives 0.5625.
        setScreenRatio(it.width.toFloat() / it.height)
        refreshLayout()
    }
    if (code != 0L) {
        // 查询失败时最多重试3次
        retryCount += 1
        if (retryCount <= 3) {
            connectDevice(device)
        }
    }
}
