/*
 * Immutable value describing one cached query: the key its data is stored under, the age limit
 * handed to the cache on reads, and the CacheMode that decides whether cache, network or both are
 * consulted. Equality and hashing cover all three fields. copy builds a changed instance and
 * leaves this one untouched.
 */
package querycache;

import com.ld.lib_common.cache.CacheMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CacheStrategy {
    @NotNull
    private final String cacheKey;
    private final long maxAgeMilliseconds;
    @NotNull
    private final CacheMode policy;

    public CacheStrategy(@NotNull String cacheKey, long maxAgeMilliseconds, @NotNull CacheMode policy) {
        this.cacheKey = cacheKey;
        this.maxAgeMilliseconds = maxAgeMilliseconds;
        this.policy = policy;
    }

    @NotNull
    public final String getCacheKey() {
        return this.cacheKey;
    }

    public final long getMaxAgeMilliseconds() {
        return this.maxAgeMilliseconds;
    }

    @NotNull
    public final CacheMode getPolicy() {
        return this.policy;
    }

    @NotNull
    public final String component1() {
        return this.cacheKey;
    }

    public final long component2() {
        return this.maxAgeMilliseconds;
    }

    @NotNull
    public final CacheMode component3() {
        return this.policy;
    }

    /**
     * Set bits in mask replace the matching argument with this instance's value: 1 keeps the key,
     * 2 the age, 4 the policy; for example mask 3 gives a strategy with the old key and age and
     * the passed policy.
     */
    public static CacheStrategy copy$default(CacheStrategy strategy, String cacheKey, long maxAgeMilliseconds, CacheMode policy, int mask, Object marker) {
        if ((mask & 1) != 0) {
            cacheKey = strategy.cacheKey;
        }

        if ((mask & 2) != 0) {
            maxAgeMilliseconds = strategy.maxAgeMilliseconds;
        }

        if ((mask & 4) != 0) {
            policy = strategy.policy;
        }

        return strategy.copy(cacheKey, maxAgeMilliseconds, policy);
    }

    @NotNull
    public final CacheStrategy copy(@NotNull String cacheKey, long maxAgeMilliseconds, @NotNull CacheMode policy) {
        return new CacheStrategy(cacheKey, maxAgeMilliseconds, policy);
    }

    @NotNull
    @Override
    public String toString() {
        return "CacheStrategy(cacheKey=" + this.cacheKey + ", maxAgeMilliseconds=" + this.maxAgeMilliseconds + ", policy=" + this.policy + ")";
    }

    @Override
    public int hashCode() {
        String key = this.cacheKey;
        int keyHash = (key != null ? key.hashCode() : 0) * 31;
        long maxAge = this.maxAgeMilliseconds;
        // The long age is folded into an int by XORing its two halves; for -1, as QueryHelper
        // passes, 0xFFFFFFFF00000000 truncates to 0.
        int partial = (keyHash + (int) (maxAge ^ maxAge >>> 32)) * 31;
        CacheMode mode = this.policy;
        return partial + (mode != null ? mode.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof CacheStrategy) {
                CacheStrategy that = (CacheStrategy) other;
                // The policy is compared by identity, which is enough for enum constants.
                if (this.cacheKey.equals(that.cacheKey) && this.maxAgeMilliseconds == that.maxAgeMilliseconds && this.policy == that.policy) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
