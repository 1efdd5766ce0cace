/*
 * A single-method hook, so the EGL setup code can take a lambda that picks the config.
 */
package com.ld.cloudsdk.gl.config;

import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

/**
 * Picks the EGL configuration for a display (EGL14 counterpart of GLSurfaceView.EGLConfigChooser).
 */
public interface EGLConfigChooser {
    EGLConfig chooseConfig(EGLDisplay display);
}
