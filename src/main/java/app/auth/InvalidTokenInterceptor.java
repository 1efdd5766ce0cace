/*
 * Retries a request once when the server answers with code -3 in the response body. It refreshes
 * the sign synchronously, stores the new token, rewrites the request's token header, query
 * parameter and form field, and proceeds again. The retry marker header keeps a repeated failure
 * from looping. If the refresh or the form rewrite fails, the first response is returned instead.
 */
package app.auth;

import account.UserManager;

import android.text.TextUtils;
import android.util.Log;

import logging.Logger2;

import com.ld.sdk.account.CZLoginPayMgr;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class InvalidTokenInterceptor implements Interceptor {

    public static final String TAG = "TK.InvalidInterceptor";
    // 标记已重试过的请求，只重试一次
    public static final String RETRY_HEADER = "X-Retry-Token";

    /**
     * Only the first bytes of the body are searched for the marker, so a code -3 beyond 128 bytes
     * is not detected. Any exception counts as a valid token.
     */
    private boolean isTokenInvalid(Response response) {
        boolean invalid = false;
        try {
            // Examples: a declared length of 50 peeks 50 bytes, while an unknown length (-1) or a
            // length of 1000 peeks 128. peekBody works on a copy, so the caller can still read the
            // body.
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // 仅读取前 128 字节以避免大对象操作、其中包含code
                // 获取内容长度（如果知道的话）
                long contentLength = responseBody.contentLength();
                // 决定要读取多少个字节
                long bytesToRead = contentLength > 0 ? contentLength : 128;
                // 预览最多 128 字节
                long actualBytesToRead = Math.min(128, bytesToRead);
                // 使用 peekBody() 避免消耗 body stream（较短的 body 全部读取），检查是否包含 code -3
                invalid = response.peekBody(actualBytesToRead).string().contains("\"code\":-3");
            }
            Logger2.i(TAG, "token 过期状态: " + invalid);
        } catch (Exception e) {
            Logger2.w(TAG, "解析失败: " + e.getMessage());
        }
        return invalid;
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // A request that already carries the marker was retried by this interceptor before, so its
        // failure is passed back as it is.
        boolean hasRetried = originalRequest.header(RETRY_HEADER) != null;
        Response response = chain.proceed(originalRequest);
        boolean tokenInvalid = isTokenInvalid(response);
        if (tokenInvalid && !hasRetried) {
            // 登录过期刷新token
            Logger2.i(TAG, "登录过期，刷新 token");
            // Blocks this network thread until the refresh finishes. An empty or null result falls
            // through and returns the original response.
            String token = CZLoginPayMgr.getInstance().refreshSignSync();
            if (!TextUtils.isEmpty(token)) {
                Logger2.i(TAG, "刷新 token 成功");
                // 更新保存的 token
                UserManager.getInstance().setToken(token);

                Request.Builder builder = originalRequest.newBuilder()
                        .header(RETRY_HEADER, "true")
                        .header("X-Token", token);
                // url token
                HttpUrl oldUrl = originalRequest.url();
                // The query token is replaced only when the URL already has one, and no parameter
                // is added otherwise.
                if (oldUrl.queryParameter("token") != null) {
                    HttpUrl newUrl = oldUrl.newBuilder()
                            .setQueryParameter("token", token)
                            .build();
                    builder.url(newUrl);
                }
                RequestBody body = originalRequest.body();
                // Only form bodies are rebuilt. Other body types are sent again with their
                // original content, and only the headers and URL change.
                if (body instanceof FormBody) {
                    try {
                        FormBody formBody = (FormBody) body;
                        FormBody.Builder newFormBuilder = new FormBody.Builder();
                        Log.d(TAG, "解析 body");
                        for (int i = 0; i < formBody.size(); i++) {
                            String name = formBody.name(i);
                            String value = formBody.value(i);
                            if ("token".equals(name)) {
                                value = token;
                            }
                            // 使用 add() 而不是 addEncoded() 来自动处理重新编码
                            newFormBuilder.add(name, value);
                        }
                        builder.method(originalRequest.method(), newFormBuilder.build());
                        Logger2.i(TAG, "body token 替换成功");
                    } catch (Exception e) {
                        Logger2.w(TAG, "body 解析或替换失败: " + e.getMessage());
                        // Here the failed response is handed back open, and no retry happens.
                        return response;
                    }
                }
                Request newRequest = builder.build();
                // The first response is closed before proceeding again so its connection is
                // released.
                response.close();
                return chain.proceed(newRequest);
            } else {
                Logger2.w(TAG, "刷新 token 失败");
            }
        }
        return response;
    }
}
