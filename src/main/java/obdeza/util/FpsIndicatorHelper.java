package obdeza.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ld.obdeza.R;
import com.ld.obdeza.view.DragFloatActionButton;

/**
 * 拖拽按钮 FPS 指示色工具。
 * <p>
 * 阈值与颜色映射：
 * <ul>
 *   <li>{@code fps ≤ 100} → 绿色 {@code R.drawable.ic_fps_green}</li>
 *   <li>{@code fps ≥ 400} → 红色 {@code R.drawable.ic_fps_red}</li>
 *   <li>其余 → 黄色 {@code R.drawable.ic_fps_yellow}</li>
 * </ul>
 * 两个入口：
 * <ul>
 *   <li>{@link #fpsDrawable(Context, int)} —— 按 FPS 取对应图标</li>
 *   <li>{@link #updateFpsIcons(Context, DragFloatActionButton, DragFloatActionButton, int)} ——
 *       同步给两个 FAB 切换 FPS 图标，两者使用同一个 Drawable。</li>
 * </ul>
 */
public class FpsIndicatorHelper {

    /**
     * Bounds are inclusive: 100 maps to green, 400 to red, 101 through 399 to yellow. Keep them in
     * step with fpsColorName.
     */
    public static Drawable fpsDrawable(Context context, int fps) {
        if (fps <= 100) return ContextCompat.getDrawable(context, R.drawable.ic_fps_green);
        else if (fps >= 400) return ContextCompat.getDrawable(context, R.drawable.ic_fps_red);
        else return ContextCompat.getDrawable(context, R.drawable.ic_fps_yellow);
    }

    /**
     * 同时设置两个 FAB 的 FPS 图标。任一个为空时直接 return（避免 NPE）。
     */
    public static void updateFpsIcons(Context context, DragFloatActionButton scrollFab,
                                      DragFloatActionButton floatingFab, int fps) {
        // Both buttons are checked before the drawable is loaded, so one missing button leaves
        // both icons unchanged.
        if (scrollFab == null || floatingFab == null) return;
        Drawable drawable = fpsDrawable(context, fps);
        scrollFab.setImageDrawable(drawable);
        floatingFab.setImageDrawable(drawable);
    }

    /**
     * 按 FPS 返回对应的颜色名，阈值与 {@link #fpsDrawable(Context, int)} 相同。
     */
    @NonNull
    public static String fpsColorName(int fps) {
        // Returns a name, not a resource id; zero and negative fps count as green.
        if (fps <= 100) return "drag_fps_green";
        else if (fps >= 400) return "drag_fps_red";
        else return "drag_fps_yellow";
    }
}
