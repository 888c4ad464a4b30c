/*
 * Abstracts creating and destroying an EGL window surface for a native window, so callers can plug
 * in their own strategy; creation may return null.
 */
package com.ld.cloudsdk.gl.surface;

import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import androidx.annotation.Nullable;

public interface EGLWindowSurfaceFactory {

    @Nullable
    EGLSurface createWindowSurface(EGLDisplay display, EGLConfig config,
                                   Object nativeWindow);

    void destroySurface(EGLDisplay display, EGLSurface surface);
}
