package com.ld.cloudsdk.gl.filter;

import androidx.annotation.Nullable;

/**
 * Source code of a GL program's shaders; null when the program has no such shader of its own.
 */
public interface GLProgramSourceProvider {
    @Nullable
    String loadVertexSource();

    @Nullable
    String loadFragmentSource();
}
