/*
 * Collects the GL ES 2.0 calls the filters repeat: a float buffer for vertex data, a configured
 * texture, and offscreen framebuffers each backed by its own texture. createFrameBuffer builds on
 * generateTexture, and releaseFrameBuffer undoes it given the same arrays and count. The helpers
 * that bind something leave texture and framebuffer bindings at 0 when they return.
 */
package com.ld.sdk_api.gles;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL helpers of the render filters: vertex buffers, textures and framebuffers. Every call but
 * createFloatBuffer needs a current GL context.
 */
public final class GlUtil {
    private GlUtil() {
    }

    /** A direct native-order buffer holding the coordinates, positioned at 0. */
    public static FloatBuffer createFloatBuffer(float[] coords) {
        // Four bytes per float; the GLES20 bindings read vertex data from a direct buffer, in the
        // platform's byte order.
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        // put leaves the position after the last coordinate; rewinding to 0 lets GL read from the
        // first one.
        fb.position(0);
        return fb;
    }

    /** A new texture of the target with linear filtering and edge clamping. */
    public static int generateTexture(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(target, textures[0]);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Unbinding leaves no texture bound to target, so later texture calls cannot change this
        // one by accident.
        GLES20.glBindTexture(target, 0);
        return textures[0];
    }

    /**
     * Creates count framebuffers of width x height, each with an RGBA texture as its colour
     * attachment; their names go into framebuffers and textures.
     */
    public static void createFrameBuffer(int width, int height, int[] framebuffers, int[] textures, int count) {
        // Both arrays need at least count slots; for count 2 this makes two framebuffers and fills
        // textures[0] and textures[1].
        GLES20.glGenFramebuffers(count, framebuffers, 0);
        for (int i = 0; i < count; i++) {
            textures[i] = generateTexture(GLES20.GL_TEXTURE_2D);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            // A null data pointer allocates width x height RGBA storage without filling it.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, textures[i], 0);
            // Both bindings return to 0 on each pass, so drawing goes to the default framebuffer
            // until the caller binds one of these.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    /** Deletes the first count framebuffers and their textures. */
    public static void releaseFrameBuffer(int count, int[] framebuffers, int[] textures) {
        // count must not exceed the length of either array.
        GLES20.glDeleteTextures(count, textures, 0);
        GLES20.glDeleteFramebuffers(count, framebuffers, 0);
    }
}
