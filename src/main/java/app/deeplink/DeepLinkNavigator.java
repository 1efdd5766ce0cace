/*
 * Turns a Destination into an ARouter navigation. The router path becomes the postcard target,
 * fixed launch flags are set, and every param is copied over as a String extra before the route is
 * opened through the shared INSTANCE.
 */
package app.deeplink;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import app.navigation.Destination;

public final class DeepLinkNavigator {
    /**
     * 外部传入 Destination，内部解析成 ARouter.build(...) 再 navigation。
     */
    public final void navigate(@NotNull Destination destination) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        Logger2.info(TAG, "navigate routerPath=" + destination.getRouterPath() + " params=" + destination.getParams());

        Postcard postcard = ARouter.getInstance().build(destination.getRouterPath());

        // The combined flags clear the activities above an existing instance of the target and
        // hand that instance the new intent, instead of stacking a new copy.
        postcard.withFlags(/* Intent.FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP */ 0x24000000);

        // 透传参数：全部按 String 传递。
        for (Map.Entry<String, String> entry : destination.getParams().entrySet()) {
            postcard.withString(entry.getKey(), entry.getValue());
        }
        // Nothing opens until this call, so the flags and extras have to be put on the postcard
        // before it.
        postcard.navigation();
    }

    @NotNull
    public static final DeepLinkNavigator INSTANCE = new DeepLinkNavigator();

    @NotNull
    public static final String TAG = "DeepLinkNavigator";
}
