/*
 * Static constants only, with no behaviour: a debug switch set to false, package and build-type
 * strings, a flag string and version values.
 */
package config;

public final class EncryptorConfig {

    public static final boolean DEBUG = false;

    public static final String ENCRYPTOR_PACKAGE = "com.bytedance.frameworks.encryptor";

    public static final String BUILD_TYPE = "release";

    public static final String SANITIZER_FLAG = "noasan";

    public static final int VERSION_CODE = 1;

    public static final String VERSION_NAME = "1.0";
}
