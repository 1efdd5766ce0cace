/*
 * Describes the generic type List of clz at runtime, with no owner type, so Gson builds each
 * element as a clz instance rather than a generic map when JsonUtils parses a JSON array.
 */
package querycache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class ListParameterizedType implements ParameterizedType {
    @NotNull
    private final Class<?> clz;

    @NotNull
    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{this.clz};
    }

    @Nullable
    @Override
    public Type getOwnerType() {
        return null;
    }

    @NotNull
    @Override
    public Type getRawType() {
        return List.class;
    }

    public ListParameterizedType(@NotNull Class<?> clz) {
        this.clz = clz;
    }
}
