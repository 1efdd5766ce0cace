/*
 * A mutable pair with an empty constructor for the native side and a convenience one for Java.
 */
package com.ld.cloudsdk.entity;

import androidx.annotation.NonNull;

/**
 * A width and height in pixels (video, capture, client and screen sizes).
 */
public class Size {
    public int width;
    public int height;

    public Size() {
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @NonNull
    @Override
    public String toString() {
        // new Size(1280, 720) prints as "Size{width=1280, height=720}".
        return "Size{" + "width=" + width + ", height=" + height + '}';
    }
}
