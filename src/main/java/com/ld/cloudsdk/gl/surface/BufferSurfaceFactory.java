/*
 * Creates off-screen pbuffer EGL surfaces of the fixed width and height given at construction, for
 * EGL setups that render without a window, and destroys them on request.
 */
package com.ld.cloudsdk.gl.surface;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import androidx.annotation.Nullable;

import com.ld.cloudsdk.Logger;

public class BufferSurfaceFactory implements EGLSurfaceFactory {
    private final static String TAG = "BufferSurfaceFactory";
    private final int width;
    private final int height;

    public BufferSurfaceFactory(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Nullable
    @Override
    public EGLSurface createSurface(EGLDisplay display, EGLConfig config) {
        int[] attribs = {
                EGL14.EGL_WIDTH, width,
                EGL14.EGL_HEIGHT, height,
                EGL14.EGL_NONE
        };
        try {
            // The attribute list gives the pbuffer size in pixels and ends with EGL_NONE; an
            // exception is logged and mapped to EGL_NO_SURFACE, the value callers already check to
            // detect a failed creation.
            return EGL14.eglCreatePbufferSurface(display, config, attribs, 0);
        } catch (Exception e) {
            Logger.error(TAG, "eglCreateWindowSurface exception:" + e.getMessage());
            return EGL14.EGL_NO_SURFACE;
        }
    }

    @Override
    public void destroySurface(EGLDisplay display, EGLSurface surface) {
        EGL14.eglDestroySurface(display, surface);
    }
}
