package app.device.util;

import android.text.TextUtils;

import com.ld.lib_common.bean.PhoneRsp;

/** The name a phone shows: its note, else its alias, else its id. */
public final class DeviceNameFormatter {
    private DeviceNameFormatter() {
    }

    public static String getDisplayName(String note, String alias, int deviceId) {
        if (!TextUtils.isEmpty(note) && !TextUtils.isEmpty(note.trim())) return note;
        if (!TextUtils.isEmpty(alias) && !TextUtils.isEmpty(alias.trim())) return alias;
        return String.valueOf(deviceId);
    }

    public static String format(PhoneRsp.RecordsBean bean) {
        return getDisplayName(bean.note, bean.alias, bean.deviceId);
    }

    /** A borrowed phone whose lent hours are used up. */
    public static boolean isAuthorizeExpired(PhoneRsp.RecordsBean bean) {
        return bean != null && DeviceAuthCheck.isAuthorizedGroup(bean.groupId) && bean.lendRemainTime <= 0;
    }
}
