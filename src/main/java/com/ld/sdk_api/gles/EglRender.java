/*
 * Holds only the ShaderType enum; the private constructor keeps the class from being instantiated.
 */
package com.ld.sdk_api.gles;

/**
 * The renderer's side of the filters: which kind of frame a filter draws, an external (OES)
 * texture of a SurfaceTexture or the three planes of an I420 frame.
 */
public final class EglRender {
    private EglRender() {
    }

    public enum ShaderType {
        OES,
        YUV
    }
}
