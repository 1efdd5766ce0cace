/*
 * Renders video frames onto a TextureView surface, doing all OpenGL work on one GLThread through
 * its Handler. When the surface appears, the GL thread builds the GLContext and a FilterManager.
 * Each frame the FilterManager reports then posts a drawFrame message tagged with LOOP_DRAW_TOKEN,
 * but only while isStart is true. start() and stop() toggle that flag, and stop() also drops
 * queued draws. When the surface is destroyed, rendering stops, teardown runs ahead of queued
 * work, and the GL thread quits.
 */
package com.ld.cloudsdk.gl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Message;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.cloudsdk.Logger;
import com.ld.cloudsdk.gl.filter.FilterManager;
import com.ld.cloudsdk.gl.util.GLContext;

public class GLRender implements TextureView.SurfaceTextureListener {
    public static final String TAG = "GLRender";
    /**
     * Set as Message.obj on every draw message, so stop() can remove all pending draws with one
     * removeCallbacksAndMessages call.
     */
    public final static Object LOOP_DRAW_TOKEN = new Object();
    public final Context context;
    public final GLThread glThread = new GLThread();
    public final GLContext glContext = new GLContext();
    public final Object isStartLock = new Object();
    public volatile boolean isStart = false;
    /**
     * Assigned and cleared only on the GL thread. It is volatile so getFilterManager from another
     * thread sees the current reference, which is null before setup and after teardown.
     */
    public volatile FilterManager filterManager = null;
    public GlListener glListener = null;

    public GLRender(Context context) {
        this.context = context;
    }

    /**
     * Runs on the GL thread. It swaps only when the filter chain reports that it drew, and calls
     * onSwapBuffer just before the swap. With no FilterManager it does nothing.
     */
    private void drawFrame() {
        if (filterManager != null) {
            if (filterManager.draw()) {
                if (glListener != null) {
                    glListener.onSwapBuffer();
                }
                glContext.swapBuffer();
            }
        }
    }

    @Nullable
    public FilterManager getFilterManager() {
        return filterManager;
    }

    /**
     * Queues the setup and returns at once. Any exception during context or filter creation is
     * logged and sent to onGLError.
     */
    public void onSurfaceAvailable(@NonNull Object surface, int width, int height) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 创建opengl环境
                    glContext.init(surface);
                    // 创建过滤器管理
                    filterManager = new FilterManager(context, glContext, glThread.getHandler());
                    // The filters get the initial surface size before the frame listener is
                    // registered.
                    filterManager.onSurfaceChange(width, height);
                    filterManager.setFilterListener(new FilterManager.FilterListener() {
                        @Override
                        public void onFrameAvailable() {
                            // Frames that arrive while stopped are dropped instead of queued.
                            synchronized (isStartLock) {
                                if (!isStart) {
                                    return;
                                }
                            }
                            // With a Runnable, the message runs drawFrame on the GL thread. The
                            // token in obj is what lets stop() cancel it.
                            Message m = Message.obtain(glThread.getHandler(), new Runnable() {
                                @Override
                                public void run() {
                                    drawFrame();
                                }
                            });
                            m.obj = LOOP_DRAW_TOKEN;
                            glThread.getHandler().sendMessage(m);
                        }

                        @Override
                        public void onTextureChange(@Nullable SurfaceTexture texture) {
                            if (glListener != null) {
                                glListener.onTextureChange(texture);
                            }
                        }
                    });
                    if (glListener != null) {
                        // This path always passes a null SurfaceTexture.
                        glListener.onGlAvailable(null, width, height);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                    if (glListener != null) {
                        glListener.onGLError(e);
                    }
                }
            }
        });
    }

    public boolean onSurfaceDestroyed(@NonNull Object surface) {
        // Posted at the front of the queue so teardown runs before any draw or resize still
        // waiting.
        glThread.getHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    if (glListener != null) {
                        glListener.onGLDestroyed();
                    }
                    if (filterManager != null) {
                        filterManager.destroy();
                        filterManager = null;
                    }
                    // Order: the listener is told first, then the filters are destroyed while the
                    // context still exists, then the context is finished and the looper quit.
                    glContext.finish();
                    glThread.quit();
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                    if (glListener != null) {
                        glListener.onGLError(e);
                    }
                }
            }
        });
        // The return value tells TextureView it may release the SurfaceTexture itself. The GL
        // teardown above still happens later, on the GL thread.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, final int width, final int height) {
        onSurfaceAvailable(surfaceTexture, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, final int width, final int height) {

        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (filterManager != null) {
                        filterManager.onSurfaceChange(width, height);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                    if (glListener != null) {
                        glListener.onGLError(e);
                    }
                }
            }
        });
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        // Stopping first keeps new draws from being queued and removes pending ones before
        // teardown is posted.
        stop();
        return onSurfaceDestroyed(surfaceTexture);
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

    }

    /**
     * Runnables run one at a time, in posting order, on the single GL thread.
     */
    public void runOnGLThread(Runnable r) {
        glThread.getHandler().post(r);
    }

    public void setGlListener(GlListener l) {
        glListener = l;
    }

    /**
     * 启动渲染
     */
    public void start() {
        // Only sets the flag. Drawing resumes with the next frame the FilterManager reports.
        synchronized (isStartLock) {
            if (!isStart) {
                isStart = true;
            }
        }
    }

    /**
     * 停止渲染
     */
    public void stop() {
        synchronized (isStartLock) {
            isStart = false;
            glThread.getHandler().removeCallbacksAndMessages(LOOP_DRAW_TOKEN);
        }
    }

    /**
     * GLRender calls onGlAvailable, onGLDestroyed, onSwapBuffer and onGLError from GL-thread
     * runnables. onTextureChange is relayed from FilterManager's callback.
     */
    public interface GlListener {
        void onGlAvailable(@Nullable SurfaceTexture s, int width, int height);

        void onGLDestroyed();

        void onSwapBuffer();

        void onGLError(@NonNull Exception exception);

        void onTextureChange(@Nullable SurfaceTexture surfaceTexture);
    }
}
