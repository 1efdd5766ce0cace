/*
 * Bundles the settings for starting a video stream: codec, capture and client size, frame rate,
 * bit rate, timeouts, mute, and the stream listener. getByQuality builds a preset from a quality
 * constant.
 */
package com.ld.cloudsdk.entity;

import androidx.annotation.Nullable;

import com.ld.cloudsdk.callback.StreamNotifies;

public class RealPlayParam {
    public static final int vq_360p = 0;
    public static final int vq_540p = 1;
    public static final int vq_720p = 2;
    public static final int vq_1080p = 3;
    /**
     * Defaults to H.265; getByQuality sets it to H.265 again.
     */
    public int video_codec_id = VideoCodecType.kH265.value;
    public Size capture_size;

    /**
     * 是否强制软解
     */
    public boolean forceSoftDecode = false;
    /**
     * 客户端播放画面大小，可选
     */
    @Nullable
    public Size client_size = null;

    /**
     * 帧率
     */
    public int fps = 0;

    /**
     * 码率 kb
     */
    public int bit_rate = 3072;

    /**
     * 流状态监听
     */
    public StreamNotifies streamNotifies = null;

    /**
     * 启动流超时 毫秒
     */
    public long videoStreamTimeoutMs = 1000 * 10;

    /**
     * 无操作断开连接超时 毫秒
     */
    public long noOperationTimeoutMs = 0L;

    /**
     * Always sets 30 fps and H.265, with a portrait capture size (width smaller than height).
     * Example: vq_1080p gives 1080x1920 at 4*1024 = 4096 kb, and vq_720p gives 720x1280 at 3072
     * kb. vq_360p, vq_540p and any unknown value fall to default, which is 720x1280 at 2048 kb, so
     * no 360p or 540p size is ever produced.
     */
    public static RealPlayParam getByQuality(int quality) {
        RealPlayParam rpp = new RealPlayParam();
        rpp.video_codec_id = VideoCodecType.kH265.value;
        rpp.fps = 30;
        switch (quality) {
            case vq_1080p:
                rpp.capture_size = new Size();
                rpp.capture_size.width = 1080;
                rpp.capture_size.height = 1920;
                rpp.bit_rate = 4 * 1024;
                break;
            case vq_720p:
                rpp.capture_size = new Size();
                rpp.capture_size.width = 720;
                rpp.capture_size.height = 1280;
                rpp.bit_rate = 3 * 1024;
                break;
            default:
                rpp.capture_size = new Size();
                rpp.capture_size.width = 720;
                rpp.capture_size.height = 1280;
                rpp.bit_rate = 2 * 1024;
                break;
        }
        return rpp;
    }

    public boolean isMute = false;

    /**
     * 帧率回调间隔 毫秒
     */
    public long frameRateIntervalMs = 0;
}
