/*
 * Combines a cache read with a network query according to the strategy's CacheMode. query wraps
 * both sources in a QuerySource whose observables do nothing until subscribed, and selectByMode
 * decides which of them run and how their items and errors combine. Cache reads encode the key
 * with CacheKeys.encode, the same encoding NetworkQueryProvider uses when it writes or removes
 * entries, so both sides must keep encoding keys the same way.
 */
package querycache;

import android.text.TextUtils;
import app.device.util.CacheKeys;
import com.ld.lib_common.cache.CacheMode;
import com.ld.lib_common.cache.QueryModel;
import org.jetbrains.annotations.NotNull;
import io.reactivex.Observable;
import java.util.Arrays;
import kotlin.NoWhenBranchMatchedException;
import io.reactivex.schedulers.Schedulers;
import common.AppLogger;
import okhttp3.ResponseBody;

/**
 * Cache mode support for {@link QueryProvider}
 */

public final class CachingQueryProvider implements QueryProvider {
    @NotNull
    private final CacheStore cache;
    @NotNull
    private final QueryProvider networkQuery;

    public CachingQueryProvider(@NotNull CacheStore mCache, @NotNull QueryProvider networkQuery) {
        this.cache = mCache;
        this.networkQuery = networkQuery;
    }

    @NotNull
    private Observable<QueryData> createCacheObservable(CacheStrategy strategy) {

        return Observable.<QueryData>create(emit -> {
            // Skips the cache read when the subscriber has already disposed.
            if (emit.isDisposed()) {
                return;
            }

            String key = strategy.getCacheKey();
            long maxAge = strategy.getMaxAgeMilliseconds();
            String cacheValue = cache.load(CacheKeys.encode(key), maxAge);
            // Null or empty text counts as a miss: the source completes with no item, which lets
            // the else-network mode fall through to the network.
            if (!TextUtils.isEmpty(cacheValue)) {
                AppLogger.log("cacheKey = " + key + " -> fromCache");
                QueryData data = new QueryData(cacheValue, QueryModel.QUERY_CACHE);
                emit.onNext(data);
            } else {
                AppLogger.log("cacheKey = " + key + " -> no cache");
            }
            emit.onComplete();

        }).subscribeOn(Schedulers.io());
    }

    @NotNull
    private <T> Observable<T> selectByMode(QuerySource<T> c, CacheMode mode) {
        switch (mode) {
            case IGNORE_CACHE:
            case NETWORK_ONLY:
                return c.queryByNetwork();
            case CACHE_ONLY:
                return c.queryByCache();
            case CACHE_ELSE_NETWORK:
                // The cache is subscribed first; firstElement keeps the first item and disposes
                // the rest, so the network runs only when the cache completes empty or fails.
                return Observable.concatDelayError(
                        Arrays.asList(c.queryByCache(), c.queryByNetwork()))
                        .firstElement()
                        .toObservable();
            case NETWORK_ELSE_CACHE:
                // The network runs first; if it errors, for example on a non-zero response code,
                // the error is held and the cache is tried, and the error surfaces only if the
                // cache also yields nothing.
                return Observable.concatDelayError(
                        Arrays.asList(c.queryByNetwork(), c.queryByCache()))
                        .firstElement()
                        .toObservable();
            case CACHE_THEN_NETWORK:
            case CACHE_THEN_NETWORK_CUSTOM_CACHE:
                // Both sources run at once, so the subscriber can get two items, cached and fresh,
                // in arrival order; an error from one is held until the other ends.
                return Observable.mergeDelayError(
                        c.queryByCache(), c.queryByNetwork());
            default:
                // Reached for any CacheMode not listed above.
                throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    @Override
    public Observable<QueryData> query(@NotNull CacheStrategy strategy, @NotNull Observable<ResponseBody> observable) {

        return selectByMode(new QuerySource<QueryData>() {
            @NotNull
            @Override
            public Observable<QueryData> queryByNetwork() {
                return networkQuery.query(strategy, observable);
            }

            @NotNull
            @Override
            public Observable<QueryData> queryByCache() {
                return createCacheObservable(strategy);
            }
        }, strategy.getPolicy());
    }
}
