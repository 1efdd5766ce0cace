/*
 * A SurfaceView that hands its surface to an EglRenderHelper and forwards initialization, decoded
 * frames and EGL context queries to it. init reads the application context from the LdCloudSdkApi
 * singleton, which stays null until LdCloudSdkApi.Init has run.
 */
package com.ld.sdk_api;

import android.content.Context;
import android.opengl.EGLContext;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.ld.sdk_api.render.EglRenderHelper;
import com.ld.sdk_api.render.VideoFrame;
import com.ld.sdk_api.utils.Logging;

public class LdCloudSurfaceView extends SurfaceView {
    public static final String TAG = "sdk-LdCloudSurfaceView";
    public Context mContext_ = null;
    public EglRenderHelper mEglRenderHelper_ = null;

    public LdCloudSurfaceView(Context context) {
        this(context, null);
    }

    public LdCloudSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Logging.i(TAG, "construct in");

        mContext_ = context;
        mEglRenderHelper_ = new EglRenderHelper();
        // The helper is the holder callback, so it receives the surface's create, change and
        // destroy events.
        getHolder().addCallback(mEglRenderHelper_);

        Logging.i(TAG, "construct out");
    }

    public EGLContext getEglContext() {
        return mEglRenderHelper_.getEglContext();
    }

    public void init(boolean is_soft_decoder) {
        Logging.i(TAG, "init in");

        mEglRenderHelper_.init(LdCloudSdkApi.instance().getApplicationContext(), is_soft_decoder);

        Logging.i(TAG, "init out");
    }

    public void onFrame(VideoFrame frame) {
        mEglRenderHelper_.onFrame(frame);
    }

    public void release() {
        Logging.i(TAG, "release in");

        // The callback is removed before release so the holder cannot call into a released helper.
        getHolder().removeCallback(mEglRenderHelper_);
        mEglRenderHelper_.release();
        // After this, getEglContext, init and onFrame throw NullPointerException.
        mEglRenderHelper_ = null;

        Logging.i(TAG, "release out");
    }
}
