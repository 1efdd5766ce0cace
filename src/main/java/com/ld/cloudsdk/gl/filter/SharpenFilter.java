/*
 * Sharpens the texture given through setTexture by drawing a full-screen quad with the sharpen
 * shaders, supplying its own positions and texture coordinates. The reciprocal surface size
 * computed in onSurfaceChanged and the sharpness value are passed as uniforms on every draw, so
 * setSharpness takes effect on the next frame.
 */
package com.ld.cloudsdk.gl.filter;

import android.content.Context;
import android.opengl.GLES30;

import com.ld.cloudsdk.gl.util.GLUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 锐化滤镜
 */
public class SharpenFilter extends GLProgramFilter implements SetTextureFilter {

    public final GLProgramSourceProvider programProvider;
    /**
     * Quad corners in triangle-strip order, bottom-left, bottom-right, top-left, top-right; vertex
     * lists texture coordinates for the same corners in the same order.
     */
    public static final float position[] = {
            -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f,
    };
    public static final float vertex[] = {
            0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f
    };

    /**
     * position buffer
     */
    public final FloatBuffer posBuf;

    /**
     * vertex buffer
     */
    public final FloatBuffer vertBuf;
    /**
     * vertex position attribute location
     */
    public final int gl_in_pos = 0;
    /**
     * texture coordinate attribute location
     */
    public final int gl_in_vert = 1;

    /**
     * -1 means no input texture; preGLDraw skips drawing until setTexture is called.
     */
    public int textureId = -1;
    public int glUniformTexture = -1;

    public int gl_width_factor = -1;
    public float widthFactor = 0;
    public int gl_height_factor = -1;
    public float heightFactor = 0;
    public int gl_sharpness_factor = -1;
    public float sharpness = 0;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    public SharpenFilter(Context context) {
        programProvider = new AssetsGLProgramProvider(context, "shaders/sharpen.vert", "shaders/sharpen.frag");
        // Each float is 4 bytes, so 8 floats need 32 bytes; native byte order lets GL read the
        // floats correctly, and position(0) rewinds after put so reads start at the first vertex.
        posBuf = ByteBuffer.allocateDirect(position.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        posBuf.put(SharpenFilter.position).position(0);
        // texture coordinates
        vertBuf = ByteBuffer.allocateDirect(vertex.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertBuf.put(SharpenFilter.vertex).position(0);
    }

    @Override
    public final int onLoadVertexSource() {
        // vertex shader
        int glVertexShader = GLUtil.loadShader(programProvider.loadVertexSource(), GLES30.GL_VERTEX_SHADER);
        if (glVertexShader == 0) {
            throw new RuntimeException("load vertex src fail!");
        }
        return glVertexShader;
    }

    @Override
    public final int onLoadFragmentSource() {
        // fragment shader
        int glFragmentShader = GLUtil.loadShader(programProvider.loadFragmentSource(), GLES30.GL_FRAGMENT_SHADER);
        if (glFragmentShader == 0) {
            throw new RuntimeException("load frag src fail!");
        }
        return glFragmentShader;
    }

    @Override
    public void onProgramSuccess(int program) {
        // getUniformLocation throws if any of these names is missing from the linked program, so
        // init fails instead of drawing with an unset uniform.
        gl_width_factor = getUniformLocation("imageWidthFactor");
        gl_height_factor = getUniformLocation("imageHeightFactor");
        gl_sharpness_factor = getUniformLocation("sharpness");
        glUniformTexture = getUniformLocation("inputImageTexture");
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        // viewport
        GLES30.glViewport(0, 0, width, height);
        // The factors are one texel in texture coordinates; for a 1080x1920 surface they are about
        // 0.000926 and 0.000521. A zero size gives Infinity.
        widthFactor = 1.0f / width;
        heightFactor = 1.0f / height;
    }

    @Override
    public boolean preGLDraw() {
        // Returns before clearing, so a missing input leaves the bound target untouched, unlike
        // ScreenDrawFilter.
        if (textureId == -1) {
            return false;
        }
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT | GLES30.GL_DEPTH_BUFFER_BIT);
        return super.preGLDraw();
    }

    @Override
    public void glDraw() {
        posBuf.position(0);
        // The indices 0 and 1 are used directly as attribute locations, so the vertex shader's
        // inputs must sit at those locations.
        GLES30.glVertexAttribPointer(gl_in_pos, 2, GLES30.GL_FLOAT, false, 0, posBuf);
        GLES30.glEnableVertexAttribArray(gl_in_pos);

        vertBuf.position(0);
        GLES30.glVertexAttribPointer(gl_in_vert, 2, GLES30.GL_FLOAT, false, 0, vertBuf);
        GLES30.glEnableVertexAttribArray(gl_in_vert);

        GLES30.glUniform1f(gl_width_factor, widthFactor);
        GLES30.glUniform1f(gl_height_factor, heightFactor);
        GLES30.glUniform1f(gl_sharpness_factor, sharpness);

        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureId);
        GLES30.glUniform1i(glUniformTexture, 0);
        // 绘制
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void postGLDraw() {
        // Disables the arrays enabled in glDraw and unbinds the input before the base class
        // unbinds the program.
        GLES30.glDisableVertexAttribArray(gl_in_pos);
        GLES30.glDisableVertexAttribArray(gl_in_vert);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
        super.postGLDraw();
    }

    @Override
    public void setTexture(int textureId) {
        this.textureId = textureId;
    }
}
