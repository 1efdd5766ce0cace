/*
 * Checks by asking PackageManager for a fixed package name: if the package is found, the app
 * counts as installed. Both public checks share the installed helper.
 */
package com.ld.sdk.charge.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the WeChat or Alipay app is installed (pay ways the pay page may offer). */
public class ScreenFitUtils {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private static boolean installed(Context context, String packageName) {
        // With no context, the app is reported as missing.
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return installed(context, WECHAT_PACKAGE);
    }

    public static boolean isInstallAliPay(Context context) {
        return installed(context, ALIPAY_PACKAGE);
    }
}
