/*
 * Static helper for the FCM channel, with all state in shared static fields. It decides once per
 * process whether FCM is usable, checking in turn for a manifest service, a loadable Firebase
 * class and available Play services, and caches the answer in initialized and supported. register,
 * isSupported and deleteToken2 each run that check first. The token is fetched asynchronously, and
 * the token or a numeric error code is reported through JThirdPlatFormInterface actions. The
 * helper also forwards FCM messages to the core, builds local notification intents, unpacks
 * compressed payloads, resolves resource paths to ids and deletes the token synchronously.
 */
package cn.jpush.android.thirdpush.fcm.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import cn.jpush.android.api.JThirdPlatFormInterface;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.service.JLocalNotifyActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class FcmPushHelper {
    /**
     * Set only by initIfNeeded after a non-null context; supported is meaningful only once this is
     * true.
     */
    public static boolean initialized = false;

    public static boolean supported = false;
    public static final String platform = "FCM".toLowerCase();
    public static String appKeyName = "fcm_appkey", appIdName = "fcm_appid";
    public static String appLabel = "";
    /**
     * -1 marks the icon as not yet loaded, just as an empty appLabel marks the label as not
     * loaded.
     */
    public static int appIcon = -1;
    public static String nonDigitPattern = "[^0-9]";

    public static String getErrorDigits(Exception e) {
        return parseErrorDigits(e);
    }

    /**
     * Removes every non-digit and keeps what remains. Example: "Error 503 SERVICE" gives "503",
     * while "AUTH_ERROR" gives "". A null exception or null message throws inside the try and also
     * yields "".
     */
    public static String parseErrorDigits(Exception e) {
        try {
            Pattern p = Pattern.compile(nonDigitPattern);
            return p.matcher(e.getMessage()).replaceAll("").trim();

        } catch (Throwable e1) {
        }
        return "";
    }

    /**
     * getServiceInfo throws when the component is not declared in the manifest, so any throwable
     * means false.
     */
    public static boolean isServiceDeclared(Context context, String s) {
        try {
            ComponentName componentName = new ComponentName(context.getPackageName(), s);
            context.getPackageManager().getServiceInfo(componentName, PackageManager.GET_META_DATA);
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * The report pairs the code with a JSON "extra" holding the rom type and the hard-coded plugin
     * and vendor SDK versions; any failure is silently dropped.
     */
    public static void sendExceptionReport(Context context, String s) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("code", s);
            JSONObject object = new JSONObject();
            object.put("rom_type", String.valueOf(getPlatformId(context)));
            object.put("plugin_sdk_ver", "6.3.1");
            object.put("vendor_sdk_ver", getVendorSdkVersion(context));
            bundle.putString("extra", object.toString());
            JThirdPlatFormInterface.doAction(context, "action_send_exception", bundle);
        } catch (Throwable e) {
        }
    }

    public static String getVendorSdkVersion(Context mContext) {
        return "24.1.2";
    }

    public static byte getPlatformId(Context context) {
        return (byte) 8;
    }

    /**
     * The token is always registered with voip_status fixed at 1 and the platform id from
     * getPlatformId.
     */
    public static void reportToken(final Context context, String s) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("token", s);
            bundle.putByte("platform", getPlatformId(context));
            bundle.putInt("voip_status", 1);
            JThirdPlatFormInterface.doAction(context, "action_rregister_ttoken", bundle);
        } catch (Throwable e) {
            Logger.w("FCMPushHelper", "tokenRefesh error:" + e.getMessage());
        }
    }


    /**
     * Always returns null; the token arrives later in the listener. On failure, the digits of the
     * exception message are reported if any remain. On success, "0" is reported before the token
     * is registered.
     */
    public static String fetchToken(final Context context) {
        try {
            if (context == null) {
                Logger.d("FCMPushHelper", "context is null");
                return null;
            }
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                    if (!task.isSuccessful()) {
                        String errorCodeStr = getErrorDigits(task.getException());
                        if (!TextUtils.isEmpty(errorCodeStr)) {
                            reportError(context, errorCodeStr);
                        }
                        Logger.kd("FCMPushHelper",
                                "Fetching FCM registration token failed=" + task.getException());
                        return;
                    }
                    String token = (String) task.getResult();
                    reportError(context, "0");
                    Logger.kd("FCMPushHelper", "fcm token is success " + token);
                    reportToken(context, token);
                }
            });
        } catch (Throwable e) {
            Logger.kw("FCMPushHelper", "get token error:" + e.getMessage());
        }
        return null;
    }

    public static void reportError(Context context, String code) {
        sendExceptionReport(context, code);
    }



    /**
     * Synchronized so that concurrent callers run the support check once. A null context returns
     * without setting initialized, so a later call retries.
     */
    public static synchronized void initIfNeeded(Context context) {

        if (initialized) return;

        if (context == null) {
            Logger.d("FCMPushHelper", "context is null");
            return;
        }
        supported = checkSupport(context);
        Logger.kd("FCMPushHelper", (supported ? "support " : "not support ") + platform);
        initialized = true;
    }


    /**
     * The first call may run the whole availability check, including a Play services query.
     */
    public static boolean isSupported(Context context) {

        initIfNeeded(context);
        return supported;
    }

    public static boolean checkSupport(Context context) {

        if (context == null) {
            Logger.ww("FCMPushHelper", "context was null");
            return false;
        }
        return isFcmAvailable(context);
    }

    /**
     * Checks run in order: declared service, then SDK level, then Firebase class and Play
     * services. A class-loading failure is rethrown as RuntimeException, which passes through
     * initIfNeeded and leaves initialized false.
     */
    public static boolean isFcmAvailable(Context context) {
        if (isServiceDeclared(context, "cn.jpush.android.service.PluginFCMMessagingService")) {
            boolean isFcmAvailable = false;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Logger.ww("FCMPushHelper", "Os version is lower 14 ,will not use fcm");
                return false;
            }
            try {

                boolean flag = isFirebaseAvailable() &&
                        GoogleApiAvailabilityLight.getInstance()
                                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;

                if (flag) {
                    isFcmAvailable = true;
                }
            } catch (Throwable e) {
                Logger.ee("FCMPushHelper", "Please check *.jar files your project depends on, " +
                        "can't load class - com.google.firebase.iid.FirebaseInstanceId " + "\n" + "error:" + e);
                throw new RuntimeException("Please check *.jar files your project depends on.", e);
            }
            return isFcmAvailable;
        }
        Logger.d("FCMPushHelper", "AndroidManifest.xml missing " + "service: " + "cn.jpush.android.platforms" + "" +
                ".PluginFCMMessagingService");
        return false;
    }

    /**
     * Class.forName throws ClassNotFoundException when Firebase Messaging is absent, so this
     * either returns true or throws.
     */
    public static boolean isFirebaseAvailable() throws ClassNotFoundException {
        Class.forName("com.google.firebase.messaging.FirebaseMessaging");
        return true;
    }

    /**
     * The flag is a hash of appKey plus the core and push SDK versions. The first call stores it
     * and returns false. Later calls return true once when the hash differs and store the new one.
     * Example: stored H1, computed H2 stores H2 and returns true; the next call returns false.
     */
    public static boolean needsClearRegId(Context context) {
        String appKey = JCoreHelper.getAppKey(context);
        if (TextUtils.isEmpty(appKey)) {
            Logger.ii("FCMPushHelper", "jpush appkey is empty,need not clear plugin rid");
            return false;
        }
        String oldAppkey = Sp.get(context, Key.ThirdPush_ClearFlag());
        String currentFlag = appKey + JCoreHelper.getJCoreSDKVersionInt() + JCoreHelper.getJPushSDKVersionInt();
        currentFlag = JThirdPlatFormInterface.toHash(currentFlag);
        if (TextUtils.isEmpty(oldAppkey)) {
            Sp.set(context, Key.ThirdPush_ClearFlag().set(currentFlag));

        } else if (TextUtils.isEmpty(currentFlag)) {
            return true;
        } else if (!TextUtils.equals(oldAppkey, currentFlag)) {
            Sp.set(context, Key.ThirdPush_ClearFlag().set(currentFlag));
            return true;
        }
        return false;
    }

    /**
     * Lazily loads the icon; if loading fails it stays -1 and a later call tries again.
     */
    public static int getAppIcon(Context context) {
        if (appIcon < 0) {
            loadAppInfo(context);
        }
        return appIcon;
    }

    /**
     * Lazily loads the label; it stays empty on failure, so each call retries.
     */
    public static String getAppLabel(Context context) {
        if (TextUtils.isEmpty(appLabel)) {
            loadAppInfo(context);
        }
        return appLabel;
    }

    /**
     * Any failure is swallowed, leaving the cached icon and label unchanged.
     */
    public static void loadAppInfo(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), 0);
            appIcon = appInfo.icon;
            appLabel = context.getPackageManager().getApplicationLabel(appInfo).toString();
        } catch (Throwable e) {
        }
    }

    /**
     * initIfNeeded runs first so that the supported flag is set. A failing FirebaseApp
     * initialization is reported with code "j10001".
     */
    public static void register(Context context) {
        Logger.d("FCMPushHelper", "register");
        initIfNeeded(context);
        try {
            FirebaseApp.initializeApp(context);
        } catch (Throwable e) {
            sendExceptionReport(context, "j10001");
            Logger.kw("FCMPushHelper", "register error:" + e.getMessage());
        }
    }

    /**
     * Without an action nothing is sent. The bundle is always tagged with platform 8, the same id
     * getPlatformId returns.
     */
    public static void dispatchPushMessage(Context context, String fcmMessage, String msgId, int notiId, String action) {
        try {
            Logger.d("FCMPushHelper", "FCMPushMessage,content:" + fcmMessage +
                    ",msgid:" + msgId + ",notiId:" + notiId + ",ation:" + action);
            if (TextUtils.isEmpty(action)) {
                return;
            }
            Bundle bundle1 = new Bundle();
            bundle1.putString("data", fcmMessage);
            bundle1.putString("msg_id", msgId);
            bundle1.putInt("noti_id", notiId);
            bundle1.putByte("platform", (byte) 8);
            JThirdPlatFormInterface.doAction(context, action, bundle1);
        } catch (Throwable e) {
            Logger.w("FCMPushHelper", "doFCMPushMessage error:" + e.getMessage());
        }
    }

    /**
     * The intent action is the activity's canonical name prefixed with "fcm.". A null customButton
     * is logged, and the intent is still returned without the extra.
     */
    public static Intent buildLocalNotifyIntent(Context context, JSONObject customButton) {
        Intent intent = new Intent();
        intent.setAction("fcm." + JLocalNotifyActivity.class.getCanonicalName());
        intent.setClass(context, JLocalNotifyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        if (customButton != null) {
            intent.putExtra("jg_button",
                    customButton.toString());
        } else {
            Logger.ee("FCMPushHelper", "CustomButton parse failed, customButton is null");
        }
        return intent;
    }

    // "jg_c" carries a Base64 compressed payload; oversized input is dropped and the original string returned.
    public static String decompressPayload(String payload) {
        // The decoded input is limited to 65536 bytes and the output to 512 * 1024. Any JSON,
        // Base64 or decompression failure returns the input unchanged.
        if (!TextUtils.isEmpty(payload)) {
            try {
                JSONObject object = new JSONObject(payload);
                if (object.has("jg_c")) {
                    byte[] bytes = Base64.decode(object.optString("jg_c"), Base64.NO_WRAP);
                    if (bytes != null && bytes.length <= 65536) {
                        byte[] outBytes = CompressUtil.decompress(bytes, 512 * 1024);
                        payload = new String(outBytes);
                    } else {
                        Logger.w("FCMPushHelper", "jg_c too large, drop");
                    }
                }
            } catch (Throwable e) {
            }
        }
        return payload;
    }

    /**
     * Strips the leading slash only for these three prefixes. Example: "/res/drawable/a.png"
     * becomes "res/drawable/a.png", while "/other/x" is returned as is.
     */
    public static String normalizeResourcePath(String path) {
        if (path != null && !path.isEmpty() && path.charAt(0) == '/') {
            if (path.startsWith("/assets/") || path.startsWith("/res/") || path.startsWith("/raw/")) {

                return path.substring(1);
            }
        }
        return path;
    }

    /**
     * Example: "/res/drawable-hdpi/icon.png" normalizes to "res/drawable-hdpi/icon.png", then to
     * "drawable-hdpi/icon.png", giving prefix "drawable-hdpi" and name "icon" looked up as a
     * drawable. "icon.png" has no slash and is looked up as drawable "icon". Every failure returns
     * 0.
     */
    public static int getResourceId(Context context, String resourcePath) {
        if (context == null || resourcePath == null || resourcePath.isEmpty()) {
            Logger.w("FCMPushHelper", "getResIdFromResource: context or path is null or empty");
            return 0;
        }

        try {
            resourcePath = normalizeResourcePath(resourcePath);
            // "res/" is removed so that the next segment, such as "drawable" or "mipmap", becomes
            // the type prefix.
            if (resourcePath.startsWith("res/")) {
                resourcePath = resourcePath.substring(4);
            }

            // A bare name with no directory is treated as a drawable, with its extension dropped.
            if (!resourcePath.contains("/")) {
                String resourceName = resourcePath.contains(".") ?
                        resourcePath.substring(0, resourcePath.lastIndexOf(".")) : resourcePath;
                return getResourceIdByType(context, resourceName, "drawable");
            }

            // A limit of 2 keeps everything after the first slash in the name, so only the first
            // segment picks the type.
            String[] parts = resourcePath.split("/", 2);
            if (parts.length != 2) {
                Logger.w("FCMPushHelper", "getResIdFromResource: invalid path format: " + resourcePath);
                return 0;
            }

            // Matching is case-insensitive on the prefix, and startsWith accepts qualified folders
            // such as "mipmap-xxhdpi".
            String prefix = parts[0].toLowerCase();
            String resName = parts[1];

            if (resName.contains(".")) {
                resName = resName.substring(0, resName.lastIndexOf("."));
            }

            // Assets have no resource ids, so 0 is returned instead of performing a lookup.
            if ("assets".equals(prefix)) {
                Logger.w("FCMPushHelper", "getResIdFromResource: assets resource does not have resId: " + resourcePath);
                return 0;
            }

            if (prefix.startsWith("drawable")) {
                return getResourceIdByType(context, resName, "drawable");
            } else if (prefix.startsWith("mipmap")) {
                return getResourceIdByType(context, resName, "mipmap");
            } else if ("raw".equals(prefix)) {
                return getResourceIdByType(context, resName, "raw");
            } else {
                Logger.w("FCMPushHelper", "getResIdFromResource: unsupported prefix: " + prefix);
                return 0;
            }

        } catch (Throwable e) {
            Logger.ee("FCMPushHelper", "getResIdFromResource failed: " + resourcePath, e);
            return 0;
        }
    }

    public static int getResourceIdByType(Context context, String resName, String type) {
        try {
            // getIdentifier returns 0 when no resource of that name and type exists in the app
            // package.
            int resId = context.getResources().getIdentifier(resName, type, context.getPackageName());
            if (resId == 0) {
                Logger.w("FCMPushHelper", "getResIdFromResourceType: resource not found - " + type + "/" + resName);
            } else {
                Logger.d("FCMPushHelper", "getResIdFromResourceType success: " + type + "/" + resName + ", resId: " + resId);
            }
            return resId;
        } catch (Throwable e) {
            Logger.ee("FCMPushHelper", "getResIdFromResourceType failed: " + type + "/" + resName, e);
            return 0;
        }
    }

    /**
     * Blocks the calling thread for up to 2000 ms while the token is deleted. A timeout, execution
     * failure or interrupt returns false, and an interrupt also restores the thread's interrupt
     * flag. The method returns true only when the task finished successfully.
     */
    public static boolean deleteToken2(Context context) {
        initIfNeeded(context);
        Task<Void> task = FirebaseMessaging.getInstance().deleteToken();
        try {
            Tasks.await(task, 2000, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            Logger.kw("FCMPushHelper", "delete fcm token timeout 2000ms");
            return false;
        } catch (ExecutionException e) {
            Logger.kw("FCMPushHelper", "delete fcm token failed=" + e.getCause());
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        if (task.isSuccessful()) {
            Logger.ki("FCMPushHelper", "delete fcm token success");
            return true;
        } else {
            Logger.kw("FCMPushHelper", "delete fcm token failed=" + task.getException());
            return false;
        }
    }
}
