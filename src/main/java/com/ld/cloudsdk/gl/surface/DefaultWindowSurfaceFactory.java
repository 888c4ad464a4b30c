/*
 * Creates and destroys on-screen EGL window surfaces for the native window object passed in, such
 * as an Android Surface or SurfaceTexture.
 */
package com.ld.cloudsdk.gl.surface;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.Log;

import androidx.annotation.Nullable;

public class DefaultWindowSurfaceFactory implements EGLSurfaceFactory {
    private final static String TAG = "DefaultWindowSurfaceFac";
    private final Object nativeWindow;

    public DefaultWindowSurfaceFactory(Object nativeWindow) {
        this.nativeWindow = nativeWindow;
    }

    @Nullable
    @Override
    public EGLSurface createSurface(EGLDisplay display, EGLConfig config) {
        int[] attribs = {
                EGL14.EGL_NONE
        };
        try {
            // EGL14 throws IllegalArgumentException for a window object of an unsupported type; it
            // is logged and EGL_NO_SURFACE returned, so callers handle it like any other failed
            // creation.
            return EGL14.eglCreateWindowSurface(display, config, nativeWindow, attribs, 0);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "eglCreateWindowSurface", e);
        }
        return EGL14.EGL_NO_SURFACE;
    }

    @Override
    public void destroySurface(EGLDisplay display, EGLSurface surface) {
        EGL14.eglDestroySurface(display, surface);
    }
}
