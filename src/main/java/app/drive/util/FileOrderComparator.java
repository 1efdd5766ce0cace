/*
 * Orders files for listing: null or nonexistent files come first, then directories, then other
 * entries. Ties are broken by File.compareTo, which compares the pathnames lexicographically. Two
 * missing files compare equal.
 */
package app.drive.util;

import java.io.File;
import java.util.Comparator;

/**
 * 文件排序规则：
 * - 不存在的文件排在最前
 * - 目录优先于文件
 * - 其余按路径比较
 */
public class FileOrderComparator implements Comparator<File> {

    @Override
    public int compare(File file, File file2) {
        boolean firstMissing = file == null || !file.exists();
        boolean secondMissing = file2 == null || !file2.exists();
        if (firstMissing && secondMissing) {
            return 0;
        }
        if (firstMissing) {
            return -1;
        }
        if (secondMissing) {
            return 1;
        }

        if (file.isDirectory()) {
            return file2.isFile() ? -1 : file.compareTo(file2);
        } else {
            return file2.isDirectory() ? 1 : file.compareTo(file2);
        }
    }
}
