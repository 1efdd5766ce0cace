/*
 * Stand-in for Tencent Mars xlog's Log facade (not served by a registry). Called members only.
 */
package com.tencent.mars.xlog;

public class Log {
    public interface LogImp {
        void log(String level, String tag, String msg);

        default void flush() {
        }
    }

    private static LogImp imp;

    public static void setLogImp(LogImp logImp) {
        imp = logImp;
    }

    /**
     * sync is ignored in this stub; Mars hands it on to the log sink's flush.
     */
    public static void appenderFlush(boolean sync) {
        if (imp != null) {
            imp.flush();
        }
    }

    public static void i(String tag, String msg) {
        if (imp != null) {
            imp.log("I", tag, msg);
        }
    }
}
