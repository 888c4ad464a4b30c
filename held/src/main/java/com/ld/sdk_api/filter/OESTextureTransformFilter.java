/*
 * Copies an external OES texture into an ordinary 2D texture by drawing it through the OES shader
 * into one of two offscreen framebuffers sized by onChange. Calls follow the same order as the
 * I420 variant: onCreate, then onChange before the first onDraw, with index 0 or 1 choosing the
 * framebuffer whose color texture is returned.
 */
package com.ld.sdk_api.filter;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.ld.sdk_api.R;
import com.ld.sdk_api.gles.GlUtil;
import com.ld.sdk_api.gles.ShaderUtil;
import com.ld.sdk_api.utils.Logging;

/*
* 实现OES -> 2D Texture
* */
public class OESTextureTransformFilter extends BaseFilter {
    private static String TAG = "sdk-OESTextureTransformFilter";

    /**
     * Recreates the pair of framebuffers on every size change, handing the old pair to
     * releaseFrameBuffer first. An unchanged size returns without any GL calls.
     */
    @Override
    public void onChange(int surfaceWidth, int surfaceHeight) {
        if (mSurfaceWidth_ != surfaceWidth
                || mSurfaceHeight_ != surfaceHeight) {
            Logging.i(TAG, "onChange surfaceWidth=" + surfaceWidth + ", surfaceHeight=" + surfaceHeight);
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);

            if (mFBOLen_ > 0 && mFramebuffers_ != null && mFramebufferTextures_ != null) {
                GlUtil.releaseFrameBuffer(mFBOLen_, mFramebuffers_, mFramebufferTextures_);
                mFBOLen_ = 0;
                mFramebuffers_ = null;
                mFramebufferTextures_ = null;
            }

            if (mFramebuffers_ == null && mFramebufferTextures_ == null) {
                mFBOLen_ = 2;
                mFramebuffers_ = new int[mFBOLen_];
                mFramebufferTextures_ = new int[mFBOLen_];
                GlUtil.createFrameBuffer(surfaceWidth, surfaceHeight, mFramebuffers_, mFramebufferTextures_, mFBOLen_);
            }

            mSurfaceWidth_ = surfaceWidth;
            mSurfaceHeight_ = surfaceHeight;
        }
    }

    /**
     * Looks up only tex and tex_mat; the YUV plane locations stay -1 and are never used here.
     */
    @Override
    public void onCreate(Context context) {
        Logging.i(TAG, "onCreate in");

        // Create the GLSL _Program for every shader filter.
        mProgram_ = ShaderUtil.createProgram(
                ShaderUtil.readRawTxt(context, R.raw.vertex_shader),
                ShaderUtil.readRawTxt(context, R.raw.fragment_shader_oes));

        // Get input location of the GLSL _Program.
        mInPosLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_pos");
        mInTcLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_tc");

        // Get uniform locations
        mTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "tex");
        mTexMatrixLocation_ = GLES20.glGetUniformLocation(mProgram_, "tex_mat");

        createVBO();

        Logging.i(TAG, "onCreate out");
    }

    /**
     * transformMatrix goes to tex_mat untransposed, so it needs 16 floats in column-major order.
     * The source texture is read through unit 0, and the result lands in
     * mFramebufferTextures_[index].
     */
    public int onDraw(int index, int textureId, float[] transformMatrix) {
        // FBO -> 2D Texture
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffers_[index]);

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        GLES20.glUseProgram(mProgram_);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVboId_);

        GLES20.glEnableVertexAttribArray(mInPosLocation_);
        GLES20.glVertexAttribPointer(mInPosLocation_, 2, GLES20.GL_FLOAT, false, 8, 0);

        GLES20.glEnableVertexAttribArray(mInTcLocation_);
        GLES20.glVertexAttribPointer(mInTcLocation_, 2, GLES20.GL_FLOAT, false, 8, VERTEX_COORD.length * 4);

        GLES20.glUniformMatrix4fv(mTexMatrixLocation_, 1, false, transformMatrix, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

        GLES20.glUniform1i(mTextureLocation_, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(mInPosLocation_);
        GLES20.glDisableVertexAttribArray(mInTcLocation_);
        // Unit 0 is still active, so this unbinds the source texture before the framebuffer and
        // VBO bindings are reset to 0.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        return mFramebufferTextures_[index];
    }
}
