/*
 * A single-method sink for log lines, each tagged with a key.
 */
package app.signal;

/** Receives the BGP node selection's log lines when logging is enabled. */
public interface BgpLogger {
    void log(String key, String log);
}
