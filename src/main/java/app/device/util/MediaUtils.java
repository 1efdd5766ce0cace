/*
 * Forwards scan requests to the utilcode library's FileUtils, fully qualified because this package
 * has its own FileUtils.
 */
package app.device.util;

import java.io.File;

/**
 * Media-store helpers.
 */
public class MediaUtils {

    /**
     * Asks the system to (re)scan a file or folder so the media store sees its current content.
     */
    public static void scanFile(File file) {
        com.blankj.utilcode.util.FileUtils.notifySystemToScan(file);
    }
}
