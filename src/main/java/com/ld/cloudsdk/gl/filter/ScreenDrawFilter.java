/*
 * Draws the texture handed in through setTexture onto a quad with the screen_draw fragment shader,
 * sampling it from texture unit 0; FilterManager keeps it at the end of its group. Until a texture
 * is set it clears the target and reports no draw.
 */
package com.ld.cloudsdk.gl.filter;

import android.content.Context;
import android.opengl.GLES30;

import com.ld.cloudsdk.entity.Rotation;
import com.ld.cloudsdk.gl.util.GLUtil;

public class ScreenDrawFilter extends DefaultVertexFilter implements SetTextureFilter {
    public int textureId = -1;
    public int glUniformTexture = -1;

    public ScreenDrawFilter(Context context) {
        super(context);
        setRotation(Rotation.kRotation_0, false, true);
    }

    @Override
    public final int onLoadFragmentSource() {
        // fragment shader
        GLProgramSourceProvider programProvider = new AssetsGLProgramProvider(context, null, "shaders/screen_draw.frag");
        int glFragmentShader = GLUtil.loadShader(programProvider.loadFragmentSource(), GLES30.GL_FRAGMENT_SHADER);
        if (glFragmentShader == 0) {
            throw new RuntimeException("load frag src fail!");
        }
        return glFragmentShader;
    }

    @Override
    public void onProgramSuccess(int program) {
        super.onProgramSuccess(program);

        glUniformTexture = GLES30.glGetUniformLocation(program, "u_texture");
        GLUtil.checkGlError("glUniformTexture u_texture");
        if (glUniformTexture == -1) {
            throw new RuntimeException("Could not get uniform location for u_texture");
        }
    }

    @Override
    public boolean preGLDraw() {
        // The clear runs before the texture check, so even a skipped frame leaves the target
        // cleared rather than showing old pixels.
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT | GLES30.GL_DEPTH_BUFFER_BIT);
        // -1 means no texture yet; returning false makes draw return false without binding the
        // program.
        if (textureId == -1) {
            return false;
        }
        return super.preGLDraw();
    }

    @Override
    public void glDraw() {
        super.glDraw();
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureId);
        // The sampler is set to unit 0 to match the unit activated above.
        GLES30.glUniform1i(glUniformTexture, 0);
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void postGLDraw() {
        super.postGLDraw();
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
    }

    @Override
    public void setTexture(int textureId) {
        this.textureId = textureId;
    }
}
