package com.ld.cloudsdk.gl.util;

import com.ld.cloudsdk.entity.Rotation;

/**
 * Texture coordinates for the full-screen quad of the filters, whose vertices are in triangle
 * strip order bottom-left, bottom-right, top-left, top-right.
 * <p>
 * Coordinates are in image space (origin at the top-left of the frame), so the quad at rotation 0
 * samples the frame upright; ScreenDrawFilter flips vertically because framebuffer textures are
 * stored bottom-up. Rotation and flips map a view position to a frame position the same way
 * AVPlayerView maps touches: 90 gives (y, 1 - x), 180 gives (1 - x, 1 - y), 270 gives (1 - y, x),
 * then a horizontal flip takes 1 - x and a vertical flip 1 - y.
 */
public class TextureCoordinate {
    /** View positions (x right, y down) of the four quad vertices. */
    private static final float[] VIEW_POSITIONS = new float[]{
            0f, 1f,
            1f, 1f,
            0f, 0f,
            1f, 0f,
    };

    public float[] getRotation(Rotation rotation, boolean isFlipH, boolean isFlipV) {
        float[] out = new float[VIEW_POSITIONS.length];
        for (int i = 0; i < VIEW_POSITIONS.length; i += 2) {
            float x = VIEW_POSITIONS[i];
            float y = VIEW_POSITIONS[i + 1];
            float tx = x;
            float ty = y;
            if (rotation == Rotation.kRotation_90) {
                tx = y;
                ty = 1 - x;
            } else if (rotation == Rotation.kRotation_180) {
                tx = 1 - x;
                ty = 1 - y;
            } else if (rotation == Rotation.kRotation_270) {
                tx = 1 - y;
                ty = x;
            }
            if (isFlipH) {
                tx = 1 - tx;
            }
            if (isFlipV) {
                ty = 1 - ty;
            }
            out[i] = tx;
            out[i + 1] = ty;
        }
        return out;
    }

    /**
     * Unrotated coordinates that show only part of the frame: from (startX, startY) to
     * (1 - ratioWidth, 1 - ratioHeight). For example clip(0, 0, 0.25f, 0f) drops the right quarter
     * of the frame, such as the padding a decoder adds to its output.
     */
    public float[] clip(int startX, int startY, float ratioWidth, float ratioHeight) {
        float right = 1f - ratioWidth;
        float bottom = 1f - ratioHeight;
        float[] out = new float[VIEW_POSITIONS.length];
        for (int i = 0; i < VIEW_POSITIONS.length; i += 2) {
            out[i] = VIEW_POSITIONS[i] == 0f ? startX : right;
            out[i + 1] = VIEW_POSITIONS[i + 1] == 0f ? startY : bottom;
        }
        return out;
    }
}
