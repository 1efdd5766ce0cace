/*
 * Base for filters that use the default vertex shader. It owns a full-screen quad and a
 * texture-coordinate buffer and binds both as vertex attributes on each draw. Subclasses supply
 * the fragment shader and everything after the attribute setup. setRotation and adjustDisplaySize
 * both rewrite the same coordinate buffer, so whichever is called last wins. Attribute locations
 * are looked up by name after linking and must exist.
 */
package com.ld.cloudsdk.gl.filter;

import android.content.Context;
import android.opengl.GLES30;

import androidx.annotation.Nullable;

import com.ld.cloudsdk.entity.Rotation;
import com.ld.cloudsdk.entity.Size;
import com.ld.cloudsdk.gl.util.GLUtil;
import com.ld.cloudsdk.gl.util.TextureCoordinate;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 顶点过滤器，装载默认顶点程序，片段程序由子类提供
 */
public abstract class DefaultVertexFilter extends GLProgramFilter implements VideoDisplayAdapter, RotationSetting {

    public static final float[] RECT = new float[]{
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
    };
    public final FloatBuffer rectBuffer;
    public final TextureCoordinate textureCoordinate = new TextureCoordinate();
    public final FloatBuffer textureCoordinateBuffer;
    public int surfaceWidth;
    public int surfaceHeight;
    public Context context;
    public int glAttribPosition;
    public int glAttribTextureCoordinate;

    public DefaultVertexFilter(Context context) {
        this.context = context;
        rectBuffer = ByteBuffer.allocateDirect(RECT.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        rectBuffer.put(RECT).position(0);
        // Starts unrotated and unflipped until setRotation is called.
        float[] texture = textureCoordinate.getRotation(Rotation.kRotation_0, false, false);
        textureCoordinateBuffer = ByteBuffer.allocateDirect(texture.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureCoordinateBuffer.put(texture).position(0);
    }

    @Override
    public void adjustDisplaySize(@Nullable Size textureSize, @Nullable Size videoSize) {
        // If either size is null, the coordinates stay as they were.
        if (textureSize != null && videoSize != null) {
            // Example: a 720x1280 texture inside a 1080x1920 video gives ratioWidth = 1 − 720/1080
            // ≈ 0.333 and ratioHeight ≈ 0.333. Equal sizes give 0. A zero video dimension gives an
            // infinite or NaN ratio, because float division does not throw.
            float ratioWidth = 1.0f - (float) textureSize.width * 1f / (float) videoSize.width;
            float ratioHeight = 1.0f - (float) textureSize.height * 1f / (float) videoSize.height;

            float[] aTextureCoord = textureCoordinate.clip(0, 0, ratioWidth, ratioHeight);
            // clear() resets position and limit, so the new coordinates are written from index 0.
            textureCoordinateBuffer.clear();
            textureCoordinateBuffer.put(aTextureCoord).position(0);
        }
    }

    @Override
    public void glDraw() {
        // Binds the quad and the texture coordinates but issues no draw call itself.
        rectBuffer.position(0);
        GLES30.glVertexAttribPointer(glAttribPosition, 2, GLES30.GL_FLOAT, false, 0, rectBuffer);
        GLES30.glEnableVertexAttribArray(glAttribPosition);
        textureCoordinateBuffer.position(0);
        GLES30.glVertexAttribPointer(glAttribTextureCoordinate, 2, GLES30.GL_FLOAT, false, 0, textureCoordinateBuffer);
        GLES30.glEnableVertexAttribArray(glAttribTextureCoordinate);
    }

    @Override
    public final int onLoadVertexSource() {
        // Builds a new provider on each call and passes only the vertex shader path.
        GLProgramSourceProvider programProvider = new AssetsGLProgramProvider(context, "shaders/default.vert", null);
        String src = programProvider.loadVertexSource();
        int shader = GLUtil.loadShader(src, GLES30.GL_VERTEX_SHADER);
        if (shader == 0) {
            throw new RuntimeException("load vertex src fail!");
        }
        return shader;
    }

    @Override
    public void onProgramSuccess(int program) {
        // Unlike the fixed indices in ColorFilter, these locations are queried by name. A missing
        // attribute aborts setup with an exception.
        glAttribPosition = GLES30.glGetAttribLocation(program, "a_position");
        GLUtil.checkGlError("glGetAttribLocation a_position");
        if (glAttribPosition == -1) {
            throw new RuntimeException("Could not get attrib location for a_position");
        }
        glAttribTextureCoordinate = GLES30.glGetAttribLocation(program, "a_texture_coordinate");
        GLUtil.checkGlError("glGetAttribLocation a_texture_coordinate");
        if (glAttribTextureCoordinate == -1) {
            throw new RuntimeException("Could not get attrib location for a_texture_coordinate");
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        GLES30.glViewport(0, 0, width, height);
        // Stored for subclasses. The viewport always spans the whole surface.
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void postGLDraw() {
        GLES30.glDisableVertexAttribArray(glAttribPosition);
        GLES30.glDisableVertexAttribArray(glAttribTextureCoordinate);
        super.postGLDraw();
    }

    @Override
    public void setRotation(Rotation rotation, boolean isFlipH, boolean isFlipV) {
        // Replaces any clipping that adjustDisplaySize set earlier.
        float[] texture = textureCoordinate.getRotation(rotation, isFlipH, isFlipV);
        textureCoordinateBuffer.clear();
        textureCoordinateBuffer.put(texture).position(0);
    }
}
