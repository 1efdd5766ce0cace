/*
 * Callback that receives each log line Logging routes to it, with severity and tag.
 */
package com.ld.sdk_api.utils;

/** Receives the SDK's Java log lines once injected into {@link Logging}. */
public interface Loggable {
    void onLogMessage(Logging.SeverityLevel severity, String tag, String message);
}
