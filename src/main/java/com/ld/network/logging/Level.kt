package com.ld.network.logging

/**
 * How much of each HTTP exchange the logging interceptor prints.
 */
enum class Level {
    /** Nothing. */
    NONE,

    /** Request and response lines. */
    BASIC,

    /** Request and response lines and their headers. */
    HEADERS,

    /** Request and response lines, headers and bodies. */
    BODY
}
