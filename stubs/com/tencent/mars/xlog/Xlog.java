/*
 * Stand-in for Tencent Mars xlog's Xlog (not served by a registry): the app's log sink.
 * Called members only; it writes each line to a plain file in the log directory that appenderOpen names.
 */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Xlog implements Log.LogImp {
    private static boolean consoleOpen;
    private static File logFile;

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    /**
     * level, mode, cacheDir, cacheDays and pubKey are ignored here: unlike Mars, nothing is
     * filtered by level or encrypted.
     */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays, String pubKey) {
        File dir = new File(logDir);
        dir.mkdirs();
        logFile = new File(dir, namePrefix + ".xlog");
    }

    @Override
    public synchronized void log(String level, String tag, String msg) {
        if (consoleOpen) {
            System.out.println(level + "/" + tag + ": " + msg);
        }
        if (logFile == null) {
            return;
        }
        try (FileWriter w = new FileWriter(logFile, true)) {
            w.write(level + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
