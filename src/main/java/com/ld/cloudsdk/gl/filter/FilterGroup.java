/*
 * Chains filters so each one's output feeds the next: every filter except the last renders into
 * one of two offscreen textures, and the last renders to whatever framebuffer is bound at the end.
 * onSurfaceChanged must run before a group with two or more filters is drawn, because it creates
 * the texture and framebuffer pairs that preGLDraw indexes. Only the first slot may hold a filter
 * that takes no input texture. All drawing happens in preGLDraw, whose result GLFilter.draw
 * returns.
 */
package com.ld.cloudsdk.gl.filter;

import android.opengl.GLES30;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import static android.opengl.GLES30.*;

/**
 * Filter Group
 */
public class FilterGroup extends GLFilter {

    // 滤镜列表
    public final List<GLFilter> filters;

    // 最大FBO个数
    public final int maxFBOSize = 2;

    // 纹理id集合
    public int[] textureIds = null;

    // FBO集合
    public int[] frameBufferIds = null;

    /**
     * Deletes the offscreen textures and framebuffers and nulls the arrays, so a second call, or a
     * call before any surface size is known, does nothing.
     */
    private void destroyTexture() {
        if (textureIds != null) {
            GLES30.glDeleteTextures(textureIds.length, textureIds, 0);
            textureIds = null;
        }

        if (frameBufferIds != null) {
            GLES30.glDeleteFramebuffers(frameBufferIds.length, frameBufferIds, 0);
            frameBufferIds = null;
        }
    }

    /**
     * for addFilter pre check
     *
     * @param filter GLFilter
     */
    private void checkPreFilter(@Nullable GLFilter filter) {
        // An empty group accepts any filter as its first entry; after that, every appended filter
        // must take the previous stage's texture.
        if (!filters.isEmpty() && !(filter instanceof SetTextureFilter)) {
            throw new IllegalArgumentException("filter must instance of SetTextureFilter");
        }
    }

    public FilterGroup() {
        filters = new ArrayList<>();
    }

    /**
     * filter added to the end of the group.
     *
     * @param filter GLFilter
     */
    public void addFilter(@NonNull GLFilter filter) {
        checkPreFilter(filter);
        filters.add(filter);
    }


    /**
     * filter added at the given position of the group.
     *
     * @param index  position
     * @param filter GLFilter
     */
    public void addFilter(int index, @Nullable GLFilter filter) {
        // Index 0 is exempt because the first filter is the frame source and is never handed a
        // texture; any other position needs SetTextureFilter.
        if (index != 0 && !(filter instanceof SetTextureFilter)) {
            throw new IllegalArgumentException("filter must instance of SetTextureFilter");
        }
        filters.add(index, filter);
    }

    /**
     * remove filter with index,throw {@link IndexOutOfBoundsException} if index < 0 or >=size
     *
     * @param index position
     * @return return removed GLFilter
     */
    public GLFilter removeFilter(int index) {
        return filters.remove(index);
    }

    /**
     * remove the given filter
     *
     * @param filter that removed GLFilter
     * @return return whether find the filter
     */
    public boolean removeFilter(@NonNull GLFilter filter) {
        return filters.remove(filter);
    }

    @Override
    public void onInit() {
        // Depth testing is turned off for the whole context, then each child is initialized with
        // the context that GLFilter.init stored before calling onInit.
        glDisable(GL_DEPTH_TEST);
        for (GLFilter f : filters) {
            f.init(glContext);
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        destroyTexture();
        // create texture
        textureIds = new int[maxFBOSize];
        glGenTextures(textureIds.length, textureIds, 0);

        // create fbo
        frameBufferIds = new int[textureIds.length];
        glGenFramebuffers(frameBufferIds.length, frameBufferIds, 0);

        for (int i = 0; i < textureIds.length; i++) {
            int texture = textureIds[i];
            glBindTexture(GL_TEXTURE_2D, texture);
            // Allocates empty RGBA storage at full surface size; a null pixel pointer leaves the
            // contents undefined until a stage draws into it.
            glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
            glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
            glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);

            glBindFramebuffer(GL_FRAMEBUFFER, frameBufferIds[i]);
            glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, texture, 0);
            int glCheckFramebufferStatus = glCheckFramebufferStatus(GL_FRAMEBUFFER);
            if (glCheckFramebufferStatus != GL_FRAMEBUFFER_COMPLETE) {
                throw new RuntimeException("Framebuffer not complete, status=" + glCheckFramebufferStatus);
            }
            glBindTexture(GL_TEXTURE_2D, GL_NONE);
            glBindFramebuffer(GL_FRAMEBUFFER, GL_NONE);
        }
        for (GLFilter f : filters) {
            f.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void onDestroy() {
        // GL objects owned by the group are released first, then each child releases its own
        // resources.
        destroyTexture();
        for (GLFilter f : filters) {
            f.destroy();
        }
    }

    @Override
    public void glDraw() {

    }

    @Override
    public boolean preGLDraw() {
        int lastTextureId = 0;
        int size = filters.size();
        // 遍历前面操作filter
        for (int i = 0; i < size - 1; i++) {
            // Stage i writes into framebuffer i % 2, so stages alternate between the two targets;
            // with [input, sharpen, screen], input draws into target 0, sharpen reads texture 0
            // and draws into target 1, and screen reads texture 1.
            glBindFramebuffer(GL_FRAMEBUFFER, frameBufferIds[i % frameBufferIds.length]);
            // set clear color
            glClearColor(0, 0, 0, 0);
            GLFilter f = filters.get(i);
            // The first filter produces the frame itself, so only later stages are given the
            // previous output.
            if (i > 0) {
                ((SetTextureFilter) f).setTexture(lastTextureId);
            }
            // in order to the next iteration
            if (f.draw()) {
                lastTextureId = textureIds[i % textureIds.length];
            } else {
                // A stage that skips drawing, such as a source with no frame yet, stops the whole
                // chain for this frame.
                return false;
            }
            // restore
            glBindFramebuffer(GL_FRAMEBUFFER, 0);
        }

        // With an empty list, size - 1 is -1 and get throws IndexOutOfBoundsException; with one
        // filter the loop never runs and it draws into whatever framebuffer was already bound.
        GLFilter lastFilter = filters.get(size - 1);
        ((SetTextureFilter) lastFilter).setTexture(lastTextureId);
        return lastFilter.draw();
    }

    @Override
    public void postGLDraw() {

    }
}
