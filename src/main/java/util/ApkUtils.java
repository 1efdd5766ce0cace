/*
 * Parses an archive through PackageManager.getPackageArchiveInfo, using the app context from
 * SdkContext, and copies what it needs into an immutable ApkInfo. getVersion formats that result
 * for display. It accepts the null that getApkInfo returns for a null path or a file that does not
 * parse.
 */
package util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import sdkcore.SdkContext;

/**
 * Reads an APK file on this device: package name, version and icon, as the package manager sees
 * the archive.
 */
public final class ApkUtils {
    private ApkUtils() {
    }

    /** What an APK file holds; null when the file is not a readable APK. */
    public static ApkInfo getApkInfo(String path) {
        if (path == null) {
            return null;
        }
        PackageManager pm = SdkContext.getAppContext().getPackageManager();
        // Flags 0 asks for no extra sections; null here means the file is missing or is not a
        // valid APK.
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null) {
            return null;
        }
        Drawable icon = null;
        ApplicationInfo app = info.applicationInfo;
        if (app != null) {
            // Points the application info at the archive: loadIcon reads resources through these
            // paths, and an archive that was never installed has them unset.
            app.sourceDir = path;
            app.publicSourceDir = path;
            try {
                icon = app.loadIcon(pm);
            } catch (RuntimeException e) {
                // An icon that cannot load leaves the icon null instead of failing the whole read.
                icon = null;
            }
        }
        return new ApkInfo(info.packageName, info.versionName, info.versionCode, icon);
    }

    /** The version name of the APK, or its version code when it has no name. */
    public static String getVersion(ApkInfo apkInfo) {
        if (apkInfo == null) {
            return "";
        }
        if (apkInfo.getVersionName() != null && !apkInfo.getVersionName().isEmpty()) {
            return apkInfo.getVersionName();
        }
        // Falls back when the name is null or empty: a name of "" with code 12 gives "12".
        return String.valueOf(apkInfo.getVersionCode());
    }

    public static final class ApkInfo {
        private final String packageName;
        private final String versionName;
        private final int versionCode;
        private final Drawable icon;

        ApkInfo(String packageName, String versionName, int versionCode, Drawable icon) {
            this.packageName = packageName;
            this.versionName = versionName;
            this.versionCode = versionCode;
            this.icon = icon;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public Drawable getIcon() {
            return icon;
        }
    }
}
