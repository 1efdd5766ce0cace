/*
 * A HandlerThread that starts itself in its constructor and exposes a Handler bound to its looper.
 */
package com.ld.cloudsdk.gl;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class GLThread extends HandlerThread {

    public final Handler handler;

    /**
     * api level >= 28 使用视频线程优先级，否则使用显示线程优先级
     */
    public GLThread() {
        super("GLThread", Build.VERSION.SDK_INT >= 28 ? Process.THREAD_PRIORITY_VIDEO : Process.THREAD_PRIORITY_DISPLAY);
        start();
        // getLooper() waits until the started thread has prepared its looper, so the handler is
        // ready when the constructor returns.
        handler = new Handler(getLooper());
    }

    public Handler getHandler() {
        return handler;
    }
}
