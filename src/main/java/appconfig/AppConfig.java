/*
 * Holds constants shared across the app: request paths relative to the REST base, query keys,
 * third-party package names, the picture save folder, cache and transport switches, and a fallback
 * list of stream qualities. All of them are fixed at class load, so SAVE_PHOTO_DIR is resolved
 * once, the first time the class is used.
 */
package appconfig;

import com.ld.lib_base.bean.CardConfBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * App-wide constants: the phone-list and lending-record addresses (relative to the REST base),
 * query keys, third-party package names and the local list of stream qualities used when the
 * edition's card configuration has none.
 */
public final class AppConfig {
    private AppConfig() {
    }

    /**
     * The carrier one-key login's auth key (PhoneNumberAuthHelper.setAuthSDKInfo, read by
     * OneKeyLoginManager). The release value is not in the source; the one-key stand-in ignores it.
     */
    public static final String ENCRYPTED_PAYLOAD = "";

    /** The account's own phones (POST, one page per call). */
    public static final String NEW_YUN_PHONE_LIST_URL = "api/rest/cph/device/list";
    /** Phones other accounts lent to this one. */
    public static final String BORROW_PHONE_LIST_URL = "api/rest/cph/device/lend/borrow-list";
    /**
     * These alias the two list paths, so either name reaches the same request.
     */
    public static final String MY_DEVICE_URL = NEW_YUN_PHONE_LIST_URL;
    public static final String BORROW_DEVICE_URL = BORROW_PHONE_LIST_URL;
    /** Lending records: what this account lent, what it borrowed, and their histories. */
    public static final String AUTHORIZE_LEND_PHONE_DETAILS_REQUEST_URL = "api/rest/cph/device/lend/lend-records";
    /** The lender's records: the list AuthorizeRecordActivity opens with AUTHORIZE_LEND_PHONE_DETAILS_REQUEST_URL. */
    public static final String LEND_LIST_URL = AUTHORIZE_LEND_PHONE_DETAILS_REQUEST_URL;
    /**
     * The borrower's records, the counterpart of the lend-records path.
     */
    public static final String AUTHORIZE_BORROW_PHONE_DETAILS_REQUEST_URL = "api/rest/cph/device/lend/borrow-records";
    /** Web pages (opened with ActivityRouter.openWebPage) of a phone's lending history. */
    public static final String LEND_HISTORY_URL = "https://www.cloudphone.example/h5/lend-history";
    public static final String BORROW_HISTORY_URL = "https://www.cloudphone.example/h5/borrow-history";

    /** Page number key of the paged list requests. */
    public static final String QUERY_PAGE_CURRENT_KEY = "current";
    /**
     * A second page key; it differs from QUERY_PAGE_CURRENT_KEY, so the two are not
     * interchangeable.
     */
    public static final String PAGE = "page";

    /**
     * Package names of third-party apps.
     */
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String TIM_PACKAGE = "com.tencent.tim";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    /** Where pictures saved from the app (LookPhotoActivity) go: the app's folder under Pictures. */
    public static final String SAVE_PHOTO_DIR = android.os.Environment.getExternalStoragePublicDirectory(
            android.os.Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/CloudPhone";

    /** Phone-list answers younger than this are reused. */
    public static final long CACHE_TIMEOUT_MS = 3000L;
    /** Connect over TCP instead of the SDK's default transport. */
    public static final boolean FLAG_ENABLED = false;

    /** Stream qualities when the edition's configuration lists none: 540p is the default. */
    public static final List<CardConfBean.VideoQuality> QUALITY_LIST;

    static {
        // Levels run from 0 to 3 in list order, and exactly one entry, level 1, is marked as the
        // default.
        List<CardConfBean.VideoQuality> list = new ArrayList<>();
        list.add(quality(0, "流畅", false));
        list.add(quality(1, "标清", true));
        list.add(quality(2, "高清", false));
        list.add(quality(3, "超清", false));
        // The wrapper makes add and remove throw UnsupportedOperationException, but the
        // VideoQuality objects inside are the same instances every reader gets.
        QUALITY_LIST = Collections.unmodifiableList(list);
    }

    /**
     * Builds one VideoQuality entry by setting its three public fields.
     */
    private static CardConfBean.VideoQuality quality(int level, String desc, boolean isDefault) {
        CardConfBean.VideoQuality q = new CardConfBean.VideoQuality();
        q.level = level;
        q.levelDesc = desc;
        q.isDefault = isDefault;
        return q;
    }
}
