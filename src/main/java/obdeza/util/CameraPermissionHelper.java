/*
 * Requests the camera permission through XXPermissions before opening the scan-code screen. An
 * interceptor shows the camera explanation popup just before the system request starts. When the
 * permission is granted, that popup is dismissed and the router opens the scan screen. When it is
 * denied, a popup pointing to the settings page is shown with the denied permissions and a
 * message.
 */
package obdeza.util;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.Nullable;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ld.lib_common.bean.PopPermission;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.jvm.JvmStatic;

import app.navigation.ActivityRouter;

import app.manager.PermissionPopupManager;

/**
 * 扫一扫入口的相机权限申请助手。
 * 发起申请 → 显示「权限说明」popup；授予 → 关闭说明 popup 并跳转；拒绝 → 显示去设置开通的 popup。
 */
public final class CameraPermissionHelper {

    public static final CameraPermissionHelper INSTANCE = new CameraPermissionHelper();

    private CameraPermissionHelper() {
    }

    @JvmStatic
    public static final void requestCameraPermission(@Nullable Activity activity) {
        // A null activity turns the call into a no-op, so no popup and no navigation happen.
        if (activity == null) return;
        XXPermissions.with(activity)
                .permission(Manifest.permission.CAMERA)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void launchPermissionRequest(@NotNull Activity activity, @NotNull List<String> allPermissions, @Nullable OnPermissionCallback callback) {
                        PermissionPopupManager.getInstance().showPermissionExplain(PopPermission.CAMERA);
                        // The popup is shown first, then the default interceptor behaviour
                        // launches the real request, so the explanation stays visible while the
                        // system dialog is up.
                        IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NotNull List<String> permissions, boolean allGranted) {
                        // The explanation popup stays open until a result arrives, so it is closed
                        // here before leaving for the scan screen.
                        PermissionPopupManager.getInstance().dismissExplainPopup();
                        ActivityRouter.navigator.openMyScanCode();
                    }

                    @Override
                    public void onDenied(@NotNull List<String> permissions, boolean doNotAskAgain) {
                        PermissionPopupManager.getInstance().showSettingPermission(PopPermission.READ_EXTERNAL_STORAGE,
                                permissions, "未取得相机权限，无法使用扫一扫功能");
                    }
                });
    }
}
