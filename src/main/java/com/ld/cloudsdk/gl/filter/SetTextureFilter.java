package com.ld.cloudsdk.gl.filter;

/**
 * A filter that draws from an input texture: every filter of a FilterGroup after the first one
 * gets the previous pass's output through setTexture.
 */
public interface SetTextureFilter {
    void setTexture(int textureId);
}
