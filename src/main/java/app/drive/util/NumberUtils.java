/*
 * Decides whether text is a plain run of ASCII digits by checking each char in turn.
 */
package app.drive.util;

/**
 * Checks on numbers written as text.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** True for a non-empty run of the digits 0-9 only (no sign, no point). */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only '0' to '9' pass: "12a" stops at 'a'. There is no length limit, so a true result
            // does not mean the value fits in an int.
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
