/*
 * CachingQueryProvider and NetworkQueryProvider both implement query, so the caching one can wrap
 * the network one as its network source.
 */
package querycache;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * 查询提供者 - 描述任何实际的查询行为，例如从网络或从缓存中
 */

public interface QueryProvider {

    @NotNull
    Observable<QueryData> query(@NotNull CacheStrategy strategy,
                         @NotNull Observable<ResponseBody> observable);

}
