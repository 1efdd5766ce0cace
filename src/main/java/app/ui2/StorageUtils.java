/*
 * Gives the module's base directory, which is always the internal cache directory, unlike
 * FileUtils.getCacheDirectory, which prefers the external cache.
 */
package app.ui2;

import android.content.Context;

import java.io.File;

/**
 * Where the cloud drive module keeps its local files.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    /**
     * The module's base directory: the app's cache directory (the same volume whose free space
     * XApkManagerWorker watches), without a trailing separator.
     */
    public static String getBaseDir(Context context) {
        File dir = context.getCacheDir();
        return dir.getAbsolutePath();
    }
}
