/*
 * Fixed build flags: a release build with debugging switched off.
 */
package app.buildinfo;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.chad.library";
    public static final String BUILD_TYPE = "release";
}
