/*
 * Tells a caller whether a result was read from the cache or fetched over the network.
 */
package com.ld.lib_common.cache;

/** Where a query's answer came from. */
public enum QueryModel {
    QUERY_CACHE,
    QUERY_NETWORK,
}
