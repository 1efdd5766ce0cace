/*
 * Connects a native video and audio renderer to Java listeners. init creates both native renderers
 * and keeps their handles; the surface, draw and hardware-acceleration methods pass the video
 * handle on, and release destroys both. The private methods marked Keep are not called from Java
 * here but are kept by name for the native side to call. Through them it starts or stops audio,
 * reports video size, asks for a soft-decoder switch, borrows buffers from two pools and hands
 * filled frames to onFrameCallback.
 */
package com.ld.cloudsdk.render;

import android.view.Surface;

import androidx.annotation.Keep;

import com.ld.cloudsdk.entity.RenderHandle;
import com.ld.cloudsdk.entity.Size;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 渲染桥接
 */
public class RenderBridge {
    public static final String TAG = "RenderBridge";

    public volatile boolean isInit = false;
    public volatile long nativeVideoRender = 0;
    public volatile long nativeAudioRender = 0;

    public interface OnVideoCallback {
        /**
         * 视频大小发生改变的时候
         */
        void onVideoSize(Size videoSize, Size renderSize);

        /**
         * 请求切换软解时
         */
        long onChangeSoftDecoder();
    }

    public interface OnAudioCallback {
        /**
         * 开始播放音频
         * @param handle 渲染句柄
         * @param sampleRate 采样率
         * @param channelNum 通道数
         * @param bytesPerChannel 每通道字节数
         */
        void onStart(long handle, int sampleRate, int channelNum, int bytesPerChannel);

        /**
         * 停止播放音频时
         * @param handle 渲染句柄
         */
        void onStop(long handle);
    }

    public interface OnFrameCallback {
        /**
         * 视频帧回调
         * @param frame 数据
         * @param width 宽度
         * @param height 高度
         */
        void onVideoFrame(ByteBuffer frame, int width, int height);

        /**
         * 音频帧回调
         * @param frame 数据
         */
        void onAudioFrame(ByteBuffer frame);
    }

    /**
     * Reuses direct buffers of one fixed size under a lock; the queue has no cap, so it holds
     * every buffer recycled into it.
     */
    public static class ByteBufferPool {
        public final Object poolLock = new Object();
        public final Queue<ByteBuffer> pool = new LinkedList<>();
        public final int bufferSize;

        public ByteBufferPool(int bufferSize) {
            this.bufferSize = bufferSize;
        }

        public ByteBuffer obtain() {
            synchronized (poolLock) {
                ByteBuffer obj = pool.poll();
                if (obj != null) {
                    // clear resets position to 0 and limit to capacity, undoing the limit set when
                    // the buffer was last delivered.
                    obj.clear();
                    return obj;
                } else {
                    // An empty pool allocates a new direct buffer of exactly bufferSize bytes.
                    return ByteBuffer.allocateDirect(bufferSize);
                }
            }
        }

        public void recycle(ByteBuffer obj) {
            synchronized (poolLock) {
                pool.offer(obj);
            }
        }
    }

    // 视频帧缓存池
    public ByteBufferPool videoPool = null;
    // 音频帧缓存池
    public ByteBufferPool audioPool = null;

    // 视频回调
    public OnVideoCallback onVideoCallback = null;
    // 音频回调
    public OnAudioCallback onAudioCallback = null;
    // 帧回调
    public OnFrameCallback onFrameCallback = null;

    @Keep
    private void startAudioRender(int sampleRate, int channelNum, int sampleByteNum) {
        if (onAudioCallback != null) {
            onAudioCallback.onStart(nativeAudioRender, sampleRate, channelNum, sampleByteNum);
        }
    }

    @Keep
    private void stopAudioRender() {
        if (onAudioCallback != null) {
            onAudioCallback.onStop(nativeAudioRender);
        }
    }

    @Keep
    private void onVideoSize(Size videoSize, Size renderSize) {
        if (onVideoCallback != null) {
            onVideoCallback.onVideoSize(videoSize, renderSize);
        }
    }

    @Keep
    private long onChangeSoftDecoder() {
        if (onVideoCallback != null) {
            return onVideoCallback.onChangeSoftDecoder();
        } else {
            // With no video callback set, the request returns 1 to the caller.
            return 1;
        }
    }

    @Keep
    private ByteBuffer obtainVideoBuffer(int bufferSize) {
        // A pool is replaced only when a larger size is asked for. Example: with a 1000-byte pool,
        // a request for 2000 creates a new 2000-byte pool, and a later request for 500 keeps it
        // and gets a 2000-byte buffer.
        if (videoPool == null || videoPool.bufferSize < bufferSize) {
            videoPool = new ByteBufferPool(bufferSize);
        }

        return videoPool.obtain();
    }

    @Keep
    private ByteBuffer obtainAudioBuffer(int bufferSize) {
        if (audioPool == null || audioPool.bufferSize < bufferSize) {
            audioPool = new ByteBufferPool(bufferSize);
        }

        return audioPool.obtain();
    }

    @Keep
    private void onVideoFrame(ByteBuffer frame, int dataSize, int width, int height) {
        // Position is 0 from obtain's clear, so the listener sees exactly dataSize bytes.
        frame.limit(dataSize);

        if (onFrameCallback != null) {
            onFrameCallback.onVideoFrame(frame, width, height);
        }

        // The buffer is recycled right after the callback, so callbacks must copy data they keep.
        // It goes into the current pool only if it is large enough for that pool's buffer size.
        ByteBufferPool pool = videoPool;
        // Example: after the pool grows from 1000 to 2000 bytes, a 1000-byte buffer still in
        // flight fails this test and is left to garbage collection.
        if (frame.capacity() >= pool.bufferSize) {
            pool.recycle(frame);
        }
    }

    @Keep
    private void onAudioFrame(ByteBuffer frame, int dataSize) {
        frame.limit(dataSize);

        if (onFrameCallback != null) {
            onFrameCallback.onAudioFrame(frame);
        }

        ByteBufferPool pool = audioPool;
        // Audio buffers follow the same rule against the current audio pool, so buffers from a
        // replaced smaller pool are dropped here too.
        if (frame.capacity() >= pool.bufferSize) {
            pool.recycle(frame);
        }
    }

    public void init()  {
        // A second init keeps the existing handles instead of creating new native renderers.
        if (isInit) {
            return;
        }

        nativeVideoRender = videoRenderInit();
        nativeAudioRender = audioRenderInit();
        isInit = true;
    }

    public boolean isInit() {
        return isInit;
    }

    public void markHardwareAcceleration(boolean isMark) {
        markUseSurface(nativeVideoRender, isMark);
    }

    public void changeSurface(Surface surface) {
        videoRenderUpdateSurface(nativeVideoRender, surface);
    }

    public void onDrawFrame() {
        videoRenderOnDrawFrame(nativeVideoRender);
    }

    public void release() {
        // Each handle is destroyed at most once and then zeroed, so a repeated release or one
        // before init makes no native call, and a later init can create fresh renderers.
        if (nativeVideoRender != 0) {
            videoRenderDestroy(nativeVideoRender);
            nativeVideoRender = 0;
        }

        if (nativeAudioRender != 0) {
            audioRenderDestroy(nativeAudioRender);
            nativeAudioRender = 0;
        }

        isInit = false;
    }

    public RenderHandle getRenderHandle() {
        // Throws an unchecked RuntimeException before init or after release.
        if (!isInit) {
            throw new RuntimeException("render was not init!");
        }

        RenderHandle handle = new RenderHandle();
        handle.videoRenderHandle = nativeVideoRender;
        handle.audioRenderHandle = nativeAudioRender;
        return handle;
    }

    /**
     * Native; its result is kept in nativeVideoRender, which each video call below takes as its
     * first argument.
     */
    private native long videoRenderInit();
    private native int markUseSurface(long handle, boolean isMark);
    private native int videoRenderUpdateSurface(long handle, Surface surface);
    private native void videoRenderOnDrawFrame(long handle);
    private native int videoRenderDestroy(long handle);

    private native long audioRenderInit();
    private native int audioRenderDestroy(long handle);
}
