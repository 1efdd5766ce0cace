/*
 * Wraps a trusted device record together with an md5 string and a flag that marks whether it is
 * the current device.
 */
package com.ld.obdeza.bean;

import com.ld.sdk.account.api.result.TrustDeviceBean;

public class TrustDeviceItemBean {
    public TrustDeviceBean trustDeviceBean;
    public String md5;
    public boolean isCurrentDevice;

    public TrustDeviceItemBean(TrustDeviceBean trustDeviceBean, String md5, boolean isCurrentDevice) {
        this.trustDeviceBean = trustDeviceBean;
        this.md5 = md5;
        this.isCurrentDevice = isCurrentDevice;
    }
}
