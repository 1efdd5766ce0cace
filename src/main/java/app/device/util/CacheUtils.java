package app.device.util;

import android.content.Context;

import com.ld.lib_base.application.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Text cache on disk (the app's cache folder, "query_cache"), one file per key. load returns null
 * when the entry is missing or older than maxAge milliseconds; a negative maxAge never expires.
 */
public final class CacheUtils {
    private static final String DIR = "query_cache";

    private CacheUtils() {
    }

    private static File dir() {
        Context context = BaseApplication.getInstance();
        File dir = new File(context.getCacheDir(), DIR);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static synchronized void save(String key, String value) {
        if (key == null || value == null) return;
        try {
            Files.write(new File(dir(), key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            logging.Logger2.w("CacheUtils", "save " + key + " failed: " + e.getMessage());
        }
    }

    public static synchronized void remove(String key) {
        if (key == null) return;
        new File(dir(), key).delete();
    }

    public static synchronized String load(String key, long maxAge) {
        if (key == null) return null;
        File file = new File(dir(), key);
        if (!file.isFile()) return null;
        if (maxAge >= 0 && System.currentTimeMillis() - file.lastModified() > maxAge) {
            file.delete();
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static synchronized void clear() {
        File[] files = dir().listFiles();
        if (files == null) return;
        for (File f : files) {
            f.delete();
        }
    }
}
