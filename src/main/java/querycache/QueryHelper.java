/*
 * Static entry points for cached queries that deliver parsed results to a ResultListener on the
 * Android main thread. Each static method delegates to the companion QueryFactory, which looks up
 * the current QueryProvider, maps each QueryData to a typed object or list on the io scheduler,
 * calls onStart on subscription, then calls onResult with either data and its QueryModel or an
 * error. Under the default CACHE_THEN_NETWORK policy the listener can get one result from each
 * source. Callers keep the returned Disposable to stop delivery.
 */
package querycache;

import account.UserManager;
import com.google.gson.Gson;
import com.ld.lib_common.cache.CacheMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import io.reactivex.Observable;
import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import listener.ResultListener;
import kotlin.jvm.JvmStatic;
import okhttp3.ResponseBody;

/**
 * 对外提供缓存查询操作
 */
public final class QueryHelper {


    /**
     * Builds the per-user key from the user id current at the time of the call.
     */
    private final static String getAllObdeZaCacheKey() {
        return UserManager.getInstance().getUserId() + "_all_yun_phone_cache_key";
    }

    /**
     * 同一个 cacheKey 标识相同的目标对象
     */
    @NotNull
    public static final String allObdeZaCacheKey;

    /**
     * Passed unchanged to CacheStore.load as the age limit for every strategy built in this class.
     */
    private static final long MAX_AGE_NONE = -1L;

    /**
     * Used by queryByKey and queryListByClass, so both subscribe to the cache and the network
     * together.
     */
    private static final CacheMode defaultPolicy = CacheMode.CACHE_THEN_NETWORK;

    public static final CacheMode getDefaultPolicy() {
        return defaultPolicy;
    }

    @JvmStatic
    public static QueryProvider createQueryProvider() {
        // Looks up QueryControl.shared again on each call instead of keeping a provider.
        return QueryFactory.getProvider(QueryHelper.companion);
    }

    /**
     * 查询数据并将 Json 解析为 T，结果通过 listener 回调
     */
    @JvmStatic
    @NotNull
    public static <T> Disposable query2(@NotNull CacheStrategy cacheConfig,
                               @NotNull Observable<ResponseBody> observable,
                               @NotNull Class<T> clazz,
                               @Nullable ResultListener<T> listener) {
        return companion.query3(cacheConfig, observable, clazz, listener);
    }

    /**
     * @param cacheKey 参考注释 {@link #allObdeZaCacheKey}
     */
    @JvmStatic
    @NotNull
    public static <T> Disposable queryByKey(@NotNull String cacheKey,
                                   @NotNull Observable<ResponseBody> observable,
                                   @NotNull Class<T> clazz,
                                   @Nullable ResultListener<T> listener) {
        return companion.queryByKey(cacheKey, observable, clazz, listener);
    }

    @JvmStatic
    @NotNull
    public static <T> Disposable queryList(@NotNull CacheStrategy cacheStrategy,
                                  @NotNull Observable<ResponseBody> observable,
                                  @NotNull Class<T> clazz,
                                  @Nullable ResultListener<List<T>> listener) {
        return companion.queryList(cacheStrategy, observable, clazz, listener);
    }

    @JvmStatic
    @NotNull
    public static <T> Disposable queryListByClass(@NotNull Observable<ResponseBody> observable,
                                         @NotNull Class<T> clazz,
                                         @Nullable ResultListener<List<T>> listener) {
        return companion.queryListByClass(observable, clazz, listener);
    }

    /**
     * Builds subscriptions that parse QueryData JSON and deliver it on the AndroidSchedulers.mainThread() scheduler.
     * Each returns a disposable the caller must dispose.
     */
    public static final class QueryFactory {

        private static QueryProvider getProvider(QueryFactory factory) {
            return factory.getProvider();
        }

        @JvmStatic
        private final QueryProvider getProvider() {
            // Looked up on every query; the factory keeps no provider of its own.
            return QueryControl.shared.get().getQueryProvider();
        }

        @NotNull
        public final String getCacheKeyPrefix() {
            return QueryHelper.getAllObdeZaCacheKey();
        }

        @JvmStatic
        @NotNull
        public final <T> Disposable query3(@NotNull CacheStrategy strategy,
                                  @NotNull Observable<ResponseBody> observable,
                                  @NotNull Class<T> clazz,
                                  @Nullable ResultListener<T> listener) {
            // Single-object path: data is parsed into clazz and wrapped in a QueryResult whose
            // list slot is null.
            Disposable query = this.getProvider().query(strategy, observable)
                    .map(t -> {
                        // Gson parses on the Schedulers.io() scheduler, so a malformed payload reaches
                        // the error path, not the caller thread.
                        return new QueryResult<T>(null, new Gson().fromJson(t.getDataValue(), clazz), t.getQueryModelValue());
                    }).subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        // Runs on the thread that calls subscribe, before any item, because
                        // subscribeOn signals onSubscribe synchronously.
                        if (listener != null) {
                            listener.onStart();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread(), true)
                    .subscribe(it -> {
                        if (listener != null) {
                            // Called once per item, so under CACHE_THEN_NETWORK a cached result
                            // and a network result can each arrive here.
                            listener.onResult(it.getData(), it.getQueryModel(), null);
                        }
                    }, it -> {
                        if (listener != null) {
                            // Errors come with null data and model; delayError on observeOn lets
                            // items already queued reach the listener first.
                            listener.onResult(null, null, it);
                        }
                    });

            return query;
        }

        /**
         * @param cacheKey 参考注释 {@link QueryHelper#allObdeZaCacheKey}
         */
        @JvmStatic
        @NotNull
        public final <T> Disposable queryByKey(@NotNull String cacheKey, @NotNull Observable<ResponseBody> observable, @NotNull Class<T> clazz, @Nullable ResultListener<T> listener) {
            // Fixed strategy around the given key; for example key "42_all_yun_phone_cache_key"
            // reads and writes that entry with age -1 and CACHE_THEN_NETWORK.
            long maxAge = QueryHelper.MAX_AGE_NONE;
            CacheMode policy = QueryHelper.defaultPolicy;
            CacheStrategy strategy = new CacheStrategy(cacheKey, maxAge, policy);
            return this.query3(strategy, observable, clazz, listener);
        }

        @JvmStatic
        @NotNull
        public final <T> Disposable queryList(@NotNull CacheStrategy strategy, @NotNull Observable<ResponseBody> observable, @NotNull Class<T> clazz, @Nullable ResultListener<List<T>> listener) {

            // List path: JsonUtils.toList parses the data as a JSON array of clazz, and a payload
            // that is not an array fails in map and reaches the error callback.
            Disposable query = this.getProvider().query(strategy, observable)
                    .map(t -> {
                        return new QueryResult<List<T>>(JsonUtils.toList(t.getDataValue(), clazz), null, t.getQueryModelValue());
                    }).subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        if (listener != null) {
                            listener.onStart();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread(), true)
                    .subscribe(it -> {
                        if (listener != null) {
                            // Delivers the list slot; the single-object slot is null on this path.
                            listener.onResult(it.getList(), it.getQueryModel(), null);
                        }
                    }, it -> {
                        if (listener != null) {
                            listener.onResult(null, null, it);
                        }
                    });

            return query;
        }

        /**
         * 使用类的名称作为 cacheKey
         */
        @JvmStatic
        @NotNull
        public final <T> Disposable queryListByClass(
                @NotNull Observable<ResponseBody> observable,
                @NotNull Class<T> clazz,
                @Nullable ResultListener<List<T>> listener) {

            // Simple names collide across packages and are not tied to the user, unlike
            // allObdeZaCacheKey.
            String cacheKey = clazz.getSimpleName();
            // For a class com.example.Device the key is "Device", with MAX_AGE_NONE and the
            // default policy.
            CacheMode policy = QueryHelper.defaultPolicy;
            CacheStrategy cacheConfig = new CacheStrategy(cacheKey, QueryHelper.MAX_AGE_NONE, policy);
            return this.queryList(cacheConfig, observable, clazz, listener);
        }
    }

    static {

        // Computed once at class load from whatever user id is current then; a later login does
        // not change it. getCacheKeyPrefix() reads the current user id on each call.
        allObdeZaCacheKey = UserManager.getInstance().getUserId() + "_all_yun_phone_cache_key";
    }

    /**
     * Shared factory that every static method above delegates to.
     */
    @NotNull
    public static final querycache.QueryHelper.QueryFactory companion = new querycache.QueryHelper.QueryFactory();


}
