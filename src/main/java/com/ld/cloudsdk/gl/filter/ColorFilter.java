/*
 * Draws one 2D texture over a full-screen quad, using shaders from shaders/color.vert and
 * shaders/color.frag. sFactor and vFactor are uploaded as the saturation and value uniforms. Until
 * setTexture supplies an id, preGLDraw declines every frame. Each draw enables both vertex arrays
 * and binds the texture, and postGLDraw disables and unbinds them again.
 */
package com.ld.cloudsdk.gl.filter;

import android.content.Context;
import android.opengl.GLES30;

import com.ld.cloudsdk.gl.util.GLUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class ColorFilter extends GLProgramFilter implements SetTextureFilter {
    /**
     * Clip-space corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
     * vertex holds the matching texture coordinates, so the whole texture covers the whole
     * viewport.
     */
    public static final float[] position = new float[]{
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
    };
    public static final float[] vertex = new float[]{
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f
    };
    public final GLProgramSourceProvider programProvider;
    public final FloatBuffer posBuf;
    public final FloatBuffer vertBuf;
    /**
     * These attribute indices are fixed, not queried, so the vertex shader's inputs must sit at
     * locations 0 and 1.
     */
    public final int gl_in_pos = 0;
    public final int gl_in_vert = 1;
    public int textureId = -1;
    public int glUniformTexture = -1;
    public int gl_s_factor = -1;
    public float sFactor = 1f;
    public int gl_v_factor = -1;
    public float vFactor = 1f;

    public ColorFilter(Context context) {
        programProvider = new AssetsGLProgramProvider(context, "shaders/color.vert", "shaders/color.frag");
        // Direct buffers in native byte order, 4 bytes per float, so GL can read them from native
        // memory. position(0) rewinds after put.
        posBuf = ByteBuffer.allocateDirect(position.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        posBuf.put(position).position(0);
        vertBuf = ByteBuffer.allocateDirect(vertex.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertBuf.put(vertex).position(0);
    }

    @Override
    public void glDraw() {
        posBuf.position(0);
        GLES30.glVertexAttribPointer(gl_in_pos, 2, GLES30.GL_FLOAT, false, 0, posBuf);
        GLES30.glEnableVertexAttribArray(gl_in_pos);
        vertBuf.position(0);
        GLES30.glVertexAttribPointer(gl_in_vert, 2, GLES30.GL_FLOAT, false, 0, vertBuf);
        GLES30.glEnableVertexAttribArray(gl_in_vert);
        GLES30.glUniform1f(gl_s_factor, sFactor);
        GLES30.glUniform1f(gl_v_factor, vFactor);
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureId);
        // The sampler reads texture unit 0, which is the unit activated above.
        GLES30.glUniform1i(glUniformTexture, 0);
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public final int onLoadFragmentSource() {
        String src = programProvider.loadFragmentSource();
        int shader = GLUtil.loadShader(src, GLES30.GL_FRAGMENT_SHADER);
        // A shader id of 0 counts as failure and aborts program setup with an exception.
        if (shader == 0) {
            throw new RuntimeException("load frag src fail!");
        }
        return shader;
    }

    @Override
    public final int onLoadVertexSource() {
        String src = programProvider.loadVertexSource();
        int shader = GLUtil.loadShader(src, GLES30.GL_VERTEX_SHADER);
        if (shader == 0) {
            throw new RuntimeException("load vertex src fail!");
        }
        return shader;
    }

    @Override
    public void onProgramSuccess(int program) {
        this.gl_s_factor = getUniformLocation("saturation");
        this.gl_v_factor = getUniformLocation("value");
        this.glUniformTexture = getUniformLocation("inputImageTexture");
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        GLES30.glViewport(0, 0, width, height);
    }

    @Override
    public void postGLDraw() {
        GLES30.glDisableVertexAttribArray(gl_in_pos);
        GLES30.glDisableVertexAttribArray(gl_in_vert);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
        super.postGLDraw();
    }

    @Override
    public boolean preGLDraw() {
        // Skips the frame without clearing until setTexture has supplied an id.
        if (textureId == -1) {
            return false;
        }
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT | GLES30.GL_DEPTH_BUFFER_BIT);
        return super.preGLDraw();
    }

    /**
     * The value is not checked. It is uploaded unchanged on the next draw.
     */
    public void setSFactor(float sFactor) {
        this.sFactor = sFactor;
    }

    @Override
    public void setTexture(int textureId) {
        this.textureId = textureId;
    }

    public void setVFactor(float vFactor) {
        this.vFactor = vFactor;
    }
}
