/*
 * Decides whether the UI should use landscape layout from the device type and the current screen
 * size. `isLandscape` combines the `DeviceTypeUtils` checks with a width-versus-height comparison
 * from `isLandscapeByDisplay`.
 */
package app.device.util;

import device.DeviceTypeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;

/**
 * 屏幕朝向工具类
 */
public final class OrientationUtils {

    @NotNull
    public static final OrientationUtils INSTANCE = new OrientationUtils();

    /**
     * 判断是否按横屏处理：仅平板时直接为true，涉及折叠屏时按显示尺寸判断
     */
    @JvmStatic
    public static final boolean isLandscape() {
        boolean isPad = DeviceTypeUtils.isPad();
        boolean isFoldable = DeviceTypeUtils.isFoldable();

        // A device that is both tablet and foldable goes only by screen size. A tablet alone is
        // always landscape. A foldable alone goes by screen size. Anything else is false. For
        // example, a foldable at 1080×2400 gives false.
        if (isPad && isFoldable) {
            return INSTANCE.isLandscapeByDisplay();
        }
        return isPad || (isFoldable && INSTANCE.isLandscapeByDisplay());
    }

    /**
     * 通过显示尺寸判断是否为横屏
     */
    public final boolean isLandscapeByDisplay() {
        // 直接比较屏幕宽高
        return ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight();
    }
}
