/*
 * Constants for the cloud disk: list and grid display codes, key strings, tab and upload-type
 * indexes, and extension lists for images, APKs and videos. The only mutable value is
 * downloadPath, a static field. The instance getters and setter all read or write statics, so a
 * path set through any instance, including INSTANCE, is seen by every caller. The extension
 * entries are lowercase and carry no leading dot.
 */
package app.constants2;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 配置类，主要存放一些与云盘相关的配置
 */
public final class CloudDiskConfig {

    /**
     * Display codes are distinct single bits, 1 and 2.
     */
    public static final int SHOW_TYPE_LIST = 0x01;
    public static final int SHOW_TYPE_GRID = 0x02;

    public static final String KEY_CLOUD_DISK = "key_cloud_disk";
    public static final String KEY_CLOUD_DISK_SHOW_TYPE = "key_cloud_disk_show_type";
    public static final String KEY_SKIP_DISK_DEVICE_INFO = "skip_disk_device_info";

    public static final String KEY_SKIP_CLOUD_DISK_TAB_POSITION = "skip_cloud_disk_tab_position";

    public static final int TAB_POSITION_0 = 0;
    public static final int TAB_POSITION_1 = 1;
    public static final int TAB_POSITION_2 = 2;
    public static final int TAB_POSITION_3 = 3;
    public static final int TAB_POSITION_4 = 4;
    public static final int TAB_POSITION_5 = 5;

    public static final int UPLOAD_APP_TYPE_0 = 0;
    public static final int UPLOAD_APP_TYPE_1 = 1;
    public static final int UPLOAD_APP_TYPE_2 = 2;
    public static final int UPLOAD_APP_TYPE_3 = 3;
    public static final int UPLOAD_APP_TYPE_4 = 4;
    public static final int UPLOAD_APP_TYPE_5 = 5;

    public static final String KEY_UPLOAD_APP_TYPE = "key_upload_app_type";

    public static final int OTHER_TYPE_4 = 4;
    public static final int OTHER_TYPE_5 = 5;

    public static final String KEY_TRANSMISSION = "key_transmission";
    public static final String KEY_GUIDE_NOTIFICATION_PERMISSION = "guide_notification_permission";

    /**
     * The class declares no constructor, so the implicit public one lets other instances exist;
     * all of them share the same static state.
     */
    public static final CloudDiskConfig INSTANCE = new CloudDiskConfig();

    /**
     * Arrays.asList gives a fixed-size list: set works, but add and remove throw
     * UnsupportedOperationException.
     */
    public static final List<String> IMAGE_EXTENSIONS = Arrays.asList("png", "jpeg", "jpg", "gif",
            "bmp", "xbm", "tif", "tga", "svg");

    public static final List<String> APK_EXTENSIONS = CollectionsKt.listOf("apk", "xapk");

    public static final List<String> VIDEO_EXTENSIONS = Arrays.asList("avi", "mp4", "wmv",
            "mpeg", "m4v");

    /**
     * Not final, so setDownloadPath replaces it for the whole process; no lock guards reads and
     * writes.
     */
    public static String downloadPath = "/sdcard/Download/";

    public List<String> getImageExtensions() {
        return IMAGE_EXTENSIONS;
    }


    public String getDownloadPath() {
        return downloadPath;
    }


    public List<String> getApkExtensions() {
        return APK_EXTENSIONS;
    }

    public List<String> getVideoExtensions() {
        return VIDEO_EXTENSIONS;
    }

    /**
     * Writes the static field rather than an instance field, and passes a null through unchecked.
     */
    public void setDownloadPath(String downloadPath) {
        CloudDiskConfig.downloadPath = downloadPath;
    }
}
