package appconfig;

/**
 * App-wide constants: the device-list paths of the REST service, their paging keys, timing and
 * feature flags, and the web pages of the authorisation records.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /** The account's own devices (relative to the REST base). */
    public static final String MY_DEVICE_URL = "api/rest/cph/device/list";
    /** Devices other accounts authorised (lent) to this one. */
    public static final String BORROW_DEVICE_URL = "api/rest/cph/device/borrow/list";

    /** Paging key of the device lists: the page number, from 1. */
    public static final String PAGE = "current";
    public static final String QUERY_PAGE_CURRENT_KEY = "current";

    /** Within this time after a full list request, the preview timer reuses the list it has. */
    public static final long CACHE_TIMEOUT_MS = 30_000L;

    /** Connect devices over TCP transport instead of the default one. */
    public static final boolean FLAG_ENABLED = false;

    /** Web pages of the records of devices I lent and devices lent to me. */
    public static final String LEND_HISTORY_URL = "https://www.vendor.example/cph/authorize/lend-history";
    public static final String BORROW_HISTORY_URL = "https://www.vendor.example/cph/authorize/borrow-history";
}
