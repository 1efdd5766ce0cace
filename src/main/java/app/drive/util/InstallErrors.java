/*
 * Turns an install status string into a message for the user. getInstallErrorMessage maps the
 * fixed codes "1" to "7" and "-2" to string resources. Any other text goes to getVersionError,
 * which looks for the required and current API levels; if both are found and the required one is
 * higher, the message names both Android versions. Otherwise the generic failure text is returned
 * with the raw status appended. parseVersionNumber and matchFirstGroup pull the numbers out of the
 * text, and getAndroidVersionName turns them into display names.
 */
package app.drive.util;

import android.content.Context;
import android.text.TextUtils;

import com.ld.cloud.sdk.drive.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sdkcore.SdkContext;

/**
 * 安装错误码解析与友好提示。
 */
public class InstallErrors {

    /**
     * Joins the drive_android string, read through the app context, with a version number. Levels
     * 19 and 20 both give 4.4; any level outside 19 to 31, -1 included, gives null.
     */
    public static String getAndroidVersionName(int sdkInt) {
        switch (sdkInt) {
            case 19:
            case 20:
                return SdkContext.getAppContext().getString(R.string.drive_android) + "4.4";
            case 21:
                return SdkContext.getAppContext().getString(R.string.drive_android) + "5.0";
            case 22:
                return SdkContext.getAppContext().getString(R.string.drive_android) + "5.1";
            case 23:
                return SdkContext.getAppContext().getString(R.string.drive_android) + "6.0";
            case 24:
                return SdkContext.getAppContext().getString(R.string.drive_android) + "7.0";
            case 25:
                return SdkContext.getAppContext().getString(R.string.drive_android) + "7.1";
            case 26:
                return SdkContext.getAppContext().getString(R.string.drive_android) + "8.0";
            case 27:
                return SdkContext.getAppContext().getString(R.string.drive_android) + "8.1";
            case 28:
                return SdkContext.getAppContext().getString(R.string.drive_android) + "9";
            case 29:
                return SdkContext.getAppContext().getString(R.string.drive_android) + "10";
            case 30:
                return SdkContext.getAppContext().getString(R.string.drive_android) + "11";
            case 31:
                return SdkContext.getAppContext().getString(R.string.drive_android) + "12";
            default:
                return null;
        }
    }

    /**
     * 根据错误码返回友好提示。
     *
     * @param context       用于获取字符串资源
     * @param statusMessage 错误码或错误信息
     */
    public static String getInstallErrorMessage(Context context, String statusMessage) {
        // A null context yields an empty string, not any resource text.
        if (context == null) {
            return "";
        }
        // Null or empty status gives the plain failure text with nothing appended.
        if (TextUtils.isEmpty(statusMessage)) {
            return context.getString(R.string.drive_install_failed);
        }

        String errorMessage;
        switch (statusMessage) {
            case "1":
                errorMessage = context.getString(R.string.drive_app_install_failed);
                break;
            case "2":
                errorMessage = context.getString(R.string.drive_application_is_restricted);
                break;
            case "3":
                errorMessage = context.getString(R.string.drive_application_installation_abnormally);
                break;
            case "4":
                errorMessage = context.getString(R.string.drive_apk_file_exception);
                break;
            case "5":
                errorMessage = context.getString(R.string.drive_application_overlay_installation_failed);
                break;
            case "6":
                errorMessage = context.getString(R.string.drive_storage_space_is_insufficient);
                break;
            case "7":
                errorMessage = context.getString(R.string.drive_application_is_not_compatible_with_the_android_system);
                break;
            case "-2":
                errorMessage = context.getString(R.string.drive_install_time_out_back_cloud_phone);
                break;
            // Example: status "unknown" has no version numbers, so getVersionError returns null
            // and the result is the failure text followed by ":unknown".
            default:
                String tipsMessage = getVersionError(statusMessage);
                if (TextUtils.isEmpty(tipsMessage)) {
                    errorMessage = context.getString(R.string.drive_install_failed) + ":" + statusMessage;
                } else {
                    errorMessage = tipsMessage;
                }
                break;
        }
        return errorMessage;
    }

    /**
     * 返回安装失败时的系统版本提示，若无则返回 null。
     */
    public static String getVersionError(String failureContext) {
        // Both patterns search anywhere in the text and capture the digits after #. Example:
        // "Requires newer sdk version #30 (current version is #28)" gives requiredSdk 30 and
        // currentSdk 28, and the message is formatted with the name for 28 first and the name for
        // 30 second.
        String reqApi = "Requires newer sdk version #(\\d+)";
        int requiredSdk = parseVersionNumber(reqApi, failureContext);
        String curApi = "current version is #(\\d+)";

        int currentSdk = parseVersionNumber(curApi, failureContext);
        // currentSdk > 0 rules out a missing current level (-1), and a missing required level (-1)
        // cannot exceed a positive one. An equal or lower required level returns null.
        if (currentSdk > 0 && requiredSdk > currentSdk) {
            String requiredName = getAndroidVersionName(requiredSdk);
            String currentName = getAndroidVersionName(currentSdk);
            String failTip = SdkContext.getAppContext().getString(R.string.drive_install_version_error);
            return String.format(failTip, currentName, requiredName);
        }
        return null;
    }

    /**
     * Uses find, so the first match anywhere in text counts, not a whole-string match. regex needs
     * at least one capturing group, and text must be non-null.
     */
    public static String matchFirstGroup(String regex, String text) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Returns -1 for empty text or regex, for no match, or for a capture that
     * NumberUtils.isNumeric rejects; getVersionError relies on -1 failing its comparisons.
     */
    public static int parseVersionNumber(String regex, String text) {
        if (TextUtils.isEmpty(text)) return -1;
        if (TextUtils.isEmpty(regex)) return -1;

        String value = matchFirstGroup(regex, text);
        if (value == null || TextUtils.isEmpty(value)) return -1;
        if (!NumberUtils.isNumeric(value)) return -1;

        return Integer.parseInt(value);
    }
}
