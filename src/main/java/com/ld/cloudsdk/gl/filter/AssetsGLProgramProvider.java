/*
 * Implements the shader-source interface by reading whole asset files as UTF-8 text. Each load
 * call opens the asset again, since nothing is cached. A missing path or a read error surfaces as
 * an unchecked exception, because the interface methods declare none.
 */
package com.ld.cloudsdk.gl.filter;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads shader sources from the app's assets (e.g. "shaders/default.vert"). A null path means the
 * caller does not need that shader; asking for it then throws.
 */
public class AssetsGLProgramProvider implements GLProgramSourceProvider {
    /**
     * The fields are public and final, so the paths are fixed once the provider is built.
     */
    public final Context context;
    @Nullable
    public final String vertexPath;
    @Nullable
    public final String fragmentPath;

    public AssetsGLProgramProvider(Context context, @Nullable String vertexPath, @Nullable String fragmentPath) {
        this.context = context;
        this.vertexPath = vertexPath;
        this.fragmentPath = fragmentPath;
    }

    @Override
    public String loadVertexSource() {
        return load(vertexPath);
    }

    @Override
    public String loadFragmentSource() {
        return load(fragmentPath);
    }

    private String load(@Nullable String path) {
        // Failing here, before any asset access, names the real cause instead of a failed open of
        // a null path.
        if (path == null) {
            throw new IllegalStateException("no shader path given");
        }
        // try-with-resources closes the asset stream on success and on error alike.
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies in 4 KB chunks until read returns -1, so files of any length are read in
            // full.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // The IOException is wrapped as the cause of an unchecked exception, and the message
            // names the failing path.
            throw new RuntimeException("load shader " + path + " fail", e);
        }
    }
}
