/*
 * The load type tells load which page to request and whether to replace or extend the list.
 */
package com.ld.login.ui.message

/** A load that replaces the list (pull to refresh, first load) or appends the next page. */
enum class MessageLoadType {
    REFRESH,
    LOAD_MORE
}
