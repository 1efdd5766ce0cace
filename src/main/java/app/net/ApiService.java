/*
 * Declares the Retrofit endpoints the app calls; ServiceManager.createService turns it into a
 * client bound to a chosen base URL. Observable results go through the RxJava2 adapter, Call
 * results must be executed or enqueued by the caller, and Gson parses every result except raw
 * ResponseBody.
 */
package app.net;

import com.ld.lib_base.bean.BaseBean;
import com.ld.lib_common.bean.MessageInfo;
import com.ld.lib_common.bean.PhoneRsp;
import com.ld.lib_common.bean.TinkerBean;
import com.ld.lib_common.bean.VivoTokenRsp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    @POST
    Observable<ResponseBody> postForBody(@Url String url, @QueryMap Map<String, String> param);

    @POST
    Observable<BaseBean<PhoneRsp>> postPhoneInfo(@Url String raw, @QueryMap Map<String, String> strMap);

    /**
     * This relative path resolves against the base URL chosen in createService.
     */
    @POST("api/rest/cph/device/group/list")
    Observable<ResponseBody> queryDeviceGroups(@Query("uid") String uid, @Query("token") String token, @Query("groupName") String groupName);

    @POST("api/rest/sys/msg/list")
    Observable<BaseBean<List<MessageInfo>>> queryMessages(@Query("uid") String uid, @Query("token") String token, @Query("msgType") int msgType);

    @GET("xiaodi/vivo_token.json")
    Call<BaseBean<VivoTokenRsp>> getVivoToken();

    /**
     * The absolute URL means the base URL is ignored for this call.
     */
    @GET("https://files.vendor.example/app/tinker/tinker_new_version.json")
    Call<TinkerBean> getTinkerInfo();
}
