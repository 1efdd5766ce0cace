/*
 * Null-tolerant checks for empty arrays, strings and maps, plus a close that ignores IOException.
 * HttpClient uses them to skip empty input and to clean up in finally blocks.
 */
package http.client;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

@SuppressWarnings("unused")
public class NullSafeUtils {

    public static <V> boolean isEmptyArray(V[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNullOrEmpty(CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }

    /**
     * Same test as isNullOrEmpty: only length counts, so " " is treated as text.
     */
    public static boolean hasNoText(CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }

    public static <K, V> boolean isEmptyMap(Map<K, V> map) {
        return map == null || map.size() == 0;
    }

    /**
     * A null argument is ignored, and any IOException from close is discarded.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }


}
