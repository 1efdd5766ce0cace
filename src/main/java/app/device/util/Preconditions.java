/*
 * A null check that returns its argument, so it can be used inline in an assignment.
 */
package app.device.util;

/** Argument checks of the MVP base classes. */
public final class Preconditions {
    private Preconditions() {
    }

    /** Returns reference, or throws NullPointerException with the formatted message when it is null. */
    public static <T> T checkNotNull(T reference, String errorMessageTemplate, Object... errorMessageArgs) {
        if (reference == null) {
            // The message is formatted only on failure; the template takes String.format
            // placeholders such as %s.
            throw new NullPointerException(String.format(errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }
}
