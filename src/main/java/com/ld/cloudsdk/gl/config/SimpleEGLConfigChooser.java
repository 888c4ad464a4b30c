package com.ld.cloudsdk.gl.config;

import android.opengl.EGL14;

/**
 * RGB888 window config, with a 16 bit depth buffer when withDepthBuffer is set.
 */
public class SimpleEGLConfigChooser extends BaseConfigChooser {

    public SimpleEGLConfigChooser(boolean withDepthBuffer) {
        super(new int[]{
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 0,
                EGL14.EGL_DEPTH_SIZE, withDepthBuffer ? 16 : 0,
                EGL14.EGL_STENCIL_SIZE, 0,
                EGL14.EGL_NONE
        });
    }
}
