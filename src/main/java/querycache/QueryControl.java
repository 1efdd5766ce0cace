/*
 * Wires up the query provider chain once per instance. shared holds a default instance that can be
 * swapped out atomically.
 */
package querycache;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the query provider QueryHelper uses: the network provider behind the cache provider, both
 * over the same disk store, so answers from the network are saved where the cache reads them.
 */
public final class QueryControl {
    /**
     * Created eagerly when the class loads. Calling set on the reference replaces the instance
     * that later readers get.
     */
    public static final AtomicReference<QueryControl> shared = new AtomicReference<>(new QueryControl());

    private final QueryProvider queryProvider;

    public QueryControl() {
        CacheStore store = new CacheStoreImpl();
        this.queryProvider = new CachingQueryProvider(store, new NetworkQueryProvider(store));
    }

    public QueryProvider getQueryProvider() {
        return queryProvider;
    }
}
