package app.device.util;

/**
 * Lending rules of the phone list: the group id -999 is the virtual group of the phones other
 * accounts lent to this one ("authorised to me").
 */
public final class DeviceAuthCheck {
    /** Group id of the borrowed phones. */
    public static final int AUTHORIZED_GROUP_ID = -999;

    private DeviceAuthCheck() {
    }

    public static boolean isAuthorizedGroup(int groupId) {
        return groupId == AUTHORIZED_GROUP_ID;
    }

    public static boolean isAuthorizedToMe(int groupId) {
        return isAuthorizedGroup(groupId);
    }

    /** useStatus of a phone of this account that it lent to another account. */
    public static final int USE_STATUS_LENT = 2;

    /** The phone is lent to another account (this account authorised it). */
    public static boolean isLendStatus(int useStatus) {
        return useStatus == USE_STATUS_LENT;
    }

    public static boolean isAuthorizedToOthers(int useStatus) {
        return isLendStatus(useStatus);
    }

    public static boolean isAuthorizedByMe(int useStatus) {
        return isLendStatus(useStatus);
    }

    public static boolean isAuthorizing(int useStatus) {
        return isLendStatus(useStatus);
    }

    /** True (and says so) when a lent phone cannot take the action named op. */
    public static boolean checkUseStatus(int useStatus, String op) {
        if (isLendStatus(useStatus)) {
            util.ToastUtil.show("设备授权中，无法" + op);
            return true;
        }
        return false;
    }

    /** True (and says so) when a borrowed phone cannot take the action named op. */
    public static boolean checkGroupId(int groupId, String op) {
        if (isAuthorizedGroup(groupId)) {
            util.ToastUtil.show("授权设备无法" + op);
            return true;
        }
        return false;
    }
}
