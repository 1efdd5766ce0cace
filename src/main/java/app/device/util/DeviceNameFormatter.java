package app.device.util;

import android.text.TextUtils;

import com.ld.lib_common.bean.PhoneRsp;

/**
 * Display names of a device: the user's note (remark) when set, else its alias, else its id.
 */
public final class DeviceNameFormatter {

    private DeviceNameFormatter() {
    }

    public static String getDisplayName(String note, String alias, int deviceId) {
        if (!TextUtils.isEmpty(note)) {
            return note;
        }
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        return String.valueOf(deviceId);
    }

    /** The note (remark) of the device, empty when it has none: the text a remark edit starts from. */
    public static String format(PhoneRsp.RecordsBean record) {
        if (record == null || record.note == null) {
            return "";
        }
        return record.note;
    }

    public static String format(String note, String alias, int deviceId) {
        return getDisplayName(note, alias, deviceId);
    }

    /** The name a list row shows. */
    public static String formatName(PhoneRsp.RecordsBean record) {
        if (record == null) {
            return "";
        }
        return getDisplayName(record.note, record.alias, record.deviceId);
    }

    /** Name and alias on one line, e.g. "backup (Phone B)" when both are set. */
    public static String formatToFullLine(PhoneRsp.RecordsBean record) {
        if (record == null) {
            return "";
        }
        if (!TextUtils.isEmpty(record.note) && !TextUtils.isEmpty(record.alias) && !record.note.equals(record.alias)) {
            return record.note + " (" + record.alias + ")";
        }
        return formatName(record);
    }

    /** The device's alias (its type/model name as the server names it), else its id. */
    public static String getTypeName(PhoneRsp.RecordsBean record) {
        if (record == null) {
            return "";
        }
        return TextUtils.isEmpty(record.alias) ? String.valueOf(record.deviceId) : record.alias;
    }

    /** A device authorised to me whose lending time has run out. */
    public static boolean isAuthorizeExpired(PhoneRsp.RecordsBean record) {
        return record != null && DeviceAuthCheck.isAuthorizedGroup(record.groupId) && record.lendRemainTime <= 0;
    }
}
