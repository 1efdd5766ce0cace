/*
 * Puts V in front of a version name and returns null when the source object or its version name is
 * null; for example, 2.4.0 becomes V2.4.0.
 */
package obdeza.util;

import android.content.pm.PackageInfo;

import com.blankj.utilcode.util.AppUtils.AppInfo;

import org.jetbrains.annotations.Nullable;

/**
 * 版本号格式化：在版本号前加 {@code V}，版本号为空时返回 null。
 */
public final class VersionFormatter {

    private VersionFormatter() {
    }

    public static final VersionFormatter INSTANCE = new VersionFormatter();

    /** App 版本：<code>V{versionName}</code>，versionName 为空时返回 null。 */
    @Nullable
    public final String formatVersionName(@Nullable PackageInfo packageInfo) {
        String name = packageInfo == null ? null : packageInfo.versionName;
        // Only a null name gives null; an empty versionName gives just V.
        return name != null ? "V" + name : null;
    }

    /** {@link AppInfo} 的版本：<code>V{versionName}</code>，为空时返回 null。 */
    @Nullable
    public final String formatSdkVersion(@Nullable AppInfo appInfo) {
        String sdk = appInfo == null ? null : appInfo.getVersionName();
        // The same rule applies here: a null AppInfo or a null version name gives null, and an
        // empty one gives V.
        return sdk != null ? "V" + sdk : null;
    }
}
