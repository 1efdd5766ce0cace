package querycache;

import account.UserManager;
import com.google.gson.Gson;
import com.ld.lib_common.cache.CacheMode;
import dl.d;
import dl.e_2;
import eg.z_2;
import java.util.List;
import jg.b;
import listener.ResultListener;
import mj.l;
import okhttp3.ResponseBody;

/**
 * 对外提供缓存查询操作
 */
public final class QueryHelper {


    /**
     * Accessor used by QueryFactory.getCacheKeyPrefix.
     */
    private final static String getAllObdeZaCacheKey() {
        return allObdeZaCacheKey;
    }

    /**
     * 同一个 cacheKey 标识相同的目标对象
     */
    @d
    public static final String allObdeZaCacheKey;

    /**
     * Passed as the max age to CacheStore.load. Its meaning depends on CacheUtils.
     */
    private static final long MAX_AGE_NONE = -1L;

    /**
     * The default strategy emits cache then network, so listeners may get two results.
     */
    private static final CacheMode defaultPolicy = CacheMode.CACHE_THEN_NETWORK;

    public static final CacheMode getDefaultPolicy() {
        return defaultPolicy;
    }

    @l
    public static QueryProvider createQueryProvider() {
        return QueryFactory.getProvider(QueryHelper.companion);
    }

    /**
     * 查询数据并将 Json 解析为 T，结果通过 listener 回调
     */
    @l
    @d
    public static <T> b query2(@d CacheStrategy cacheConfig,
                               @d z_2<ResponseBody> observable,
                               @d Class<T> clazz,
                               @e_2 ResultListener<T> listener) {
        return companion.query3(cacheConfig, observable, clazz, listener);
    }

    /**
     * @param cacheKey 参考注释 {@link #allObdeZaCacheKey}
     */
    @l
    @d
    public static <T> b queryByKey(@d String cacheKey,
                                   @d z_2<ResponseBody> observable,
                                   @d Class<T> clazz,
                                   @e_2 ResultListener<T> listener) {
        return companion.queryByKey(cacheKey, observable, clazz, listener);
    }

    @l
    @d
    public static <T> b queryList(@d CacheStrategy cacheStrategy,
                                  @d z_2<ResponseBody> observable,
                                  @d Class<T> clazz,
                                  @e_2 ResultListener<List<T>> listener) {
        return companion.queryList(cacheStrategy, observable, clazz, listener);
    }

    @l
    @d
    public static <T> b queryListByClass(@d z_2<ResponseBody> observable,
                                         @d Class<T> clazz,
                                         @e_2 ResultListener<List<T>> listener) {
        return companion.queryListByClass(observable, clazz, listener);
    }

    /**
     * Builds subscriptions that parse QueryData JSON and deliver it on the hg.a_2.c() scheduler.
     * Each returns a disposable the caller must dispose.
     */
    public static final class QueryFactory {

        private static QueryProvider getProvider(QueryFactory factory) {
            return factory.getProvider();
        }

        @l
        private final QueryProvider getProvider() {
            // Resolved on every call, so a replaced provider in QueryControl takes effect on the
            // next query.
            return QueryControl.shared.get().getQueryProvider();
        }

        @d
        public final String getCacheKeyPrefix() {
            return QueryHelper.getAllObdeZaCacheKey();
        }

        @l
        @d
        public final <T> b query3(@d CacheStrategy strategy,
                                  @d z_2<ResponseBody> observable,
                                  @d Class<T> clazz,
                                  @e_2 ResultListener<T> listener) {
            b query = this.getProvider().query(strategy, observable)
                    .map(t -> {
                        // Gson parses on the li.b.d() scheduler, so a malformed payload reaches
                        // the error path, not the caller thread.
                        return new QueryResult<T>(null, new Gson().fromJson(t.getDataValue(), clazz), t.getQueryModelValue());
                    }).subscribeOn(li.b.d())
                    .doOnSubscribe(disposable -> {
                        if (listener != null) {
                            listener.onStart();
                        }
                    })
                    .observeOn(hg.a_2.c(), true)
                    .subscribe(it -> {
                        if (listener != null) {
                            listener.onResult(it.getData(), it.getQueryModel(), null);
                        }
                    }, it -> {
                        if (listener != null) {
                            listener.onResult(null, null, it);
                        }
                    });

            return query;
        }

        /**
         * @param cacheKey 参考注释 {@link QueryHelper#allObdeZaCacheKey}
         */
        @l
        @d
        public final <T> b queryByKey(@d String cacheKey, @d z_2<ResponseBody> observable, @d Class<T> clazz, @e_2 ResultListener<T> listener) {
            long maxAge = QueryHelper.MAX_AGE_NONE;
            CacheMode policy = QueryHelper.defaultPolicy;
            CacheStrategy strategy = new CacheStrategy(cacheKey, maxAge, policy);
            return this.query3(strategy, observable, clazz, listener);
        }

        @l
        @d
        public final <T> b queryList(@d CacheStrategy strategy, @d z_2<ResponseBody> observable, @d Class<T> clazz, @e_2 ResultListener<List<T>> listener) {

            b query = this.getProvider().query(strategy, observable)
                    .map(t -> {
                        return new QueryResult<List<T>>(JsonUtils.toList(t.getDataValue(), clazz), null, t.getQueryModelValue());
                    }).subscribeOn(li.b.d())
                    .doOnSubscribe(disposable -> {
                        if (listener != null) {
                            listener.onStart();
                        }
                    })
                    .observeOn(hg.a_2.c(), true)
                    .subscribe(it -> {
                        if (listener != null) {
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
        @l
        @d
        public final <T> b queryListByClass(
                @d z_2<ResponseBody> observable,
                @d Class<T> clazz,
                @e_2 ResultListener<List<T>> listener) {

            // Simple names collide across packages and are not tied to the user, unlike
            // allObdeZaCacheKey.
            String cacheKey = clazz.getSimpleName();
            CacheMode policy = QueryHelper.defaultPolicy;
            CacheStrategy cacheConfig = new CacheStrategy(cacheKey, QueryHelper.MAX_AGE_NONE, policy);
            return this.queryList(cacheConfig, observable, clazz, listener);
        }
    }

    static {

        // Computed once at class load from whatever user id is current then; a later login does
        // not change it.
        allObdeZaCacheKey = UserManager.getInstance().getUserId() + "_all_yun_phone_cache_key";
    }

    @d
    public static final querycache.QueryHelper.QueryFactory companion = new querycache.QueryHelper.QueryFactory();


}
