/*
 * File helpers for the upload code: extension parsing, free-space and size queries, directory
 * listing, recursive deletion, content MD5, path and name normalisation, and cache directory
 * setup. The methods share no state. Most of them answer a neutral value (empty text, 0, false,
 * null or an empty list) on null or unreadable input instead of throwing.
 */
package app.ui2;

import android.content.Context;
import android.os.StatFs;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers of the cloud drive upload code (the FileUtils used by upload, upload2 and the
 * workers). The names listFilesInDirWithFilter, getFsAvailableSize, getFileExtension and delete
 * behave as the utilcode FileUtils methods of the same names.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Extension after the last dot of the file name, without the dot; "" when there is none. */
    public static String getFileExtension(String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) {
            return "";
        }
        int lastPoi = filePath.lastIndexOf('.');
        int lastSep = filePath.lastIndexOf(File.separator);
        // Only a dot after the last separator starts an extension. For "/a.b/c", lastPoi is 2 and
        // lastSep is 4, so the result is "". For "a/b.tar.gz" the result is "gz".
        if (lastPoi == -1 || lastSep >= lastPoi) {
            return "";
        }
        // A trailing dot, as in "notes.", yields the empty text after it.
        return filePath.substring(lastPoi + 1);
    }

    public static String getFileExtension(File file) {
        if (file == null) {
            return "";
        }
        return getFileExtension(file.getPath());
    }

    /** Free bytes available to the app on the volume holding the path; 0 when it cannot be read. */
    public static long getFsAvailableSize(String anyPathInFs) {
        if (anyPathInFs == null || anyPathInFs.isEmpty()) {
            return 0;
        }
        // StatFs throws on a path that does not exist or cannot be read; any Throwable is mapped
        // to 0.
        try {
            StatFs statFs = new StatFs(anyPathInFs);
            return statFs.getAvailableBytes();
        } catch (Throwable e) {
            return 0;
        }
    }

    /** The files directly in a directory (not its sub-directories) that the filter accepts. */
    public static List<File> listFilesInDirWithFilter(String dirPath, FileFilter filter) {
        List<File> list = new ArrayList<>();
        if (dirPath == null) {
            return list;
        }
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            return list;
        }
        // listFiles gives null when the directory cannot be read, and that leaves the list empty.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // A null filter accepts every entry, sub-directories included; they are listed but
                // not descended into.
                if (filter == null || filter.accept(file)) {
                    list.add(file);
                }
            }
        }
        return list;
    }

    /** Deletes a file or a directory with its content; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        // Children are deleted first because File.delete only removes an empty directory.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // The first child that cannot be deleted stops the walk and returns false;
                    // children already deleted stay gone.
                    if (!delete(child)) {
                        return false;
                    }
                }
            }
            return file.delete();
        }
        // A path that does not exist counts as deleted. Otherwise the answer is true only when a
        // regular file is removed by File.delete.
        return !file.exists() || (file.isFile() && file.delete());
    }

    /** MD5 of a file's content as 32 lower-case hex digits; null when the file cannot be read. */
    public static String getFileMd5(String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The file is read in 64 KiB chunks, so memory use does not grow with the file size.
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte becomes two digits, high nibble first, and forDigit gives lower case.
                // For example, byte 0x0F gives "0f", keeping its leading zero.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * A path in one spelling for comparison: "/" separators, no repeated or trailing separator.
     * Null gives "".
     */
    public static String normalizePath(String path) {
        if (path == null) {
            return "";
        }
        // Backslashes become slashes first, so both separator styles collapse the same way.
        String p = path.trim().replace('\\', '/');
        String scheme = "";
        int schemeEnd = p.indexOf("://");
        if (schemeEnd > 0) {
            scheme = p.substring(0, schemeEnd + 3);
            p = p.substring(schemeEnd + 3);
        }
        p = p.replaceAll("/{2,}", "/");
        // The length check keeps a lone root "/". For example, "///" collapses to "/" and stays
        // that way.
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return scheme + p;
    }

    /**
     * A name usable as a file name: the characters \ / : * ? " < > | and control characters are
     * removed and the result trimmed. Null stays null.
     */
    public static String sanitizeName(String name) {
        if (name == null) {
            return null;
        }
        // Example: " a:b?.txt " becomes "ab.txt". trim runs after the removal, so spaces left at
        // the edges are dropped too.
        return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "").trim();
    }

    /**
     * The app's cache directory (external when mounted, else internal), or its sub-directory
     * named type when type is not empty; created when missing. Ends with a separator.
     */
    public static String getCacheDirectory(Context context, String type) {
        // getExternalCacheDir gives null when external storage is unavailable, hence the fallback
        // to the internal cache.
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        // For type "img" the result is the img sub-directory of the cache root, followed by a
        // separator.
        File dir = (type == null || type.isEmpty()) ? root : new File(root, type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Makes sure the parent directory of a file path exists; true when it does. */
    public static boolean prepareFile(String filePath) {
        if (filePath == null) {
            return false;
        }
        // A bare name such as "a.txt" has no parent, so there is nothing to create and the answer
        // is true.
        File parent = new File(filePath).getParentFile();
        if (parent == null) {
            return true;
        }
        // mkdirs fails when something that is not a directory already holds the path, and the
        // answer is then false.
        return parent.isDirectory() || parent.mkdirs();
    }

    /** Makes sure the parent directory of a file exists; true when it does. */
    public static boolean prepareFile(File file) {
        return file != null && prepareFile(file.getPath());
    }

    /** Length in bytes of the file at the path; 0 when it is not a file. */
    public static long getFileSize(String filePath) {
        if (filePath == null) {
            return 0;
        }
        File file = new File(filePath);
        // Directories and missing paths give 0, whatever File.length would report for them.
        return file.isFile() ? file.length() : 0;
    }

    /** Length of the file at the path as text, as FileSizeFormatter writes it. */
    public static String getFormattedSize(String filePath) {
        return obdeza.util.FileSizeFormatter.INSTANCE.formatSize(getFileSize(filePath));
    }
}
