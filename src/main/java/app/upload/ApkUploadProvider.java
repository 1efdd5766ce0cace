/*
 * Supplies APK files for upload: it checks and requests storage access, then scans the APK search
 * directories and turns each parseable APK into an UploadFileInfo. When the app both targets and
 * runs on API 30 or higher it uses the all-files access permission; otherwise it uses the legacy
 * read and write storage permissions. Permission outcomes arrive through PermissionCallback, which
 * forwards grants to deliverResult and reports false on denial.
 */
package app.upload;

import android.content.Context;
import android.os.Build;

import strings.PayStringUtils;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.base.bean.UploadFileType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.registry.UploadProvider;

import app.ui2.ApkParser;
import app.ui2.FileUtils;
import app.ui2.LogUtils;
import app.ui2.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApkUploadProvider implements UploadProvider {
    public final static boolean isApkFile(File apk) {
        return PayStringUtils.endsWith("apk", FileUtils.getFileExtension(apk), true);
    }

    /**
     * The permission list is ignored; only the granted flag is logged and passed to onResult.
     */
    public final static void deliverResult(
            Function1<? super Boolean, Unit> onResult, List list, boolean z) {
        LogUtils.log("xx-permission callback:"+z);
        onResult.invoke(z);
    }

    @Override
    public boolean hasStoragePermission(@NotNull Context context) {
        // Both conditions must hold, so an app targeting 29 on an API 31 device still checks the
        // legacy pair.
        if (context.getApplicationInfo().targetSdkVersion >= 30 && Build.VERSION.SDK_INT >= 30) {
            return XXPermissions.isGranted(
                    context, Permission.MANAGE_EXTERNAL_STORAGE);
        } else {
            return XXPermissions.isGranted(
                    context, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Nullable
    @Override
    public List<UploadFileInfo> collectUploadFiles(@NotNull Context context) {
        Iterable targetFile = FileUtils.findFiles(
                StoragePaths.getApkSearchDirs(), ApkUploadProvider::isApkFile, true);
        List<UploadFileInfo> uploadFiles = new ArrayList<>();
        for (Object element : targetFile) {
            File file = (File) element;
            ApkParser.ApkInfo apkInfo = ApkParser.parse(context, file);
            // APKs for which ApkParser returns null are skipped, so the list can be shorter than
            // the files found, and it is empty rather than null when none qualify.
            if (apkInfo != null) {
                UploadFileInfo uploadFile = new UploadFileInfo();
                uploadFile.setPath(file.getAbsolutePath());
                uploadFile.setIcon(apkInfo.getIcon());
                uploadFile.setName(apkInfo.getName());
                uploadFile.setSize(FileUtils.getFileSize(file.getAbsolutePath()));
                uploadFile.setSsize(FileUtils.getShortSize(file));
                uploadFile.setFileName(FileUtils.getFileName(file));
                uploadFile.setPackageName(apkInfo.getPackageName());
                // A version name of 1.2.0 is stored as V1.2.0.
                uploadFile.setVersion("V" + apkInfo.getVersionName());
                uploadFile.setUploadFileType(UploadFileType.APK);
                uploadFile.setMd5(FileUtils.getMd5(file));
                uploadFiles.add(uploadFile);
            }
        }
        return uploadFiles;
    }

    @Override
    public void requestPermission(@NotNull Context context,
            @NotNull Function1<? super Boolean, Unit> onResult) {
        // Uses the same condition as hasStoragePermission, so the permission requested here is the
        // one checked there.
        if (context.getApplicationInfo().targetSdkVersion >= 30 && Build.VERSION.SDK_INT >= 30) {
            XXPermissions.with(context).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new PermissionCallback(onResult));
        } else {
            // Below 30, the legacy read and write storage permissions are requested.
            XXPermissions.with(context)
                    .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                    .request(new PermissionCallback(onResult));
        }
    }
}
