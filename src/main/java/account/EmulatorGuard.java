/*
 * Two checks open the install-status page with the caller's source tag only on a non-emulator
 * device where the named apps are absent. Each returns whether it navigated.
 */
package account;

import androidx.annotation.NonNull;

import com.ld.lib_base.application.BaseApplication;

import appconfig.AppConfig;

import app.navigation.ActivityRouter;

import com.blankj.utilcode.util.AppUtils;

public class EmulatorGuard {
    /**
     * 非模拟器且两个指定应用均未安装时打开页面
     */
    public static boolean guardAndSend(@NonNull String source) {
        // Both QQ_PACKAGE and TIM_PACKAGE must be absent. An emulator, or either app installed,
        // returns false with no navigation.
        if (BaseApplication.isEmulator()||AppUtils.isAppInstalled(AppConfig.QQ_PACKAGE)
                ||AppUtils.isAppInstalled(AppConfig.TIM_PACKAGE)
                ) {
            return false;
        } else {
            ActivityRouter.openInstallStatus(source);
            return true;
        }
    }

    /**
     * 非模拟器且指定应用未安装时打开页面
     */
    public static boolean guardAndSendLite(@NonNull String source) {
        if (BaseApplication.isEmulator()||AppUtils.isAppInstalled(AppConfig.WECHAT_PACKAGE)) {
            return false;
        } else {
            ActivityRouter.openInstallStatus(source);
            return true;
        }
    }
}
