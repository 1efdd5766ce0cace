/*
 * Orders files so that null or missing entries come first, then directories before regular files,
 * and otherwise by File's own path comparison.
 */
package obdeza.util;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator<File> {
    @Override
    public int compare(File file, File file1) {
        // null 与不存在的文件同等对待，排在最前
        boolean notExists = file == null || !file.exists();
        boolean notExists1 = file1 == null || !file1.exists();

        if (notExists && notExists1) return 0;
        if (notExists) {
            return -1;
        }
        if (notExists1) {
            return 1;
        }

        if (file.isDirectory()) {
            // Two directories, or a directory and an existing non-regular entry, fall through to
            // path order.
            if (file1.isFile()) return -1;
            return file.compareTo(file1);
        }
        if (file1.isDirectory()) {
            return 1;
        }
        return file.compareTo(file1);
    }
}
