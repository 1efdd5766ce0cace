package app.device.util;

import com.ld.lib_common.bean.PhoneRsp;

import java.util.List;

import util.ToastUtil;

/**
 * Rules of authorised (lent/borrowed) devices. Devices authorised to this account are listed under
 * the synthetic group {@link #AUTHORIZED_GROUP_ID}; a device this account lent to someone else has
 * {@link #USE_STATUS_LEND} as its use status.
 */
public final class DeviceAuthCheck {

    /** Group id of the devices other accounts authorised to me (the "friends' devices" group). */
    public static final int AUTHORIZED_GROUP_ID = -999;
    /** Use status of a device I lent (authorised) to another account. */
    public static final int USE_STATUS_LEND = 2;

    private DeviceAuthCheck() {
    }

    /** Keeps the last time a list with every device running was applied. */
    public interface SuccessTimeHolder {
        void setTime(long time);

        long getTime();
    }

    /** Keeps the server timestamp a cached list was taken at. */
    public interface TimestampAccessor {
        void setTimestamp(long timestamp);

        long getTimestamp();
    }

    /** True (and says so) when a borrowed phone cannot take the action named op. */
    public static boolean checkGroupId(int groupId, String op) {
        if (isAuthorizedGroup(groupId)) {
            util.ToastUtil.show("授权设备无法" + op);
            return true;
        }
        return false;
    }

    public static boolean isAuthorizedGroup(int groupId) {
        return groupId == AUTHORIZED_GROUP_ID;
    }

    /** Groups whose list is not narrowed by group id or card type (the authorised group). */
    public static boolean isExcludedGroup(int groupId) {
        return isAuthorizedGroup(groupId);
    }

    public static boolean isAuthorizedToMe(int groupId) {
        return isAuthorizedGroup(groupId);
    }

    public static boolean isLendStatus(int useStatus) {
        return useStatus == USE_STATUS_LEND;
    }

    public static boolean isAuthorizing(int useStatus) {
        return isLendStatus(useStatus);
    }

    public static boolean isAuthorizedToOthers(int useStatus) {
        return isLendStatus(useStatus);
    }

    public static boolean isAuthorizedByMe(int useStatus) {
        return isLendStatus(useStatus);
    }

    /**
     * True (and a toast) when the operation is refused because the device was authorised to me by
     * another account; the owner keeps these operations.
     */
    public static boolean checkAuthorizedOperate(int groupId, String operate) {
        if (isAuthorizedGroup(groupId)) {
            ToastUtil.show("被授权的设备不支持" + operate);
            return true;
        }
        return false;
    }

    /** True (and a toast) when the operation is refused because I lent the device out. */
    public static boolean checkUseStatus(int useStatus, String operate) {
        if (isLendStatus(useStatus)) {
            ToastUtil.show("授权中的设备不支持" + operate);
            return true;
        }
        return false;
    }

    /** Stores now as the time of the last list in which every device was running. */
    public static void updateSuccessTime(List<PhoneRsp.RecordsBean> records, SuccessTimeHolder holder) {
        if (holder != null) {
            holder.setTime(System.currentTimeMillis());
        }
    }

    /**
     * The phones a picker lists: phones other accounts lent to me (the authorised group) only when
     * showAuthorized, phones I lent out only when showLend.
     */
    public static List<PhoneRsp.RecordsBean> filterRecords(List<PhoneRsp.RecordsBean> records,
                                                           boolean showAuthorized, boolean showLend) {
        List<PhoneRsp.RecordsBean> result = new java.util.ArrayList<>();
        if (records == null) {
            return result;
        }
        for (PhoneRsp.RecordsBean record : records) {
            if (record == null) continue;
            if (!showAuthorized && isAuthorizedGroup(record.groupId)) continue;
            if (!showLend && isLendStatus(record.useStatus)) continue;
            result.add(record);
        }
        return result;
    }

    /**
     * A list from the cache (or a borrowed list) was taken earlier: the first time it is seen its
     * time is kept; later, the minutes passed since are taken off each phone's remaining time.
     */
    public static void applyCacheTimestamp(PhoneRsp data, TimestampAccessor accessor) {
        if (data == null || accessor == null) {
            return;
        }
        long now = System.currentTimeMillis();
        long taken = accessor.getTimestamp();
        if (taken <= 0) {
            accessor.setTimestamp(now);
            return;
        }
        long passedMinutes = (now - taken) / 60_000L;
        if (passedMinutes <= 0 || data.records == null) {
            return;
        }
        for (PhoneRsp.RecordsBean record : data.records) {
            if (record != null) {
                record.remainTime = Math.max(0L, record.remainTime - passedMinutes);
            }
        }
    }

    /** Logs the phones a list answer held. */
    public static void recordDevice(PhoneRsp data) {
        int count = data == null || data.records == null ? 0 : data.records.size();
        logging.Logger2.i("DeviceAuthCheck", "phone list: " + count + " phones");
    }
}
