/*
 * Resolves theme colors from two palettes chosen by the drive type that LDApi reports: one for
 * LD_XD_CLOUD and one for every other type. Each method picks a color resource and converts it
 * with ContextCompat.getColor against the app context from SdkContext, which returns a packed ARGB
 * int. The drive type is read again on every call, so a change of type shows up on the next call.
 */
package app.drive.util;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.ld.cloud.sdk.base.base.LDDriveType;
import com.ld.cloud.sdk.base.net.LDApi;
import com.ld.cloud.sdk.drive.R;

import org.jetbrains.annotations.NotNull;

import sdkcore.SdkContext;

/**
 * 按云盘类型读取主题色。
 */
public final class ThemeColors {

    @NotNull
    public static final ThemeColors INSTANCE = new ThemeColors();

    /** 主色 */
    @ColorInt
    public final int getPrimaryColor() {
        int colorRes = LDApi.Companion.getInstance().getLdDriveType() == LDDriveType.LD_XD_CLOUD
                ? R.color.drive_46CDFE
                : R.color.drive_FFCC00;
        return ContextCompat.getColor(SdkContext.getAppContext(), colorRes);
    }

    /** templateType 为 2、3、5 时与其他值取不同色值 */
    @ColorInt
    public final int getTintColor(int templateType) {
        // For templateType 2, 3 or 5, LD_XD_CLOUD uses drive_3346CDFE instead of drive_46CDFE,
        // while other drive types get drive_FFCC00 in both branches. Example: templateType 3 on
        // LD_XD_CLOUD gives drive_3346CDFE, and templateType 1 gives drive_46CDFE.
        if (templateType == 2 || templateType == 3 || templateType == 5) {
            int colorRes = LDApi.Companion.getInstance().getLdDriveType() == LDDriveType.LD_XD_CLOUD
                    ? R.color.drive_3346CDFE
                    : R.color.drive_FFCC00;
            return ContextCompat.getColor(SdkContext.getAppContext(), colorRes);
        }
        int colorRes = LDApi.Companion.getInstance().getLdDriveType() == LDDriveType.LD_XD_CLOUD
                ? R.color.drive_46CDFE
                : R.color.drive_FFCC00;
        return ContextCompat.getColor(SdkContext.getAppContext(), colorRes);
    }

    /** templateType 为 2、3、5 时与其他值取不同色值 */
    @ColorInt
    public final int getTextColor(int templateType) {
        // Only LD_XD_CLOUD depends on templateType here: 2, 3 or 5 give drive_46CDFE and other
        // values give drive_white, while other drive types get drive_000000 in every case.
        if (templateType == 2 || templateType == 3 || templateType == 5) {
            int colorRes = LDApi.Companion.getInstance().getLdDriveType() == LDDriveType.LD_XD_CLOUD
                    ? R.color.drive_46CDFE
                    : R.color.drive_000000;
            return ContextCompat.getColor(SdkContext.getAppContext(), colorRes);
        }
        int colorRes = LDApi.Companion.getInstance().getLdDriveType() == LDDriveType.LD_XD_CLOUD
                ? R.color.drive_white
                : R.color.drive_000000;
        return ContextCompat.getColor(SdkContext.getAppContext(), colorRes);

    }

    /** 强调色 */
    @ColorInt
    public final int getAccentColor() {
        int colorRes = LDApi.Companion.getInstance().getLdDriveType() == LDDriveType.LD_XD_CLOUD
                ? R.color.drive_46CDFE
                : R.color.drive_FFCC00;
        return ContextCompat.getColor(SdkContext.getAppContext(), colorRes);
    }
}
