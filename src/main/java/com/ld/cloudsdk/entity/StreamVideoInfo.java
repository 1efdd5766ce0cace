/*
 * Holds the details of a received video stream: codec id and name, frame rate, current and
 * original size, and colour space.
 */
package com.ld.cloudsdk.entity;

import androidx.annotation.NonNull;

/**
 * 视频信息
 */
public class StreamVideoInfo {
    /**
     * 视频编解码器id
     */
    public int codec_id;

    /**
     * 帧率
     */
    public int fps;

    /**
     * 视频尺寸
     */
    public Size video_size;

    /**
     * 原始尺寸
     */
    public Size original_size;

    /**
     * 编解码器名字
     */
    public String codec;

    /**
     * 视频颜色空间信息
     */
    public VideoColorSpace color_space;

    @NonNull
    @Override
    public String toString() {
        // The nested Size and VideoColorSpace print through their own toString, and null fields
        // print as "null".
        return "StreamVideoInfo{" +
                "codec_id=" + codec_id +
                ", fps=" + fps +
                ", video_size=" + video_size +
                ", original_size=" + original_size +
                ", codec='" + codec + '\'' +
                ", color_space=" + color_space +
                '}';
    }
}
