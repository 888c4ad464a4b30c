package com.ld.cloudsdk.gl.filter;

import com.ld.cloudsdk.gl.util.GLContext;

/**
 * One drawing step on the GL thread: init with the context and surface size, draw once a frame
 * (preGLDraw, glDraw, postGLDraw), destroy when the context goes.
 */
public abstract class GLFilter {
    protected GLContext glContext;

    public final void init(GLContext glContext, int surfaceWidth, int surfaceHeight) {
        this.glContext = glContext;
        onInit(surfaceWidth, surfaceHeight);
    }

    /**
     * @return false when preGLDraw refused the frame, so nothing was drawn
     */
    public boolean draw() {
        if (!preGLDraw()) {
            return false;
        }
        glDraw();
        postGLDraw();
        return true;
    }

    public final void destroy() {
        onDestroy();
        glContext = null;
    }

    public void onSurfaceChanged(int width, int height) {
    }

    public boolean preGLDraw() {
        return true;
    }

    public void postGLDraw() {
    }

    public abstract void glDraw();

    public abstract void onInit(int surfaceWidth, int surfaceHeight);

    public abstract void onDestroy();
}
