/*
 * Draws planar YUV 4:2:0 images, stored as a full-size Y plane followed by quarter-size U and V
 * planes, using three single-channel textures that the fragment shader combines. consume copies
 * one frame's planes into direct buffers under frameLock and counts it. draw takes the same lock
 * and runs the inherited draw only while a counted frame is pending, so glDraw uploads buffers
 * that consume has finished filling. glDraw uploads Y, U and V to texture units 0, 1 and 2. It
 * allocates texture storage with glTexImage2D when a plane's size changed and otherwise updates it
 * in place with glTexSubImage2D. onInit must run before drawing to create the textures, and
 * onProgramSuccess resolves the three sampler uniforms.
 */
package com.ld.cloudsdk.gl.filter;

import android.content.Context;
import android.opengl.GLES30;

import com.ld.cloudsdk.gl.util.GLUtil;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class YUV420pRenderFilter extends DefaultVertexFilter implements ImageDataConsumer {

    /**
     * Sampler uniform locations, set in onProgramSuccess; a missing one throws there instead of
     * staying -1.
     */
    public int glUniformYTexture;
    public int glUniformUTexture;
    public int glUniformVTexture;

    public int yTextureId, uTextureId, vTextureId;
    public int imageWidth, imageHeight;
    public ByteBuffer yBuffer, uBuffer, vBuffer;
    public FrameAvailable frameAvailable;
    /**
     * True means the next glDraw must allocate storage for that plane with glTexImage2D; set by
     * onInit and by consume on a size change, and cleared after the allocation.
     */
    public boolean isNeedAllotYTexture = true;
    public boolean isNeedAllotUTexture = true;
    public boolean isNeedAllotVTexture = true;

    /**
     * Frames copied by consume but not yet drawn.
     */
    public final AtomicInteger framesToDraw = new AtomicInteger(0);
    /**
     * Guards the plane buffers, image size, allocation flags and framesToDraw between the producer
     * thread in consume and the drawing thread in draw.
     */
    public final ReentrantLock frameLock = new ReentrantLock();


    public YUV420pRenderFilter(Context context) {
        super(context);
    }

    /**
     * @param outputBuffer image output byte buffer, check its capacity to affirm image size
     * @param width        image width
     * @param height       image height
     */
    @Override
    public void consume(ByteBuffer outputBuffer, int width, int height) {
        try {
            frameLock.lock();
            this.imageWidth = width;
            this.imageHeight = height;
            // Copying starts at position 0, and each plane is then cut out by moving the limit
            // forward.
            outputBuffer.rewind();
            // A buffer is reallocated only on first use or after a size change. Example: 1280x720
            // needs a Y buffer of 921600 bytes.
            if (yBuffer == null || yBuffer.capacity() != width * height) {
                if (yBuffer != null && yBuffer.capacity() != width * height) {
                    isNeedAllotYTexture = true;
                }
                yBuffer = ByteBuffer.allocateDirect(width * height);
            }
            // With the limit at the end of the Y plane, put copies exactly w*h bytes; a single put
            // drains the remainder, so the loop normally runs once.
            outputBuffer.limit(yBuffer.capacity());
            yBuffer.clear();
            while (outputBuffer.hasRemaining()) {
                yBuffer.put(outputBuffer);
            }
            // Example: 1280x720 gives 230400 bytes per chroma plane; integer division drops any
            // remainder for odd sizes.
            int uvCapacity = width * height / 4;
            if (uBuffer == null || uBuffer.capacity() != uvCapacity) {
                if (uBuffer != null && uBuffer.capacity() != uvCapacity) {
                    isNeedAllotUTexture = true;
                }
                uBuffer = ByteBuffer.allocateDirect(uvCapacity);
            }
            // The U plane covers bytes w*h to w*h + w*h/4, for example 921600 to 1152000.
            outputBuffer.limit(outputBuffer.limit() + uvCapacity);
            uBuffer.clear();
            while (outputBuffer.hasRemaining()) {
                uBuffer.put(outputBuffer);
            }
            if (vBuffer == null || vBuffer.capacity() != uvCapacity) {
                if (vBuffer != null && vBuffer.capacity() != uvCapacity) {
                    isNeedAllotVTexture = true;
                }
                vBuffer = ByteBuffer.allocateDirect(uvCapacity);
            }
            // The V plane follows U, for example 1152000 to 1382400, so a frame needs 1.5*w*h
            // bytes in all.
            outputBuffer.limit(outputBuffer.limit() + uvCapacity);
            vBuffer.clear();
            while (outputBuffer.hasRemaining()) {
                vBuffer.put(outputBuffer);
            }
            // The frame is counted and announced only after all three planes are copied, while the
            // lock is still held.
            framesToDraw.incrementAndGet();
            if (frameAvailable != null) {
                frameAvailable.onFrameAvailable();
            }
        } catch (Exception e) {
        } finally {
            // If the input is shorter than 1.5*w*h, setting the limit throws; the catch swallows
            // it, so that frame is never counted or drawn.
            frameLock.unlock();
        }
    }

    public void setFrameAvailable(FrameAvailable frameAvailable) {
        this.frameAvailable = frameAvailable;
    }


    @Override
    public final int onLoadFragmentSource() {
        // Unlike the OES filter, there is no fallback shader; a compile failure throws.
        AssetsGLProgramProvider provider = new AssetsGLProgramProvider(this.context, null, "shaders/yuv_render.frag");
        int shader = GLUtil.loadShader(provider.loadFragmentSource(), GLES30.GL_FRAGMENT_SHADER);
        if (shader == 0) {
            throw new RuntimeException("load frag src fail!");
        }
        return shader;

    }

    @Override

    public void onProgramSuccess(int programHandle) {
        super.onProgramSuccess(programHandle);
        // glGetUniformLocation returns -1 for a name that is not an active uniform; each sampler
        // is checked, so drawing never starts with an unresolved plane.
        glUniformYTexture = GLES30.glGetUniformLocation(programHandle, "u_y_texture");
        GLUtil.checkGlError("glUniformTexture u_y_texture");
        if (glUniformYTexture == -1) {
            throw new RuntimeException("Could not get uniform location for u_y_texture");
        }
        glUniformUTexture = GLES30.glGetUniformLocation(programHandle, "u_u_texture");
        GLUtil.checkGlError("glUniformTexture u_u_texture");
        if (glUniformUTexture == -1) {
            throw new RuntimeException("Could not get uniform location for u_u_texture");
        }
        glUniformVTexture = GLES30.glGetUniformLocation(programHandle, "u_v_texture");
        GLUtil.checkGlError("glUniformTexture u_v_texture");
        if (glUniformVTexture == -1) {
            throw new RuntimeException("Could not get uniform location for u_v_texture");
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        // Only filtering and wrapping are set here; storage size is unknown until a frame arrives,
        // so the flags below defer allocation to the first glDraw.
        int[] textures = new int[3];
        GLES30.glGenTextures(3, textures, 0);
        yTextureId = textures[0];
        uTextureId = textures[1];
        vTextureId = textures[2];
        //binding y
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, yTextureId);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        //binding u
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, uTextureId);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        //binding v
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, vTextureId);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        isNeedAllotYTexture = true;
        isNeedAllotUTexture = true;
        isNeedAllotVTexture = true;
        //set unbind
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);

    }

    @Override
    public void glDraw() {
        super.glDraw();
        //y
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, yTextureId);
        // Rewinding lets the upload read the plane from its start, whatever position the copy left
        // behind.
        yBuffer.rewind();
        if (isNeedAllotYTexture) {
            // GL_LUMINANCE takes one byte per texel, matching the byte-per-sample planes.
            GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE, imageWidth, imageHeight, 0, GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, yBuffer);
            isNeedAllotYTexture = false;
        } else {
            GLES30.glTexSubImage2D(GLES30.GL_TEXTURE_2D, 0, 0, 0, imageWidth, imageHeight, GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, yBuffer);
        }
        // The sampler value must match the unit chosen by glActiveTexture above: Y uses 0, U uses
        // 1 and V uses 2.
        GLES30.glUniform1i(glUniformYTexture, 0);
        //u
        GLES30.glActiveTexture(GLES30.GL_TEXTURE1);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, uTextureId);
        uBuffer.rewind();
        if (isNeedAllotUTexture) {
            // Chroma textures are half size in each direction, for example 640x360 for a 1280x720
            // frame.
            GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE, imageWidth / 2, imageHeight / 2, 0, GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, uBuffer);
            isNeedAllotUTexture = false;
        } else {
            GLES30.glTexSubImage2D(GLES30.GL_TEXTURE_2D, 0, 0, 0, imageWidth / 2, imageHeight / 2, GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, uBuffer);
        }
        GLES30.glUniform1i(glUniformUTexture, 1);
        //v
        GLES30.glActiveTexture(GLES30.GL_TEXTURE2);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, vTextureId);
        vBuffer.rewind();
        if (isNeedAllotVTexture) {
            GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE, imageWidth / 2, imageHeight / 2, 0, GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, vBuffer);
            isNeedAllotVTexture = false;
        } else {
            GLES30.glTexSubImage2D(GLES30.GL_TEXTURE_2D, 0, 0, 0, imageWidth / 2, imageHeight / 2, GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, vBuffer);
        }
        GLES30.glUniform1i(glUniformVTexture, 2);
        //do drawn
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void onDestroy() {
        int[] textures = new int[3];
        textures[0] = yTextureId;
        textures[1] = uTextureId;
        textures[2] = vTextureId;
        // Only the GL textures are freed; the plane buffers stay allocated.
        GLES30.glDeleteTextures(3, textures, 0);
        super.onDestroy();
    }


    @Override
    public boolean draw() {
        try {
            frameLock.lock();
            // Each call draws at most one pending frame. If consume ran twice before a draw, the
            // count is 2, and two draws both show the latest buffers, since consume overwrites
            // them.
            if (framesToDraw.get() > 0) {
                boolean drawn = super.draw();
                framesToDraw.decrementAndGet();
                return drawn;
            }
        } catch (Exception e) {

        } finally {
            frameLock.unlock();
        }
        // Reached when no frame is pending or the inherited draw threw; the count is then left
        // unchanged.
        return false;
    }

    @Override
    public boolean preGLDraw() {
        // Clearing happens before the inherited preGLDraw, so each frame is drawn on an empty
        // target.
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT | GLES30.GL_DEPTH_BUFFER_BIT);
        return super.preGLDraw();
    }

    @Override
    public void postGLDraw() {
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
        super.postGLDraw();
    }
}
