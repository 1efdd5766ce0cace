/*
 * Retrofit declaration of one GET of a fixed JSON resource, parsed into an ApiResponse wrapping
 * NetworkDetectionFilterAdRsp; the Continuation parameter and Object return are how a Kotlin
 * suspend function appears to Java.
 */
package network.detection;

import com.ld.lib_common.bean.NetworkDetectionFilterAdRsp;
import com.ld.network.entity.ApiResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;

public interface NetworkDetectionApi {
    @GET("https://res.vendor.example/apyun/network_detection_filter_ad.json")
    @Nullable
    Object getNetworkDetectionFilter(@NotNull Continuation<? super ApiResponse<NetworkDetectionFilterAdRsp>> continuation);
}
