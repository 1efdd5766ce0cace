/*
 * Empty static onDenied body for an OnPermissionPageCallback passed as _this.
 */
package permission;

import com.hjq.permissions.OnPermissionPageCallback;

public final class OnPermissionPageCallbackDefaults {

    public static void onDenied(OnPermissionPageCallback _this) {
    }
}
