package com.ld.cloud.sdk.base.net.logging;

/**
 * How much of each HTTP exchange logging.LoggingInterceptor writes.
 */
public enum Level {
    /** No logs. */
    NONE,
    /** Request and response lines, headers and bodies. */
    BASIC,
    /** Request and response lines and headers. */
    HEADERS,
    /** Request and response lines and bodies. */
    BODY
}
