/*
 * Declares two Retrofit POST calls as RxJava Observables whose payload is a Result wrapping a
 * String: one takes no arguments, and the other sends a request body along with encrypt-key,
 * timestamp, nonce, signature and encrypt-version headers.
 */
package app.crypto;

import com.ld.network.entity.Result;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation, and each returned Observable sends its request only when
 * something subscribes to it.
 */
public interface CryptoApi {

    /**
     * 获取服务器时间戳
     */

    @POST("/api/rest/getSystemTimestampMillis")
    @NotNull
    Observable<Result<String>> getSystemTimestampMillis();

    /**
     * 获取存储凭证
     */
    @POST("/api/storage/getCredential")
    @NotNull
    Observable<Result<String>> getCredential(
            @NotNull @Header("X-Encrypt-Key") String encryptKey,
            @NotNull @Header("X-Timestamp") String timestamp,
            @NotNull @Header("X-Nonce") String nonce,
            @NotNull @Body RequestBody body,
            @NotNull @Header("X-Signature") String signature,
            @NotNull @Header("X-Encrypt-Version") String encryptVersion
    );
}
