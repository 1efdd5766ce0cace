/*
 * Stops repeated taps by disabling a view and posting a task to the view's own queue that enables
 * it again after a delay, 800 ms by default. The task enables the view whatever happened in
 * between, so a disable made elsewhere during the delay is undone.
 */
package app.drive.util;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 临时禁用控件，延时后重新启用。
 */
public final class ViewDebounce {

    public static final void disableTemporarily(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        disableForDelay(view, 800L);
    }

    /** 自定义禁用时长（ms） */
    public static final void disableForDelay(@NotNull View view, long delayMs) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setEnabled(false);
        view.postDelayed(() -> enableView(view), delayMs);
    }

    public static final void enableView(View view) {
        Intrinsics.checkNotNullParameter(view, "$view");
        view.setEnabled(true);
    }
}
