package drive;

import app.callback.ResultCallback;
import app.cloud.CloudFileRepo;
import com.ld.cloud.sdk.base.base.LDResult;
import com.ld.cloud.sdk.base.bean.MineFileBean;
import com.ld.cloud.sdk.base.bean.YunApk;
import com.ld.cloud.sdk.base.bean.YunPanBean;
import com.ld.cloud.sdk.base.internal.LDException;
import dl.d;
import dl.e_2;
import eg.z_2;
import java.util.Map;
import mj.l;
import net.bravelin.ResultObserver;
import net.bravelin.RxSchedulers;

/**
 * Process-wide holder for the cloud-file repository. The disposable registry is only attached to
 * the instance built by getInstance(); instances made with the public constructor have a null
 * listener and register nothing.
 */
public final class DriveManager {

    private static volatile DriveManager instance;

    @d
    public static final Companion Companion = new Companion();

    @e_2
    private RxSchedulers listener;
    @d
    private final CloudFileRepo driveModel;

    public DriveManager(@d CloudFileRepo driveModel) {
        this.driveModel = driveModel;
    }

    @l
    @d
    public static synchronized DriveManager getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        public Companion() {
        }

        @l
        @d
        public synchronized DriveManager getInstance() {
            DriveManager ins;

            if (instance == null) {
                ins = new DriveManager(new CloudFileRepo());
                // Set before publishing to the volatile field, so no caller sees the shared
                // instance without its registry.
                ins.listener = new RxSchedulers();
                instance = ins;
            } else {
                ins = instance;
            }

            return ins;

        }
    }

    /**
     * Fire-and-forget: the result is discarded, but the observer is still registered so release()
     * can dispose it.
     */
    public void fetchDrive(@e_2 String fid) {
        NoopCallback callback = new NoopCallback();
        if (listener != null) {
            listener.addDisposable(callback);
        }
        driveModel.checkFileAbsent(fid).subscribe(callback);
    }

    @d
    public z_2<LDResult<YunApk>> getYunApk(@e_2 String md5, @e_2 String fid) {
        return this.driveModel.checkFile(fid, md5);
    }

    /**
     * Disposes every subscription registered through the listener. The deleteFile subscription
     * from queryFile is not registered, so it is not cancelled here.
     */
    public void release() {
        if (listener != null) {
            listener.clearDisposables();
        }
    }

    /**
     * Despite the name this calls deleteFile. Its observer is not added to the listener, so
     * release() leaves it running.
     */
    public void queryFile(@d String fid, @e_2 ResultCallback<Object> callback) {
        ObjectCallback objectCallback = new ObjectCallback(callback);

        driveModel.deleteFile(fid).subscribe(objectCallback);
    }

    /**
     * A null callback is allowed; the request still runs and its result is dropped.
     */
    public void queryMineFile(int pageNo, @e_2 ResultCallback<MineFileBean> callback) {
        MineFileCallback objectCallback = new MineFileCallback(callback);
        if (listener != null) {
            listener.addDisposable(objectCallback);
        }
        driveModel.getMineFiles(pageNo).subscribe(objectCallback);
    }

    public void queryYunPan(@e_2 ResultCallback<YunPanBean> callback) {
        YunPanCallback yunPanCallback = new YunPanCallback(callback);
        if (listener != null) {
            listener.addDisposable(yunPanCallback);
        }
        driveModel.getStorageInfo().subscribe(yunPanCallback);
    }

    public @d z_2<LDResult<Object>> postRequest(
         @d Map<String, String> map,
         @d String path,
         @e_2 String url
    ) {
        return this.driveModel.uploadFile(map, path, url);
    }

    /**
     * Swallows both result and error, so failures of fetchDrive stay silent.
     */
    private static class NoopCallback extends ResultObserver<Object> {

        @Override
        public void onResult(@e_2 Object t, @e_2 LDException e) {

        }
    }

    /**
     * Forwards result and error unchanged, and skips the call when the callback is null.
     */
    private static class MineFileCallback extends ResultObserver<MineFileBean> {

        private final ResultCallback<MineFileBean> callback;

        public MineFileCallback(ResultCallback<MineFileBean> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(@e_2 MineFileBean t, @e_2 LDException e) {
            if (this.callback != null) {
                this.callback.onResult(t, e);
            }
        }
    }

    private static class YunPanCallback extends ResultObserver<YunPanBean> {

        private final ResultCallback<YunPanBean> callback;

        public YunPanCallback(ResultCallback<YunPanBean> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(@e_2 YunPanBean t, @e_2 LDException e) {
            if (this.callback != null) {
                this.callback.onResult(t, e);
            }
        }
    }

    private static class ObjectCallback extends ResultObserver<Object> {

        private final ResultCallback<Object> callback;

        public ObjectCallback(ResultCallback<Object> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(@e_2 Object t, @e_2 LDException e) {
            if (this.callback != null) {
                this.callback.onResult(t, e);
            }
        }
    }
}
