/*
 * Parses a JSON array into a List of clazz instances, using a new Gson on each call.
 */
package querycache;

import com.google.gson.Gson;
import org.jetbrains.annotations.NotNull;
import java.util.List;

public final class JsonUtils {

    @NotNull
    public static <T> List<T> toList(@NotNull String json, @NotNull Class<?> clazz) {
        Object result = (new Gson()).fromJson(json, new ListParameterizedType(clazz));
        return (List) result;
    }


}
