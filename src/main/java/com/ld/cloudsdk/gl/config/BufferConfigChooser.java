/*
 * Picks one EGL config for ES2 rendering to pbuffer surfaces from a fixed attribute list, throwing
 * IllegalArgumentException when the EGL call fails or returns no config.
 */
package com.ld.cloudsdk.gl.config;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

/**
 * Buffer 配置
 */
public class BufferConfigChooser implements EGLConfigChooser {

    @Override
    public EGLConfig chooseConfig(EGLDisplay display) {
        int[] numConfigs = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        int[] configSpec = new int[]{
                EGL14.EGL_RENDERABLE_TYPE, 4, // EGL_OPENGL_ES2_BIT
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
        };
        if (!EGL14.eglChooseConfig(display, configSpec, 0, configs, 0, configs.length, numConfigs, 0)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }
        // Only the first match is requested, so EGL's sort order decides which config is used.
        EGLConfig config = configs[0];
        if (config == null) {
            throw new IllegalArgumentException("No config chosen");
        }
        return config;
    }
}
