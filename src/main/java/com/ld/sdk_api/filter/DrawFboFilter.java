/*
 * Draws a regular 2D texture over the currently bound target using the fbo shader pair. onCreate
 * must run first, on the GL thread, to build the program, look up v_Position, f_Position and
 * sTexture, and fill the quad buffer. onDraw then clears to transparent black and draws one strip.
 */
package com.ld.sdk_api.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.ld.sdk_api.R;
import com.ld.sdk_api.gles.ShaderUtil;
import com.ld.sdk_api.utils.Logging;

public class DrawFboFilter extends BaseFilter {
    public final static String TAG = "sdk-DrawFboFilter";
    public DrawFboFilter() {
    }

    @Override
    public void onCreate(Context context) {
        Logging.i(TAG, "onCreate in");
        mProgram_ = ShaderUtil.createProgram(
                ShaderUtil.readRawTxt(context, R.raw.vertex_shader_fbo),
                ShaderUtil.readRawTxt(context, R.raw.fragment_shader_fbo));
        mInPosLocation_ = GLES20.glGetAttribLocation(mProgram_, "v_Position");
        mInTcLocation_ = GLES20.glGetAttribLocation(mProgram_, "f_Position");
        mTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "sTexture");
        createVBO();
        Logging.i(TAG, "onCreate out");
    }

    /**
     * No texture matrix is set here, so the texture coordinates come straight from the buffer. The
     * texture attribute reads from byte 32, after the eight vertex floats, with a stride of two
     * floats (8 bytes).
     */
    public void onDraw(int texName) {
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
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texName);
        GLES20.glUniform1i(mTextureLocation_, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(mInPosLocation_);
        GLES20.glDisableVertexAttribArray(mInTcLocation_);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }
}
