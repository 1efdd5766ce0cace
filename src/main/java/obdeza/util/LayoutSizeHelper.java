/*
 * Computes pixel sizes for the page from the screen size, the system bar heights and a fixed dp
 * offset.
 */
package obdeza.util;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.BarUtils;

import com.ld.lib_base.application.BaseApplication;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 云机页面的布局尺寸计算工具。
 */
public class LayoutSizeHelper {

    /**
     * 计算预览宽度（px）。
     * <ul>
     *   <li>宽高比 ≤ 0.45：取屏幕宽度的 0.744</li>
     *   <li>宽高比 &gt; 0.45：比例按 (ratio - 0.45) 递减，结果不为正时仍用 0.744</li>
     * </ul>
     */
    public static int computePreviewWidth() {
        float ratio = (float) ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight();
        float previewRatio = 0.744f;
        if (ratio > 0.45) {
            // Wider screens shrink the fraction by the amount the ratio exceeds 0.45; for example,
            // 1080x1920 gives 0.5625, so 0.744 - 0.1125 = 0.6315 and a width of about 682 px.
            float temp = previewRatio - (ratio - 0.45f);
            // If the shrink would reach zero or below (ratio of 1.194 or more), the fraction stays
            // at 0.744.
            if (temp > 0) previewRatio = temp;
        }
        return (int) (ScreenUtils.getScreenWidth() * previewRatio);
    }

    /**
     * 屏幕高度减去两个系统栏高度和 109dp 后的可用高度（px）。
     */
    public static int computeAvailableHeight() {
        return ScreenUtils.getScreenHeight()
                - BarUtils.getStatusBarHeight()
                - BarUtils.getNavBarHeight()
                - AutoSizeUtils.dp2px(BaseApplication.getInstance().getApplication(), 109f);
    }
}
