package app.crypto;

import com.ld.network.entity.Result;

import eg.z_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CryptoApi {

    /**
     * 获取服务器时间戳
     */

    @POST("/api/rest/getSystemTimestampMillis")
    @dl.d
    z_2<Result<String>> getSystemTimestampMillis();

    /**
     * 获取存储凭证
     */
    @POST("/api/storage/getCredential")
    @dl.d
    z_2<Result<String>> getCredential(
            @dl.d @Header("X-Encrypt-Key") String encryptKey,
            @dl.d @Header("X-Timestamp") String timestamp,
            @dl.d @Header("X-Nonce") String nonce,
            @dl.d @Body RequestBody body,
            @dl.d @Header("X-Signature") String signature,
            @dl.d @Header("X-Encrypt-Version") String encryptVersion
    );
}
