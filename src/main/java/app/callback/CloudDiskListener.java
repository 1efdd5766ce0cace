/*
 * Callback contract a host implements to receive cloud disk events and UI requests, such as backup
 * results, permission changes, and requests to open files or pages. Every method is abstract in
 * Java. An implementation may forward six of them to the static bodies in
 * CloudDiskListenerDefaults, which only check their non-null parameters. openFile, showToast and
 * onFinish have no such body.
 */
package app.callback;

import android.app.Activity;

import com.ld.cloud.sdk.base.bean.CloudDiskDeviceInfo;
import com.ld.cloud.sdk.base.bean.LDPermission;
import com.ld.cloud.sdk.base.bean.MineFileRecord;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CloudDiskListener {
    void log(@NotNull String tag, @NotNull String msg);

    /**
     * list is nullable, so an implementation must cope with a missing record list; deviceId, url
     * and cloudDiskDeviceInfo may not be null.
     */
    void onFileBackup(@NotNull String deviceId, @NotNull String url, @Nullable List<MineFileRecord> list, @NotNull CloudDiskDeviceInfo cloudDiskDeviceInfo);

    void onPermissionRequest(@NotNull LDPermission ldPermission);

    void onPermissionResult(@NotNull LDPermission ldPermission);

    /**
     * Both activity and device info may be null here, unlike openWebPage and showDeviceInfo, which
     * require a non-null activity.
     */
    void openFile(@Nullable Activity activity, @Nullable CloudDiskDeviceInfo cloudDiskDeviceInfo, @NotNull MineFileRecord mineFileRecord);

    void openWebPage(@NotNull Activity activity, @NotNull String title, @NotNull String url);

    void showDeviceInfo(@NotNull Activity activity, @Nullable CloudDiskDeviceInfo cloudDiskDeviceInfo);

    void showToast(@NotNull String msg);

    void onFinish();

    /**
     * Each static method takes the listener as its first argument without using it.
     * Intrinsics.checkNotNullParameter throws, naming the parameter, when a non-null argument is
     * null; otherwise the call has no effect.
     */
    final class CloudDiskListenerDefaults {
        public static void onPermissionRequest(@NotNull CloudDiskListener cloudDiskListener, @NotNull LDPermission ldPermission) {
            Intrinsics.checkNotNullParameter(ldPermission, "ldPermission");
        }

        public static void onPermissionResult(@NotNull CloudDiskListener cloudDiskListener, @NotNull LDPermission ldPermission) {
            Intrinsics.checkNotNullParameter(ldPermission, "ldPermission");
        }

        public static void openWebPage(@NotNull CloudDiskListener cloudDiskListener, @NotNull Activity activity, @NotNull String title, @NotNull String url) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(url, "url");
        }

        /**
         * Only activity is checked, because the device info parameter is nullable.
         */
        public static void showDeviceInfo(@NotNull CloudDiskListener cloudDiskListener, @NotNull Activity activity, @Nullable CloudDiskDeviceInfo cloudDiskDeviceInfo) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        public static void log(@NotNull CloudDiskListener cloudDiskListener, @NotNull String tag, @NotNull String msg) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(msg, "msg");
        }

        /**
         * list is left unchecked because it is nullable; the other three value parameters are
         * checked.
         */
        public static void onFileBackup(@NotNull CloudDiskListener cloudDiskListener, @NotNull String deviceId, @NotNull String url, @Nullable List<MineFileRecord> list, @NotNull CloudDiskDeviceInfo cloudDiskDeviceInfo) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(cloudDiskDeviceInfo, "cloudDiskDeviceInfo");
        }
    }
}
