/*
 * Fetches a hot-patch configuration from the app_update service. For the first entry matching this
 * build, the Android SDK level and the current user, it installs a Tinker patch from local
 * storage, downloading it first if needed. checkUpdate starts the flow, and applyTinkerUpdate
 * picks the patch and sets patchRootDir and installNativeSo. installPatch then hands the file to
 * Tinker, either directly or from the download listener. Whether the patch carries native code is
 * saved in MMKV, so on the next launch init loads the matching native library before the cloud SDK
 * starts.
 */
package app.manager;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import account.UserManager;

import app.device.util.PathUtils;
import app.net.ServiceManager;
import app.storage.MmkvHelper;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;

import com.ld.lib_base.application.BaseApplication;
import com.ld.lib_common.bean.TinkerBean;
import com.ld.lib_common.utils.SdkManageUtils;
import com.tencent.tinker.lib.library.TinkerLoadLibrary;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;
import java.io.IOException;
import java.util.List;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TinkerPatchManager {
    public static TinkerPatchManager instance;
    /**
     * MMKV key under which installPatch records whether the next init should load the native
     * library.
     */
    public String installSoKey = "key_tinker_install_so";
    public String logTag = "TinkerHelper";
    /**
     * Full path of the patch file chosen by applyTinkerUpdate, read later by installPatch.
     */
    public String patchRootDir;
    public boolean installNativeSo = false;
    /**
     * Set once a patch is chosen. The shown code never clears it, so any later match in the same
     * process stops early.
     */
    public boolean patchInProgress = false;
    /**
     * Only completion does anything: an error or pause leaves patchInProgress set and installs
     * nothing.
     */
    public final FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void error(BaseDownloadTask task, Throwable e) {}

        @Override
        protected void pending(BaseDownloadTask task, int soFar, int total) {}

        @Override
        protected void progress(BaseDownloadTask task, int soFar, int total) {}

        @Override
        protected void paused(BaseDownloadTask task, int soFar, int total) {}

        @Override
        protected void warn(BaseDownloadTask task) {}

        @Override
        protected void completed(BaseDownloadTask task) {
            Logger2.log(logTag, "completed");
            installPatch();
        }
    };

    public static synchronized TinkerPatchManager getInstance() {
        if (instance == null) {
            instance = new TinkerPatchManager();
        }
        return instance;
    }

    private void applyTinkerUpdate(Context context, TinkerBean tinkerBean) {
        try {
            // A null or empty update list does nothing.
            List<TinkerBean.TinkerUpdateBean> updateList = tinkerBean.tinker_update;
            if (updateList != null && updateList.size() > 0) {
                // Fixed id of this build; only config entries with the same tinker_id apply.
                String tinkerId = "base-1.0.0";
                Logger2.log(logTag, "tinkerId:" + tinkerId);
                for (TinkerBean.TinkerUpdateBean updateBean : updateList) {
                    Logger2.log(logTag, "releaseTinkerId:" + updateBean.tinker_id);
                    // Both SDK bounds are inclusive: an entry with min 24 and max 30 applies on
                    // levels 24 through 30.
                    if (tinkerId.equals(updateBean.tinker_id) && Build.VERSION.SDK_INT >= updateBean.min_update_sdk_version && Build.VERSION.SDK_INT <= updateBean.max_update_sdk_version) {
                        List<TinkerBean.PatchVersionBean> versionList = updateBean.patch_vsersion;
                        if (versionList != null && versionList.size() > 0) {
                            for (TinkerBean.PatchVersionBean versionBean : versionList) {
                                // A null patch_data list throws here, and the catch below then
                                // ends the whole scan.
                                for (TinkerBean.PatchDataBean dataBean : versionBean.patch_data) {
                                    // An empty uid targets every user; otherwise it must equal the
                                    // logged-in user id.
                                    if (dataBean != null && (TextUtils.isEmpty(dataBean.uid) || dataBean.uid.equals(UserManager.getInstance().getUserId()))) {
                                        // A disabled entry removes any installed patch and turns
                                        // off native loading for the next start, then the loop
                                        // moves on.
                                        if (!dataBean.is_install_patch) {
                                            TinkerInstaller.cleanPatch(context);
                                            setInstallSoEnabled(false);
                                            continue;
                                        }
                                        Tinker tinker = Tinker.with(context);
                                        String patchVersion = tinker.isTinkerLoaded() ? tinker.getTinkerLoadResultIfPresent().getPackageConfigByName("patchVersion") : null;
                                        Logger2.log(logTag, "tinker\u5df2\u7ecf\u5b89\u88c5:" + patchVersion);
                                        // The same version is already loaded, so there is nothing
                                        // to download or install.
                                        if (patchVersion != null && patchVersion.equals(versionBean.version)) {
                                            Logger2.log(logTag, "tinker\u5df2\u7ecf\u5b89\u88c5");
                                            continue;
                                        }
                                        this.installNativeSo = dataBean.install_native_so;
                                        // The layout is
                                        // <root>tinkerPatch/<tinker_id>/<version>/<file_name>. For
                                        // example, id base-1.0.0, version 3 and name p.apk give
                                        // tinkerPatch/base-1.0.0/3/p.apk.
                                        String patchBaseDir = PathUtils.getRootPath(context, null) + "tinkerPatch";
                                        String patchDir = patchBaseDir + File.separator + updateBean.tinker_id + File.separator + versionBean.version;
                                        String patchFile = patchDir + File.separator + versionBean.file_name;
                                        // Skips entries whose names resolve outside tinkerPatch,
                                        // such as a file_name of ../../x.
                                        if (!isInsideDir(new File(patchBaseDir), patchFile)) {
                                            continue;
                                        }
                                        this.patchRootDir = patchFile;
                                        Logger2.log(logTag, "rootDir:" + this.patchRootDir);
                                        // Only one patch is applied per run.
                                        if (this.patchInProgress) {
                                            Logger2.log(logTag, "tinker\u5f53\u524d\u5df2\u5b89\u88c5");
                                            return;
                                        }
                                        this.patchInProgress = true;
                                        // A file left from an earlier download is installed
                                        // without being fetched again.
                                        if (FileUtils.isFileExists(this.patchRootDir)) {
                                            installPatch();
                                            continue;
                                        }
                                        Logger2.log(logTag, "\u7ebf\u7a0b\u540d\u79f0:" + Thread.currentThread().getName());
                                        // Downloads to patchRootDir; the listener installs the
                                        // patch when the download completes.
                                        FileDownloader.getImpl().create(dataBean.patch_url).setPath(this.patchRootDir).setListener(this.downloadListener).start();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, and the remaining entries are not processed.
            e.printStackTrace();
        }
    }

    private boolean isInsideDir(File baseDir, String path) {
        try {
            // The trailing separator stops a sibling such as tinkerPatchX from passing the prefix
            // test. An IOException counts as outside.
            String base = baseDir.getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void setInstallSoEnabled(boolean z) {
        MmkvHelper.getInstance().putBoolean(this.installSoKey, z);
    }

    private boolean isInstallSoEnabled() {
        return MmkvHelper.getInstance().getBoolean(this.installSoKey, false);
    }

    private void loadNativeLibrary(Application application) {
        // Only the first reported ABI matters: arm64-v8a selects the arm64 libraries and any other
        // value falls back to armeabi-v7a. An empty list skips loading.
        String[] abis = DeviceUtils.getABIs();
        if (abis != null && abis.length > 0 && !TextUtils.isEmpty(abis[0])) {
            TinkerLoadLibrary.installNavitveLibraryABI(application, !"arm64-v8a".equals(abis[0]) ? "armeabi-v7a" : "arm64-v8a");
            System.loadLibrary("core-client");
        }
    }

    private void installPatch() {
        if (!TextUtils.isEmpty(this.patchRootDir)) {
            // Recorded before installing, so the next launch knows whether the patch brought
            // native code.
            setInstallSoEnabled(this.installNativeSo);
            Logger2.log(this.logTag, "\u5b89\u88c5\u8865\u4e01");
            TinkerInstaller.onReceiveUpgradePatch(BaseApplication.Companion.getApplication(), this.patchRootDir);
        }
    }

    public void checkUpdate(final Context context) {
        // Failures are only logged and leave the current patch state unchanged.
        ServiceManager.getInstance().createService("app_update").getTinkerInfo().enqueue(new Callback<TinkerBean>() {
            @Override
            public void onFailure(Call<TinkerBean> call, Throwable th) {
                Logger2.log(logTag, "tinker config\u83b7\u53d6\u5931\u8d25" + th.getMessage());
            }

            @Override
            public void onResponse(Call<TinkerBean> call, Response<TinkerBean> response) {
                TinkerBean tinkerBean = response.body();
                Logger2.log(logTag, "tinker config\u83b7\u53d6\u6210\u529f:");
                // An empty body leaves everything untouched.
                if (tinkerBean != null) {
                    applyTinkerUpdate(context, tinkerBean);
                }
            }
        });
    }

    public void init(Application application) {
        // Reads the flag saved by an earlier install; the library is loaded before the SDK is
        // initialised.
        if (isInstallSoEnabled()) {
            loadNativeLibrary(application);
        }
        SdkManageUtils.INSTANCE.initLDCloudSDK(application);
    }
}
