package app.login.onekey;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.ld.login";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 104;

  public static final String VERSION_NAME = "2.4.0";
}
