/*
 * Adapts a CloudFileRepo's reactive calls to callback style behind a lazily created process-wide
 * instance. queryMineFile, queryYunPan and queryFile wrap an optional ResultCallback in an
 * observer that passes the result and exception through, then subscribe that observer to the repo
 * call converted to an Observable. fetchDrive, queryMineFile and queryYunPan also register their
 * observer with the shared RxSchedulers when one is set, and release() clears what was registered.
 * getYunApk and postRequest return the repo's Observable unsubscribed, so the caller subscribes
 * and disposes it.
 */
package drive;

import app.callback.ResultCallback;
import app.cloud.CloudFileRepo;
import com.ld.cloud.sdk.base.base.LDResult;
import com.ld.cloud.sdk.base.bean.MineFileBean;
import com.ld.cloud.sdk.base.bean.YunApk;
import com.ld.lib_common.bean.YunPan;
import com.ld.cloud.sdk.base.internal.LDException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import io.reactivex.Observable;
import java.util.Map;
import kotlin.jvm.JvmStatic;
import net.bravelin.ResultObserver;
import net.bravelin.RxSchedulers;

public final class DriveManager {

    /**
     * Assigned only inside Companion.getInstance while its lock is held; volatile makes the
     * published instance visible to other threads.
     */
    private static volatile DriveManager instance;

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Set only on the singleton path, so instances made through the public constructor keep null
     * here; every use checks for null first.
     */
    @Nullable
    private RxSchedulers listener;
    @NotNull
    private final CloudFileRepo driveModel;

    public DriveManager(@NotNull CloudFileRepo driveModel) {
        this.driveModel = driveModel;
    }

    /**
     * Locks the DriveManager class and then Companion, so concurrent first calls still create one
     * instance.
     */
    @JvmStatic
    @NotNull
    public static synchronized DriveManager getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public synchronized DriveManager getInstance() {
            DriveManager ins;

            // The first call assigns listener before publishing the instance, so other threads
            // never get the singleton with a null listener.
            if (instance == null) {
                ins = new DriveManager(new CloudFileRepo());
                ins.listener = new RxSchedulers();
                instance = ins;
            } else {
                ins = instance;
            }

            return ins;

        }
    }

    public void fetchDrive(@Nullable String fid) {
        // This observer drops both the result and the exception.
        NoopCallback callback = new NoopCallback();
        if (listener != null) {
            listener.addDisposable(callback);
        }
        driveModel.checkFileAbsent(fid).toObservable().subscribe(callback);
    }

    @NotNull
    public Observable<LDResult<YunApk>> getYunApk(@Nullable String md5, @Nullable String fid) {
        // Passes fid then md5 to checkFile, the reverse of this method's own parameter order.
        return this.driveModel.checkFile(fid, md5);
    }

    public void release() {
        if (listener != null) {
            listener.clearDisposables();
        }
    }

    public void queryFile(@NotNull String fid, @Nullable ResultCallback<Object> callback) {
        // This observer is not registered with listener, so release() does not reach it.
        ObjectCallback objectCallback = new ObjectCallback(callback);

        driveModel.deleteFile(fid).toObservable().subscribe(objectCallback);
    }

    public void queryMineFile(int pageNo, @Nullable ResultCallback<MineFileBean> callback) {
        MineFileCallback objectCallback = new MineFileCallback(callback);
        if (listener != null) {
            listener.addDisposable(objectCallback);
        }
        driveModel.getMineFiles(pageNo).toObservable().subscribe(objectCallback);
    }

    public void queryYunPan(@Nullable ResultCallback<YunPan> callback) {
        YunPanCallback yunPanCallback = new YunPanCallback(callback);
        if (listener != null) {
            listener.addDisposable(yunPanCallback);
        }
        driveModel.getStorageInfo().toObservable().subscribe(yunPanCallback);
    }

    /**
     * Returns the repo's Observable without subscribing; nothing is registered with listener.
     */
    public @NotNull Observable<LDResult<Object>> postRequest(
         @NotNull Map<String, String> map,
         @NotNull String path,
         @Nullable String url
    ) {
        return this.driveModel.uploadFile(map, path, url);
    }

    private static class NoopCallback extends ResultObserver<Object> {

        @Override
        public void onResult(@Nullable Object t, @Nullable LDException e) {

        }
    }

    private static class MineFileCallback extends ResultObserver<MineFileBean> {

        private final ResultCallback<MineFileBean> callback;

        public MineFileCallback(ResultCallback<MineFileBean> callback) {
            this.callback = callback;
        }

        /**
         * With a null callback the result and exception are dropped.
         */
        @Override
        public void onResult(@Nullable MineFileBean t, @Nullable LDException e) {
            if (this.callback != null) {
                this.callback.onResult(t, e);
            }
        }
    }

    private static class YunPanCallback extends ResultObserver<YunPan> {

        private final ResultCallback<YunPan> callback;

        public YunPanCallback(ResultCallback<YunPan> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(@Nullable YunPan t, @Nullable LDException e) {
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
        public void onResult(@Nullable Object t, @Nullable LDException e) {
            if (this.callback != null) {
                this.callback.onResult(t, e);
            }
        }
    }
}
