/*
 * Forwards name-based lookups to the SDK's ResourceUtils and reads strings by id through the
 * application context.
 */
package util;

import android.content.Context;
import android.view.View;

import com.ld.sdk.charge.util.ResourceUtils;

/** Resource lookup by name for the login screens (same resources as the SDK's ResourceUtils) . */
public class ResourceUtil {

    public static int getIdentifier(Context context, String type, String name) {
        return ResourceUtils.getResourceId(context, type, name);
    }

    public static View findView(Context context, String name, View root) {
        return ResourceUtils.findViewByName(context, name, root);
    }

    /** A string of the app's resources, by id. */
    public static String getString(int id) {
        // Uses the application context, so no activity is needed; an unknown id throws
        // Resources.NotFoundException.
        return com.ld.lib_base.application.BaseApplication.Companion.getContext().getString(id);
    }
}
