/*
 * Reports app usage to the Baidu Mobile Stat SDK with a consent gate. `init` registers the SDK
 * with the app's channel and leaves reporting unauthorized. Nothing is authorized until
 * `enableTracking` runs, so `init` must come first and consent is granted by the second call.
 */
package app.device.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

import com.ld.sdk.account.utils.ChannelUtil;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * 百度统计助手类
 */
public final class AnalyticsHelper {

    @NotNull
    public static final AnalyticsHelper INSTANCE = new AnalyticsHelper();

    @JvmStatic
    public static final void init(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // 百度统计初始化
        StatService.init(context, "YOUR_BAIDU_STAT_APP_KEY", ChannelUtil.getChannel(context));
        // Debug logging from the SDK stays off at startup.
        StatService.setDebugOn(false);

        // 初始化时设置为不授权状态
        StatService.setAuthorizedState(context, false);
    }

    /**
     * 开启统计授权及Activity自动追踪
     */
    @JvmStatic
    public static final void enableTracking(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // 授权并启用Activity自动追踪
        StatService.setAuthorizedState(context, true);
        // Runs only after authorization has been switched on just above.
        StatService.autoTrace(context, true, false);
    }

}
