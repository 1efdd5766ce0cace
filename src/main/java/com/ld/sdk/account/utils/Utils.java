/*
 * Static helpers that share no state besides two precompiled patterns. getProperty reads system
 * properties through reflection and isLdPlayer builds on it. The rest check strings, storage
 * permission and file sizes, split file suffixes and format the current time.
 */
package com.ld.sdk.account.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/** Small helpers of the account SDK: system properties, strings, file names and times. */
public class Utils {
    /**
     * Used with matches, so the whole string must be digits.
     */
    private static final Pattern DIGITS = Pattern.compile("[0-9]+");
    /**
     * Range U+4E00 to U+9FA5 of CJK ideographs; used with find, so one such character anywhere is
     * enough.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /** A system property (android.os.SystemProperties), "" when missing or unreadable. */
    public static String getProperty(Context context, String key) {
        try {
            // SystemProperties is reached by reflection; any failure on the way ends in the catch
            // as "".
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static boolean isEmptyStr(String s) {
        // Whitespace-only counts as empty, e.g. "  ".
        return s == null || s.trim().isEmpty();
    }

    public static boolean isDigit(String s) {
        // e.g. "123" is true, while "" and "12a" are false.
        return s != null && DIGITS.matcher(s).matches();
    }

    public static boolean isChinese(String s) {
        // e.g. "ab中" is true and "abc" is false.
        return s != null && CHINESE.matcher(s).find();
    }

    /** Whether this runs on the maker's emulator (it sets ro.product.cmid or phone.mechineid). */
    public static boolean isLdPlayer() {
        // A non-blank value in either property is enough.
        return !isEmptyStr(getProperty(null, "ro.product.cmid")) || !isEmptyStr(getProperty(null, "phone.mechineid"));
    }

    /** Whether external storage may be read (granted below API 23). */
    public static boolean checkPermission(Context context) {
        if (context == null) {
            return false;
        }
        // Runtime permissions start at API 23, so below it the install-time grant is taken as
        // given.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Size of the file in bytes, 0 when it does not exist. */
    public static long getFileSizeByPath(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        // A directory also answers 0, since only isFile counts.
        return file.isFile() ? file.length() : 0;
    }

    /** The suffix of a file path with its dot (".mp4"), "" when there is none. */
    public static String splitVideoName(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder, e.g. "/a.b/file" gives "", while
        // "/x/v.mp4" gives ".mp4".
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot);
    }

    /** The suffix of a file name without its dot ("mp4"), "" when there is none. */
    public static String splitVideoName1(String fileName) {
        String suffix = splitVideoName(fileName);
        // Strips the dot, e.g. ".mp4" gives "mp4".
        return suffix.isEmpty() ? "" : suffix.substring(1);
    }

    /** Now as yyyyMMddHHmmss, used in upload object keys. */
    public static String getDateTimeFromMillisecond() {
        // Always 14 digits, year first, in the device's default time zone.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /** Now in milliseconds since the epoch, as the request timestamp. */
    public static String getCurrentTime() {
        // Milliseconds, so current times have 13 digits.
        return String.valueOf(System.currentTimeMillis());
    }
}
