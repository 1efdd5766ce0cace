/*
 * Static glue between JPush and the Honor push SDK. It checks device and manifest support once,
 * resolves the Honor app id from the config bundle or manifest meta-data, starts the SDK once, and
 * fetches the push token with limited retries. A fetched token goes to an executor task that
 * probes VoIP push support, checks an 'unsupported' result a second time one second later, stores
 * the status and forwards token, platform 7 and status to JPush. All state is held in static
 * fields, so cached ids, meta-data and flags persist for the process. Most errors are reported as
 * codes through reportException instead of being thrown.
 */
package cn.jpush.android.thirdpush.honor.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.jpush.android.api.JThirdPlatFormInterface;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class HonorPushHelper {

    private static final String TAG = "HonorPushHelper";

    /**
     * Set only by checkSupport and never cleared; read through isSupported.
     */
    public static boolean supported;
    /**
     * Stays false when checkSupport returned early on a null context or threw, so the probe runs
     * again on the next call.
     */
    public static boolean checked;
    /**
     * Cached Honor app id; while it is empty or null, each getAppId call reads it again.
     */
    public static String appId = "";
    public static String sdkVersion;
    /**
     * Application meta-data bundle, cached by getMetaData after the first successful lookup.
     */
    public static Bundle metaData;
    /**
     * Bundle given to registerPush; readAppId prefers its HONOR_APPID entry, but only while appId
     * is not yet cached.
     */
    public static Bundle configData;
    /**
     * Guards initSdk so the Honor client is set up once.
     */
    public static boolean sdkInitialized;

    /**
     * Stores the config bundle before anything reads the app id, so readAppId can use it. An empty
     * app id reports j10000 and skips SDK init. Any throwable, including the RuntimeException that
     * checkSupport can pass on, is reported as j10001 and does not propagate.
     */
    public static void registerPush(Context context, Bundle bundle) {
        try {
            HonorPushHelper.configData = bundle;
            checkSupport(context);
            if (TextUtils.isEmpty(getAppId(context))) {
                reportCodeOnly(context, "j10000");
                Logger.ke(TAG, "honor sdk  appid was empty,please check your manifest config");

                return;
            }
            initSdk(context);
        } catch (Throwable e) {
            reportCodeOnly(context, "j10001");
            Logger.e(TAG, "#unexpected - register error:", e);
        }
    }

    /**
     * Returns the same number 7 that sendToken puts in its bundle and reportException uses as
     * rom_type; the context is not read.
     */
    public static byte getPlatform(Context context) {
        return 7;
    }

    public static void getToken(final Context context, final boolean isNeedReport, final int retryCount) {
        requestToken(context, isNeedReport, retryCount);
    }

    /**
     * Starts a TokenTask in the background and returns null on every path; the token reaches JPush
     * only through requestToken's callback.
     */
    public static String getTokenAsync(final Context context, boolean isNeedReport) {
        try {
            if (context == null) {
                Logger.d(TAG, "context is null");
                return null;
            }
            if (TextUtils.isEmpty(getAppId(context))) {
                return null;
            }
            // When JCore is at 238 or higher and JPush at 366 or higher, the task runs on the
            // JCore executor; otherwise it runs on a new plain thread.
            if (JCoreHelper.getJCoreSDKVersionInt() >= 238 && JCoreHelper.getJPushSDKVersionInt() >= 366) {
                JCoreHelper.futureExecutor(context.getApplicationContext(), new TokenTask(context, isNeedReport));
            } else {
                new Thread(new TokenTask(context, isNeedReport)).start();
            }
        } catch (Throwable e) {
            Logger.kw(TAG, "get token error:" + e.getMessage());
        }
        return null;
    }

    public static void requestToken(final Context context, final boolean isNeedReport, final int retryCount) {
        try {
            if (context == null) {
                Logger.d(TAG, "context is null");
                return;
            }
            // The SDK must be initialized before the token request; the result arrives later in
            // the callback, not on return.
            initSdk(context);
            HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {

                @Override
                public void onSuccess(String token) {
                    Logger.ki(TAG, "get honor token success:" + token);
                    Logger.ki(TAG, "isNeedReport:" + isNeedReport);
                    // The token is forwarded only if the caller asked for a report and it is
                    // non-empty, but success code 0 is reported either way.
                    if (isNeedReport && !TextUtils.isEmpty(token)) {
                        sendTokenAsync(context, token);
                    }
                    reportCode(context, "0");
                }

                @Override
                public void onFailure(int errorCode, String errorString) {
                    Logger.ki(TAG, "get honor token onFailure code=" + errorCode + " msg=" + errorString + ", retryCount=" + retryCount);
                    // 8001005: the honor sdk is not initialized yet, retry a limited number of times
                    if (errorCode == 8001005
                            && retryCount < 3) {
                        // TokenTask starts at 0, so retries run with counts 1, 2 and 3. That gives
                        // at most four attempts, after which 8001005 is reported like any other
                        // code.
                        HonorPushHelper.retryToken(context, isNeedReport, retryCount + 1);
                        return;
                    }
                    reportCode(context, String.valueOf(errorCode));
                }
            });
        } catch (Throwable e) {
            Logger.kw(TAG, "request honor token error:" + e.getMessage());
        }
    }

    /**
     * Blocks the caller until a callback arrives or 2000 ms pass. Returns true without calling the
     * SDK when there is no app id, the callback's result when it came in time, and false on
     * timeout. The latch and AtomicBoolean carry the result from the callback to the waiting
     * thread.
     */
    public static boolean deleteToken(final Context context) throws InterruptedException {
        String appId = HonorPushHelper.getAppId(context);
        if (TextUtils.isEmpty(appId)) {
            Logger.w(TAG, "honor appId is empty, skip delete token");
            return true;
        }
        initSdk(context);
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicBoolean success = new AtomicBoolean(false);
        HonorPushClient.getInstance().deletePushToken(new HonorPushCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger.ki(TAG, "delete honor token success");
                success.set(true);
                latch.countDown();
            }

            @Override
            public void onFailure(int errorCode, String errorString) {
                Logger.kw(TAG, "delete honor token failed code=" + errorCode + " msg=" + errorString);
                latch.countDown();
            }
        });
        if (latch.await(2000L, TimeUnit.MILLISECONDS)) {
            return success.get();
        }
        Logger.kw(TAG, "delete honor token timeout 2000ms");
        return false;
    }

    /**
     * Keeps a hash of appkey plus the JCore and JPush version numbers. The first call only stores
     * it and returns false. Later calls return true and store the new hash when the hashed text
     * changed, e.g. JPush 366 to 367 turns 'K238366' into 'K238367'. An empty hash returns true
     * without storing.
     */
    public static boolean shouldClearRid(Context context) {
        String appkey = JCoreHelper.getAppKey(context);
        if (TextUtils.isEmpty(appkey)) {
            Logger.ii(TAG, "jpush appkey is empty,need not clear plugin rid");
            return false;
        }
        String localFlag = Sp.get(context, Key.ThirdPush_ClearFlag());
        String clearFlag = JThirdPlatFormInterface.toHash(appkey + JCoreHelper.getJCoreSDKVersionInt() + JCoreHelper.getJPushSDKVersionInt());
        if (TextUtils.isEmpty(localFlag)) {
            Sp.set(context, Key.ThirdPush_ClearFlag().set(clearFlag));
            return false;
        }
        if (TextUtils.isEmpty(clearFlag)) {
            return true;
        }
        if (!TextUtils.equals(localFlag, clearFlag)) {
            Sp.set(context, Key.ThirdPush_ClearFlag().set(clearFlag));
            return true;
        } else {
            return false;
        }
    }

    public static void retryToken(final Context context, final boolean isNeedReport, final int retryCount) {
        scheduleTokenRetry(context, isNeedReport, retryCount);
    }

    /**
     * Waits 1000 ms on the main looper, then runs requestToken again with the given count. If the
     * Handler cannot be created or posted, 8001005 is reported and no further attempt is made.
     */
    public static void scheduleTokenRetry(final Context context, final boolean isNeedReport, final int retryCount) {
        try {
            Logger.d(TAG, "retry honor token after sdk not initialized, retryCount=" + retryCount);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    HonorPushHelper.getToken(context, isNeedReport, retryCount);
                }
            }, 1000L);
        } catch (Throwable e) {
            Logger.kw(TAG, "retry honor token error:" + e.getMessage());
            reportCodeOnly(context, String.valueOf(8001005));
        }
    }

    /**
     * Returns false until a check has succeeded, for example while the context is null.
     */
    public static boolean isSupported(Context context) {
        checkSupport(context);

        return supported;
    }

    /**
     * Synchronized so concurrent first callers probe only once. Support is decided by
     * isHonorSupported alone. The manufacturer is used only for the j10003 report, sent when
     * support is found on a device whose manufacturer is not 'honor', ignoring case.
     */
    public synchronized static void checkSupport(Context context) {
        if (HonorPushHelper.checked) {
            return;
        }
        if (context == null) {
            Logger.d(TAG, "context is null");
            return;
        }

        String manufacturer = "";
        try {
            manufacturer = Build.MANUFACTURER;
        } catch (Throwable e) {
            Logger.ww(TAG, "get manufacturer error:" + e);
        }
        if (isHonorSupported(context)) {
            supported = true;

            if (!"honor".equalsIgnoreCase(manufacturer)) {
                reportException(context, "j10003", "hr: " + manufacturer);
            }
        }

        Logger.kd(TAG, (supported ? "support " : "not support ") + "honor");
        HonorPushHelper.checked = true;
    }

    /**
     * Only a non-empty version is cached, so a missing meta-data entry is looked up again on each
     * call.
     */
    public static String getSdkVersion(Context context) {
        if (!TextUtils.isEmpty(sdkVersion)) {
            return sdkVersion;
        }

        try {
            sdkVersion = HonorPushHelper.getMetaData(context, "com.hihonor.push.sdk_version");
        } catch (Throwable e) {
            Logger.ww(TAG, "get honor version from meta error:" + e);
        }

        return sdkVersion;
    }

    /**
     * On an uncached call, null comes back only for a null context. An empty or null result is
     * stored as is, so the next call reads again.
     */
    public static String getAppId(final Context context) {

        if (!TextUtils.isEmpty(appId)) {
            return appId;
        }

        if (context == null) {
            Logger.ww(TAG, "getAppID error context was null");

            return null;
        }

        return HonorPushHelper.appId = readAppId(context);
    }

    /**
     * Uses the application context and moves VoIP detection onto the JCore executor, because
     * queryVoipSupport can take 9 seconds or more. The false flag marks the first, non-final pass.
     */
    public static void sendTokenAsync(final Context context, final String token) {
        Context appContext = context == null ? null : context.getApplicationContext();
        if (appContext == null) {
            Logger.w(TAG, "sendToken skipped: context was null");
            return;
        }
        final Context ctx = appContext;
        JCoreHelper.futureExecutor(appContext, new TaskRunnable("HonorVoipSupportTask") {
            @Override
            public void execute() {
                notifyVoipStatus(ctx, token, false);
            }
        });
    }

    public static void notifyVoipStatus(final Context context, final String token, final boolean isFinalStatus) {
        handleVoipStatus(context, token, isFinalStatus);
    }

    /**
     * A timeout (0) sends the cached status and stores nothing. A first 1 is not stored yet; a
     * check is scheduled with the cached value as a snapshot. A 2, or a 1 on the final pass, is
     * saved and sent. Example: cached 2, query gives 1, so a check is scheduled; a second later
     * the store still holds 2, the query runs again as final, and a second 1 is saved and sent.
     */
    public static void handleVoipStatus(final Context context, final String token, final boolean isFinalStatus) {
        int cachedStatus = getVoipStatus(context);
        int currentStatus = detectVoipSupport(context);
        if (currentStatus == 0) {
            sendToken(context, token, cachedStatus);
            return;
        }
        // an unsupported result is confirmed once more before it is stored
        if (currentStatus == 1
                && !isFinalStatus) {
            scheduleVoipConfirm(context, token, cachedStatus);
            return;
        }
        // On the final pass, if the stored value changed while the query ran, this result is
        // dropped and no token is sent.
        if (isFinalStatus && getVoipStatus(context) != cachedStatus) {
            Logger.d(TAG, "skip stale honor VoIP unsupported result");
            return;
        }
        sendToken(context, token, saveVoipStatus(context, currentStatus));
    }

    /**
     * Any failure, including SDK init, maps to 0, so handleVoipStatus falls back to the cached
     * status.
     */
    public static int detectVoipSupport(final Context context) {
        try {
            initSdk(context);
            return queryVoipSupport();
        } catch (Throwable t) {
            Logger.w(TAG, "detect honor VoIP support status error:" + t.getMessage() + ", use cached status");
            return 0;
        }
    }

    /**
     * Returns 2 if VoIP push is supported, 1 if not, 0 if the query timed out.
     */
    public static int queryVoipSupport() {
        long startTime = SystemClock.elapsedRealtime();
        boolean isSupport = HonorPushClient.getInstance().isPushSupport(2);
        // The call's own duration tells a real 'not supported' from a timeout: false after 300 ms
        // gives 1, false after 9500 ms gives 0, and true gives 2 whatever the time.
        long duration = SystemClock.elapsedRealtime() - startTime;
        if (isSupport) {
            return 2;
        }
        if (duration >= 9000L) {
            Logger.w(TAG, "honor VoIP support query timeout, duration=" + duration);
            return 0;
        }
        return 1;
    }

    /**
     * Returns the stored value unchanged, so the caller sends exactly what was saved.
     */
    public static int saveVoipStatus(Context context, int status) {
        Sp.set(context, Key.VoipStatus((byte) 7).set(status));
        Logger.kd(TAG, "honor VoIP support status: " + status);
        return status;
    }

    /**
     * Errors are logged and swallowed; the token is then simply not delivered.
     */
    public static void sendToken(Context context, String token, int status) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("token", token);
            bundle.putByte("platform", (byte) 7);
            bundle.putInt("voip_status", status);
            JThirdPlatFormInterface.doAction(context, "action_rregister_ttoken", bundle);
        } catch (Throwable e) {
            Logger.w(TAG, "sendToken error:" + e.getMessage());
        }
    }

    /**
     * Returns 1 without reading storage on an unsupported device. The support check it may trigger
     * can throw the RuntimeException from isHonorSupported.
     */
    public static int getVoipStatus(Context context) {
        if (!isSupported(context)) {
            return 1;
        }
        return Sp.get(context, Key.VoipStatus((byte) 7));
    }

    /**
     * After 1000 ms the runnable moves the query onto the executor. If posting fails, the token is
     * sent at once with the status currently stored.
     */
    public static void scheduleVoipConfirm(Context context, String token, int status) {
        try {
            new Handler(Looper.getMainLooper()).postDelayed(new VoipConfirmRunnable(context, status, token),
                    1000L);
        } catch (Throwable e) {
            Logger.w(TAG, "schedule honor VoIP status confirmation error:" + e.getMessage());
            sendToken(context, token, getVoipStatus(context));
        }
    }

    public static void reportCode(final Context context, final String code) {
        HonorPushHelper.reportCodeOnly(context, code);
    }

    /**
     * Reports the code with an empty message.
     */
    public static void reportCodeOnly(final Context context, final String code) {
        reportException(context, code, "");
    }

    public static synchronized void initSdk(Context context) {
        if (sdkInitialized) {
            return;
        }
        HonorPushClient.getInstance().init(context, false);
        // The flag is set only after init returns, so an init that throws is tried again on the
        // next call.
        sdkInitialized = true;
        Logger.d(TAG, "honor sdk init finished");
    }

    /**
     * Needs both the SDK's own support check and an enabled manifest service based on
     * HonorMessageService. Any throwable is logged and rethrown as RuntimeException instead of
     * returning false.
     */
    public static boolean isHonorSupported(Context context) {
        try {
            boolean support = HonorPushClient.getInstance().checkSupportHonorPush(context);
            Logger.d(TAG, "isSupport=" + support);
            if (!support) {
                return false;
            }

            return hasMessageService(context);
        } catch (Throwable t) {
            Logger.ee(TAG, "Please check *.jar files your project depends on, can't load class - com.hihonor.push.sdk.HonorInstanceId \nerror:" + t);
            throw new RuntimeException("Please check *.jar files your project depends on.", t);
        }
    }

    /**
     * Searches only the app's own package; lookup errors count as no service.
     */
    public static boolean hasMessageService(Context context) {
        try {
            ServiceInfo messageService = findServiceInfo(context, context.getPackageName(),
                    HonorMessageService.class);
            if (messageService != null) {
                Logger.dd(TAG, "found service:" + messageService.name);
                return true;
            } else {
                Logger.ww(TAG, "AndroidManifest.xml missing service extends honor's PushService");
                return false;
            }
        } catch (Throwable t) {
            Logger.ww(TAG, "checkService error:" + t);
            return false;
        }
    }

    /**
     * Returns the first enabled service whose class is targetClass or a subclass of it. Each class
     * is loaded without initialization through targetClass's loader, and one that fails to load
     * counts as no match. Invalid parameters or a package with no services give null.
     */
    public static ServiceInfo findServiceInfo(Context context, String packageName, Class targetClass) {
        if (context == null || TextUtils.isEmpty(packageName) || targetClass == null) {
            Logger.w(TAG, "Action - hasComponent, invalid param, context:" +
                    context + ",packageName:" + packageName + ",cls:" + targetClass);
            return null;
        }
        try {
            PackageInfo packageInfo = JCoreHelper.getPackageInfo(context, packageName,
                    PackageManager.GET_SERVICES);
            if (packageInfo == null
                    || packageInfo.services == null
                    || packageInfo.services.length == 0) {
                return null;
            }

            for (ServiceInfo serviceInfo : packageInfo.services) {
                boolean isMatch = false;
                try {
                    isMatch = targetClass.isAssignableFrom(Class.forName(serviceInfo.name,
                            false, targetClass.getClassLoader()));
                } catch (Throwable e) { }
                if (!isMatch) {
                    continue;
                }
                if (!serviceInfo.enabled) {
                    continue;
                }
                return serviceInfo;
            }
        } catch (Throwable t) {
            Logger.ww(TAG, "getReceiver error:" + t);
        }
        return null;
    }

    /**
     * Prefers HONOR_APPID from the config bundle, which also sets the static appId and saves it to
     * preferences. Otherwise it falls back to the com.hihonor.push.app_id meta-data without
     * saving. An 'appid=' prefix is removed, e.g. 'appid=10086' becomes '10086'.
     */
    public static String readAppId(Context context) {
        String value = "";
        try {
            if (configData != null) {
                HonorPushHelper.appId = configData.getString("HONOR_APPID");
                if (!TextUtils.isEmpty(HonorPushHelper.appId)) {
                    if (appId.startsWith("appid=")) {
                        HonorPushHelper.appId = appId.replace("appid=", "");
                    }
                    Logger.d(TAG, "use config data, appid: " + HonorPushHelper.appId);
                    saveAppId(context);

                    return HonorPushHelper.appId;
                }
            }
            value = HonorPushHelper.getMetaData(context, "com.hihonor.push.app_id");
            if (!TextUtils.isEmpty(value) && value.startsWith("appid=")) {
                value = value.replace("appid=", "");
            }
        } catch (Throwable e) {
            Logger.ww(TAG, "get honor appId from meta error:" + e);
        }

        Logger.kd(TAG, "get honor appId from meta - com.hihonor.push.app_id value:" + value);

        return value;
    }

    /**
     * Writes the current static appId under hihonor_app_id in a private preferences file; apply()
     * makes the write asynchronous. Empty ids are not written.
     */
    public static void saveAppId(Context context) {
        if (!TextUtils.isEmpty(appId)) {
            SharedPreferences config = context.getSharedPreferences("com.honor.push_preferences.appconfig_v1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = null;
            if (config != null) {
                editor = config.edit();
            }
            if (editor != null) {
                editor.putString("hihonor_app_id", appId);
                editor.apply();
                Logger.d(TAG, "update appkey config success");
            }
        }
    }

    /**
     * Wraps the code in a bundle whose JSON extra carries rom_type 7, the plugin version string,
     * the Honor SDK version and the message. Failures are swallowed, so reporting never breaks the
     * caller.
     */
    public static void reportException(final Context context, String code, String msg) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("rom_type", String.valueOf(7));
            jsonObject.put("plugin_sdk_ver", "6.3.1");
            jsonObject.put("vendor_sdk_ver", HonorPushHelper.getSdkVersion(context));
            jsonObject.put("extra", msg);
            bundle.putString("extra", jsonObject.toString());
            JThirdPlatFormInterface.doAction(context, "action_send_exception", bundle);
        } catch (Throwable ignored) {
        }
    }

    /**
     * The cache stays null when the manifest has no meta-data, so later calls ask PackageManager
     * again. Returns null if ApplicationInfo is null, empty text if the key is missing or a lookup
     * fails, and otherwise String.valueOf of the value, so a numeric 12345 comes back as '12345'.
     */
    public static String getMetaData(final Context context, final String name) {
        String value = "";
        try {
            if (null == metaData) {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (null != applicationInfo) {
                    metaData = applicationInfo.metaData;
                } else {
                    Logger.w(TAG, "metadata: Can not get metaData from ApplicationInfo");
                    return null;
                }
            }

            if (null != metaData) {
                Object oj = metaData.get(name);
                if (null != oj) {
                    value = String.valueOf(oj);
                }
            } else {
                Logger.w(TAG, "NO meta data defined in manifest.");
            }
        } catch (Throwable e) {
            Logger.ww(TAG, "get  meta error:" + e);
        }

        return value;
    }

    /**
     * Starts the token chain with retry count 0. The name is set here because the no-argument
     * TaskRunnable constructor leaves it unset.
     */
    public static class TokenTask extends TaskRunnable {

        public Context context;
        public boolean needReport;

        public TokenTask(Context context, boolean needReport) {
            this.context = context;
            this.name = "HonorTokenTask";
            this.needReport = needReport;
        }

        @Override
        public void execute() {
            HonorPushHelper.getToken(context, needReport, 0);
        }
    }

}
