/*
 * Retrofit endpoints that POST a prebuilt request body for ad events and game role info, each
 * answering with a boolean ApiResponse.
 */
package app.network;

import com.ld.sdk.account.api.result.ApiResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdApi {
    @POST("ldyunAd/event")
    Call<ApiResponse<Boolean>> reportEvent(@Body RequestBody body);

    @POST("ldyunAd/gameRole/roleInfo")
    Call<ApiResponse<Boolean>> reportRoleInfo(@Body RequestBody roleInfoReq);
}
