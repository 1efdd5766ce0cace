/*
 * Starts an automatic refresh on a SmartRefreshLayout and tells a RefreshDefalutHeader that the
 * refresh is automatic rather than pulled by hand. Both helpers raise the header flag before
 * starting, so the header already sees it when the refresh begins. They lower it again only when
 * starting reports false, and other header types are left alone.
 */
package app.refresh;

import com.ld.lib_common.ui.refresh.RefreshDefalutHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * RefreshLayout扩展方法
 */
public final class RefreshLayoutKt {
    public static final boolean autoRefreshSafely(@NotNull SmartRefreshLayout refresh) {
    Intrinsics.checkNotNullParameter(refresh, "<this>");
    //兼容 header 布局
    RefreshHeader refre = refresh.getRefreshHeader();
    RefreshDefalutHeader header = (refre instanceof RefreshDefalutHeader) ? (RefreshDefalutHeader) refre : null;
    if (header != null) {
        header.setAutoRefreshing(true);
    }

    boolean result = refresh.autoRefresh();
    // 只有提交自动刷新失败才需要复原初始状态
    if (!result && header != null) {
        header.setAutoRefreshing(false);
    }
    return result;
}



    public static final boolean autoRefreshIf(SmartRefreshLayout refresh, Function0<Boolean> block) {
        //兼容 header 布局
        RefreshHeader refre = refresh.getRefreshHeader();
        RefreshDefalutHeader header = (refre instanceof RefreshDefalutHeader) ? (RefreshDefalutHeader) refre : null;
        if (header != null) {
            header.setAutoRefreshing(true);
        }

        // The block takes the place of refresh.autoRefresh(), and its boolean decides whether the
        // flag is rolled back; refresh itself is not null-checked here.
        boolean result = block.invoke();
        // 只有提交自动刷新失败才需要复原初始状态
        if (!result && header != null) {
            header.setAutoRefreshing(false);
        }
        return result;
    }

}
