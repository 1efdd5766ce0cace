/*
 * Static helpers for unit conversion, layout measurement, status bar height, and small formatting
 * tasks. Metrics and resources come from the application instance, not from a passed Activity, so
 * results follow the app-wide configuration.
 */
package app.device.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.ld.lib_base.application.BaseApplication;

/**
 * Description : 屏幕相关工具类
 */
public class ScreenUtils {

    /**
     * dpIp转像素px
     *
     * @param dip dp数值
     * @return 像素
     */
    public static float dipToPx(float dip) {
        // Scales by the application display density; for example, 10 dip at density 3.0 gives 30
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getDisplayMetrics());
    }

    public static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics());
    }

    public static String formatNumber(int number) {
        // Values above 99 lose their last digit, values up to 9 get a leading zero, and the rest
        // pass through. For example, 123 gives "12", 5 gives "05", and 42 gives "42".
        return number > 99 ? String.valueOf(number / 10) : number <= 9 ? "0" + number : String.valueOf(number);
    }

    public static String padTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return BaseApplication.Companion.getInstance().getResources().getDisplayMetrics();
    }

    public static String floatFormatPattern(int decimalCount) {
        // For example, 2 gives "%.2f" for use with `String.format`.
        return "%." + decimalCount  + "f";
    }

    /**
     * 获得屏幕宽度
     *
     * @param context 上下文
     * @return 屏幕宽度（px）
     */
    static public int getScreenWidth(Context context) {
        // The context argument is ignored; the width comes from the application display metrics.
        return getDisplayMetrics().widthPixels;
    }


    public static int getStatusBarHeight() {
        //获取status_bar_height资源的ID
        int resourceId = BaseApplication.Companion.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // `getIdentifier` returns 0 when the resource is missing, and then 20 px is used as a
        // fallback.
        return resourceId > 0 ? BaseApplication.Companion.getInstance().getResources().getDimensionPixelSize(resourceId) : 20;
    }

    public static int getStatusBarHeightRes() {
        Resources resources = BaseApplication.Companion.getInstance().getResources();
        // Has no fallback: if the identifier is 0, `getDimensionPixelSize` throws
        // `Resources.NotFoundException`.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }


    /**
     * The first argument is a full `MeasureSpec`, not just a mode. For example, AT_MOST 300 with a
     * desired size of 500 gives 300. UNSPECIFIED returns the desired size unchanged.
     */
    public static int resolveSize(int specMode, int size) {
        int mode = View.MeasureSpec.getMode(specMode);
        int specSize = View.MeasureSpec.getSize(specMode);
        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                return specSize;
            case View.MeasureSpec.AT_MOST:
                return Math.min(size, specSize);
            default:
                return size;
        }
    }

    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so this computes ascent magnitude minus descent; for example, ascent
        // -40 and descent 10 give 30.
        return Math.abs(fm.ascent) - fm.descent;
    }

    public static <T> T[] reverseArray(T[] array) {
        if (array == null) {
            return null;
        }

        int i = 0;
        int j = array.length - 1;
        T tmp;

        // Swaps in place from both ends and returns the same array. Length 0 or 1 is left
        // unchanged, and the middle element of an odd-length array stays put.
        while (j > i) {
            tmp = array[j];
            array[j] = array[i];
            array[i] = tmp;
            j--;
            i++;
        }

        return array;
    }

    public static void setContentFitsSystemWindows(Activity activity, boolean isFits) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup viewGroup = activity.findViewById(android.R.id.content);
            if (viewGroup.getChildCount() > 0) {
                // The cast assumes the content root's first child is a `ViewGroup`; any other view
                // type throws `ClassCastException`.
                ViewGroup viewGroupChild = (ViewGroup) viewGroup.getChildAt(0);
                if (viewGroupChild != null) {
                    viewGroupChild.setFitsSystemWindows(isFits);
                }
            }
        }
    }
}
