/*
 * Holds the GL state shared by full-screen quad filters: a fixed quad of four corner positions
 * with matching texture coordinates, packed into one vertex buffer by createVBO, plus slots for a
 * shader program, its attribute and uniform locations, three I420 plane textures and a pair of
 * offscreen framebuffers that subclasses fill in. Subclasses build the program and call createVBO
 * in onCreate, set the viewport in onChange and draw in onDraw. onDestroy deletes whichever of
 * these GL objects exist and resets the stored size. Every call needs a current GL context on the
 * calling thread.
 */
package com.ld.sdk_api.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.ld.sdk_api.gles.GlUtil;
import com.ld.sdk_api.utils.Logging;

import java.nio.FloatBuffer;

public class BaseFilter {
    private static final String TAG = "sdk-BaseFilter";

    /**
     * The corners run bottom-left, bottom-right, top-left, top-right, so a four-vertex
     * GL_TRIANGLE_STRIP covers the whole viewport with two triangles. The TEXTURE_COORD pair at
     * the same index maps each corner to the matching texture corner.
     */
    protected static final float[] VERTEX_COORD = {
            -1.f, -1.f, // 左下角
            1.f, -1.f,// 右下角
            -1.f, 1.f,// 左上角
            1.f, 1.f, // 右上角
    };

    protected static final float[] TEXTURE_COORD = {
            0.f, 0.f,
            1.f, 0.f,
            0.f, 1.f,
            1.f, 1.f,
    };

    protected FloatBuffer mVertexBuffer_ = null;
    protected FloatBuffer mFragmentBuffer_ = null;

    protected int mProgram_ = -1;
    protected int mInPosLocation_ = -1;
    protected int mInTcLocation_ = -1;
    protected int mTexMatrixLocation_ = -1;

    protected int mTextureLocation_ = -1;

    protected int mYTextureLocation_ = -1;
    protected int mUTextureLocation_ = -1;
    protected int mVTextureLocation_ = -1;
    protected int[] mI420Textures_ = null;

    protected int mVboId_ = -1;

    protected int[] mFramebuffers_ = null;
    protected int[] mFramebufferTextures_ = null;
    /**
     * Count of framebuffers in use: -1 before any are created and 0 after onDestroy releases them.
     */
    protected int mFBOLen_ = -1;

    protected int mSurfaceWidth_ = 0;
    protected int mSurfaceHeight_ = 0;

    public BaseFilter() {
        mVertexBuffer_ = GlUtil.createFloatBuffer(VERTEX_COORD);
        mFragmentBuffer_ = GlUtil.createFloatBuffer(TEXTURE_COORD);
    }

    public void onCreate(Context context) {
    }

    /**
     * Packs both arrays into one buffer. Each array holds 8 floats of 4 bytes, so positions take
     * 32 bytes at offset 0 and texture coordinates take 32 bytes at offset 32, 64 bytes in all.
     * Draw calls point texture coordinates at offset VERTEX_COORD.length * 4.
     */
    public void createVBO() {
        int[] vboIds = new int[1];
        GLES20.glGenBuffers(1, vboIds, 0);
        mVboId_ = vboIds[0];
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVboId_);

        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, VERTEX_COORD.length * 4 + TEXTURE_COORD.length * 4, null, GLES20.GL_STATIC_DRAW);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, VERTEX_COORD.length * 4, mVertexBuffer_);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, VERTEX_COORD.length * 4, TEXTURE_COORD.length * 4, mFragmentBuffer_);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /**
     * A size equal to the stored one skips the viewport call. Sizes start at 0 and onDestroy
     * resets them to 0, so the first call after either one always applies any nonzero size.
     */
    public void onChange(int surfaceWidth, int surfaceHeight) {
        if (mSurfaceWidth_ == surfaceWidth && mSurfaceHeight_ == surfaceHeight) {
            return;
        }

        Logging.i(TAG, "onChange surfaceWidth=" + surfaceWidth + ", surfaceHeight=" + surfaceHeight);
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        mSurfaceWidth_ = surfaceWidth;
        mSurfaceHeight_ = surfaceHeight;
    }

    public void onDraw(int textureId, float[] texMatrix) {
    }

    public void onDestroy() {
        mSurfaceWidth_ = 0;
        mSurfaceHeight_ = 0;

        if (mProgram_ != -1) {
            GLES20.glDeleteProgram(mProgram_);
            mProgram_ = -1;
        }

        if (mVboId_ != -1) {
            GLES20.glDeleteBuffers(1, new int[]{mVboId_}, 0);
            mVboId_ = -1;
        }

        if (mFBOLen_ > 0 && mFramebuffers_ != null && mFramebufferTextures_ != null) {
            GlUtil.releaseFrameBuffer(mFBOLen_, mFramebuffers_, mFramebufferTextures_);
            mFBOLen_ = 0;
            mFramebuffers_ = null;
            mFramebufferTextures_ = null;
        }

        if (mI420Textures_ != null) {
            GLES20.glDeleteTextures(3, mI420Textures_, 0);
            mI420Textures_ = null;
        }
    }
}
