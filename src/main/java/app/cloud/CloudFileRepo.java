package app.cloud;

import com.ld.cloud.sdk.base.base.LDResult;
import com.ld.cloud.sdk.base.bean.MineFileBean;
import com.ld.cloud.sdk.base.bean.YunApk;
import com.ld.cloud.sdk.base.bean.YunPanBean;
import com.ld.cloud.sdk.base.net.LDApi;

import dl.d;
import dl.e_2;

import eg.j_2;
import eg.z_2;

import java.util.Map;

import oj.f0_2;

import repository.BaseRepository;

public final class CloudFileRepo extends BaseRepository<CloudFileService> {
    // Default-argument bridge: bit 4 of the mask means the icon was left out.
    public static z_2 uploadFile$default(CloudFileRepo repo, Map map, String path, String icon, int mask, Object marker) {
        return repo.uploadFile(map, path, (mask & 4) != 0 ? null : icon);
    }

    @Override
    @d
    public Class<CloudFileService> getServiceClass() {
        return CloudFileService.class;
    }

    @d
    public final j_2<LDResult<MineFileBean>> getMineFiles(int fileType) {
        return wrapRequest(getService().fileMine(
                LDApi.Companion.getInstance().getUid(),
                LDApi.Companion.getInstance().getToken(),
                fileType,
                1,
                1000));
    }

    @d
    public final j_2<LDResult<YunPanBean>> getStorageInfo() {
        return wrapRequest(getService().storageMine(
                LDApi.Companion.getInstance().getUid(),
                LDApi.Companion.getInstance().getToken()));
    }

    @d
    public final z_2<LDResult<YunApk>> checkFile(@e_2 String md5, @e_2 String packageName) {
        return wrapCall(getService().fileCheck(
                LDApi.Companion.getInstance().getUid(),
                LDApi.Companion.getInstance().getToken(),
                md5,
                packageName));
    }

    @d
    public final z_2<LDResult<Object>> uploadFile(
            @d Map<String, String> map,
            @d String path,
            @e_2 String icon) {
        f0_2.p(map, "map");
        f0_2.p(path, "path");
        return wrapCall(getService().saveFilePath(map, path, icon));
    }

    @d
    public final j_2<LDResult<Object>> checkFileAbsent(@e_2 String md5) {
        return wrapRequest(getService().fileAbsent(
                LDApi.Companion.getInstance().getUid(),
                LDApi.Companion.getInstance().getToken(),
                md5));
    }

    @d
    public final j_2<LDResult<Object>> deleteFile(@d String fid) {
        f0_2.p(fid, "fid");
        return wrapRequest(getService().fileDelete(
                LDApi.Companion.getInstance().getUid(),
                LDApi.Companion.getInstance().getToken(),
                fid));
    }
}
