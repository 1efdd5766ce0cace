/*
 * Contract for a string key-value cache whose reads take an age limit in milliseconds.
 */
package querycache;

import org.jetbrains.annotations.Nullable;

public interface CacheStore {

    void save(@Nullable String cacheKey, @Nullable String value);

    void remove(@Nullable String cacheKey);

    @Nullable
    String load(@Nullable String cacheKey, long maxAgeMilliseconds);

    void clear();

}
