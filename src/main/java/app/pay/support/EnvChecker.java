/*
 * Two presence checks: one asks the PackageManager for a fixed package, the other defers to
 * DeviceInfo3.
 */
package app.pay.support;

import android.content.Context;
import android.content.pm.PackageManager;

import app.device.util.DeviceInfo3;

/** What the pay screens ask of the phone: is WeChat installed, is the maker's utilities app there. */
public final class EnvChecker {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private EnvChecker() {
    }

    public static boolean isWeChatInstalled(Context context) {
        try {
            // Flag 0 asks for no extra details; only whether the lookup throws
            // NameNotFoundException matters.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isLdUtilsPresent() {
        return DeviceInfo3.isLdUtilsInstalled();
    }
}
