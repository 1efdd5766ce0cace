/*
 * Resolves and creates the app's private files folder, preferring external storage and falling
 * back to internal.
 */
package app.device.util;

import android.content.Context;

import java.io.File;

/**
 * Root of the app's own files: the external files folder of the given type (null: the root of it),
 * else the internal files folder. Returned with a trailing separator.
 */
public class PathUtils {

    public static String getRootPath(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            // Without external storage the same type sub-folder is built under the internal files
            // folder, so callers get the same layout either way.
            dir = type == null ? context.getFilesDir() : new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
