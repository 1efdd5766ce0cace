/*
 * Decouples where shader text comes from, such as assets, from compiling it.
 */
package com.ld.cloudsdk.gl.filter;

/**
 * Source text of a GL program's shaders.
 */
public interface GLProgramSourceProvider {
    String loadVertexSource();

    String loadFragmentSource();
}
