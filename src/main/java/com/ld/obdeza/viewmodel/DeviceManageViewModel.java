/*
 * Loads the account's trusted devices from AccountApiImpl and hands the list to a callback.
 * Entries whose brand or model is "pc", "PC", "web" or "WEB" are dropped, and repeated
 * id/brand/model triples are dropped. The entry that matches this device is moved to the front.
 * deleteTrustDevice removes one entry by its md5 and reports the outcome through a message
 * callback. After a successful delete it reloads through getTrustList, so the same list callback
 * receives the refreshed list.
 */
package com.ld.obdeza.viewmodel;

import com.google.gson.internal.LinkedTreeMap;
import com.ld.lib_base.ui.BaseViewModel;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.result.TrustDeviceBean;
import com.ld.obdeza.bean.TrustDeviceItemBean;
import com.ld.obdeza.model.DevicesManageModel;

import app.device.util.DeviceInfo2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 信任设备ViewModel
 */
public final class DeviceManageViewModel extends BaseViewModel<DevicesManageModel> {
    /**
     * Read once when the ViewModel is built; isCurrentDevice compares server entries against these
     * three values.
     */
    public final String currentDeviceId = DeviceInfo2.getDeviceIdOrNew();
    public final String currentDeviceBrand = DeviceInfo2.getManufacturer();
    public final String currentDeviceModel = DeviceInfo2.getModel();


    /**
     * True only when neither brand nor model exactly equals str; the match is case-sensitive,
     * which is why callers test both "pc" and "PC".
     */
    private final boolean checkIsNotContain(TrustDeviceBean data, String str) {
        return !str.equals(data.deviceBrand) && !str.equals(data.deviceModel);
    }

    /**
     * All three of id, brand and model must match, so a null value on this device or a null bean
     * gives false.
     */
    public final boolean isCurrentDevice(@Nullable TrustDeviceBean trustDeviceBean) {
        if (trustDeviceBean != null) {
            return currentDeviceId != null && currentDeviceId.equals(trustDeviceBean.deviceId)
                    && currentDeviceBrand != null && currentDeviceBrand.equals(trustDeviceBean.deviceBrand)
                    && currentDeviceModel != null && currentDeviceModel.equals(trustDeviceBean.deviceModel);
        }
        return false;
    }

    public final void getTrustList(@NotNull final Function1<? super List<TrustDeviceItemBean>, Unit> trustListCallBack) {
        AccountApiImpl.getInstance().getTrustDevice(treeMap ->
                onTrustListLoaded(this, trustListCallBack, treeMap));
    }

    /**
     * Example: a key whose bean has brand "web" is skipped, an ordinary entry is appended, and the
     * entry matching this device is inserted at index 0. A null or empty map still yields an empty
     * list through the callback.
     */
    public static final void onTrustListLoaded(DeviceManageViewModel viewModel, Function1<? super List<TrustDeviceItemBean>, Unit> trustListCallBack, LinkedTreeMap trustDeviceBeans) {
        List<TrustDeviceItemBean> items = new ArrayList<>();
        if (trustDeviceBeans != null && trustDeviceBeans.size() > 0) {
            // Keys are treated as strings, and each key is stored in its TrustDeviceItemBean next
            // to the bean.
            Set<String> keys = (Set<String>) trustDeviceBeans.keySet();
            for (String key : keys) {
                TrustDeviceBean trustDeviceBean = (TrustDeviceBean) trustDeviceBeans.get(key);
                if (trustDeviceBean != null) {
                    if (viewModel.checkIsNotContain(trustDeviceBean, "pc") && viewModel.checkIsNotContain(trustDeviceBean, "PC") && viewModel.checkIsNotContain(trustDeviceBean, "web") && viewModel.checkIsNotContain(trustDeviceBean, "WEB")) {
                        // Deduplication is by id/brand/model, so a second key carrying the same
                        // triple is ignored. This also means at most one item can be current.
                        if (!viewModel.isContainItem(items, trustDeviceBean)) {
                            boolean isCurrent = viewModel.isCurrentDevice(trustDeviceBean);
                            TrustDeviceItemBean item = new TrustDeviceItemBean(trustDeviceBean, key, isCurrent);
                            if (isCurrent) {
                                items.add(0, item);
                            } else {
                                if (!items.contains(item)) {
                                    items.add(item);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Invoked on every load, including when nothing was returned.
        trustListCallBack.invoke(items);
    }

    /**
     * A linear scan per entry, so building the list is quadratic in the number of entries; a null
     * bean counts as not contained.
     */
    private final boolean isContainItem(final List<TrustDeviceItemBean> originTrustDeviceBeans, TrustDeviceBean trustDeviceBean) {
        if (trustDeviceBean != null) {
            for (TrustDeviceItemBean item : originTrustDeviceBeans) {
                if (Intrinsics.areEqual(item.trustDeviceBean.deviceId, trustDeviceBean.deviceId)
                        && Intrinsics.areEqual(item.trustDeviceBean.deviceBrand, trustDeviceBean.deviceBrand)
                        && Intrinsics.areEqual(item.trustDeviceBean.deviceModel, trustDeviceBean.deviceModel)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void deleteTrustDevice(@NotNull final TrustDeviceItemBean item, @NotNull final Function1<? super List<TrustDeviceItemBean>, Unit> trustListCallBack, @NotNull final Function1<? super String, Unit> msgCallBack) {
        // The server identifies the device by md5, and the result is handled in
        // onDeleteTrustDeviceResult.
        AccountApiImpl.getInstance().delTrustDevice(item.md5, (code, s) ->
                onDeleteTrustDeviceResult(msgCallBack, this, trustListCallBack, code, s));
    }

    public static final void onDeleteTrustDeviceResult(Function1<? super String, Unit> msgCallBack, DeviceManageViewModel viewModel, Function1<? super List<TrustDeviceItemBean>, Unit> trustListCallBack, int code, String s) {
        // 1000 is the success code. The message is sent before the list reloads. On failure the
        // list is not refreshed, and the server text s is appended to the message.
        if (code == 1000) {
            msgCallBack.invoke("删除成功");
            viewModel.getTrustList(trustListCallBack);
        } else {
            msgCallBack.invoke("删除失败:" + s);
        }
    }
}
