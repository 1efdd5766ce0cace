/*
 * Maps a drive-service response back to the file info it was built with, letting
 * UploadManager.checkResult throw on a failure code.
 */
package upload;

import com.ld.cloud.sdk.base.base.LDResult;
import com.ld.cloud.sdk.base.bean.UploadFileInfo;

import io.reactivex.functions.Function;

public final class UploadInfoMapper implements Function<LDResult,UploadFileInfo> {
    public final  UploadFileInfo fileInfo;

    public UploadInfoMapper(UploadFileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    @Override
    public final UploadFileInfo apply(LDResult response) throws Exception {
        //接口返回结果统一处理
        return UploadManager.checkResult(fileInfo,response);
    }

}
