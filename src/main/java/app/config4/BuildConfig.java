package app.config4;

public final class BuildConfig {
    public static final String applicationId = "com.ld.apyun";
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final int versionCode = 104;
    public static final String versionName = "2.4.0";
}
