package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api, not served by any public
 * registry). Only the members the app calls. It keeps the registration state in memory; there is no
 * push connection, so no message ever arrives.
 */
public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static int badgeNumber;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isPushStopped(Context context) {
        return !initialized;
    }

    /**
     * The alias is stored at once and no result is reported, whereas JPush reports the outcome of
     * setAlias asynchronously to a JPushMessageReceiver.
     */
    public static void setAlias(Context context, int sequence, String value) {
        alias = value;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> values) {
        tags.clear();
        if (values != null) {
            tags.addAll(values);
        }
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = Math.max(number, 0);
    }

    /** Not part of the SDK: what the stand-in holds, for tests. */
    public static String getAliasForTest() {
        return alias;
    }

    public static Set<String> getTagsForTest() {
        return Collections.unmodifiableSet(tags);
    }

    public static int getBadgeNumberForTest() {
        return badgeNumber;
    }
}
