package com.ld.cloudsdk.gl.surface;

import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import androidx.annotation.Nullable;

/**
 * Pairs creation and destruction of the EGL surface of a GLContext (a window or a pbuffer).
 */
public interface EGLSurfaceFactory {

    /**
     * Returns EGL_NO_SURFACE when no surface could be created.
     */
    @Nullable
    EGLSurface createSurface(EGLDisplay display, EGLConfig config);

    void destroySurface(EGLDisplay display, EGLSurface surface);
}
