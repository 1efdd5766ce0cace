/*
 * Turns shader text into GL objects: readRawTxt loads the source from a raw resource, loadShader
 * compiles one stage, and createProgram compiles both stages and links them. GL failures never
 * throw. They log the GL info log and return 0, which callers must treat as no program. The GL
 * methods need a current context on the calling thread.
 */
package com.ld.sdk_api.gles;

import android.content.Context;
import android.opengl.GLES20;

import com.ld.sdk_api.utils.Logging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/** Shader sources from raw resources and their compiled, linked programs. */
public final class ShaderUtil {
    private static final String TAG = "sdk-ShaderUtil";

    private ShaderUtil() {
    }

    /** The text of a raw resource, lines joined with '\n'; empty when it cannot be read. */
    public static String readRawTxt(Context context, int rawId) {
        StringBuilder sb = new StringBuilder();
        // The resource is read as UTF-8, and try-with-resources closes reader and stream on every
        // path. A missing rawId throws Resources.NotFoundException, which the IOException handler
        // does not catch.
        try (InputStream in = context.getResources().openRawResource(rawId);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops the line break, so one is added back after every line, the last
                // included; directives such as #extension then stay on their own line.
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            // A read failure midway keeps the lines read so far in the returned text.
            Logging.e(TAG, "readRawTxt failed: " + e);
        }
        return sb.toString();
    }

    /** A compiled shader of the type, or 0 when it does not compile. */
    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        // glCreateShader gives 0 on failure, for example with no current context, and that 0 is
        // passed on unchanged.
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            Logging.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            // The failed shader is deleted here, so a 0 return leaves nothing for the caller to
            // free.
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** A linked program of the two shaders, or 0 when either fails or linking fails. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertex == 0) {
            return 0;
        }
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragment == 0) {
            GLES20.glDeleteShader(vertex);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        // A program id of 0 skips linking; the shaders are still deleted below and 0 is returned.
        if (program != 0) {
            GLES20.glAttachShader(program, vertex);
            GLES20.glAttachShader(program, fragment);
            GLES20.glLinkProgram(program);
            int[] status = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
            if (status[0] != GLES20.GL_TRUE) {
                Logging.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        // Deleting attached shaders only flags them; GL frees them with the program, and the
        // linked program keeps working.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }
}
