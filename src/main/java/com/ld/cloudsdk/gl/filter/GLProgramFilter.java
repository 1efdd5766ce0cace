package com.ld.cloudsdk.gl.filter;

import android.opengl.GLES30;

import com.ld.cloudsdk.gl.util.GLUtil;

/**
 * you must load vertex and fragment source, if whatever one of that was none throw {@link RuntimeException}
 */
public abstract class GLProgramFilter extends GLFilter {
    public int program = -1;

    /**
     * get uniform location in glProgram
     *
     * @param what name of the uniform variable
     */
    public int getUniformLocation(String what) {
        int loc = GLES30.glGetUniformLocation(program, what);
        GLUtil.checkGlError("get uniform location (" + what + " )");
        // A location of -1 means the name is missing or was optimised out of the shader.
        if (loc == -1) {
            throw new RuntimeException("Could not get uniform location for " + what);
        }
        return loc;
    }

    /**
     * compile the vertex shader when the program loads, returns the shader id
     */
    public abstract int onLoadVertexSource();

    /**
     * compile the fragment shader when the program loads, returns the shader id
     */
    public abstract int onLoadFragmentSource();

    /**
     * call when gl program load success,
     */
    public abstract void onProgramSuccess(int program);

    @Override
    public void onDestroy() {
        if (program != -1) {
            GLUtil.deleteProgram(program);
            program = -1;
        }
    }

    @Override
    public void onInit() {
        int vertexShader = onLoadVertexSource();
        // A shader id of 0 means compilation failed.
        if (vertexShader == 0) {
            throw new RuntimeException("vertexSource was none");
        }

        int fragmentShader = onLoadFragmentSource();
        if (fragmentShader == 0) {
            throw new RuntimeException("fragmentSource was none");
        }

        // A result of -1 means linking failed; onProgramSuccess runs only with a valid program.
        program = GLUtil.loadProgram(vertexShader, fragmentShader);
        if (program != -1) {
            onProgramSuccess(program);
        } else {
            throw new RuntimeException("load program fail");
        }
    }

    @Override
    public void postGLDraw() {
        // This unbinds the program, so the next filter starts from a clean state.
        GLES30.glUseProgram(0);
    }

    @Override
    public boolean preGLDraw() {
        GLES30.glUseProgram(program);
        return true;
    }

}
