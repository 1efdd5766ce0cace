/*
 * Deletes one object from the configured bucket with a fresh ObsClient and reports to a
 * Callback<Throwable>, where null means success and a SmileException means failure. The client is
 * closed in finally whatever the outcome.
 */
package app.upload2;

import com.ld.cloud.sdk.base.net.SmileException;
import com.ld.cloud.sdk.drive.service.UploadFactory;
import callback.Callback;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.HeaderResponse;

public class ObjectDeleteTask implements Runnable {
    public Callback<Throwable> callback;
    public ObsSettings settings;
    public String objectKey;

    public ObjectDeleteTask(ObsSettings settings, String objectKey, Callback<Throwable> callback) {
        this.settings = settings;
        this.callback = callback;
        this.objectKey = objectKey;
    }

    @Override
    public void run() {
        ObsClient client = new ObsClient(settings.accessKey,settings.secretKey, settings.endpoint);
        try {
            HeaderResponse res = client.deleteObject(settings.bucketName, objectKey);
            // Nothing is reported when the response is null. Only status 200 counts as success,
            // and any other code is passed as text in the exception.
            if (callback!=null && res != null) {
                if(res.getStatusCode() == 200 ){
                    callback.accept(null);
                }else {
                    callback.accept(new SmileException(String.valueOf(res.getStatusCode()), "删除失败"));
                }
            }
        } catch (ObsException e) {
            UploadFactory.getInstance().logObsException(e);
            // 请求失败,ObsException 包含请求失败的HTTP状态码 status code ，ObsException 错误码, ObsException 错误信息.
            if (callback != null) {
                // Here the OBS error code string, not the HTTP status, becomes the exception's
                // code.
                callback.accept(new SmileException(e.getErrorCode(), e.getErrorMessage()));
            }
        } finally {
            // 关闭 ObsClient
            UploadFactory.getInstance().closeClient(client);
        }
    }
}
