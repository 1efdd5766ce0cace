/*
 * Holds the GL state shared by the full-screen quad filters: a clip-space quad with matching
 * texture coordinates, the program handle, attribute and uniform locations, plane textures and an
 * optional framebuffer pair. Subclasses build their program and call createVBO inside onCreate,
 * then draw with that state. onChange applies the viewport when the size changes, and onDestroy
 * frees whichever handles are set and resets the sizes to zero. The GL calls assume a current
 * context on the calling thread.
 */
package com.ld.sdk_api.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.ld.sdk_api.gles.GlUtil;
import com.ld.sdk_api.utils.Logging;

import java.nio.FloatBuffer;

public class BaseFilter {
    public static final String TAG = "sdk-BaseFilter";
    /**
     * Corners run bottom-left, bottom-right, top-left, top-right, so a four-vertex triangle strip
     * covers the whole viewport. TEXTURE_COORD pairs each corner with the matching texture corner,
     * for example (-1,-1) with (0,0).
     */
    public static final float VERTEX_COORD[] = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f};
    public static final float TEXTURE_COORD[] = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f};
    public FloatBuffer mVertexBuffer_ = null;
    public FloatBuffer mFragmentBuffer_ = null;
    public int mProgram_ = -1;
    public int mInPosLocation_ = -1;
    public int mInTcLocation_ = -1;
    public int mTexMatrixLocation_ = -1;
    public int mTextureLocation_ = -1;
    public int mYTextureLocation_ = -1;
    public int mUTextureLocation_ = -1;
    public int mVTextureLocation_ = -1;
    public int[] mI420Textures_ = null;
    public int mVboId_ = -1;
    public int[] mFramebuffers_ = null;
    public int[] mFramebufferTextures_ = null;
    public int mFBOLen_ = -1;
    public int mSurfaceWidth_ = 0;
    public int mSurfaceHeight_ = 0;

    public BaseFilter() {
        mVertexBuffer_ = GlUtil.createFloatBuffer(VERTEX_COORD);
        mFragmentBuffer_ = GlUtil.createFloatBuffer(TEXTURE_COORD);
    }

    // Vertex coordinates followed by texture coordinates in a single buffer.
    public void createVBO() {
        int []vvbo = new int[1];
        GLES20.glGenBuffers(1, vvbo, 0);
        mVboId_ = vvbo[0];
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVboId_);
        // Sizes are in bytes at four per float: 8 vertex floats plus 8 texture floats give 64
        // bytes. The texture part starts at byte 32, which is the offset the draw methods pass for
        // the texture attribute.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, VERTEX_COORD.length * 4 + TEXTURE_COORD.length * 4,
                null, GLES20.GL_STATIC_DRAW);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, VERTEX_COORD.length * 4, mVertexBuffer_);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, VERTEX_COORD.length * 4,
                TEXTURE_COORD.length * 4, mFragmentBuffer_);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    public void onCreate(Context context) {

    }

    public void onChange(int w, int h) {
        if (mSurfaceWidth_ != w || mSurfaceHeight_ != h) {
            Logging.i(TAG, "onChange surfaceWidth=" + w + ", surfaceHeight=" + h);
            GLES20.glViewport(0, 0, w, h);
            mSurfaceWidth_ = w;
            mSurfaceHeight_ = h;
        }
    }

    public void onDraw(int texName, float []mat) {

    }

    /**
     * The sizes go back to 0 so the next onChange with a non-zero size applies its viewport again.
     * Each handle is deleted only if set and is then reset, so a second call frees nothing twice.
     */
    public void onDestroy() {
        mSurfaceWidth_ = 0;
        mSurfaceHeight_ = 0;
        if (mProgram_ != -1) {
            GLES20.glDeleteProgram(mProgram_);
            mProgram_ = -1;
        }
        if (mVboId_ != -1) {
            GLES20.glDeleteBuffers(1, new int[]{mVboId_}, 0);
            mVboId_ = -1;
        }
        if (mFBOLen_ > 0 && mFramebuffers_ != null && mFramebufferTextures_ != null) {
            GlUtil.releaseFrameBuffer(mFBOLen_, mFramebuffers_, mFramebufferTextures_);
            mFBOLen_ = 0;
            mFramebuffers_ = null;
            mFramebufferTextures_ = null;
        }
        if (mI420Textures_ != null) {
            GLES20.glDeleteTextures(3, mI420Textures_, 0);
            mI420Textures_ = null;
        }
    }
}
