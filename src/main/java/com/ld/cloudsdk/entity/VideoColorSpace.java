/*
 * Holds the three colour-space descriptors of a video as strings, with a readable toString for
 * logging.
 */
package com.ld.cloudsdk.entity;

import androidx.annotation.NonNull;

/**
 * 视频颜色空间
 */
public class VideoColorSpace {
    public String primaries;
    public String transfer;
    public String matrix;

    @NonNull
    @Override
    public String toString() {
        return "VideoColorSpace{" +
                "primaries='" + primaries + '\'' +
                ", transfer='" + transfer + '\'' +
                ", matrix='" + matrix + '\'' +
                '}';
    }
}
