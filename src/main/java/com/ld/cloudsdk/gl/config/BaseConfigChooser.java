/*
 * Chooses an EGL config from a caller's attribute list after replacing the list's last entry with
 * a fixed tail requesting ES2 rendering and the recordable flag. It asks EGL for a single match
 * and throws IllegalArgumentException when the call fails or nothing matches.
 */
package com.ld.cloudsdk.gl.config;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

/**
 * {@link EGLConfigChooser} 基类，提供筛选代码
 */
public abstract class BaseConfigChooser implements EGLConfigChooser {
    /**
     * 配置
     */
    protected int[] mConfigSpec;

    public BaseConfigChooser(int[] configSpec) {
        mConfigSpec = filterConfigSpec(configSpec);
    }

    /**
     * 筛选配置
     *
     * @param configSpec 原始配置
     * @return 修正后的配置
     */
    private int[] filterConfigSpec(int[] configSpec) {
        // The last input entry is taken as the terminator and overwritten, so the result grows by
        // four: {RED_SIZE, 8, NONE} (3 entries) becomes RED_SIZE, 8, the four tail values, NONE
        // (7). An empty array gives a copy length of -1 and throws.
        int len = configSpec.length;
        int[] newConfigSpec = new int[len + 4];
        int[] renderType = {
                EGL14.EGL_RENDERABLE_TYPE, 4, // EGL_OPENGL_ES2_BIT
                0x3142, 1, // EGL_RECORDABLE_ANDROID
                EGL14.EGL_NONE
        };
        System.arraycopy(configSpec, 0, newConfigSpec, 0, len - 1);
        System.arraycopy(renderType, 0, newConfigSpec, len - 1, renderType.length);
        return newConfigSpec;
    }

    @Override
    public EGLConfig chooseConfig(EGLDisplay display) {
        int[] numConfigs = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        if (!EGL14.eglChooseConfig(display, mConfigSpec, 0, configs, 0, configs.length, numConfigs, 0)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }
        // Only one config is requested, so EGL's own sort order decides which match is returned.
        EGLConfig config = configs[0];
        if (config == null) {
            throw new IllegalArgumentException("No config chosen");
        }
        return config;
    }
}
