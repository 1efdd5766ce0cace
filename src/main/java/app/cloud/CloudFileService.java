package app.cloud;

import com.ld.cloud.sdk.base.base.LDResult;
import com.ld.cloud.sdk.base.bean.MineFileBean;
import com.ld.cloud.sdk.base.bean.YunApk;
import com.ld.cloud.sdk.base.bean.YunPanBean;

import dl.d;
import dl.e_2;

import eg.j_2;
import eg.z_2;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CloudFileService {
    @POST("api/rest/cph/user/storage/mine")
    @d
    j_2<LDResult<YunPanBean>> storageMine(@Query("uid") @e_2 String uid, @Query("token") @e_2 String token);

    @POST("api/rest/cph/user/file/mine")
    @d
    j_2<LDResult<MineFileBean>> fileMine(
            @Query("uid") @e_2 String uid,
            @Query("token") @e_2 String token,
            @Query("fileType") int fileType,
            @Query("current") int current,
            @Query("size") int size);

    @POST("api/rest/cph/user/file/check")
    @d
    z_2<LDResult<YunApk>> fileCheck(
            @Query("uid") @e_2 String uid,
            @Query("token") @e_2 String token,
            @Query("md5") @e_2 String md5,
            @Query("packageName") @e_2 String packageName);

    @POST("api/rest/cph/user/file/upload")
    @d
    z_2<LDResult<Object>> saveFilePath(
            @QueryMap @d Map<String, String> map,
            @Query(encoded = true, value = "path") @d String path,
            @Query(encoded = true, value = "icon") @e_2 String icon);

    @POST("api/rest/cph/user/file/absent")
    @d
    j_2<LDResult<Object>> fileAbsent(
            @Query("uid") @e_2 String uid,
            @Query("token") @e_2 String token,
            @Query("md5") @e_2 String md5);

    @POST("api/rest/cph/user/file/del")
    @d
    j_2<LDResult<Object>> fileDelete(
            @Query("uid") @e_2 String uid,
            @Query("token") @e_2 String token,
            @Query("fid") @d String fid);

    final class Defaults {
        // Default-argument bridge: bit 4 of the mask means the icon was left out.
        public static z_2 saveFilePath$default(CloudFileService service, Map map, String path, String icon, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveFilePath");
            }
            if ((mask & 4) != 0) {
                icon = null;
            }
            return service.saveFilePath(map, path, icon);
        }
    }
}
