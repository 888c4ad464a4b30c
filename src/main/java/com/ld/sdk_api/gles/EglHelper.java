/*
 * Manages one EGL display, context and surface for GLES 2 rendering through EGL14. initEgl must
 * come first: it opens the default display, picks a config and creates the context, optionally
 * sharing with a context passed in. createEGLSurface then attaches a window or 1×1 pbuffer surface
 * and makes the context current on the calling thread; swapBuffers presents frames, destroySurface
 * detaches and drops only the surface, and destroyEgl tears everything down. Failures are logged
 * rather than thrown, so later calls proceed with whatever handle the failing call left.
 */
package com.ld.sdk_api.gles;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.Surface;

import com.ld.sdk_api.utils.Logging;

public class EglHelper {
    private static final String TAG = "sdk-EglHelper";

    private EGLDisplay mEglDisplay_ = EGL14.EGL_NO_DISPLAY;
    private EGLSurface mEglSurface_ = EGL14.EGL_NO_SURFACE;
    private EGLContext mEglContext_ = EGL14.EGL_NO_CONTEXT;

    private EGLConfig mEglConfig_ = null;

    /**
     * 8-bit RGB for ES 2. Requires window and pbuffer support, so either kind of surface can be made.
     */
    public static int[] CONFIG_PLAIN = new int[]{
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT | EGL14.EGL_PBUFFER_BIT,
            EGL14.EGL_NONE
    };

    /**
     * Pbuffer-only variant, chosen by initEgl when a shared context is supplied.
     */
    public static int[] CONFIG_PIXEL_BUFFER = new int[]{
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
            EGL14.EGL_NONE
    };

    public EglHelper() {
    }

    public void createEGLSurface(Surface surface) {
        Logging.i(TAG, "create surface in surface=" + surface);
        if (mEglSurface_ != EGL14.EGL_NO_SURFACE) {
            Logging.e(TAG, "Already has an EGLSurface");
        }

        // Without a window, a 1×1 pbuffer still gives the context a surface to be current on, so
        // offscreen GL work can proceed.
        if (surface != null) {
            Logging.i(TAG, "create window surface");
            int[] surfaceAttribs = {EGL14.EGL_NONE};
            mEglSurface_ = EGL14.eglCreateWindowSurface(mEglDisplay_, mEglConfig_, surface, surfaceAttribs, 0);
        } else {
            Logging.i(TAG, "create pbuffer surface");
            int[] surfaceAttribs = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
            mEglSurface_ = EGL14.eglCreatePbufferSurface(mEglDisplay_, mEglConfig_, surfaceAttribs, 0);
        }

        if (mEglSurface_ == EGL14.EGL_NO_SURFACE) {
            Logging.e(TAG, "Failed to create surface: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
        if (!EGL14.eglMakeCurrent(mEglDisplay_, mEglSurface_, mEglSurface_, mEglContext_)) {
            Logging.e(TAG, "makeCurrent eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
        // Applies to the context just made current: uploaded pixel rows are taken as tightly
        // packed, so a row of one-byte pixels 30 wide is not assumed padded to 32 as with the
        // default alignment of 4.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        Logging.i(TAG, "create surface out");
    }

    public void destroyEgl() {
        Logging.i(TAG, "destroyEgl in");
        // Release current
        EGL14.eglMakeCurrent(mEglDisplay_, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);

        // destroyEgl surface
        EGL14.eglDestroySurface(mEglDisplay_, mEglSurface_);
        // destroyEgl context
        EGL14.eglDestroyContext(mEglDisplay_, mEglContext_);
        // destroyEgl display
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(mEglDisplay_);

        // Resetting the handles makes hasSurface report false and lets initEgl start over.
        mEglSurface_ = EGL14.EGL_NO_SURFACE;
        mEglContext_ = EGL14.EGL_NO_CONTEXT;
        mEglDisplay_ = EGL14.EGL_NO_DISPLAY;
        mEglConfig_ = null;

        Logging.i(TAG, "destroyEgl out");
    }

    public void destroySurface() {
        Logging.i(TAG, "destroySurface in");
        // Unbinding the context as well leaves it alive but not current; createEGLSurface makes it
        // current again with the new surface.
        if (!EGL14.eglMakeCurrent(mEglDisplay_, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)) {
            Logging.e(TAG, "detachCurrent eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }

        if (mEglSurface_ != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(mEglDisplay_, mEglSurface_);
            mEglSurface_ = EGL14.EGL_NO_SURFACE;
        }

        Logging.i(TAG, "destroySurface out");
    }

    public EGLContext getEglContext() {
        return mEglContext_;
    }

    public boolean hasSurface() {
        return mEglSurface_ != EGL14.EGL_NO_SURFACE;
    }

    public void initEgl(EGLContext eglContext) {
        // 1. Get Display
        mEglDisplay_ = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (mEglDisplay_ == EGL14.EGL_NO_DISPLAY) {
            Logging.e(TAG, "Unable to get EGL14 display: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }

        // 2. Init display
        int versions[] = new int[2];
        // versions receives the major version at index 0 and the minor at index 1.
        if (!EGL14.eglInitialize(mEglDisplay_, versions, 0, versions, 1)) {
            Logging.e(TAG, "Unable to initialize EGL14: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }

        // 3.choose Config
        int[] config;
        if (eglContext != null) {
            config = CONFIG_PIXEL_BUFFER;
        } else {
            config = CONFIG_PLAIN;
        }

        EGLConfig[] configs = new EGLConfig[1];
        int[] configNum = new int[1];
        // configNum receives how many configs were written, at most configs.length; that count
        // sizes the second query, whose first entry becomes mEglConfig_.
        if (!EGL14.eglChooseConfig(mEglDisplay_, config, 0, configs, 0, configs.length, configNum, 0)) {
            Logging.e(TAG, "eglChooseConfig failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
        int numConfigs = configNum[0];
        if (numConfigs <= 0) {
            Logging.e(TAG, "Unable to find any matching EGL config");
        }

        EGLConfig[] finalConfig = new EGLConfig[numConfigs];
        if (!EGL14.eglChooseConfig(mEglDisplay_, config, 0, finalConfig, 0, finalConfig.length, configNum, 0)) {
            Logging.e(TAG, "eglChooseConfig2 failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
        mEglConfig_ = finalConfig[0];

        //4. create context
        int contextAttribuites[] = new int[]{
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        // The share argument of eglCreateContext takes EGL_NO_CONTEXT, not null, to mean no
        // sharing; a real context here shares its textures and other objects with the new one.
        // Client version 2 matches the ES 2 renderable bit in both configs.
        if (eglContext == null) {
            eglContext = EGL14.EGL_NO_CONTEXT;
        }
        mEglContext_ = EGL14.eglCreateContext(mEglDisplay_, mEglConfig_, eglContext, contextAttribuites, 0);
        if (mEglContext_ == EGL14.EGL_NO_CONTEXT) {
            Logging.e(TAG, "Failed to create EGL context: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    public void swapBuffers() {
        // A missing surface is only logged; the swap is still attempted and its result ignored.
        if (mEglSurface_ == EGL14.EGL_NO_SURFACE) {
            Logging.e(TAG, "No EGLSurface - can't swap buffers");
        }
        EGL14.eglSwapBuffers(mEglDisplay_, mEglSurface_);
    }
}
