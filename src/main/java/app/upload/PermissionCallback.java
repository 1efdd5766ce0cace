package app.upload;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 权限回调结果
 */
public final class PermissionCallback implements OnPermissionCallback {
    /**
     * Receives true or false depending on the granted flag passed to onGranted, or false from onDenied.
     */
    public final Function1<? super Boolean, Unit> onResult;

    public PermissionCallback(Function1<? super Boolean, Unit> onResult) {
        this.onResult = onResult;
    }

    @Override
    public final void onGranted(List list, boolean z) {
        ApkUploadProvider.deliverResult(onResult, list, z);
    }

    @Override
    public final void onDenied(List list, boolean z) {
        onResult.invoke(Boolean.FALSE);
    }
}
