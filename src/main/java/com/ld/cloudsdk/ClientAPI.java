/*
 * Holds the process-wide entry points. Loading the class loads the native library. init sets up
 * native logging and then the Android-side managers, and createCLient builds Client objects.
 * Cleanup destroys those managers before the native cleanup.
 */
package com.ld.cloudsdk;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ld.cloudsdk.callback.PingCallback;
import com.ld.cloudsdk.entity.ClientParam;
import com.ld.cloudsdk.entity.SdkLogLevel;
import com.ld.cloudsdk.network.NetworkStatusManager;
import com.ld.cloudsdk.process.ProcessPriorityManager;
import com.ld.cloudsdk.system.SystemProperties;

public class ClientAPI {
    public static final String TAG = "cloudsdk";

    static {
        // Runs once at class initialization. The native methods of Client and Device need this
        // library loaded, and any call into ClientAPI, including each Logger call, triggers that
        // initialization.
        System.loadLibrary("cloudsdk");
    }

    public static void Cleanup() {
        NetworkStatusManager.getInstance().destroy();
        ProcessPriorityManager.getInstance().destroy();
        // Native cleanup comes last, after the Java-side managers are destroyed.
        nativeCleanup();
    }

    public static Client createCLient(ClientParam clientParam) {
        return new Client(clientParam);
    }

    public static long init(Application application, @NonNull String log, SdkLogLevel logLevel) {
        // Each step stops at the first nonzero native code and returns it, so the log level,
        // banner and managers are set up only after native init succeeds.
        long ret = nativeInit(log);
        if (ret != 0L) {
            return ret;
        }
        ret = nativeSetLogLevel(logLevel.value);
        if (ret != 0L) {
            return ret;
        }

        Logger.info(TAG, "**************************************************************");
        Logger.info(TAG, "cloudsdk version:2.1.13.99");
        Logger.info(TAG, "**************************************************************");

        ProcessPriorityManager.getInstance().init(application);
        NetworkStatusManager.getInstance().init(application);
        SystemProperties.getInstance().checkSupportOES(application);
        return 0L;
    }

    public static native int nativeInit(@NonNull String log);

    public static native void nativeCleanup();

    public static native int nativeSetLogLevel(int logLevel);

    public static native long nativeStartPing(
            @NonNull String host,
            short count,
            long interval,
            long packageSize,
            PingCallback callback);

    public static native void nativeStopPing(long pingId);

    public static native int nativeWriteLog(String tag, int level, String message);
}
