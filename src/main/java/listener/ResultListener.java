/*
 * The callback contract of a query: an optional start notice, then results, each paired with its
 * QueryModel.
 */
package listener;

import com.ld.lib_common.cache.QueryModel;

/**
 * Callback of a cache or network query (querycache.QueryHelper): onStart when the query is
 * subscribed, then onResult once per answer (cache and network may both answer), with the error
 * instead of data when the query failed.
 */
public interface ResultListener<T> {
    /**
     * Empty by default, so a listener only has to implement onResult.
     */
    default void onStart() {
    }

    void onResult(T data, QueryModel queryModel, Throwable error);
}
