/*
 * Renders NV21 frames: drawFrame copies a frame into two direct buffers under a lock, and glDraw
 * uploads them as a full-size luminance texture on unit 0 and a half-size two-channel texture on
 * unit 1, bound to u_y_texture and u_uv_texture. preGLDraw skips drawing until the first frame has
 * arrived. The textures are created in onInit after the program is built and freed in onDestroy
 * before the program is deleted.
 */
package com.ld.cloudsdk.gl.filter;

import android.content.Context;
import android.opengl.GLES30;

import com.ld.cloudsdk.gl.util.GLUtil;

import java.nio.ByteBuffer;

import static android.opengl.GLES30.*;

public class NV21RenderFilter extends DefaultVertexFilter implements ImageDataConsumer {

    public ByteBuffer yBuffer;
    public ByteBuffer uvBuffer;

    public int glUniformYTexture;
    public int glUniformUVTexture;
    public int yTextureId;
    public int uvTextureId;

    public boolean isNeedAllotYTexture = true;
    public boolean isNeedAllotUVTexture = true;
    public int imageWidth;
    public int imageHeight;

    /**
     * Guards the buffers and image size, which drawFrame writes from whichever thread delivers
     * frames while glDraw reads them during drawing.
     */
    public final Object yuvDataLock = new Object();

    public NV21RenderFilter(Context context) {
        super(context);
    }

    @Override
    public final int onLoadFragmentSource() {
        // fragment shader
        GLProgramSourceProvider programProvider = new AssetsGLProgramProvider(context, null, "shaders/nv21_render.frag");
        int glFragmentShader = GLUtil.loadShader(programProvider.loadFragmentSource(), GLES30.GL_FRAGMENT_SHADER);
        if (glFragmentShader == 0) {
            throw new RuntimeException("load frag src fail!");
        }
        return glFragmentShader;
    }

    @Override
    public void onProgramSuccess(int program) {
        super.onProgramSuccess(program);

        glUniformYTexture = GLES30.glGetUniformLocation(program, "u_y_texture");
        GLUtil.checkGlError("glUniformTexture u_y_texture");
        if (glUniformYTexture == -1) {
            throw new RuntimeException("Could not get uniform location for u_y_texture");
        }

        glUniformUVTexture = GLES30.glGetUniformLocation(program, "u_uv_texture");
        GLUtil.checkGlError("glUniformTexture u_uv_texture");
        if (glUniformUVTexture == -1) {
            throw new RuntimeException("Could not get uniform location for u_uv_texture");
        }
    }

    /**
     * The frame holds a width*height Y plane followed by an interleaved UV plane of width*height/2
     * bytes; for 640x480 that is 307200 Y bytes then 153600 UV bytes, 460800 in all.
     */
    public void drawFrame(byte[] frame, int width, int height) {
        synchronized (yuvDataLock) {
            imageWidth = width;
            imageHeight = height;
            // Both buffers are allocated on the first frame only, so their capacities, and the
            // byte counts copied from every later frame, stay those of the first frame's size.
            if (yBuffer == null) {
                yBuffer =  ByteBuffer.allocateDirect(width * height);
            }
            // clear resets the position to 0 so each frame overwrites the previous one from the
            // start.
            yBuffer.clear();
            yBuffer.put(frame, 0, yBuffer.capacity());
            int uvSize = width * height / 2;
            if (uvBuffer == null) {
                uvBuffer = ByteBuffer.allocateDirect(uvSize);
            }
            uvBuffer.clear();
            uvBuffer.put(frame, yBuffer.capacity(), uvBuffer.capacity());
        }
    }


    @Override
    public void onInit() {
        super.onInit();
        int[] textures = new int[2];
        glGenTextures(2, textures, 0);
        yTextureId = textures[0];
        uvTextureId = textures[1];

        glBindTexture(GLES30.GL_TEXTURE_2D, yTextureId);
        glTexParameterf(GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        glTexParameterf(GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        glTexParameterf(GLES30.GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameterf(GLES30.GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);


        glBindTexture(GLES30.GL_TEXTURE_2D, uvTextureId);
        glTexParameterf(GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        glTexParameterf(GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        glTexParameterf(GLES30.GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameterf(GLES30.GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

        // The texture objects are new and have no storage, so the next draw must allocate with
        // glTexImage2D rather than update.
        isNeedAllotYTexture = true;
        isNeedAllotUVTexture = true;

        glBindTexture(GLES30.GL_TEXTURE_2D, GL_NONE);
    }

    @Override
    public void onDestroy() {
        GLES30.glDeleteTextures(2, new int[]{yTextureId, uvTextureId}, 0);
        super.onDestroy();
    }

    @Override
    public boolean preGLDraw() {
        synchronized (yuvDataLock) {
            // No frame has arrived yet, so the draw is skipped and GLFilter.draw returns false.
            if (null == yBuffer || null == uvBuffer) {
                return false;
            }
        }
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT | GLES30.GL_DEPTH_BUFFER_BIT);
        return super.preGLDraw();
    }

    @Override
    public void glDraw() {
        super.glDraw();

        synchronized (yuvDataLock) {
            GLES30.glActiveTexture(GL_TEXTURE0);
            glBindTexture(GL_TEXTURE_2D, yTextureId);
            // put left the position at the end of the buffer; rewinding lets GL read the plane
            // from its first byte.
            yBuffer.rewind();
            // The first upload allocates storage; later frames reuse it through glTexSubImage2D at
            // the stored size.
            if (isNeedAllotYTexture) {
                GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE, imageWidth, imageHeight, 0, GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, yBuffer);
                isNeedAllotYTexture = false;
            } else {
                GLES30.glTexSubImage2D(GLES30.GL_TEXTURE_2D, 0, 0, 0, imageWidth, imageHeight, GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, yBuffer);
            }
            GLES30.glUniform1i(glUniformYTexture, 0);

            // UV
            GLES30.glActiveTexture(GL_TEXTURE1);
            glBindTexture(GL_TEXTURE_2D, uvTextureId);
            uvBuffer.rewind();
            if (isNeedAllotUVTexture) {
                // Each LUMINANCE_ALPHA texel takes two bytes, so one texel holds one interleaved
                // pair from the UV plane; for 640x480 that is 320x240 texels, 153600 bytes, the
                // whole plane.
                GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE_ALPHA, imageWidth / 2, imageHeight / 2, 0, GLES30.GL_LUMINANCE_ALPHA, GLES30.GL_UNSIGNED_BYTE, uvBuffer);
                isNeedAllotUVTexture = false;
            } else {
                GLES30.glTexSubImage2D(GLES30.GL_TEXTURE_2D, 0, 0, 0, imageWidth / 2, imageHeight / 2, GLES30.GL_LUMINANCE_ALPHA, GLES30.GL_UNSIGNED_BYTE, uvBuffer);
            }
            GLES30.glUniform1i(glUniformUVTexture, 1);
        }
        // 绘制 nv21
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void postGLDraw() {
        // Unbinds the texture on the currently active unit before the base class releases the
        // program.
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
        super.postGLDraw();
    }

    @Override
    public void consume(ByteBuffer data, int width, int height) {
        // data.array() needs a buffer with an accessible backing array; a buffer without one makes
        // it throw.
        drawFrame(data.array(), width, height);
    }
}
