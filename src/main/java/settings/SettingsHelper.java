/*
 * Reads and writes one boolean in the shared MMKV store under a fixed key, so the choice survives
 * restarts.
 */
package settings;

import app.storage.MmkvHelper;

/**
 * Settings of the remote screen kept across sessions: whether the navigation keys (back, home,
 * recent apps) show under the picture.
 */
public final class SettingsHelper {
    /**
     * Renaming this key loses every saved choice, which then falls back to the default of true.
     */
    private static final String KEY_NAV_BAR_VISIBLE = "yun_phone_nav_bar_visible";

    private SettingsHelper() {
    }

    /** Shown until the user hides it. */
    public static boolean getNavBarVisible() {
        return MmkvHelper.getInstance().getBoolean(KEY_NAV_BAR_VISIBLE, true);
    }

    public static void saveNavBarVisible(boolean visible) {
        MmkvHelper.getInstance().putBoolean(KEY_NAV_BAR_VISIBLE, visible);
    }
}
