/*
 * Keeps an EGL attribute list, extended at construction to require OpenGL ES 2.0 rendering and
 * recordable surfaces, and picks the first EGLConfig that matches it.
 */
package com.ld.cloudsdk.gl.config;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

/**
 * Choose a configuration with the characteristics given
 * by the caller in the constructor.
 */
public abstract class BaseConfigChooser
        implements EGLConfigChooser {
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public int[] mConfigSpec;

    public BaseConfigChooser(int[] configSpec) {
        mConfigSpec = filterConfigSpec(configSpec);
    }

    /**
     * 去掉 configSpec 末尾的 EGL_NONE，追加 OpenGL ES 2.0、可录制属性和新的 EGL_NONE
     */
    private int[] filterConfigSpec(int[] configSpec) {
        int len = configSpec.length;
        // configSpec must be non-empty and end in EGL_NONE. Example: {EGL_RED_SIZE, 8, EGL_NONE}
        // (length 3) becomes 7 entries: the two copied values, then EGL_RENDERABLE_TYPE, the ES2
        // bit, EGL_RECORDABLE_ANDROID, 1, and EGL_NONE.
        int[] newConfigSpec = new int[len + 5 - 1];
        System.arraycopy(configSpec, 0, newConfigSpec, 0, len - 1);
        newConfigSpec[len - 1] = EGL14.EGL_RENDERABLE_TYPE;
        newConfigSpec[len] = EGL14.EGL_OPENGL_ES2_BIT;

        newConfigSpec[len + 1] = EGL_RECORDABLE_ANDROID;
        newConfigSpec[len + 2] = 1;

        newConfigSpec[len + 3] = EGL14.EGL_NONE;
        return newConfigSpec;
    }

    @Override
    public EGLConfig chooseConfig(EGLDisplay display) {
        // 选取一个匹配的配置
        int[] num_config = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        // Asks for at most one config. A failed call or an empty match throws
        // IllegalArgumentException instead of returning null.
        if (!EGL14.eglChooseConfig(display, mConfigSpec, 0, configs, 0, 1, num_config, 0)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }
        if (configs[0] == null) {
            throw new IllegalArgumentException("No config chosen");
        }
        return configs[0];
    }
}
