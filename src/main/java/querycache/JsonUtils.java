package querycache;

import com.google.gson.Gson;
import dl.d;
import java.util.List;

public final class JsonUtils {

    /**
     * Parses a JSON array into List<T> by using ListParameterizedType to carry the element class.
     */
    @d
    public static <T> List<T> toList(@d String json, @d Class<?> clazz) {
        Object result = (new Gson()).fromJson(json, new ListParameterizedType(clazz));
        return (List) result;
    }


}
