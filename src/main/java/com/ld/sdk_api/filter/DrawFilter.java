/*
 * Draws video to the currently bound target, either from an external OES texture or from an I420
 * frame whose three planes are uploaded as separate single-channel textures. onCreate(Context,
 * ShaderType) picks the shader pair and the uniforms it looks up, and so decides which onDraw
 * overload is usable: the OES program sets only the tex uniform, the other only y_tex, u_tex and
 * v_tex. Both overloads share the quad buffer from createVBO and apply the caller's texture
 * matrix. The inherited single-argument onCreate stays a no-op.
 */
package com.ld.sdk_api.filter;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.ld.sdk_api.R;
import com.ld.sdk_api.gles.EglRender;
import com.ld.sdk_api.gles.GlUtil;
import com.ld.sdk_api.gles.ShaderUtil;
import com.ld.sdk_api.render.VideoFrame;
import com.ld.sdk_api.utils.Logging;

import java.nio.ByteBuffer;

public class DrawFilter extends BaseFilter {
    public final static String TAG = "sdk-DrawFilter";

    public DrawFilter() {

    }

    /**
     * Reuses the three plane textures across frames, creating them on first use, and re-specifies
     * each one at the frame's current size on every call. Widths and heights use integer division.
     * A 640 by 480 frame gives a 640 by 480 Y texture and 320 by 240 U and V textures, and an odd
     * width such as 641 gives 320.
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
            // Plane i goes to texture unit i, which matches the y_tex=0, u_tex=1, v_tex=2 sampler
            // assignments in onDraw. GL_LUMINANCE stores one byte per texel.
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
    public void onDraw(int textureId, float[] tex_mat) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(mProgram_);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVboId_);
        GLES20.glEnableVertexAttribArray(mInPosLocation_);
        // Attribute offsets are byte offsets into the bound buffer, so the buffer must be bound
        // before these pointer calls.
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
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    public void onCreate(Context context, EglRender.ShaderType type) {
        Logging.i(TAG, "onCreate in");
        // Any type other than OES selects the YUV fragment shader.
        if (type == EglRender.ShaderType.OES) {
            mProgram_ = ShaderUtil.createProgram(
                    ShaderUtil.readRawTxt(context, R.raw.vertex_shader),
                    ShaderUtil.readRawTxt(context, R.raw.fragment_shader_oes));
            mTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "tex");
        } else {
            mProgram_ = ShaderUtil.createProgram(
                    ShaderUtil.readRawTxt(context, R.raw.vertex_shader),
                    ShaderUtil.readRawTxt(context, R.raw.fragment_shader_yuv));
            mYTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "y_tex");
            mUTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "u_tex");
            mVTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "v_tex");
        }
        mInPosLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_pos");
        mInTcLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_tc");
        mTexMatrixLocation_ = GLES20.glGetUniformLocation(mProgram_, "tex_mat");
        createVBO();
        Logging.i(TAG, "onCreate out");
    }

    /**
     * Uploads the frame on each call. It then binds the three plane textures to units 0 to 2
     * again, because the upload ends by binding a different name on the last active unit.
     */
    public void onDraw(VideoFrame.I420Buffer frame, float[] tex_mat) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(mProgram_);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVboId_);
        GLES20.glEnableVertexAttribArray(mInPosLocation_);
        GLES20.glVertexAttribPointer(mInPosLocation_, 2, GLES20.GL_FLOAT, false,
                4 * 2, 0);
        GLES20.glEnableVertexAttribArray(mInTcLocation_);
        GLES20.glVertexAttribPointer(mInTcLocation_, 2, GLES20.GL_FLOAT, false,
                4 * 2, VERTEX_COORD.length * 4);
        // Must follow glUseProgram, since a uniform write goes to the current program. tex_mat is
        // read as a 4x4 matrix from offset 0 with transpose false, meaning column-major order.
        GLES20.glUniformMatrix4fv(mTexMatrixLocation_, 1, false, tex_mat, 0);
        int []textures_ = _upLoadI420Buffer(frame);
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
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }
}
