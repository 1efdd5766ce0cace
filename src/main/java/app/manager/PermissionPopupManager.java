/*
 * Shows and dismisses two permission popups through one process-wide instance. The explanation
 * popup is reused across calls, while the settings popup is built anew for each request. Both are
 * created against the application context, not an activity. Closing the settings popup in any way
 * also closes the explanation popup. Confirming it runs the optional caller callback before
 * XXPermissions opens the system permission screen for the listed permissions.
 */
package app.manager;

import androidx.annotation.NonNull;

import com.hjq.permissions.XXPermissions;
import com.ld.lib_base.application.BaseApplication;
import com.ld.lib_common.bean.PopPermission;
import com.ld.lib_common.popup.PermissionExplainPopup;
import com.ld.lib_common.popup.SettingPermissionPopup;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PermissionPopupManager {
    /**
     * Lazily created singleton; the two fields track the popups so they can be dismissed later.
     */
    public static PermissionPopupManager instance;
    public PermissionExplainPopup permissionExplainPopup;
    public SettingPermissionPopup settingPermissionPopup;

    public interface PermissionCallback {
        void onConfirm();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized PermissionPopupManager getInstance() {
        if (instance == null) {
            instance = new PermissionPopupManager();
        }
        return instance;
    }

    public void dismissExplainPopup() {
        BasePopupWindow basePopupWindow = permissionExplainPopup;
        // The field is cleared only when the popup was showing; a hidden popup stays cached and is
        // reused by showPermissionExplain.
        if (basePopupWindow != null && basePopupWindow.isShowing()) {
            permissionExplainPopup.dismiss(false);
            permissionExplainPopup = null;
        }
    }

    public void dismissSettingPopup() {
        BasePopupWindow basePopupWindow = settingPermissionPopup;
        // Same rule as for the explanation popup: a popup that is not showing keeps its reference.
        if (basePopupWindow != null && basePopupWindow.isShowing()) {
            settingPermissionPopup.dismiss();
            settingPermissionPopup = null;
        }
    }

    public void showPermissionExplain(PopPermission popPermission) {
        // Created once and then reused, so later calls only swap the PopPermission and show the
        // popup again.
        if (permissionExplainPopup == null) {
            permissionExplainPopup = new PermissionExplainPopup(BaseApplication.Companion.getContext());
        }
        permissionExplainPopup.setPopPermission(popPermission);
        permissionExplainPopup.showPopupWindow();
    }

    public void showSettingPermission(PopPermission popPermission, @NonNull List<String> list, String str) {
        showSettingPermissionWithCallback(popPermission, list, str, null);
    }

    /**
     * Each call replaces the tracked settings popup, so an earlier one still on screen can no
     * longer be reached through dismissSettingPopup.
     */
    public void showSettingPermissionWithCallback(PopPermission popPermission, @NonNull List<String> list, String str, PermissionCallback permissionCallback) {
        SettingPermissionPopup settingPermissionPopup2 = new SettingPermissionPopup(
                BaseApplication.Companion.getContext(),
                str,
                new SettingPermissionPopup.SettingPermissionCallBack() {
                    @Override
                    public void onConfirm() {
                        // The callback is null when entered through showSettingPermission. When
                        // present, it always runs before the settings screen opens.
                        PermissionCallback permissionCallback2 = permissionCallback;
                        if (permissionCallback2 != null) {
                            permissionCallback2.onConfirm();
                        }
                        XXPermissions.startPermissionActivity(BaseApplication.Companion.getContext(), list);
                    }
                });
        this.settingPermissionPopup = settingPermissionPopup2;
        // Links the two popups so the explanation does not stay up after the settings prompt
        // closes.
        settingPermissionPopup2.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PermissionPopupManager.this.dismissExplainPopup();
            }
        });
        settingPermissionPopup2.setPopPermission(popPermission);
        settingPermissionPopup2.showPopupWindow();
    }
}
