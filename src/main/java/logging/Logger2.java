/*
 * Every public method funnels into the private write. It picks a logcat priority, appends the
 * stack trace of any throwable, and sends the text to both logcat and the xlog appender. The many
 * names, such as i, info, log and write, are aliases at the same priority. flush pushes buffered
 * xlog output out, synchronously when asked.
 */
package logging;

import android.util.Log;

import com.ld.lib_sdk.bean.LdCloudLogLevel;

import java.util.Locale;

/**
 * The app's log facade: every line goes to logcat and to the xlog file that SdkManageUtils opens, so
 * the log upload of HomeActivity finds it.
 */
public final class Logger2 {
    private Logger2() {
    }

    private static void write(int priority, String tag, String msg, Throwable t) {
        // Without a throwable, a null message is logged as "null". With one, the stack trace
        // follows the message on new lines.
        String text = t == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(t);
        // A null tag becomes "null" for logcat.
        Log.println(priority, String.valueOf(tag), text);
        com.tencent.mars.xlog.Log.i(tag, text);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void log(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void log(String tag, String format, Object... args) {
        // Locale.US keeps number formatting fixed, so %.1f of 1.5 prints 1.5 even on devices that
        // use a decimal comma.
        write(Log.INFO, tag, String.format(Locale.US, format, args), null);
    }

    public static void logFormat(String tag, String format, Object... args) {
        log(tag, format, args);
    }

    public static void infoFormat(String tag, String format, Object... args) {
        log(tag, format, args);
    }

    public static void write(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void log(LdCloudLogLevel level, String tag, String msg) {
        write(level.getPriority(), tag, msg, null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void e(String msg) {
        write(Log.ERROR, "Logger2", msg, null);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }

    public static void p(String tag, String msg, Throwable t) {
        // The priority follows the throwable: ERROR when one is given, INFO otherwise.
        write(t == null ? Log.INFO : Log.ERROR, tag, msg, t);
    }

    /** Logs the calling method's name. */
    public static void debug() {
        // Index 0 is this method, where the Throwable is made, and index 1 is its caller. The
        // caller's class and method become the tag and the message.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        write(Log.DEBUG, caller.getClassName(), caller.getMethodName(), null);
    }

    public static void flush(boolean sync) {
        com.tencent.mars.xlog.Log.appenderFlush(sync);
    }
}
