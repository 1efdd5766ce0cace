package querycache;

import dl.d;
import dl.e_2;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * A minimal List<clz> type, so Gson knows the element type; it has no owner type.
 */
public final class ListParameterizedType implements ParameterizedType {
    @d
    private final Class<?> clz;

    @d
    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{this.clz};
    }

    @e_2
    @Override
    public Type getOwnerType() {
        return null;
    }

    @d
    @Override
    public Type getRawType() {
        return List.class;
    }

    public ListParameterizedType(@d Class<?> clz) {
        this.clz = clz;
    }
}
