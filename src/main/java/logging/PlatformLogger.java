/*
 * Logging sink that takes an int level, a tag and a message; DEFAULT sends the message to OkHttp's
 * Platform log and ignores the tag.
 */
package logging;

import okhttp3.internal.platform.Platform;

public interface PlatformLogger {
    void log(int level, String tag, String log);

    PlatformLogger DEFAULT = new PlatformLogger() {
        @Override
        public void log(int level, String tag, String log) {
            Platform.get().log(log, level, null);
        }
    };
}
