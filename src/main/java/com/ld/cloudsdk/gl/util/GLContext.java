/*
 * Owns one EGL display, config, context and surface and makes them current on the calling thread.
 * init(nativeWindow) builds them for an on-screen window and init(w, h) for an off-screen pbuffer
 * of that size; changeSurface() replaces only the surface and keeps the context, and finish()
 * tears everything down in reverse order. The factory that created the surface is kept so the same
 * factory destroys it later. Setup failures are thrown as RuntimeException carrying the EGL error
 * code, while swapBuffer() only logs its errors.
 */
package com.ld.cloudsdk.gl.util;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ld.cloudsdk.Logger;
import com.ld.cloudsdk.entity.Size;
import com.ld.cloudsdk.gl.config.BufferConfigChooser;
import com.ld.cloudsdk.gl.config.SimpleEGLConfigChooser;
import com.ld.cloudsdk.gl.context.DefaultContextFactory;
import com.ld.cloudsdk.gl.context.EGLContextFactory;
import com.ld.cloudsdk.gl.surface.BufferSurfaceFactory;
import com.ld.cloudsdk.gl.surface.DefaultWindowSurfaceFactory;
import com.ld.cloudsdk.gl.surface.EGLSurfaceFactory;

public class GLContext {

    private final static String TAG = "GLContext";

    private EGLDisplay eglDisplay;
    private EGLConfig eglConfig;
    private EGLContext eglContext;
    private EGLContextFactory eglContextFactory;
    private EGLSurfaceFactory eglWindowSurfaceFactory;
    /**
     * The surface bound with the context, used by swapping, size queries and presentation time;
     * EGL_NO_SURFACE when none exists.
     */
    private EGLSurface eglSurface;

    /**
     * Fields start as EGL's "no" values rather than null, and destroySurface() and finish()
     * compare against those values.
     */
    public GLContext() {
        this.eglDisplay = EGL14.EGL_NO_DISPLAY;
        this.eglContext = EGL14.EGL_NO_CONTEXT;
        this.eglSurface = EGL14.EGL_NO_SURFACE;
    }

    /**
     * Unbinds the context from the thread before destroying the surface, so the surface is no
     * longer current when it goes; a second call does nothing.
     */
    private void destroySurface() {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            eglWindowSurfaceFactory.destroySurface(eglDisplay, eglSurface);
            eglSurface = EGL14.EGL_NO_SURFACE;
            Logger.info(TAG, "destroySurface()  tid=" + Thread.currentThread().getId());
        }
    }

    /**
     * The error code is printed as a plain decimal int after the function name.
     */
    public static String formatEglError(String function, int error) {
        return function + " egl error: " + error;
    }

    public static void throwEglException(String function, int error) {
        String message = formatEglError(function, error);
        throw new RuntimeException(message);
    }

    /**
     * 更换surface
     */
    public void changeSurface(Object nativeWindow) {
        // Needs init() to have run, as it reuses the display, config and context; a window surface
        // is made even if the previous surface was a pbuffer.
        destroySurface();
        eglWindowSurfaceFactory = new DefaultWindowSurfaceFactory(nativeWindow);
        eglSurface = eglWindowSurfaceFactory.createSurface(eglDisplay, eglConfig);
        if(eglSurface==EGL14.EGL_NO_SURFACE){
            int error = EGL14.eglGetError();
            if (error == EGL14.EGL_BAD_NATIVE_WINDOW) {
                Logger.error(TAG, "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
            }
            // eglGetError clears the error after it is read, so the value read once above is
            // reported.
            throwEglException("createWindowSurface", error);
        }
        // Binding the new surface for both drawing and reading with the kept context makes later
        // GL calls on this thread target it.
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            int error = EGL14.eglGetError();
            Logger.error(TAG, "eglMakeCurrent error:" + error);
            throwEglException("eglMakeCurrent", error);
        }
    }

    /**
     * Reads the current surface's width and then its height, reusing one int slot for both
     * queries.
     */
    public Size eglQuerySurface() {
        final Size size = new Size();
        final int[] value = new int[1];
        EGL14.eglQuerySurface(eglDisplay, eglSurface, EGL14.EGL_WIDTH, value, 0);
        size.width = value[0];
        EGL14.eglQuerySurface(eglDisplay, eglSurface, EGL14.EGL_HEIGHT, value, 0);
        size.height = value[0];
        Log.e(TAG, "eglQuerySurface w:" + size.width + ",h:" + size.height);
        return size;

    }

    /**
     * destroy
     */
    public void finish() {
        // Order matters: the surface first, which also unbinds the context, then the context, then
        // the display connection.
        destroySurface();
        // The fields start as EGL_NO_CONTEXT or EGL_NO_DISPLAY, never null, so the display check
        // still passes after finish().
        if (eglContext != EGL14.EGL_NO_CONTEXT) {
            eglContextFactory.destroyContext(eglDisplay, eglContext);
            eglContext = EGL14.EGL_NO_CONTEXT;
        }
        if (eglDisplay != null) {
            EGL14.eglTerminate(eglDisplay);
            eglDisplay = EGL14.EGL_NO_DISPLAY;
        }
        Logger.info(TAG, "finish() tid=" + Thread.currentThread().getId());
    }

    public void init(@NonNull Object nativeWindow) {
        // create
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);//返回默认显示设备（Display）
        // EGL_NO_DISPLAY here means no default display could be obtained.
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetDisplay failed");
        }
        // eglInitialize writes the major and minor EGL versions into slots 0 and 1.
        int[] version = new int[2];
        //初始化
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw new RuntimeException("eglInitialize failed");
        }
        // Window-surface config; init(w, h) uses the pbuffer chooser instead.
        this.eglConfig = new SimpleEGLConfigChooser(false).chooseConfig(eglDisplay);
        eglContextFactory = new DefaultContextFactory();
        // A failed context is reported with the error EGL recorded for this thread.
        eglContext = eglContextFactory.createContext(eglDisplay, eglConfig);
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            throwEglException("createContext", EGL14.eglGetError());
        }
        eglWindowSurfaceFactory = new DefaultWindowSurfaceFactory(nativeWindow);
        eglSurface = eglWindowSurfaceFactory.createSurface(eglDisplay, eglConfig);
        if(eglSurface==EGL14.EGL_NO_SURFACE){
            int error = EGL14.eglGetError();
            // EGL_BAD_NATIVE_WINDOW, a window EGL does not accept, gets its own log line before
            // the shared throw.
            if (error == EGL14.EGL_BAD_NATIVE_WINDOW) {
                Logger.error(TAG, "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
            }
            throwEglException("createWindowSurface", error);
        }
        // Making the context current is what lets the GLES20 version queries below and all later
        // rendering on this thread work.
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            int error = EGL14.eglGetError();
            Logger.error(TAG, "eglMakeCurrent error:" + error);
            throwEglException("eglMakeCurrent", error);
        }
        Logger.info(TAG, "createSurface() tid=" + Thread.currentThread().getId());
        Logger.info(TAG, "egl version:" + EGL14.eglQueryString(eglDisplay, EGL14.EGL_VERSION));
        Logger.info(TAG, "opengl version: " + GLES20.glGetString(GLES20.GL_VERSION));
        Logger.info(TAG, "shader language version: " + GLES20.glGetString(GLES20.GL_SHADING_LANGUAGE_VERSION));
    }

    /**
     * 设置时间戳
     */
    public void setPresentationTime(long nanosecs) {
        // Sets the timestamp, in nanoseconds, that the Android presentation-time extension gives
        // the next frame swapped on the current surface.
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, nanosecs);
    }

    /**
     * 显示
     */
    public void swapBuffer() {
        int error;
        // A failed swap is logged, not thrown; EGL_CONTEXT_LOST gets its own message with the
        // thread id, since every GL object made in the context is then gone.
        if (!EGL14.eglSwapBuffers(eglDisplay, eglSurface)) {
            error = EGL14.eglGetError();
        } else {
            error = EGL14.EGL_SUCCESS;
        }
        if (error != EGL14.EGL_SUCCESS) {
            switch (error) {
                case EGL14.EGL_CONTEXT_LOST:
                    Logger.warn(TAG, "eglSwapBuffers, egl context lost tid=" + Thread.currentThread().getId());
                    break;
                default:
                    Logger.warn(TAG, "eglSwapBuffers, error:" + error);
                    break;
            }
        }
    }


    /**
     * Same steps as init(nativeWindow), but with a config from the buffer chooser and a w-by-h
     * pbuffer surface, so rendering happens off-screen.
     */
    public void init(int w, int h) {
        // create
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);//返回默认显示设备（Display）
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetDisplay failed");
        }
        int[] major = new int[2];
        //初始化
        if (!EGL14.eglInitialize(eglDisplay, major, 0, major, 1)) {
            throw new RuntimeException("eglInitialize failed");
        }
        this.eglConfig = new BufferConfigChooser().chooseConfig(eglDisplay);
        eglContextFactory = new DefaultContextFactory();
        eglContext = eglContextFactory.createContext(eglDisplay, eglConfig);
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            throwEglException("createContext", EGL14.eglGetError());
        }
        // The pbuffer size is fixed here; changeSurface() would later put a window surface in its
        // place.
        eglWindowSurfaceFactory = new BufferSurfaceFactory(w, h);
        eglSurface = eglWindowSurfaceFactory.createSurface(eglDisplay, eglConfig);
        if(eglSurface==EGL14.EGL_NO_SURFACE){
            int error = EGL14.eglGetError();
            if (error == EGL14.EGL_BAD_NATIVE_WINDOW) {
                Logger.error(TAG, "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
            }
            throwEglException("createWindowSurface", error);
        }
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            int error = EGL14.eglGetError();
            Logger.error(TAG, "eglMakeCurrent error:" + error);
            throwEglException("eglMakeCurrent", error);
        }
        Logger.info(TAG, "createSurface() tid=" + Thread.currentThread().getId());
        Logger.info(TAG, "egl version:" + EGL14.eglQueryString(eglDisplay, EGL14.EGL_VERSION));
        Logger.info(TAG, "opengl version: " + GLES20.glGetString(GLES20.GL_VERSION));
        Logger.info(TAG, "shader language version: " + GLES20.glGetString(GLES20.GL_SHADING_LANGUAGE_VERSION));
    }

}
