/*
 * Holds fixed build constants: debug off, package name, release build type, version code and name,
 * and flavor.
 */
package app.config3;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.ld.lib_base";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 104;
    public static final String VERSION_NAME = "2.4.0";
    public static final String FLAVOR = "all";
}
