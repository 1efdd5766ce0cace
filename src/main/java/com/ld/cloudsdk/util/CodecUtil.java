package com.ld.cloudsdk.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;

import com.ld.cloudsdk.Logger;
import com.ld.cloudsdk.entity.VideoCodecType;

/**
 * Asks the platform's codec list which video codecs the device has.
 */
public class CodecUtil {
    public static final String TAG = "CodecUtil";

    private CodecUtil() {
    }

    /**
     * Whether the device has a codec for a video codec id (VideoCodecType value).
     *
     * @param isHardwareAccelerated true: a hardware codec is needed; false: a software one
     * @param isEncode              an encoder rather than a decoder
     * @param videoCodecId          VideoCodecType value; other ids are unsupported
     * @param profileLevel          "" for any, or "profile:level" (MediaCodecInfo.CodecProfileLevel
     *                              constants) that the codec must reach
     */
    public static boolean checkVideoCodecSupport(boolean isHardwareAccelerated, boolean isEncode,
                                                 int videoCodecId, String profileLevel) {
        String mime;
        if (videoCodecId == VideoCodecType.kH264.value) {
            mime = "video/avc";
        } else if (videoCodecId == VideoCodecType.kH265.value) {
            mime = "video/hevc";
        } else {
            return false;
        }
        int profile = -1;
        int level = -1;
        if (!TextUtils.isEmpty(profileLevel)) {
            String[] parts = profileLevel.split(":");
            try {
                profile = Integer.parseInt(parts[0].trim());
                if (parts.length > 1) {
                    level = Integer.parseInt(parts[1].trim());
                }
            } catch (NumberFormatException e) {
                Logger.warn(TAG, "bad profile level: " + profileLevel);
                return false;
            }
        }
        try {
            MediaCodecInfo[] infos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
            for (MediaCodecInfo info : infos) {
                if (info.isEncoder() != isEncode) {
                    continue;
                }
                if (isHardware(info) != isHardwareAccelerated) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (!type.equalsIgnoreCase(mime)) {
                        continue;
                    }
                    if (profile == -1) {
                        return true;
                    }
                    MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(type);
                    for (MediaCodecInfo.CodecProfileLevel pl : caps.profileLevels) {
                        if (pl.profile == profile && (level == -1 || pl.level >= level)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "query codec list fail: " + e.getMessage());
        }
        return false;
    }

    private static boolean isHardware(MediaCodecInfo info) {
        if (Build.VERSION.SDK_INT >= 29) {
            return info.isHardwareAccelerated();
        }
        String name = info.getName().toLowerCase();
        return !(name.startsWith("omx.google.") || name.startsWith("c2.android.")
                || name.startsWith("omx.ffmpeg.") || name.contains(".sw."));
    }
}
