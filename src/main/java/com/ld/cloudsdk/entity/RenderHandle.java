/*
 * Java never interprets these longs; they are only carried back to the native side.
 */
package com.ld.cloudsdk.entity;

/**
 * The native video and audio render handles of a view (RenderBridge.getRenderHandle), handed to
 * the native side when playback starts.
 */
public class RenderHandle {
    public long videoRenderHandle;
    public long audioRenderHandle;
}
