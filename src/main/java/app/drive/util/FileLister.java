/*
 * Builds the entries for a local file browser: listUploadFiles reads one directory, drops names
 * starting with a dot, and orders the rest with FileOrderComparator. Each remaining entry becomes
 * an UploadFileInfo, and only regular files get size fields. Unless the directory is the external
 * storage root, a "..." entry pointing at the parent is put first so the browser can go up a
 * level.
 */
package app.drive.util;

import android.os.Environment;
import android.text.TextUtils;

import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.base.bean.UploadFileType;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui2.FileUtils;

/**
 * 本地文件目录读取与文件信息组装。
 */
public class FileLister {

    public static String getFileName(File file) {
        return file != null ? file.getName() : "";
    }

    /**
     * Returns "" for null or empty input; otherwise File.getParent, which is null when the path
     * has no parent part, e.g. "a.txt" gives null and "/sdcard/a.txt" gives "/sdcard".
     */
    public static String getParentPath(String path) {
        return TextUtils.isEmpty(path) ? "" : new File(path).getParent();
    }

    /**
     * False for null, for a path that does not exist, and for a root such as "/", whose
     * getParentFile is null.
     */
    public static boolean isExistingWithParent(File file) {
        return file != null && file.exists() && file.getParentFile() != null;
    }

    public static boolean isExistingPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return isExistingWithParent(new File(path));
    }

    /**
     * directory must be non-null. listFiles returns null when it is not a readable directory, and
     * then the result holds at most the parent entry.
     */
    public List<UploadFileInfo> listUploadFiles(File directory) {
        File[] files = directory.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return !name.startsWith(".");
            }
        });

        List<UploadFileInfo> result = new ArrayList<>();
        if (files != null) {
            // Arrays.asList is backed by the array, so sorting reorders it in place: directories
            // first, then by path.
            List<File> fileList = Arrays.asList(files);
            Collections.sort(fileList, new FileOrderComparator()); // 目录优先
            for (File current : fileList) {
                UploadFileInfo info = new UploadFileInfo();
                info.setFileName(current.getName());
                info.setName(current.getName());
                info.setPath(current.getAbsolutePath());
                info.setDirectory(current.isDirectory());
                info.setUploadFileType(UploadFileType.FILE);
                // Directories keep the default size fields; only non-directories get a byte size
                // and a formatted size string.
                if (!current.isDirectory()) {
                    info.setSize(FileUtils.getFileSize(info.getPath()));
                    info.setSsize(FileUtils.getFormattedSize(info.getPath()));
                }
                result.add(info);
            }
        }

        // Compares absolute path strings, so only the exact root path suppresses the entry; e.g.
        // with root /sdcard, listing /sdcard/Download adds "..." → /sdcard, while listing /sdcard
        // adds nothing.
        if (!directory.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            String parentPath = directory.getParent();
            if (!TextUtils.isEmpty(parentPath)) {
                UploadFileInfo parentInfo = new UploadFileInfo();
                parentInfo.setDirectory(true);
                parentInfo.setPath(parentPath);
                parentInfo.setFileName("...");
                parentInfo.setName("...");
                parentInfo.setUploadFileType(UploadFileType.FILE);
                // Inserted at index 0 after sorting, so the parent entry stays first whatever the
                // comparator returns.
                result.add(0, parentInfo);
            }
        }
        return result;
    }
}
