/*
 * Shared constants: package names of related apps, integer type codes 1 to 7 with 2 as the
 * default, base addresses for event reporting, and two trace keys.
 */
package app.constants;

public class AppConstants {
    public static final String YUNSERVICE_PACKAGE = "com.ld.yunservice";
    public static final String DIANQUAN_PACKAGE = "com.ld.dianquan";
    public static final String XDCLOUDPHONE_PACKAGE = "com.ld.xdcloudphone";
    public static final String CPH_GL_PACKAGE = "com.ld.cph.gl";
    public static final String FUNPASS_PACKAGE = "com.ldy.funpass";
    public static final String APYUN_PACKAGE = "com.ld.apyun";
    public static final String CPH_SPACE_PACKAGE = "com.ld.cph.space";

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    /**
     * The default equals TYPE_2, so code that falls back to the default gets the same value as
     * type 2.
     */
    public static final int DEFAULT_TYPE = 2;


    public static final String EVENT_BASE_URL = "https://stats.example/";
    public static final String CDN_EVENT_BASE_URL = "https://static.stats.example/";

    /**
     * These are only the key names for trace data.
     */
    public static final String TRACE_KEY = "trace";
    public static final String TRACE_PROPERTIES_KEY = "trace_properties";
}
