/*
 * Exposes one query as two Observables, one per source, for a caller to combine.
 */
package querycache;

import io.reactivex.Observable;

/** The two sources of one query, combined by a CacheMode in CachingQueryProvider. */
public interface QuerySource<T> {
    Observable<T> queryByNetwork();

    Observable<T> queryByCache();
}
