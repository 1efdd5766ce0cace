/*
 * Renders camera or decoder frames that arrive through a SurfaceTexture bound to an external OES
 * texture. onInit creates the texture and the SurfaceTexture, onFrameAvailable counts arriving
 * frames, and preGLDraw uses up one counted frame by latching it with updateTexImage before the
 * inherited draw runs. glDraw binds the texture to unit 0 and draws a four-vertex triangle strip,
 * and postGLDraw unbinds it again. The counter is atomic because SurfaceTexture may deliver its
 * callback on a thread other than the GL thread.
 */
package com.ld.cloudsdk.gl.filter;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES30;

import com.ld.cloudsdk.gl.util.GLUtil;

import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class TextureOESFilter extends DefaultVertexFilter implements SurfaceTextureProvider, SurfaceTexture.OnFrameAvailableListener {

    public int textureId = -1;
    public FrameAvailable frameAvailable;
    /**
     * Pending frames: onFrameAvailable adds one and preGLDraw takes one away; while it is zero,
     * preGLDraw returns false and nothing is latched.
     */
    public final AtomicInteger availableFrameCount = new AtomicInteger(0);
    public SurfaceTexture surfaceTexture = null;


    public TextureOESFilter(Context context) {
        super(context);
    }

    public void setFrameAvailable(FrameAvailable frameAvailable) {
        this.frameAvailable = frameAvailable;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {

        return surfaceTexture;
    }


    @Override
    public final int onLoadFragmentSource() {
        // The ESSL 3 shader is tried first; a result of 0 means it failed to compile, so the plain
        // version is tried, and if both fail no shader handle is returned at all.
        AssetsGLProgramProvider provider = new AssetsGLProgramProvider(this.context, null, "shaders/oes-essl3.frag");
        int shader = GLUtil.loadShader(provider.loadFragmentSource(), GLES30.GL_FRAGMENT_SHADER);
        if (shader == 0) {
            //fall back to the non-essl3 shader
            provider = new AssetsGLProgramProvider(this.context, null, "shaders/oes.frag");
            shader = GLUtil.loadShader(provider.loadFragmentSource(), GLES30.GL_FRAGMENT_SHADER);
            if (shader == 0) {
                throw new RuntimeException("all oes frag src load fail!");
            }
        }
        return shader;
    }


    @Override
    public void onInit() {
        super.onInit();
        int[] textures = new int[1];
        GLES30.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLUtil.checkGlError("glBindTexture mTextureID");
        GLES30.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        GLES30.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        GLUtil.checkGlError("glTexParameteri mTextureID");

        // The SurfaceTexture is created only here, from the texture just configured, so
        // getSurfaceTexture returns null until onInit has run.
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
    }

    @Override
    public boolean preGLDraw() {
        if (availableFrameCount.get() > 0) {
            // updateTexImage must run on the thread that owns the GL context, which is why
            // latching happens here and not in the frame callback.
            surfaceTexture.updateTexImage();
            availableFrameCount.decrementAndGet();
            GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT | GLES30.GL_DEPTH_BUFFER_BIT);
            return super.preGLDraw();
        } else {
            return false;
        }
    }

    @Override
    public void postGLDraw() {
        // Unbinding happens before super.postGLDraw, so subclasses that extend postGLDraw run with
        // the external texture already unbound.
        GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        super.postGLDraw();
    }

    @Override
    public void glDraw() {
        super.glDraw();
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void onDestroy() {
        int[] textures = new int[1];
        textures[0] = textureId;
        // textureId keeps its old value after deletion; onInit must run again before another draw.
        GLES30.glDeleteTextures(1, textures, 0);
        //destroy surface
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        super.onDestroy();
    }


    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only counts and notifies; the texture itself is not touched on this thread.
        availableFrameCount.incrementAndGet();
        if (frameAvailable != null) {
            frameAvailable.onFrameAvailable();
        }
    }

}
