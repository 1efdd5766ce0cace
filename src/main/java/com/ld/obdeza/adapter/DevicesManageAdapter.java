/*
 * Binds each trusted-device item to a login-device row, showing the device model and login time.
 * It also switches two views depending on whether the item is the current device.
 */
package com.ld.obdeza.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.sdk.account.api.result.TrustDeviceBean;
import com.ld.obdeza.R;
import com.ld.obdeza.bean.TrustDeviceItemBean;

import java.util.List;

public class DevicesManageAdapter extends BaseQuickAdapter<TrustDeviceItemBean, BaseViewHolder> {
    public DevicesManageAdapter(@Nullable List<TrustDeviceItemBean> data) {
        super(R.layout.adapter_login_devices_manage, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TrustDeviceItemBean itemBean) {
        TrustDeviceBean trustDeviceBean = itemBean.trustDeviceBean;
        // A null device bean skips all four updates, so none of the row's views are set for that
        // item.
        if (null != trustDeviceBean) {
            baseViewHolder.setText(R.id.tv_device_model, trustDeviceBean.deviceModel);
            baseViewHolder.setText(R.id.tv_login_time, trustDeviceBean.loginTime);
            // The current-device label and the more icon are exclusive. The label shows only for
            // the current device, and the icon only for every other device.
            baseViewHolder.setGone(R.id.tv_current_device,!itemBean.isCurrentDevice);
            baseViewHolder.setGone(R.id.ig_more,itemBean.isCurrentDevice);
        }
    }
}
