/*
 * Holds fixed build constants: a release build with debug off, version code 1 and version name
 * 1.0.
 */
package app.config;

public final class AppBuildConfig {
    public static final boolean debug = false;
    public static final String applicationId = "com.ld.network";
    public static final String buildType = "release";
    public static final int versionCode = 1;
    public static final String versionName = "1.0";

    public AppBuildConfig() {
    }
}
