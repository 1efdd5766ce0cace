/*
 * Classifies cloud-disk records by their numeric file type and by the extension that
 * FileUtils.getFileExtension takes from the path. Every record check needs a non-null record whose
 * getFileType() is 3. It then tests the extension: "apk" with a non-null package name, a place in
 * CloudDiskConfig's image list, a place in its video list through isArchivePath, or "xapk" through
 * isXapkPath. All the matches use exact, case-sensitive string comparison.
 */
package app.drive.util;

import android.text.TextUtils;

import com.ld.cloud.sdk.base.bean.MineFileRecord;
import com.ld.cloud.sdk.base.bean.YunApk;

import app.constants2.CloudDiskConfig;
import app.ui2.FileUtils;

/**
 * 云盘文件类型判定：按文件类型与后缀识别 apk、xapk 及配置中的后缀列表。
 */
public class FileTypes {

    /** 带包名且后缀为 apk 的文件记录 */
    public static boolean isApkRecord(MineFileRecord record) {
        if (record == null) {
            return false;
        }
        if (record.getFileType() != 3) {
            return false;
        }
        String extension = FileUtils.getFileExtension(record.getPath());
        return record.getPackageName() != null && extension.equals("apk");
    }

    /** 后缀在图片后缀列表中的文件记录 */
    public static boolean isDocumentRecord(MineFileRecord record) {
        if (record != null && record.getFileType() == 3) {
            String extension = FileUtils.getFileExtension(record.getPath());
            return CloudDiskConfig.INSTANCE.getImageExtensions().contains(extension);
        }
        return false;
    }

    /** 路径满足 isArchivePath 的文件记录 */
    public static boolean isArchiveRecord(MineFileRecord record) {
        return record != null && record.getFileType() == 3 && isArchivePath(record.getPath());
    }

    /** 后缀为 xapk 的文件记录 */
    public static boolean isXapkRecord(MineFileRecord record) {
        return record != null && record.getFileType() == 3 && isXapkPath(record.getPath());
    }

    /** 文件类型为 1，或带有效包名，或后缀为 apk */
    public static boolean isInstallableApk(YunApk yunApk) {
        if (yunApk == null) {
            return false;
        }
        // fileType 1 returns true before the path is read.
        if (yunApk.getFileType() == 1) {
            return true;
        }
        String extension = FileUtils.getFileExtension(yunApk.getPath());
        // && binds tighter than ||, so this is (valid package name) || (apk extension). A package
        // name other than null, empty or "other" is enough alone, and so is an "apk" extension.
        // Example: package "other" with path "a.apk" gives true; with "a.zip" it gives false.
        return yunApk.getPackageName() != null
                && !TextUtils.isEmpty(yunApk.getPackageName())
                && !yunApk.getPackageName().equals("other")
                || extension.equals("apk");
    }

    /** 后缀在视频后缀列表中 */
    public static boolean isArchivePath(String filePath) {
        String fileExtension = FileUtils.getFileExtension(filePath);
        return CloudDiskConfig.INSTANCE.getVideoExtensions().contains(fileExtension);
    }

    /** 后缀为 xapk */
    public static boolean isXapkPath(String filePath) {
        String fileExtension = FileUtils.getFileExtension(filePath);
        return fileExtension.equals("xapk");
    }
}
