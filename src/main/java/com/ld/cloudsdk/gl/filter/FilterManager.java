/*
 * Owns one FilterGroup laid out as frame source at index 0, effect filters next and the screen
 * filter last, and keeps that order as filters come and go. Changes to the chain are posted to the
 * handler, while draw, onSurfaceChange and destroy are called directly on the GL thread. The last
 * surface size and the effect count are shared by both paths, so filters added later are sized
 * correctly and inserted at the right index. The listener hears when the source's SurfaceTexture
 * changes and when a frame arrives.
 */
package com.ld.cloudsdk.gl.filter;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.cloudsdk.gl.util.GLContext;

/**
 * Filter Manager
 */
public class FilterManager {
    public final Context context;
    public final Handler handler;
    public final GLContext glContext;

    public int surfaceWidth = 0;
    public int surfaceHeight = 0;

    public GLFilter frameInputFilter = null;    // frame source filter, kept at index 0 of the group

    public FilterListener filterListener;

    public int effectFilterSize = 0;

    /**
     * holds the frame input filter, the effect filters and the screen draw filter
     */
    public final FilterGroup filterGroup;

    /**
     * ctor
     *
     * @param context   context
     * @param glContext gl context
     * @param handler   filter handler thread
     */
    public FilterManager(Context context, GLContext glContext, Handler handler) {
        this.context = context;
        this.glContext = glContext;
        this.handler = handler;
        this.filterGroup = new FilterGroup();
        // The screen filter is added before anything else so it stays last; init issues GL calls
        // through FilterGroup.onInit, so construction needs a current GL context.
        this.filterGroup.addFilter(new ScreenDrawFilter(context));
        this.filterGroup.init(glContext);
    }

    private void runOnHandleThread(Runnable runnable) {
        // Posting returns at once, so each change takes effect only when the handler runs it.
        handler.post(runnable);
    }

    public void addEffectFilter(@NonNull final GLFilter filter) {
        // index 0 is the frame input filter, screen draw stays last
        runOnHandleThread(new Runnable() {
            @Override
            public void run() {
                // The filter is initialized and sized before it joins the group, because
                // GLFilter.draw throws on an uninitialized filter; before any onSurfaceChange the
                // size used is 0 by 0.
                filter.init(glContext);
                filter.onSurfaceChanged(surfaceWidth, surfaceHeight);
                effectFilterSize++;
                // The index is count + 1 when slot 0 is the input filter, or count before any input
                // filter is set; with two effects already added, the new one goes in at index 3.
                filterGroup.addFilter(frameInputFilter != null ? effectFilterSize : effectFilterSize - 1, filter);
            }
        });

    }

    public void removeEffectFilter(@NonNull final GLFilter filter) {
        runOnHandleThread(new Runnable() {
            @Override
            public void run() {
                // The count drops only when the filter was in the group, so removing an unknown
                // filter changes nothing.
                if (filterGroup.removeFilter(filter)) {
                    filter.destroy();
                    effectFilterSize--;
                }
            }
        });
    }

    public void setFrameInputFilter(@NonNull final GLFilter filter) {
        runOnHandleThread(new Runnable() {
            @Override
            public void run() {
                // The old source is destroyed and removed first, so inserting the new one at index
                // 0 does not push the old one into the effect range.
                if (frameInputFilter != null) {
                    frameInputFilter.destroy();
                    filterGroup.removeFilter(frameInputFilter);
                }
                frameInputFilter = filter;
                filterGroup.addFilter(0, frameInputFilter);
                frameInputFilter.init(glContext);
                frameInputFilter.onSurfaceChanged(surfaceWidth, surfaceHeight);
                if (filterListener != null) {
                    // A source that supplies a SurfaceTexture hands it on; any other source is
                    // reported as null.
                    if (frameInputFilter instanceof SurfaceTextureProvider) {
                        SurfaceTextureProvider provider = (SurfaceTextureProvider) frameInputFilter;
                        filterListener.onTextureChange(provider.getSurfaceTexture());
                    } else {
                        filterListener.onTextureChange(null);
                    }
                }
            }
        });
    }

    /**
     * Builds an external-texture source when isTexture is true and a YUV source otherwise, and
     * returns it before the posted change puts it in the group. Each frame callback reads
     * filterListener at call time, so a listener set later still receives frames.
     */
    public Object userFrameInputFilter(boolean isTexture) {
        if (isTexture){
            TextureOESFilter frameInputFilter = new TextureOESFilter(context);
            frameInputFilter.setFrameAvailable(new FrameAvailable() {
                @Override
                public void onFrameAvailable() {
                    if (filterListener != null) {
                        filterListener.onFrameAvailable();
                    }
                }
            });
            setFrameInputFilter(frameInputFilter);
            return frameInputFilter;
        }else {
            YUV420pRenderFilter frameInputFilter = new YUV420pRenderFilter(context);
            frameInputFilter.setFrameAvailable(new FrameAvailable() {
                @Override
                public void onFrameAvailable() {
                    if (filterListener != null) {
                        filterListener.onFrameAvailable();
                    }
                }
            });
            setFrameInputFilter(frameInputFilter);
            return frameInputFilter;
        }
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setCameraFrameInputFilter() {
        TextureOESEncodeFilter frameInputFilter = new TextureOESEncodeFilter(context);
        frameInputFilter.setFrameAvailable(new FrameAvailable() {
            @Override
            public void onFrameAvailable() {
                if (filterListener != null) {
                    filterListener.onFrameAvailable();
                }
            }
        });
        setFrameInputFilter(frameInputFilter);
    }

    /**
     * should be called on gl thread
     */
    public void destroy() {
        // destroy filter
        if (frameInputFilter instanceof SurfaceTextureProvider) {
            // Tells the listener the SurfaceTexture is gone before the group, and the source with
            // it, is destroyed.
            if (filterListener != null) {
                filterListener.onTextureChange(null);
            }
        }
        filterGroup.destroy();
    }

    /**
     * should be called on gl thread
     *
     * @return true if success, otherwise false
     */
    public boolean draw() {
        return filterGroup.draw();
    }

    /**
     * should be called on gl thread
     *
     * @param width  width
     * @param height height
     */
    public void onSurfaceChange(int width, int height) {
        // The size is stored so filters added later through the handler are created at this size.
        surfaceWidth = width;
        surfaceHeight = height;
        filterGroup.onSurfaceChanged(width, height);
    }

    /**
     * listener
     */
    public interface FilterListener {
        void onTextureChange(@Nullable SurfaceTexture surfaceTexture);

        void onFrameAvailable();
    }
}
