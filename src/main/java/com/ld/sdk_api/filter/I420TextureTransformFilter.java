/*
 * Renders an I420 frame into one of two offscreen framebuffers and returns that framebuffer's
 * color texture, so later passes can sample the result as an ordinary 2D texture. onCreate builds
 * the YUV program and quad buffer. onChange sets the viewport and allocates the framebuffer pair
 * at the surface size. onDraw(idx, ...) uploads the planes, draws into slot idx and rebinds the
 * default framebuffer. onChange must run before onDraw, since the framebuffer arrays stay null
 * until then.
 */
package com.ld.sdk_api.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.ld.sdk_api.R;
import com.ld.sdk_api.gles.GlUtil;
import com.ld.sdk_api.gles.ShaderUtil;
import com.ld.sdk_api.render.VideoFrame;
import com.ld.sdk_api.utils.Logging;

import java.nio.ByteBuffer;

public class I420TextureTransformFilter extends BaseFilter {
    public final static String TAG = "sdk-I420TextureTransformFilter";
    public I420TextureTransformFilter() {
    }

    /**
     * Same upload as the on-screen YUV path: three textures are created once and refilled on each
     * call, with Y at full size and U and V at half size rounded down. For example, 1280 by 720
     * gives 640 by 360 chroma planes.
     */
    private int[] _upLoadI420Buffer(VideoFrame.I420Buffer buffer) {
        ByteBuffer []planes = new ByteBuffer[3];
        planes[0] = buffer.getDataY();
        planes[1] = buffer.getDataU();
        planes[2] = buffer.getDataV();

        final int width = buffer.getWidth();
        final int height = buffer.getHeight();

        // U and V planes are subsampled by two in both directions.
        final int[] planeWidths = new int[3];
        planeWidths[0] = width;
        planeWidths[1] = planeWidths[2] = width / 2;
        final int[] planeHeights = new int[3];
        planeHeights[0] = height;
        planeHeights[1] = planeHeights[2] = height / 2;

        if (mI420Textures_ == null) {
            mI420Textures_ = new int[3];
            for (int i = 0; i < 3; i++) {
                mI420Textures_[i] = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
            }
        }
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mI420Textures_[i]);
            ByteBuffer plane = planes[i];
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE,
                    planeWidths[i], planeHeights[i], 0, GLES20.GL_LUMINANCE,
                    GLES20.GL_UNSIGNED_BYTE, plane);
        }
        for (int i = 0; i < 3; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, i);
        }
        return mI420Textures_;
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
            // After a release or on first use both arrays are null, so two framebuffers and their
            // color textures are created at w by h.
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
                ShaderUtil.readRawTxt(context, R.raw.fragment_shader_yuv));
        mInPosLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_pos");
        mInTcLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_tc");
        mYTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "y_tex");
        mUTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "u_tex");
        mVTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "v_tex");
        mTexMatrixLocation_ = GLES20.glGetUniformLocation(mProgram_, "tex_mat");
        createVBO();
        Logging.i(TAG, "onCreate out");
    }

    public int onDraw(int idx, VideoFrame.I420Buffer frame, float[] tex_mat) {
        // idx must be 0 or 1, the slot count allocated in onChange. That slot's framebuffer stays
        // bound until the draw ends.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffers_[idx]);
        // Clears to opaque black, unlike the on-screen filters, which clear alpha to 0.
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
        int []textures_ = _upLoadI420Buffer(frame);
        // The plane textures must be bound again here because the upload ends by binding a
        // different name on the active unit.
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures_[i]);
        }
        GLES20.glUniform1i(mYTextureLocation_, 0);
        GLES20.glUniform1i(mUTextureLocation_, 1);
        GLES20.glUniform1i(mVTextureLocation_, 2);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(mInPosLocation_);
        GLES20.glDisableVertexAttribArray(mInTcLocation_);
        for (int i = 0; i < 3; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, i);
        }
        // Restores the default framebuffer before returning, so later draws go there unless the
        // caller binds another framebuffer. The returned name is the color texture just drawn.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        return mFramebufferTextures_[idx];
    }
}
