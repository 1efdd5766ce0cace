/*
 * Gives OnPermissionCallback's denied step an empty static body that receives the callback as
 * _this.
 */
package permission;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class OnPermissionCallbackDefaults {

    public static void onDenied(OnPermissionCallback _this,
                                List<String> permissions,
                                boolean never) {
    }
}
