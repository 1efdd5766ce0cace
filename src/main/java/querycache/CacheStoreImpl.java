package querycache;

import app.device.util.CacheUtils;
import dl.e_2;

/**
 * 基于 {@link CacheUtils} 的 {@link CacheStore} 实现
 */

public final class CacheStoreImpl implements CacheStore {

    @Override
    public void save(@e_2 String key, @e_2 String value) {
        CacheUtils.save(key, value);
    }

    @Override
    public void remove(@e_2 String key) {
        CacheUtils.remove(key);
    }

    @e_2
    @Override
    public String load(@e_2 String key, long maxAge) {
        return CacheUtils.load(key, maxAge);
    }

    @Override
    public void clear() {
        CacheUtils.clear();
    }
}
