package app.login.api;

import kotlin.coroutines.Continuation;

import com.ld.help.bean.ArticleItemBean;
import com.ld.lib_common.bean.ArticleDetailRsp;
import com.ld.lib_common.bean.CardRsp;
import com.ld.network.entity.ApiResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for article content; each is a suspend-style call returning its result
 * through the Continuation, so callers must run it from a coroutine. The returns carry no
 * nullability annotation, so Kotlin callers see the response as a platform type.
 */
public interface ArticleApi {
    @POST("api/rest/content/article/list")
    Object listArticles(@QueryMap @NotNull Map<String, String> queryMap, @NotNull Continuation<? super ApiResponse<ArticleItemBean>> continuation);

    @POST("api/rest/content/article")
    Object getArticle(@Query("id") @NotNull String id, @Query("uid") @Nullable String uid, @NotNull Continuation<? super ApiResponse<ArticleDetailRsp>> continuation);

    /**
     * Paging and channel filters go as query parameters even though the method is POST; the body
     * stays empty.
     */
    @POST("api/rest/content/card/list")
    Object listCards(@Query("page") @NotNull String page, @Query("type") @NotNull String type, @Query("channelId") int channelId, @Query("pchannelId") int pchannelId, @NotNull Continuation<? super ApiResponse<List<CardRsp>>> continuation);
}
