/*
 * Wraps the push SDK's static calls so callers can pass any Context, while the SDK always receives
 * the application context, which outlives activities. A null context or an empty user id returns
 * silently and never reaches the SDK. The SEQ numbers come back in the SDK's result callbacks and
 * show which request finished.
 */
package cn.jiguang.sdk.push;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's entry to JPush: start it, bind the logged-in user as the push alias, unbind on logout,
 * and clear the launcher badge.
 */
public final class JPushHelper {
    /** Sequence numbers JPush echoes back in its alias/tag callbacks. */
    public static final int SEQ_SET_ALIAS = 1;
    public static final int SEQ_DELETE_ALIAS = 2;
    public static final int SEQ_CLEAN_TAGS = 3;

    /**
     * The private constructor leaves only static members.
     */
    private JPushHelper() {
    }

    public static void init(Context context, boolean debug) {
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(context.getApplicationContext());
    }

    /**
     * Binds the user id as the alias so pushes can be sent to this user. Without a user id
     * nothing is bound.
     */
    public static void updateAliasAndTags(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        JPushInterface.setAlias(context.getApplicationContext(), SEQ_SET_ALIAS, userId);
    }

    /** Unbinds the alias and every tag, so this device gets no more pushes for the user. */
    public static void clearAliasAndTags(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        // Alias and tags are removed with separate sequence numbers, so each result can be matched
        // to its own callback.
        JPushInterface.deleteAlias(app, SEQ_DELETE_ALIAS);
        JPushInterface.cleanTags(app, SEQ_CLEAN_TAGS);
    }

    public static void clearBadge(Context context) {
        if (context == null) {
            return;
        }
        JPushInterface.setBadgeNumber(context.getApplicationContext(), 0);
    }
}
