/*
 * Two process-wide static switches, both on by default, read and set through plain accessors;
 * nothing saves them, so each process starts with both true.
 */
package app.ticket;

/** Switches of the login SDK: whether it runs its own login UI, and whether it shows its hint toasts. */
public class FeatureFlags {
    private static boolean sdkManaged = true;
    private static boolean toastEnabled = true;

    public static boolean isSdkManaged() {
        return sdkManaged;
    }

    public static void setSdkManaged(boolean managed) {
        sdkManaged = managed;
    }

    public static boolean isToastEnabled() {
        return toastEnabled;
    }

    public static void setToastEnabled(boolean enabled) {
        toastEnabled = enabled;
    }
}
