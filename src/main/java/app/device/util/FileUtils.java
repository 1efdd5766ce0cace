/*
 * Resolves the app's cache folder, preferring the external one, with an optional named sub-folder
 * that is created on demand.
 */
package app.device.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * App storage folders. Paths are returned with a trailing separator so callers can append a name.
 */
public class FileUtils {

    /**
     * The app's cache folder, on external storage when it is mounted, else the internal one;
     * with a type the sub-folder of that name (created when missing).
     */
    public static String getCacheDir(Context context, String type) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir gives null when external storage is unavailable; the internal cache
        // folder is then used.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // A null or empty type means the cache root itself.
        if (!TextUtils.isEmpty(type)) {
            dir = new File(dir, type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // For example, type "img" gives the cache folder's absolute path followed by "/img/".
        return dir.getAbsolutePath() + File.separator;
    }
}
