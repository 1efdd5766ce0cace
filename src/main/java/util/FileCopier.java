/*
 * Streams in 8 KiB chunks once src is known to be a regular file and dst's folder exists or can be
 * made; every failure returns false instead of throwing.
 */
package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies one file to another place, making the target's folders first. A failed copy leaves no
 * partial target behind.
 */
public final class FileCopier {
    private FileCopier() {
    }

    /** Copies src to dst; returns whether dst now holds the whole of src. */
    public static boolean copy(File src, File dst) {
        if (src == null || dst == null || !src.isFile()) {
            return false;
        }
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Opening dst truncates any existing file; closing both streams happens inside the try, so
        // a failure on close also counts as a failed copy.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Removes the partial target before reporting failure.
            dst.delete();
            return false;
        }
        return true;
    }
}
