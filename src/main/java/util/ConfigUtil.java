/*
 * One static entry with no state: a null context returns at once, and every exception is printed
 * and swallowed, so callers never see a failure.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Customer-service entry of the login dialogs. A URL result is opened in the browser; anything
 * else is sent to the host app as the broadcast "ld.invoke.openContact" (extras type and result),
 * the way the account SDK hands other user actions to its host.
 */
public class ConfigUtil {

    public static void openContact(Context context, String type, String result) {
        if (context == null) {
            return;
        }
        try {
            if (result != null && (result.startsWith("http://") || result.startsWith("https://"))) {
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(result));
                // Needed because the context may not be an activity.
                view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(view);
                return;
            }
            Intent intent = new Intent("ld.invoke.openContact");
            // Limits delivery to receivers in this app's own package.
            intent.setPackage(context.getPackageName());
            intent.putExtra("type", type);
            intent.putExtra("result", result);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
