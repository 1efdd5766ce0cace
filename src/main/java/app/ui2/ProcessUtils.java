/*
 * Finds the current process name. It first asks the platform call available from API 28, then
 * falls back to matching this process id among the running app processes.
 */
package app.ui2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * Process helpers of the cloud drive module.
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** Name of the process this code runs in; "" when it cannot be found. */
    public static String getCurrentProcessName(Context context) {
        // Application.getProcessName exists only from API 28, so older devices go straight to the
        // ActivityManager scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null) {
                return name;
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // This is reached when neither source lists this process id.
        return "";
    }
}
