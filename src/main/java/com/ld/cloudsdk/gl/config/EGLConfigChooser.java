package com.ld.cloudsdk.gl.config;

import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

/**
 * Picks the EGL config a GLContext is created with; throws when none matches.
 */
public interface EGLConfigChooser {
    EGLConfig chooseConfig(EGLDisplay display);
}
