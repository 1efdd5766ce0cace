/*
 * Connects the app to the Unicorn customer-service SDK. configure hands the SDK an app key, the
 * options from buildOptions and a ChatImageLoader; init starts the SDK; logout ends its session.
 * openService needs a current account session, uploads a JSON profile of account and device fields
 * from buildUserInfo, and opens the service screen only after the SDK accepts that profile,
 * turning failure codes into toasts. buildOptions also installs an event factory whose
 * PermissionEventProcessor answers the SDK's permission requests with a confirmation dialog and,
 * on denial, offers a dialog leading to the app's system settings page.
 */
package app.chat;

import account.UserManager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import util.JsonUtils;

import com.ld.lib_base.application.BaseApplication;
import com.ld.lib_base.bean.QyBean;
import com.ld.lib_common.R;
import com.ld.lib_common.qiyu.dialog.PermissionDialog;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.Session;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.ui3.ChannelUtils;
import logging.Logger2;
import util.ToastUtil;

import app.device.util.DeviceInfo2;

import app.navigation.ActivityRouter;

public class UnicornUtil {
    public static final String TAG = "UnicornUtil";

    /**
     * The options are built here with this context, so the permission event factory captures it
     * and passes it to every PermissionEventProcessor the SDK later asks for.
     */
    public static void configure(Context context) {
        Logger2.i(TAG, "config");
        Unicorn.config(context, "YOUR_QIYU_APP_KEY",
                buildOptions(context),
                new ChatImageLoader(context));
    }

    /**
     * Only wraps Unicorn.initSdk; nothing here checks that configure ran first.
     */
    public static void init() {
        Logger2.i(TAG, "init");
        Unicorn.initSdk();
    }

    public static void logout() {
        Unicorn.logout();
    }

    /**
     * The session is checked first so that a missing login ends with a toast instead of reaching
     * buildUserInfo, which reads the session's fields directly.
     */
    public static void openService(Context context, String title) {
        Logger2.i(TAG, "openService");
        Session session = AccountApiImpl.getInstance().getCurSession();
        if (session == null) {
            ToastUtil.show("登录信息已失效， 请重新登录");
            return;
        }
        YSFUserInfo userInfo = new YSFUserInfo();
        // The user id comes from UserManager, while the profile data comes from the AccountApiImpl
        // session, so the two come from separate sources.
        userInfo.userId = UserManager.getInstance().getUserId();
        userInfo.data = buildUserInfo();
        // The service screen opens only in onSuccess, so the SDK must accept the user info first;
        // the callback can run after openService has returned, which is why context and title are
        // captured here.
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The same title labels both the consult source and the opened activity.
                ConsultSource source = new ConsultSource("https://8.163.com/", title, null);
                Unicorn.openServiceActivity(context, title, source);
                Logger2.i(TAG, "RequestCallback onSuccess 拉起客服界面");
            }

            @Override
            public void onFailed(int code) {
                // Each listed code selects its own toast. Any other code, for example 500, falls
                // through to the last branch, which asks the user to check the network. Code 701
                // shows the same text as the null-session case above.
                Logger2.warn(TAG, "RequestCallback onFailed code=" + code);
                if (code == 310) {
                    ToastUtil.show("登录IP或MAC被禁，稍后重试");
                } else if (code == 315) { // 不允许在该地址登陆，请稍后重试
                    ToastUtil.show("不允许在该地址登陆，稍后重试");
                } else if (code == 403) { // 被封禁
                    ToastUtil.show("您被封禁，稍后重试");
                } else if (code == 408) { // 请求超时
                    ToastUtil.show("操作超时，稍后重试");
                } else if (code == 414) { // 参数错误
                    ToastUtil.show("参数错误，稍后重试");
                } else if (code == 415) { // 网络连接出现问题，请重试
                    ToastUtil.show("网络连接出现问题，稍后重试");
                } else if (code == 701) { // 登录信息失效，请重新登录
                    ToastUtil.show("登录信息已失效， 请重新登录");
                } else if (code == 702) {
                    ToastUtil.show("请退出客服界面，稍后重试");
                } else if (code == 1001) { // appkey不存在
                    ToastUtil.show("appkey不存在");
                } else if (code == 1002) { // deviceId错误
                    ToastUtil.show("deviceId错误");
                } else if (code == 1004) { // authToken校验错误
                    ToastUtil.show("authToken校验错误");
                } else if (code == 1003) { // 其他错误
                    ToastUtil.show("发生错误，请稍后重试");
                } else {
                    ToastUtil.show("请检查网络环境，请稍后重试");
                }
            }

            @Override
            public void onException(Throwable throwable) {
                // Both lines concatenate the message, so a throwable without a message logs and
                // shows the text null.
                Logger2.warn(TAG, "" + throwable.getMessage());
                ToastUtil.show(throwable.getMessage() + "，稍后重试");
            }
        });
    }

    /**
     * Builds the profile sent as YSFUserInfo.data. Each QyBean is one row with a key, a value and
     * a label. The first two rows pass a null index, and the rest are numbered 0 through 8 in
     * insertion order. The list is serialised with JsonUtils.toJson. The current session must be
     * non-null: openService checks this before calling, and any other caller has to do the same.
     */
    public static String buildUserInfo() {
        Session session = AccountApiImpl.getInstance().getCurSession();
        //自定义用户信息
        List<QyBean> items = new ArrayList<>();
        items.add(new QyBean("real_name", session.userName, false, null, "用户账号", null));
        items.add(new QyBean("mobile_phone", session.mobile, false, null, "手机号", null));
        items.add(new QyBean("uid", session.sessionId, false, 0, "用户uid", null));
        items.add(new QyBean("nickname", session.nickName, false, 1, "用户昵称", null));
        // A negative count is clamped to zero, so -1 becomes 0 while 3 stays 3.
        int deviceCount = Math.max(BaseApplication.totalPhoneNumber, 0);
        items.add(new QyBean("device_number", String.valueOf(deviceCount), false, 2, "设备数量", null));
        items.add(new QyBean("createTime", session.createTime, false, 3, "注册日期", null));
        items.add(new QyBean("origin", "Android", false, 4, "客户端类型", null));
        items.add(new QyBean("version", "2.4.0", false, 5, "客户端版本号", null));
        // Joins manufacturer and model with an underscore, so manufacturer X with model Y is sent
        // as X_Y.
        items.add(new QyBean("client", DeviceInfo2.getManufacturer() + "_" + DeviceInfo2.getModel(), false, 6, "设备型号", null));
        // Both channel ids go through String.valueOf, so whatever type ChannelUtils returns is
        // sent as text.
        items.add(new QyBean("channelid", String.valueOf(ChannelUtils.getChannelId()), false, 7, "主渠道号", null));
        items.add(new QyBean("pchannelid", String.valueOf(ChannelUtils.getSunChannelId()), false, 8, "子渠道号", null));
        return JsonUtils.toJson(items);
    }

    /**
     * Builds one key/value row as a JSONObject and adds the optional fields only when they carry
     * something. hidden is added only when true, index only when zero or more, and label and href
     * only when non-empty. For example, buildItem("uid", "42", false, -1, "", null) yields an
     * object with only key and value. A failure in put is logged, and the partly filled object is
     * still returned.
     */
    public static JSONObject buildItem(String key, Object value, boolean hidden, int index, String label, String href) {
        JSONObject item = new JSONObject();
        try {
            item.put("key", key);
            item.put("value", value);
            if (hidden) {
                item.put("hidden", true);
            }
            if (index >= 0) {
                item.put("index", index);
            }
            if (!TextUtils.isEmpty(label)) {
                item.put("label", label);
            }
            if (!TextUtils.isEmpty(href)) {
                item.put("href", href);
            }
        } catch (Exception exception) {
            Logger2.error(TAG, exception.getMessage());
        }
        return item;
    }

    public static YSFOptions buildOptions(Context context) {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.onMessageItemClickListener = new OnMessageItemClickListener() {

            @Override
            public void onURLClicked(Context context, String url) {
                ActivityRouter.openReviewFiltered(url, "详情", false);
            }
        };

        // customization is attached to options before its field is set. Because options holds a
        // reference to the same object, setting isRobotMessageFold afterwards still takes effect.
        UICustomization customization = new UICustomization();
        options.uiCustomization = customization;
        options.templateId = 8131066L;
        customization.isRobotMessageFold = true;
        //自定义事件
        options.sdkEvents = new SDKEvents();
        // A fresh PermissionEventProcessor is returned for event type 5 only, and null for every
        // other type.
        options.sdkEvents.eventProcessFactory = new EventProcessFactory() {

            @Override
            public UnicornEventBase eventOf(int eventType) {
                // 请求权限事件
                if (eventType == 5) {
                    return new PermissionEventProcessor(context);
                }
                return null;
            }
        };
        return options;
    }

    /**
     * permissionLabels maps permission strings to the display names used by describePermissions.
     * Several permissions share one label, such as the two storage permissions or the three media
     * ones, so they merge into one name when a request lists them together.
     */
    public static class PermissionEventProcessor implements UnicornEventBase<RequestPermissionEventEntry> {
        public Map<String, String> permissionLabels = new HashMap<>();
        public Context context;

        public PermissionEventProcessor(Context context) {
            this.context = context;
            permissionLabels.put(Manifest.permission.RECORD_AUDIO, "麦克风");
            permissionLabels.put(Manifest.permission.CAMERA, "相机");
            permissionLabels.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储");
            permissionLabels.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            permissionLabels.put("android.permission.READ_MEDIA_AUDIO", "多媒体文件");
            permissionLabels.put("android.permission.READ_MEDIA_IMAGES", "多媒体文件");
            permissionLabels.put("android.permission.READ_MEDIA_VIDEO", "多媒体文件");
            permissionLabels.put("android.permission.POST_NOTIFICATIONS", "通知栏权限");
        }

        /**
         * Turns requested permissions into the distinct labels joined by the enumeration comma and
         * skips permissions with no label. Null, empty or all-unknown input gives an empty string.
         * For example, CAMERA, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE give two labels,
         * camera and storage, in HashSet iteration order, which is not fixed.
         */
        private String describePermissions(List<String> permissionList) {
            if (permissionList == null || permissionList.size() == 0) {
                return "";
            }
            HashSet<String> name = new HashSet<>();
            for (int i = 0; i < permissionList.size(); i++) {
                if (!TextUtils.isEmpty(permissionLabels.get(permissionList.get(i)))) {
                    name.add(permissionLabels.get(permissionList.get(i)));
                }
            }
            if (name.isEmpty()) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (String n : name) {
                builder.append(n);
                builder.append("、");
            }
            // Drops the separator appended after the last label; the separator is a single char,
            // so one deleteCharAt removes it.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        }

        @Override
        public void onEvent(RequestPermissionEventEntry eventEntry, Context context, EventCallback<RequestPermissionEventEntry> eventCallback) {
            PermissionDialog.Builder builder = null;
            int scenesType = eventEntry.getScenesType();
            if (scenesType == 7) {
                // 需要相机权限
                builder = new PermissionDialog.Builder();
                builder.setTitle("需要开启以下权限")
                        .setPermissionFlags(4)
                        .putDescription(4, BaseApplication.Companion.getContext().getString(R.string.permission_title_open_camera))
                        .setNegativeText("取消")
                        .setPositiveText("去授权")
                        .setCallback(new PermissionDialog.PermissionCallback() {
                            @Override
                            public void onConfirm() {
                                eventCallback.onProcessEventSuccess(eventEntry);
                            }

                            @Override
                            public void onCancel() {
                                eventCallback.onInterceptEvent();
                            }
                        });
            } else if (scenesType == 6
                    || scenesType == 5
                    || scenesType == 4) {
                // 需要访问本地文件
                builder = new PermissionDialog.Builder();
                builder.setTitle("需要开启以下权限")
                        .setPermissionFlags(2)
                        .putDescription(2, BaseApplication.Companion.getContext().getString(R.string.permission_title_access_local_files))
                        .setNegativeText("取消")
                        .setPositiveText("去授权")
                        .setCallback(new PermissionDialog.PermissionCallback() {
                            @Override
                            public void onConfirm() {
                                eventCallback.onProcessEventSuccess(eventEntry);
                            }

                            @Override
                            public void onCancel() {
                                eventCallback.onInterceptEvent();
                            }
                        });
            } else if (scenesType == 8) {
                // 需要录音权限
                builder = new PermissionDialog.Builder();
                builder.setTitle("需要开启以下权限")
                        .setPermissionFlags(8)
                        .putDescription(8, BaseApplication.Companion.getContext().getString(R.string.permission_title_record_audio))
                        .setNegativeText("取消")
                        .setPositiveText("去授权")
                        .setCallback(new PermissionDialog.PermissionCallback() {
                            @Override
                            public void onConfirm() {
                                eventCallback.onProcessEventSuccess(eventEntry);
                            }

                            @Override
                            public void onCancel() {
                                eventCallback.onInterceptEvent();
                            }
                        });
            } else {
                // When no listed permission is requested, describePermissions returns an empty
                // string, and the title becomes just the prefix and suffix with nothing between
                // them.
                builder = new PermissionDialog.Builder();
                builder.setTitle("需要开启" + describePermissions(eventEntry.getPermissionList()) + "权限")
                        .setNegativeText("取消")
                        .setPositiveText("去授权")
                        .setCallback(new PermissionDialog.PermissionCallback() {
                            @Override
                            public void onConfirm() {
                                eventCallback.onProcessEventSuccess(eventEntry);
                            }

                            @Override
                            public void onCancel() {
                                eventCallback.onInterceptEvent();
                            }
                        });
            }
            // 在主线程中显示对话框
            PermissionDialog.Builder finalBuilder = builder;
            // Posting to the main looper lets onEvent run on any thread. The dialog is shown only
            // when the context is an Activity that is neither finishing nor destroyed; otherwise
            // nothing is shown and eventCallback is not called.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        finalBuilder.show(context);
                    }
                }
            });
        }

        @Override
        public boolean onDenyEvent(Context context, RequestPermissionEventEntry requestPermissionEventEntry) {
            new PermissionDialog.Builder()
                    .setTitle("开启权限失败")
                    .setMessage("你未开启权限，请前往设置界面进行设置")
                    .setNegativeText("取消")
                    .setPositiveText("去设置")
                    .setCallback(new PermissionDialog.PermissionCallback() {
                        @Override
                        public void onConfirm() {
                            Intent mIntent = new Intent();
                            // NEW_TASK is needed because context may not be an Activity, and
                            // Android requires this flag to start an activity from a non-Activity
                            // context.
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI uses this app's package name, so the
                            // details-settings action opens this app's own page.
                            Uri mUri = Uri.fromParts("package", context.getPackageName(), null);
                            mIntent.setData(mUri);
                            context.startActivity(mIntent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(context);
            return true;
        }
    }
}
