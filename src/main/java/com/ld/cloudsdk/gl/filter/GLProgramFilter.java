package com.ld.cloudsdk.gl.filter;

import static android.opengl.GLES20.glGetUniformLocation;
import static android.opengl.GLES20.glUseProgram;

import com.ld.cloudsdk.gl.util.GLUtil;

/**
 * A filter drawn by one shader program: the subclass compiles its vertex and fragment shaders,
 * onInit links them and hands the program to onProgramSuccess; each draw runs with it in use.
 */
public abstract class GLProgramFilter extends GLFilter {
    protected int glProgram = GLUtil.NO_PROGRAM;

    public abstract int onLoadVertexSource();

    public abstract int onLoadFragmentSource();

    public abstract void onProgramSuccess(int programId);

    @Override
    public void onInit(int surfaceWidth, int surfaceHeight) {
        glProgram = GLUtil.loadProgram(onLoadVertexSource(), onLoadFragmentSource());
        if (glProgram == GLUtil.NO_PROGRAM) {
            throw new RuntimeException("link program fail!");
        }
        onProgramSuccess(glProgram);
    }

    protected int getUniformLocation(String name) {
        return glGetUniformLocation(glProgram, name);
    }

    @Override
    public boolean preGLDraw() {
        glUseProgram(glProgram);
        return true;
    }

    @Override
    public void postGLDraw() {
        glUseProgram(0);
    }

    @Override
    public void onDestroy() {
        if (glProgram != GLUtil.NO_PROGRAM) {
            GLUtil.deleteProgram(glProgram);
            glProgram = GLUtil.NO_PROGRAM;
        }
    }
}
