package querycache;

import dl.e_2;

/**
 * Key/value text store. load takes a max age and may return null.
 */
public interface CacheStore {

    void save(@e_2 String cacheKey, @e_2 String value);

    void remove(@e_2 String cacheKey);

    @e_2
    String load(@e_2 String cacheKey, long maxAgeMilliseconds);

    void clear();

}
