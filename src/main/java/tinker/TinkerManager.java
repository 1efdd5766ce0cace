/*
 * Static holder for Tinker setup. It keeps the ApplicationLike and installs a default
 * uncaught-exception handler once. It installs Tinker at most once, either with the sample
 * reporters, listener, result service and upgrade patch processor, or with library defaults. Both
 * install paths share the installed flag, so whichever runs first wins and the other only logs a
 * warning. setRetryEnabled reads the stored ApplicationLike, so setApplicationLike must be called
 * before it.
 */
package tinker;

import com.ld.lib_base.tinker.service.SampleResultService;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.patch.AbstractPatch;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

import handler.TinkerExceptionHandler;
import reporter.SampleLoadReporter;
import reporter.SamplePatchListener;
import reporter.SamplePatchReporter;

/**
 * 管理 tinker 的安装及相关配置。
 */
public class TinkerManager {

    public static final String TAG = "Tinker.TinkerManager";

    public static ApplicationLike applicationLike;
    public static TinkerExceptionHandler exceptionHandler;

    /**
     * Set only after TinkerInstaller.install returns, so an exception there leaves it false and a
     * later call tries again.
     */
    public static boolean installed = false;

    /**
     * 设置全局未捕获异常处理器
     */
    public static void installExceptionHandler() {
        // Repeat calls do nothing while the field is set, even if other code has since replaced
        // the default handler.
        if (exceptionHandler == null) {
            exceptionHandler = new TinkerExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);

        }
    }

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    /**
     * 安装tinker
     *
     * @see #setApplicationLike(ApplicationLike)
     */
    public static void install(ApplicationLike app) {
        if (installed) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        // Each reporter and the listener get the Application from the passed ApplicationLike, not
        // the stored one.
        LoadReporter loadReporter = new SampleLoadReporter(app.getApplication());
        PatchReporter patchReporter = new SamplePatchReporter(app.getApplication());
        PatchListener patchListener = new SamplePatchListener(app.getApplication());
        AbstractPatch upgradePatchProcessor = new UpgradePatch();
        TinkerInstaller.install(app
                , loadReporter
                , patchReporter
                , patchListener
                , SampleResultService.class
                , upgradePatchProcessor
        );

        installed = true;
    }

    /**
     * 只安装tinker，不设置回调接口等
     *
     * @see #setApplicationLike(ApplicationLike)
     */
    public static void installDefault(ApplicationLike app) {
        if (installed) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }

        TinkerInstaller.install(app);
        installed = true;
    }

    public static void setApplicationLike(ApplicationLike applicationLike) {
        TinkerManager.applicationLike = applicationLike;
    }

    /**
     * 设置是否开启补丁升级重试功能
     */
    public static void setRetryEnabled(boolean enabled) {
        // Uses the stored ApplicationLike, not the one given to install.
        UpgradePatchRetry retry = UpgradePatchRetry.getInstance(getApplicationLike().getApplication());
        retry.setRetryEnable(enabled);
    }
}
