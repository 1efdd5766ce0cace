/*
 * Static argument checks that throw with the parameter's name in the message, plus a null-tolerant
 * equality test. The instance field gives a shared object that holds no state.
 */
package app.callback;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Preconditions {
    @NotNull
    public static final Preconditions instance = new Preconditions();

    @JvmStatic
    public static final <T> boolean areEqual(@Nullable T first, @Nullable T second) {
        // A null first equals only a null second: (null, null) gives true and (null, "a") gives
        // false.
        if (first == null) {
            return second == null;
        }
        // Otherwise the result follows first.equals(second), so ("a", null) gives false.
        return Intrinsics.areEqual(first, second);
    }

    @JvmStatic
    public static final void requireNotEmpty(@NotNull String arg, @NotNull String name) {
        Intrinsics.checkNotNullParameter(arg, "arg");
        Intrinsics.checkNotNullParameter(name, "name");
        // Only length zero fails, so a blank string such as " " passes. A null arg fails earlier,
        // at the parameter check.
        if (arg.length() == 0) {
            String message = "Argument '" + name + "' cannot be empty";
            throw new IllegalArgumentException(message.toString());
        }
    }

    @JvmStatic
    public static final void requireNonNull(@Nullable Object value, @NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (value == null) {
            // Unlike the other checks, this throws NullPointerException rather than
            // IllegalArgumentException. For example, name "token" gives "Argument 'token' cannot
            // be null".
            NullPointerException nullPointerException = new NullPointerException("Argument '" + name + "' cannot be null");
            throw nullPointerException;
        }
    }

    @JvmStatic
    @NotNull
    public static final String requireNotNullOrEmpty(@Nullable String value, @NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (value == null || value.length() == 0) {
            String message = "Argument '" + name + "' cannot be null or empty";
            throw new IllegalArgumentException(message.toString());
        }
        // Returning the checked value lets a caller validate and assign in one expression.
        return value;
    }
}
