package com.ld.cloudsdk.gl.context;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;

import android.util.Log;

/**
 * Creates an OpenGL ES 2.0 context that shares nothing.
 */
public class DefaultContextFactory implements EGLContextFactory {
    private static final String TAG = "DefaultContextFactory";

    @Override
    public EGLContext createContext(EGLDisplay display, EGLConfig eglConfig) {
        int[] attribList = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        return EGL14.eglCreateContext(display, eglConfig, EGL14.EGL_NO_CONTEXT, attribList, 0);
    }

    @Override
    public void destroyContext(EGLDisplay display, EGLContext context) {
        if (!EGL14.eglDestroyContext(display, context)) {
            Log.e(TAG, "eglDestroyContext error:" + EGL14.eglGetError());
        }
    }
}
