/*
 * Declares the Retrofit endpoints for the cloud drive: storage summary, paged file list, duplicate
 * check by md5 and package, upload registration, absence check and deletion. Every call is a POST
 * whose arguments all travel as query parameters rather than in a body. A null @Query value is
 * left out of the URL. The nested Defaults holder stands in for a default icon argument on
 * saveFilePath.
 */
package app.cloud;

import com.ld.cloud.sdk.base.base.LDResult;
import com.ld.cloud.sdk.base.bean.MineFileBean;
import com.ld.cloud.sdk.base.bean.YunApk;
import com.ld.lib_common.bean.YunPan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CloudFileService {
    @POST("api/rest/cph/user/storage/mine")
    @NotNull
    Flowable<LDResult<YunPan>> storageMine(@Query("uid") @Nullable String uid, @Query("token") @Nullable String token);

    /**
     * current is the page number and size is the page length; CloudFileRepo always passes 1 and
     * 1000.
     */
    @POST("api/rest/cph/user/file/mine")
    @NotNull
    Flowable<LDResult<MineFileBean>> fileMine(
            @Query("uid") @Nullable String uid,
            @Query("token") @Nullable String token,
            @Query("fileType") int fileType,
            @Query("current") int current,
            @Query("size") int size);

    @POST("api/rest/cph/user/file/check")
    @NotNull
    Observable<LDResult<YunApk>> fileCheck(
            @Query("uid") @Nullable String uid,
            @Query("token") @Nullable String token,
            @Query("md5") @Nullable String md5,
            @Query("packageName") @Nullable String packageName);

    /**
     * encoded = true stops Retrofit from percent-encoding path and icon, so callers must pass
     * values that are already encoded. The map entries are encoded as usual.
     */
    @POST("api/rest/cph/user/file/upload")
    @NotNull
    Observable<LDResult<Object>> saveFilePath(
            @QueryMap @NotNull Map<String, String> map,
            @Query(encoded = true, value = "path") @NotNull String path,
            @Query(encoded = true, value = "icon") @Nullable String icon);

    @POST("api/rest/cph/user/file/absent")
    @NotNull
    Flowable<LDResult<Object>> fileAbsent(
            @Query("uid") @Nullable String uid,
            @Query("token") @Nullable String token,
            @Query("md5") @Nullable String md5);

    @POST("api/rest/cph/user/file/del")
    @NotNull
    Flowable<LDResult<Object>> fileDelete(
            @Query("uid") @Nullable String uid,
            @Query("token") @Nullable String token,
            @Query("fid") @NotNull String fid);

    /**
     * Static helper for calling saveFilePath with the icon omitted; the service instance is passed
     * in explicitly.
     */
    final class Defaults {
        // Default-argument bridge: bit 4 of the mask means the icon was left out.
        public static Observable saveFilePath$default(CloudFileService service, Map map, String path, String icon, int mask, Object marker) {
            // A non-null marker signals a super call, which this bridge refuses instead of
            // ignoring.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveFilePath");
            }
            // With bit 4 set, any given icon becomes null, so the icon parameter drops out of the
            // query.
            if ((mask & 4) != 0) {
                icon = null;
            }
            return service.saveFilePath(map, path, icon);
        }
    }
}
