/*
 * Implements CacheStore by passing each call unchanged to the static CacheUtils helpers, so an
 * instance holds no state of its own and any number of them behave alike.
 */
package querycache;

import app.device.util.CacheUtils;
import org.jetbrains.annotations.Nullable;

/**
 * 基于 {@link CacheUtils} 的 {@link CacheStore} 实现
 */

public final class CacheStoreImpl implements CacheStore {

    @Override
    public void save(@Nullable String key, @Nullable String value) {
        CacheUtils.save(key, value);
    }

    @Override
    public void remove(@Nullable String key) {
        CacheUtils.remove(key);
    }

    @Nullable
    @Override
    public String load(@Nullable String key, long maxAge) {
        return CacheUtils.load(key, maxAge);
    }

    @Override
    public void clear() {
        CacheUtils.clear();
    }
}
