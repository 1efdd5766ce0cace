/*
 * Builds a runtime List type descriptor from an element class at construction, so JSON arrays can
 * be read into typed elements.
 */
package net.bravelin;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * {@code List<elementClass>} type handed to Gson for list deserialization.
 */
public final class ListParameterizedType implements ParameterizedType {
    @NotNull
    public final Class<?> elementClass;

    @Override
    @Nullable
    public Type getOwnerType() {
        // A null owner marks a top-level type, which List is.
        return null;
    }

    public ListParameterizedType(@NotNull Class<?> clz) {
        this.elementClass = clz;
    }

    @Override
    @NotNull
    public Type[] getActualTypeArguments() {
        // Returns a fresh array on each call, so a caller changing it cannot alter this type.
        return new Type[]{this.elementClass};
    }

    @Override
    @NotNull
    public Type getRawType() {
        return List.class;
    }
}
