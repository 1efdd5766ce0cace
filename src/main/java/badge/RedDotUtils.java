/*
 * Decides whether the Mine tab shows its unread dot.
 */
package badge;

/**
 * Rules for the unread red dot on the Mine tab.
 */
public final class RedDotUtils {
    private RedDotUtils() {
    }

    /**
     * The dot shows only while there is something unread and the Mine tab is not the current one;
     * on that tab the user already sees the messages.
     */
    public static boolean isRedDotVisible(int unreadCount, boolean isMineTabSelected) {
        // A count of 3 while on the Mine tab gives false; a zero or negative count never shows the
        // dot.
        return unreadCount > 0 && !isMineTabSelected;
    }
}
