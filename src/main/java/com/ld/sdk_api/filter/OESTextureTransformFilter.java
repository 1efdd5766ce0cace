/*
 * Draws an external OES texture into one of two offscreen framebuffers and returns that
 * framebuffer's 2D color texture, giving later passes a regular texture to sample. The caller's
 * matrix is uploaded as tex_mat. The call order matches the I420 variant: onCreate builds the
 * program and quad buffer, onChange allocates the framebuffer pair at the surface size, and only
 * then can onDraw run.
 */
package com.ld.sdk_api.filter;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.ld.sdk_api.R;
import com.ld.sdk_api.gles.GlUtil;
import com.ld.sdk_api.gles.ShaderUtil;
import com.ld.sdk_api.utils.Logging;

public class OESTextureTransformFilter extends BaseFilter {
    public static String TAG = "sdk-OESTextureTransformFilter";
    public OESTextureTransformFilter() {

    }

    @Override
    public void onChange(int w, int h) {
        if (this.mSurfaceWidth_ != w || this.mSurfaceHeight_ != h) {
            Logging.i(TAG, "onChange surfaceWidth=" + w + ", surfaceHeight=" + h);
            GLES20.glViewport(0, 0, w, h);
            if (mFBOLen_ > 0 && mFramebuffers_ != null && mFramebufferTextures_ != null) {
                GlUtil.releaseFrameBuffer(mFBOLen_, mFramebuffers_, mFramebufferTextures_);
                mFBOLen_ = 0;
                mFramebuffers_ = null;
                mFramebufferTextures_ = null;
            }
            if (mFramebuffers_ == null && mFramebufferTextures_ == null) {
                mFBOLen_ = 2;
                mFramebuffers_ = new int[2];
                mFramebufferTextures_ = new int[2];
                GlUtil.createFrameBuffer(w, h, mFramebuffers_, mFramebufferTextures_,2);
            }
            mSurfaceWidth_ = w;
            mSurfaceHeight_ = h;
        }
    }

    @Override
    public void onCreate(Context context) {
        Logging.i(TAG, "onCreate in");
        mProgram_ = ShaderUtil.createProgram(
                ShaderUtil.readRawTxt(context, R.raw.vertex_shader),
                ShaderUtil.readRawTxt(context, R.raw.fragment_shader_oes));
        mInPosLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_pos");
        mInTcLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_tc");
        mTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "tex");
        mTexMatrixLocation_ = GLES20.glGetUniformLocation(mProgram_, "tex_mat");
        createVBO();
        Logging.i(TAG, "onCreate out");
    }

    /**
     * idx selects slot 0 or 1. textureId is sampled on unit 0 as GL_TEXTURE_EXTERNAL_OES, with
     * tex_mat uploaded to the tex_mat uniform.
     */
    public int onDraw(int idx, int textureId, float[] tex_mat) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffers_[idx]);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(mProgram_);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVboId_);
        GLES20.glEnableVertexAttribArray(mInPosLocation_);
        GLES20.glVertexAttribPointer(mInPosLocation_, 2, GLES20.GL_FLOAT, false,
                4 * 2, 0);
        GLES20.glEnableVertexAttribArray(mInTcLocation_);
        GLES20.glVertexAttribPointer(mInTcLocation_, 2, GLES20.GL_FLOAT, false,
                4 * 2, VERTEX_COORD.length * 4);
        GLES20.glUniformMatrix4fv(mTexMatrixLocation_, 1, false, tex_mat, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(mTextureLocation_, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(mInPosLocation_);
        GLES20.glDisableVertexAttribArray(mInTcLocation_);
        // Unbinds the external texture and restores the default framebuffer and array buffer, so
        // the next pass starts from the default bindings. The return value is the color texture of
        // slot idx.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        return mFramebufferTextures_[idx];
    }
}
