/*
 * Puts "V" in front of a version name for display, taken from either a PackageInfo or an
 * AppEntry.Info. A null argument or null version name gives null; e.g. "2.1.0" gives "V2.1.0" and
 * an empty name gives "V".
 */
package app.drive.util;

import android.content.pm.PackageInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui2.AppEntry;

/**
 * 格式化“V版本号”。
 */
public final class VersionFormatter {

    @NotNull
    public static final VersionFormatter INSTANCE = new VersionFormatter();

    /** 包信息转版本号字符串 */
    @Nullable
    public final String formatPackageVersion(@Nullable PackageInfo packageInfo) {
        String versionName = packageInfo != null ? packageInfo.versionName : null;
        return versionName != null ? ("V" + versionName) : null;
    }

    /** 应用信息转版本号字符串 */
    @Nullable
    public final String formatItemVersion(@Nullable AppEntry.Info info) {
        String versionName = info != null ? info.getVersionName() : null;
        return versionName != null ? ("V" + versionName) : null;
    }
}
