/*
 * Relative directory fragments, sort-mode codes, key strings and a policy address for the cloud
 * storage screens.
 */
package app.constants2;

/**
 * 路径常量类
 */
public class CloudPaths {

    /**
     * Each directory fragment ends in a slash so a file name can be appended directly.
     */
    public static final String APK_ICON_DIR = "pic/apkIcon/";
    public static final String APK_DIR = "apk/";
    public static final String FILE_DIR = "file/";

    /**
     * 按名字排序
     */
    public static int SORT_BY_NAME = 1;
    /**
     * 按时间排序
     */
    public static int SORT_BY_TIME = 2;
    /**
     * 按大小排序
     */
    public static int SORT_BY_SIZE = 3;

    public final static String KEY_SHOW_STORAGE_PERMISSION_DIALOG = "key_is_show_storage_permission_dialog";

    /**
     * Same string as CloudDiskConfig.KEY_TRANSMISSION, so both constants name one key.
     */
    public static final String KEY_TRANSMISSION = "key_transmission";

    public final static String PRIVACY_POLICY_URL = "https://cloudstorage.example/pan-privacy-regulations.html";
}
