/*
 * Static adapter to java.util.logging: under a logger named by the tag, level 4 logs as INFO and
 * every other value as WARNING.
 */
package logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogHelper {
    /**
     * Throws so the class cannot be instantiated.
     */
    public LogHelper() {
        throw new UnsupportedOperationException();
    }

    public static void log(int level, String tag, String log) {
        Logger lg = Logger.getLogger(tag);
        switch (level) {
            case 4:
                lg.log(Level.INFO, log);
                break;

            default:
                lg.log(Level.WARNING, log);
                break;


        }

    }

}
