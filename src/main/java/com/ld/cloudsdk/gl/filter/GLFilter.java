package com.ld.cloudsdk.gl.filter;

import com.ld.cloudsdk.gl.util.GLContext;

/**
 * GLFilter is a filter, you can think of it as a drawCallBack, which loads the resources needed to draw and releases the corresponding resources in the onDestroy
 */
public abstract class GLFilter {
    public boolean isInit = false;
    public GLContext glContext;

    /**
     * only call once ,unless method {@link GLFilter#destroy()} invoked，device loss occurred that time.
     *
     * @param glContext gl context
     */
    public final void init(GLContext glContext) {
        // Repeat calls are ignored until destroy clears the flag.
        if (!isInit) {
            this.glContext = glContext;
            onInit();
            isInit = true;
        }
    }

    /**
     * check is the filter init.
     */
    public boolean isInit() {
        return isInit;
    }

    /**
     * should call in onDestroy methods or device loss occurred  and  init again for normal work
     */
    public final void destroy() {
        // Destroy runs only once per init; calling it again does nothing.
        if (isInit) {
            onDestroy();
            isInit = false;
        }
    }

    /**
     * OnSurfaceChanged callback
     *
     * @param width  width
     * @param height height
     */
    public abstract void onSurfaceChanged(int width, int height);

    /**
     * draw to texture
     */
    public boolean draw() {
        // Drawing before init is a programming error, not a skipped frame.
        if (!isInit) {
            throw new RuntimeException("filter not init!");
        }

        // A false result from preGLDraw skips both glDraw and postGLDraw, so any state that
        // preGLDraw set must not need cleaning up.
        if (preGLDraw()) {
            glDraw();
            postGLDraw();
            return true;
        }
        return false;
    }

    /**
     * called by destroy
     */
    public abstract void onDestroy();

    /**
     * called by init
     */
    public abstract void onInit();

    /**
     * gl draw
     */
    public abstract void glDraw();

    /**
     * call in draw,before glDraw
     *
     * @return true to go on drawing, false to skip this draw.
     */
    public abstract boolean preGLDraw();

    /**
     * call in draw,after glDraw
     */
    public abstract void postGLDraw();

}
