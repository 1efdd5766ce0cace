/*
 * Turns raw HTTP bodies into QueryData tagged as network results and keeps the cache in step with
 * them. Each body is parsed as a BaseBean; code "0" with data yields that data serialized back to
 * JSON, while empty data or any other code becomes a SmileException error. Successful results are
 * then written to the cache unless the policy opts out.
 */
package querycache;

import android.text.TextUtils;
import app.device.util.CacheKeys;
import com.google.gson.Gson;
import com.ld.lib_base.bean.BaseBean;
import com.ld.lib_common.cache.CacheMode;
import com.ld.lib_common.cache.QueryModel;
import com.ld.cloud.sdk.base.net.SmileException;
import org.jetbrains.annotations.NotNull;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import common.AppLogger;
import okhttp3.ResponseBody;

public final class NetworkQueryProvider implements QueryProvider {
    @NotNull
    private final CacheStore cache;

    public NetworkQueryProvider(@NotNull CacheStore cache) {
        this.cache = cache;
    }

    @NotNull
    @Override
    public Observable<QueryData> query(@NotNull CacheStrategy strategy, @NotNull Observable<ResponseBody> observable) {
        String key = strategy.getCacheKey();
        CacheMode policy = strategy.getPolicy();

        return observable.map(it -> {
            // string() consumes the body, so it is read once, here on the io scheduler.
            BaseBean response = new Gson().fromJson(it.string(), BaseBean.class);
            String code = response.code;
            QueryData data;
            if (TextUtils.equals("0", code)) {
                // Null data, data with empty text or data whose text is "[]" removes the cached
                // entry and fails with code -3332, so that entry is not served again.
                if (response.data == null || response.data.toString().length() == 0 || "[]".equals(response.data.toString())) {
                    AppLogger.log("cacheKey = " + key + " -> fromNetwork : data is null");
                    cache.remove(CacheKeys.encode(key));
                    throw new SmileException("-3332", "data is null");
                }

                AppLogger.log("cacheKey = " + key + " -> fromNetwork");
                String json = new Gson().toJson(response.data);
                data = new QueryData(json, QueryModel.QUERY_NETWORK);
            } else {
                // Only code -4 also drops the cached entry; other failure codes leave it in place.
                if (TextUtils.equals("-4", code)) {
                    cache.remove(CacheKeys.encode(key));
                }
                throw new SmileException(response.code, response.getRealMSg());
            }

            return data;
        }
        ).subscribeOn(Schedulers.io())
                .doOnNext(t -> {
                    // IGNORE_CACHE and CACHE_THEN_NETWORK_CUSTOM_CACHE skip saving; every other
                    // mode stores the JSON under the encoded key.
                    if (policy != CacheMode.IGNORE_CACHE && policy != CacheMode.CACHE_THEN_NETWORK_CUSTOM_CACHE) {
                        if (t != null && !TextUtils.isEmpty(t.getDataValue())) {
                            AppLogger.log("cacheKey = " + key + " -> save cache : " + policy.name());
                            cache.save(CacheKeys.encode(key), t.getDataValue());
                            return;
                        }
                    }

                });
    }

}
