package com.ld.cloudsdk.gl.filter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads shader sources from the app's assets; a null path, or a file that cannot be read, gives
 * null.
 */
public class AssetsGLProgramProvider implements GLProgramSourceProvider {
    private static final String TAG = "AssetsGLProgramProvider";
    private final Context context;
    private final String vertexPath;
    private final String fragmentPath;

    public AssetsGLProgramProvider(Context context, @Nullable String vertexPath, @Nullable String fragmentPath) {
        this.context = context;
        this.vertexPath = vertexPath;
        this.fragmentPath = fragmentPath;
    }

    @Nullable
    @Override
    public String loadVertexSource() {
        return readAsset(vertexPath);
    }

    @Nullable
    @Override
    public String loadFragmentSource() {
        return readAsset(fragmentPath);
    }

    @Nullable
    private String readAsset(@Nullable String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "read " + path + " failed:" + e.getMessage());
            return null;
        }
    }
}
