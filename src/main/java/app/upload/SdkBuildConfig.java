/*
 * Compile-time build constants: a release build with debugging off, its distribution channel, a
 * flavor identifier kept under two names, an empty string and a -1 version marker.
 */
package app.upload;

public final class SdkBuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "guanwang";
    public static final String EMPTY = "";
    public static final String FLAVOR = "com.ld.cloud.sdk.flavor";
    @Deprecated
    public static final String FLAVOR_LEGACY = "com.ld.cloud.sdk.flavor";
    public static final int NO_VERSION = -1;
}
