/*
 * Fixed build constants for the payment module: release build type, debug off, version code 1
 * named 1.0.
 */
package app.pay.model;

/**
 * 支付模块构建信息。
 */
public final class PayBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.ld.pay";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
