/*
 * Wraps the CloudFileService calls for the cloud drive: listing a user's files, reading storage
 * info, checking and registering uploads, and deleting files. Each method reads the current uid
 * and token from the LDApi singleton at call time and hands them to the matching service method.
 * It then passes the result through a BaseRepository wrapper: wrapRequest for Flowable responses
 * and wrapCall for Observable ones. The static uploadFile bridge lets callers leave out the icon.
 */
package app.cloud;

import com.ld.cloud.sdk.base.base.LDResult;
import com.ld.cloud.sdk.base.bean.MineFileBean;
import com.ld.cloud.sdk.base.bean.YunApk;
import com.ld.lib_common.bean.YunPan;
import com.ld.cloud.sdk.base.net.LDApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import repository.BaseRepository;

public final class CloudFileRepo extends BaseRepository<CloudFileService> {
    // Default-argument bridge: bit 4 of the mask means the icon was left out.
    public static Observable uploadFile$default(CloudFileRepo repo, Map map, String path, String icon, int mask, Object marker) {
        // Example: mask 4 sends a null icon and mask 0 keeps the given one. The marker is ignored
        // here, while the service bridge throws when it is non-null.
        return repo.uploadFile(map, path, (mask & 4) != 0 ? null : icon);
    }

    /**
     * Tells BaseRepository which Retrofit interface getService should return.
     */
    @Override
    @NotNull
    public Class<CloudFileService> getServiceClass() {
        return CloudFileService.class;
    }

    /**
     * Always asks for page 1 with a page size of 1000, so a user with more than 1000 files of one
     * type gets only the first 1000 in a single response.
     */
    @NotNull
    public final Flowable<LDResult<MineFileBean>> getMineFiles(int fileType) {
        return wrapRequest(getService().fileMine(
                LDApi.Companion.getInstance().getUid(),
                LDApi.Companion.getInstance().getToken(),
                fileType,
                1,
                1000));
    }

    @NotNull
    public final Flowable<LDResult<YunPan>> getStorageInfo() {
        return wrapRequest(getService().storageMine(
                LDApi.Companion.getInstance().getUid(),
                LDApi.Companion.getInstance().getToken()));
    }

    @NotNull
    public final Observable<LDResult<YunApk>> checkFile(@Nullable String md5, @Nullable String packageName) {
        return wrapCall(getService().fileCheck(
                LDApi.Companion.getInstance().getUid(),
                LDApi.Companion.getInstance().getToken(),
                md5,
                packageName));
    }

    /**
     * Unlike the other calls, this one adds no uid or token itself. The map carries whatever query
     * parameters the caller supplies. Retrofit does not encode path and icon, so they must arrive
     * already percent-encoded, and a null icon is left out of the query.
     */
    @NotNull
    public final Observable<LDResult<Object>> uploadFile(
            @NotNull Map<String, String> map,
            @NotNull String path,
            @Nullable String icon) {
        // Fails fast on a null argument before any request is built.
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(path, "path");
        return wrapCall(getService().saveFilePath(map, path, icon));
    }

    @NotNull
    public final Flowable<LDResult<Object>> checkFileAbsent(@Nullable String md5) {
        return wrapRequest(getService().fileAbsent(
                LDApi.Companion.getInstance().getUid(),
                LDApi.Companion.getInstance().getToken(),
                md5));
    }

    /**
     * fid is required, and a null value is rejected before the service is called.
     */
    @NotNull
    public final Flowable<LDResult<Object>> deleteFile(@NotNull String fid) {
        Intrinsics.checkNotNullParameter(fid, "fid");
        return wrapRequest(getService().fileDelete(
                LDApi.Companion.getInstance().getUid(),
                LDApi.Companion.getInstance().getToken(),
                fid));
    }
}
