/*
 * Thin wrappers over a single Gson instance; Gson is thread-safe, so every caller shares it.
 */
package util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** JSON through one shared Gson. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> List<T> toList(String json, Class<T> itemType) {
        // The parameterized type keeps elements as itemType; with a plain List.class, Gson would
        // give maps instead.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, itemType).getType());
    }
}
