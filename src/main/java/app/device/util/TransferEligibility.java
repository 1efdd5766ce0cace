/*
 * Decides whether a device record may be transferred by testing its conditions in a fixed order
 * and stopping at the first failing one, so at most one toast is shown.
 */
package app.device.util;

import com.ld.lib_common.bean.PhoneRsp;

import util.ToastUtil;

/**
 * 转移可用判断。
 * 返回是否允许转移；不合规则弹 Toast 提示。
 */
public class TransferEligibility {

    public static boolean canTransfer(PhoneRsp.RecordsBean info, boolean toastOnFail) {
        // A null record returns false without a toast even when toastOnFail is true.
        if (info == null) return false;
        if (info.isLessThan24Hours()) {
            if (toastOnFail) ToastUtil.show("剩余时长不能低于24小时");
            return false;
        }
        if (DeviceAuthCheck.isAuthorizing(info.useStatus)) {
            if (toastOnFail) ToastUtil.show("设备授权中，无法进行转移操作");
            return false;
        }
        if (info.isSysFutureMaintain()) {
            if (toastOnFail) ToastUtil.show("设备即将维护，无法进行转移操作");
            return false;
        }
        if (info.isSysMaintaining()) {
            if (toastOnFail) ToastUtil.show("设备维护中，无法进行转移操作");
            return false;
        }
        return true;
    }
}
