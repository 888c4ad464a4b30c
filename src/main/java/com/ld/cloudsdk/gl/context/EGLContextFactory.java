package com.ld.cloudsdk.gl.context;

import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;

/**
 * Pairs creation and destruction of the EGL context of a GLContext.
 */
public interface EGLContextFactory {
    EGLContext createContext(EGLDisplay display, EGLConfig eglConfig);

    void destroyContext(EGLDisplay display, EGLContext context);
}
