/*
 * Asks the user on a mobile connection whether to go on with the cached pending uploads.
 * showUploadConfirm returns early unless LDNetworkUtils reports a mobile network and
 * UploadFilesWorker returns a non-empty cached list. It then calls enqueueUploads with null and
 * shows a SelectDialog. Only the right button gets a listener here: onUploadConfirmed dismisses
 * the dialog and enqueues the list that was read before the dialog opened.
 */
package app.drive.util;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.base.util.LDNetworkUtils;
import com.ld.cloud.sdk.drive.R;
import com.ld.cloud.sdk.drive.view.SelectDialog;
import com.ld.cloud.sdk.drive.worker.UploadFilesWorker;

import java.util.List;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.ui2.UiExtensionsKt;

/**
 * 移动网络上传提示逻辑。
 */
public final class UploadPrompt {

    @NotNull
    public static final UploadPrompt INSTANCE = new UploadPrompt();

    /**
     * 弹窗提示移动网络下是否继续上传待上传列表。
     */
    @JvmStatic
    public static final void showUploadConfirm(@NotNull Context context, @NotNull FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // The flag holds the result of isMobileNetworkAvailable; the prompt goes on only when that
        // is true.
        boolean isWifiConnected = LDNetworkUtils.isMobileNetworkAvailable(context);
        if (!isWifiConnected) {
            return;
        }
        List<UploadFileInfo> uploadFileInfoList = UploadFilesWorker.Companion.getOrLoadCachedUploads(context);
        if (uploadFileInfoList == null || uploadFileInfoList.isEmpty()) {
            return;
        }
        UploadFilesWorker.Companion.enqueueUploads(context, null);
        INSTANCE.showSelectDialog(context, fragmentManager, uploadFileInfoList);
    }

    private final void showSelectDialog(Context context, FragmentManager fragmentManager, List<? extends UploadFileInfo> uploadFileInfoList) {
        // Set non-dismissable, so it stays up until a button handler closes it.
        SelectDialog selectDialog = new SelectDialog(true, true);
        selectDialog.setDismissable(false);
        selectDialog.setTitle(UiExtensionsKt.getString(context, R.string.drive_tip));
        selectDialog.setContentText(UiExtensionsKt.getString(context, R.string.drive_check_mobile_hint));
        selectDialog.setRightText(UiExtensionsKt.getString(context, R.string.drive_continue_uploading));
        selectDialog.setLeftText(UiExtensionsKt.getString(context, R.string.drive_cancel));
        selectDialog.setRightClickListener(v -> onUploadConfirmed(selectDialog, context, uploadFileInfoList, v));
        selectDialog.show(fragmentManager, UiExtensionsKt.getString(context, R.string.drive_app_name));
    }

    /**
     * Body of the right-button lambda: it dismisses first, then enqueues the list captured when
     * the dialog was built.
     */
    public static final void onUploadConfirmed(SelectDialog selectDialog, Context context, List uploadFileInfoList, View view) {
        Intrinsics.checkNotNullParameter(selectDialog, "$selectDialog");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(uploadFileInfoList, "$uploadFileInfoList");
        selectDialog.dismissDialog();
        UploadFilesWorker.Companion.enqueueUploads(context, uploadFileInfoList);
    }
}
