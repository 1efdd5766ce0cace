/*
 * Stand-in for the render SDK's EglRenderHelper (draws frames on a SurfaceView with EGL; not
 * available): it follows the surface's life and keeps the last frame, and draws nothing.
 */
package com.ld.sdk_api.render;

import android.content.Context;
import android.opengl.EGLContext;
import android.view.SurfaceHolder;

public class EglRenderHelper implements SurfaceHolder.Callback {
    private volatile VideoFrame lastFrame;
    private volatile boolean surfaceReady;

    public void init(Context context, boolean isSoftDecoder) {
    }

    /** No EGL context on this host. */
    public EGLContext getEglContext() {
        return null;
    }

    public void onFrame(VideoFrame frame) {
        lastFrame = frame;
    }

    public VideoFrame getLastFrame() {
        return lastFrame;
    }

    public boolean isSurfaceReady() {
        return surfaceReady;
    }

    public void release() {
        lastFrame = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
