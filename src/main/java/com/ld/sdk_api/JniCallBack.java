/*
 * Static callbacks that native code invokes for screen size, decode timing, clipboard text and
 * video decoder choice. Screen and timing queries forward to the LdCloudSdkApi singleton. The
 * decoder lookup first checks the disable flags set from Java, then scans the platform codec list
 * and test-creates a decoder before returning a name; an empty string means no hardware decoder.
 * Clipboard text goes to the last registered ClipCallback. All of this state lives in static
 * fields shared by every caller.
 */
package com.ld.sdk_api;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.ld.sdk_api.utils.CalledByNative;
import com.ld.sdk_api.utils.Logging;

public class JniCallBack {
    public static final String TAG = "sdk-JniCallBack";
    /**
     * Replaced on each setClipCallback and may be null, in which case clipboard text is dropped.
     */
    public static ClipCallback mClipCB;
    /**
     * Read only at the start of jniCallGetHardwareDecoderName; when true, an avc query returns ""
     * before any codec scan.
     */
    public static boolean mDisableAVC;
    public static boolean mDisableHEVC;

    public interface ClipCallback {
        void clipData(String text);
    }

    public static void setClipCallback(ClipCallback clipCB) {
        mClipCB = clipCB;
    }

    public static void setDisableAVC(boolean disable) {
        mDisableAVC = disable;
    }

    public static void setDisableHEVC(boolean disable) {
        mDisableHEVC = disable;
    }

    /**
     * @description 获取驱动view窗口的 屏幕宽度
     * @return int
     */
    @CalledByNative
    public static int jniCallGetScreenWidth() {
        return LdCloudSdkApi.instance().getScreenWidth();
    }

    /**
     * @description 获取驱动view窗口的 屏幕高度
     * @return int
     */
    @CalledByNative
    public static int jniCallGetScreenHeight() {
        return LdCloudSdkApi.instance().getScreenHeight();
    }

    /**
     * @description 获取视频平均解码耗时
     * @return int
     */
    @CalledByNative
    public static int jniCallGetVideoDecodedTime() {
        return LdCloudSdkApi.instance().getVideoAvgCostTime();
    }

    /**
     * @param mimeType
     * @return String
     * @description 获取硬件解码方式
     */
    @CalledByNative
    public static String jniCallGetHardwareDecoderName(String mimeType) {
        Logging.i(TAG, "mimeType: " + mimeType + ", disableAVC: " + mDisableAVC + ", disableHEVC: " + mDisableHEVC);
        // The flags are compared with equals, so they match only these exact strings, while the
        // scan below ignores case.
        if (mimeType.equals("video/avc") && mDisableAVC) {
            Logging.w(TAG, "disable avc: " + mimeType);
            return "";
        }
        if (mimeType.equals("video/hevc") && mDisableHEVC) {
            Logging.w(TAG, "disable hevc: " + mimeType);
            return "";
        }
        MediaCodecInfo[] codecInfos = (new MediaCodecList(MediaCodecList.REGULAR_CODECS)).getCodecInfos();
        for (MediaCodecInfo info : codecInfos) {
            if (info.isEncoder())
                continue;
            String[] supportedTypes = info.getSupportedTypes();
            for (String type : supportedTypes) {
                if (type.equalsIgnoreCase(mimeType)) {
                    // Below Android 10 the hardware check goes by name prefix. "OMX.google." and
                    // "c2.android." count as software, and other "OMX." or "c2." names count as
                    // hardware, so "OMX.abc.avc" counts as hardware.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        String codecName = info.getName();
                        // 2. 判断是不是硬解码
                        boolean isHardwareDecoder = false;
                        if (codecName.startsWith("OMX.google.")) {
                            isHardwareDecoder = false;
                        } else if (codecName.startsWith("c2.android.")) {
                            isHardwareDecoder = false;
                        } else if (codecName.startsWith("OMX.")) {
                            isHardwareDecoder = true;
                        } else if (codecName.startsWith("c2.")) {
                            isHardwareDecoder = true;
                        } else {
                            isHardwareDecoder = false;
                        }

                        if (!isHardwareDecoder) {
                            Logging.i(TAG, "Found av_player(Android) software decoder: " + codecName);
                            // On this path the first decoder listing the type decides the result;
                            // a software one ends the search with "" rather than trying later
                            // entries.
                            return "";
                        }

                        // 3. 检测能否成功创建解码器
                        boolean ret = detectionCreateHardDecoder(mimeType);
                        if (!ret) {
                            Logging.e(TAG, "create lower hard decoder failed");
                            return "";
                        }

                        // 找到目标硬解码
                        Logging.i(TAG, "Found av_player(Android lower " +
                                "Version) Hardware Decoder: " + codecName);
                        return codecName;
                    } else {
                        // From Android 10 the platform flag decides, and software entries are
                        // skipped so later codecs for the type are still tried.
                        if (!info.isHardwareAccelerated()) {
                            continue;
                        }

                        boolean ret = detectionCreateHardDecoder(mimeType);
                        if (!ret) {
                            Logging.e(TAG, "create higher hard decoder failed");
                            return "";
                        }

                        // 找到目标硬解码
                        Logging.i(TAG, "Found av_player(Android High Version) Hardware Decoder: " +
                                info.getName());
                        return info.getName();
                    }
                }
            }
        }

        // Reached when no decoder lists the type, or, on Android 10 and later, when none of those
        // listing it is hardware-accelerated.
        Logging.e(TAG, "the device found no decoder of " + mimeType);
        return "";
    }

    /**
     * @description 弹出粘贴板内容
     * @param text
     * @return void
     */
    @CalledByNative
    public static void jniCallClipData(String text) {
        // The null check lets native clipboard events arrive before any listener is registered.
        if (mClipCB != null)
            mClipCB.clipData(text);
    }

    /**
     * @description 检测是否能创建硬件解码
     * @param mimeType - 解码方式
     * @return boolean
     */
    public static boolean detectionCreateHardDecoder(String mimeType) {
        // Starts true, and only a throw during creation clears it; a created codec is released at
        // once, since this only tests that creation succeeds.
        boolean ret = true;
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = MediaCodec.createDecoderByType(mimeType);
        } catch (Throwable e) {
            ret = false;
            e.printStackTrace();
        } finally {
            if (mediaCodec != null)
                mediaCodec.release();
        }

        return ret;
    }
}
