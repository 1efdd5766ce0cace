/*
 * Static helpers that give a permission interceptor's request steps their basic behaviour, each
 * taking the interceptor explicitly as $self. Launching passes the permissions, the interceptor
 * and the callback to PermissionFragment. The denied and granted steps pass results straight to
 * the callback when there is one, and the finishing step does nothing.
 */
package permission;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

public final class InterceptorDefaults {

    public static void deniedPermissionRequest(IPermissionInterceptor $self,
                                               Activity activity,
                                               List<String> allPermissions,
                                               List<String> deniedPermissions,
                                               boolean never,
                                               OnPermissionCallback callback) {
        // With a null callback the result is dropped and no error is raised.
        if (callback == null) {
            return;
        }
        callback.onDenied(deniedPermissions, never);
    }

    public static void finishPermissionRequest(IPermissionInterceptor $self,
                                               Activity activity,
                                               List<String> requestList,
                                               boolean skipRequest,
                                               OnPermissionCallback callback) {
    }

    public static void grantedPermissionRequest(IPermissionInterceptor $self,
                                                Activity activity,
                                                List<String> allPermissions,
                                                List<String> grantedPermissions,
                                                boolean all,
                                                OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onGranted(grantedPermissions, all);
    }

    public static void launchPermissionRequest(IPermissionInterceptor $self,
                                               Activity activity,
                                               List<String> allPermissions,
                                               OnPermissionCallback callback) {
        // new ArrayList copies allPermissions, so the fragment gets its own list instance rather
        // than the caller's.
        PermissionFragment.launch(activity, new ArrayList<>(allPermissions), $self, callback);
    }
}
